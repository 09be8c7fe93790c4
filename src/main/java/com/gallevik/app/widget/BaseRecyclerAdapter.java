package com.gallevik.app.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Common base of the coupon lists: a BaseQuickAdapter over one row layout. Subclasses bind rows
 * in convert(K, T) and may use the inherited mContext.
 */
public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }
}
