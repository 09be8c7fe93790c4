package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.model.NewInfo;

import java.util.List;

/**
 * Articles of one news category: title and publishing time.
 */
public class NewsListAdapter extends BaseAdapter {
    private Context context;
    private List<NewInfo.DataEntity> list;

    public NewsListAdapter(Context context, List<NewInfo.DataEntity> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_news, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewInfo.DataEntity bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getCreatetime());
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.old_news_title);
            time = (TextView) view.findViewById(R.id.old_news_time);
        }
    }
}
