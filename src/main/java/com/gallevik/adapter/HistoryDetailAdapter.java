package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.model.HistoryDetailInfo;

import java.util.List;

/**
 * The handling steps of a service record: time and remark of each step.
 */
public class HistoryDetailAdapter extends BaseAdapter {
    private Context context;
    private List<HistoryDetailInfo.DataBean> list;

    public HistoryDetailAdapter(Context context, List<HistoryDetailInfo.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<HistoryDetailInfo.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_history_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HistoryDetailInfo.DataBean bean = list.get(position);
        holder.time.setText(bean.getCreatedatetime());
        holder.remark.setText(bean.getRemark());
        return convertView;
    }

    static class ViewHolder {
        TextView time;
        TextView remark;

        ViewHolder(View view) {
            time = (TextView) view.findViewById(R.id.old_history_detail_time);
            remark = (TextView) view.findViewById(R.id.old_history_detail_remark);
        }
    }
}
