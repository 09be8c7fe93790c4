package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.model.MessageInfo;

import java.util.List;

/**
 * The message centre list: title and send time of each message.
 */
public class MsgAdapter extends BaseAdapter {
    private Context context;
    private List<MessageInfo.DataEntity> list;

    public MsgAdapter(Context context, List<MessageInfo.DataEntity> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_msg, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageInfo.DataEntity bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getSendtime());
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.old_msg_title);
            time = (TextView) view.findViewById(R.id.old_msg_time);
        }
    }
}
