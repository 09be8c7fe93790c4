package com.gallevik.app.bean;

import java.util.List;

/**
 * One page of coupons in the page envelope.
 */
public class CouponListBean {

    private List<CouponInfoBean> content;
    private boolean last;

    public List<CouponInfoBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }
}
