/*
 * Shows a list of after-sales service requests, each row with a formatted time and a colored
 * status label. setList can swap the list and refresh the view. getView reuses row holders and
 * rewrites both fields on each bind.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gallevik.app.R;
import com.gallevik.model.FuwuHistoryInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求售后服务的记录，显示时间和状态
 */
public class FuwuHistoryAdapter extends BaseAdapter {
    List<FuwuHistoryInfo.DataBean> list = new ArrayList<>();
    Context context;

    /**
     * Keeps the caller's list object itself rather than a copy, and notifyDataSetChanged makes the
     * list view rebind every row.
     */
    public void setList(List<FuwuHistoryInfo.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public FuwuHistoryAdapter(Context context, List<FuwuHistoryInfo.DataBean> list) {
        this.context = context;
        this.list = list;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fuwu_history_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FuwuHistoryInfo.DataBean bean = list.get(position);
        // Parsing and formatting with the same pattern keeps only year to minute. parse reads the
        // leading part of the text and ignores what follows, so a value with trailing seconds is
        // shown without them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Cleared first so a recycled row shows no stale time when both times are null or parsing
        // fails.
        holder.Time.setText("");
        try {
            //当两个同时存在的时候，取listtime的值
            if (bean.getListtime() == null && bean.getCreatedatetime() != null) {
                holder.Time.setText(sdf.format(sdf.parse(bean.getCreatedatetime())));
            } else if (bean.getListtime() != null) {
                holder.Time.setText(sdf.format(sdf.parse(bean.getListtime())));
            }
        } catch (ParseException e) {
            // On a parse failure the time text stays empty.
            e.printStackTrace();
        }
        // Status codes "0" to "3" each pick a label and a color. Any other non-null value sets
        // nothing here, and null shows 状态错误 without changing the color.
        if (bean.getValid() != null) {
            switch (bean.getValid()) {
                case "0":
                    holder.State.setText("待处理");
                    holder.State.setTextColor(context.getResources().getColor(R.color.select_text_color));
                    break;
                case "1":
                    holder.State.setText("处理中");
                    holder.State.setTextColor(context.getResources().getColor(R.color._clz));
                    break;
                case "2":
                    holder.State.setText("已处理");
                    holder.State.setTextColor(context.getResources().getColor(R.color._ycl));
                    break;
                case "3":
                    holder.State.setText("放弃");
                    holder.State.setTextColor(context.getResources().getColor(R.color._fq));
                    break;
            }
        } else {
            holder.State.setText("状态错误");
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id._time)
        TextView Time;
        @Bind(R.id._state)
        TextView State;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
