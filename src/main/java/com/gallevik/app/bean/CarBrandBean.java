/*
 * Extends SortModel with brand fields: a numeric id, an icon string, fst, a hot value and an
 * optional link to one DictionaryBean.SeriesItem.
 */
package com.gallevik.app.bean;

import com.gallevik.app.widget.indexrecyleview.SortModel;

public class CarBrandBean extends SortModel {

    private int id;
    private String ico;
    private String fst;
    /**
     * Primitive, so an unset hot reads as 0.
     */
    private int hot;

    /**
     * Null until setSeriesItem is called; nothing here fills it from the brand's own fields.
     */
    private DictionaryBean.SeriesItem seriesItem;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getFst() {
        return fst;
    }

    public void setFst(String fst) {
        this.fst = fst;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public DictionaryBean.SeriesItem getSeriesItem() {
        return seriesItem;
    }

    public void setSeriesItem(DictionaryBean.SeriesItem seriesItem) {
        this.seriesItem = seriesItem;
    }
}
