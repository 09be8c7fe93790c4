/*
 * Lists the handling steps of a service record, each row with its creation time and remark.
 * setList passes a new list to the base class's update.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.model.HistoryDetailInfo;

import java.util.List;

/**
 * The handling steps of a service record: time and remark of each step.
 */
public class HistoryDetailAdapter extends AbsViewHolderAdapter<HistoryDetailInfo.DataBean> {

    public HistoryDetailAdapter(Context context, List<HistoryDetailInfo.DataBean> list) {
        super(context, list, R.layout.old_item_history_detail);
    }

    public void setList(List<HistoryDetailInfo.DataBean> list) {
        update(list);
    }

    @Override
    protected void bindData(int pos, HistoryDetailInfo.DataBean itemData) {
        TextView time = (TextView) getViewFromHolder(R.id.old_history_detail_time);
        TextView remark = (TextView) getViewFromHolder(R.id.old_history_detail_remark);
        time.setText(itemData.getCreatedatetime());
        remark.setText(itemData.getRemark());
    }
}
