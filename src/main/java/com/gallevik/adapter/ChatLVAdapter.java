package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.model.ChatInfo;

/**
 * Messages of the message board, each with its time above the text.
 */
public class ChatLVAdapter extends BaseAdapter {
    private Context context;
    private ChatInfo info;

    public ChatLVAdapter(Context context, ChatInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public int getCount() {
        return info.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return info.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_chat, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatInfo.DataEntity bean = info.getData().get(position);
        holder.time.setText(bean.getCreatedatetime());
        holder.content.setText(bean.getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView time;
        TextView content;

        ViewHolder(View view) {
            time = (TextView) view.findViewById(R.id.old_chat_time);
            content = (TextView) view.findViewById(R.id.old_chat_content);
        }
    }
}
