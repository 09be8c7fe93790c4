/*
 * Shows a news article as a list. Position 0 is a head built from the list entry, with its title
 * and creation time. Each position p from 1 shows the content of info.getData()[p - 1]. The two
 * view types keep ListView from handing a head view to a paragraph row, or a paragraph view to the
 * head.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.model.NewInfo;
import com.gallevik.model.NewsDetailsInfo;

/**
 * An article: row 0 is the head (title and time from the list entry), the rows after it are the
 * paragraphs of the detail response.
 */
public class NewDetailsAdatper extends BaseAdapter {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_PARAGRAPH = 1;
    private Context context;
    private NewsDetailsInfo info;
    private NewInfo.DataEntity entity;

    public NewDetailsAdatper(Context context, NewsDetailsInfo info, NewInfo.DataEntity entity) {
        this.context = context;
        this.info = info;
        this.entity = entity;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_PARAGRAPH;
    }

    @Override
    public int getCount() {
        // The extra row is the head. info and its data list must be non-null.
        return info.getData().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns the list entry, and any later position returns the matching paragraph
        // object.
        return position == 0 ? entity : info.getData().get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because of the view type, a convertView given here is always a head layout.
        if (getItemViewType(position) == TYPE_HEAD) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.old_item_news_detail_head, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.old_news_detail_title)).setText(entity.getTitle());
            ((TextView) convertView.findViewById(R.id.old_news_detail_time)).setText(entity.getCreatetime());
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_news_detail, parent, false);
        }
        TextView content = (TextView) convertView.findViewById(R.id.old_news_detail_content);
        // Here position is at least 1, so position - 1 indexes the data list from 0.
        content.setText(info.getData().get(position - 1).getContent());
        return convertView;
    }
}
