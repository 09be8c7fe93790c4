/*
 * Lists the items a coupon applies to, one text row each, showing the id and name joined by a
 * full-width colon. The adapter can be built with data, or built empty and filled later through
 * setNewData.
 */
package com.gallevik.app.widget;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallevik.app.R;
import com.gallevik.app.bean.CouponInfoBean;

import java.util.List;

public class CouponSupportAdapter extends BaseQuickAdapter<CouponInfoBean.SurportBean, BaseViewHolder> {

    public CouponSupportAdapter(int layoutResId, @Nullable List<CouponInfoBean.SurportBean> data) {
        super(layoutResId, data);
    }

    public CouponSupportAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfoBean.SurportBean item) {
        helper.setText(R.id.support_item, item.getId() + "：" + item.getName());
    }
}
