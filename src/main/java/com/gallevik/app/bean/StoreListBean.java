/*
 * Holds one page of store summaries along with the page flags first and last. numberOfElements is
 * the count on this page, so a reader can see how many came and whether more pages follow.
 */
package com.gallevik.app.bean;

import java.util.List;

/**
 * One page of stores in the page envelope.
 */
public class StoreListBean {

    private List<StoreBriefBean> content;
    private boolean first;
    private boolean last;
    private int numberOfElements;

    public List<StoreBriefBean> getContent() {
        return content;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }
}
