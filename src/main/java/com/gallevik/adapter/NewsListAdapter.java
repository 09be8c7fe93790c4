/*
 * Lists the articles of one news category, each row with a title and its creation time, filled
 * through AbsViewHolderAdapter.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.model.NewInfo;

import java.util.List;

/**
 * Articles of one news category: title and publishing time.
 */
public class NewsListAdapter extends AbsViewHolderAdapter<NewInfo.DataEntity> {

    public NewsListAdapter(Context context, List<NewInfo.DataEntity> list) {
        super(context, list, R.layout.old_item_news);
    }

    @Override
    protected void bindData(int pos, NewInfo.DataEntity itemData) {
        TextView title = (TextView) getViewFromHolder(R.id.old_news_title);
        TextView time = (TextView) getViewFromHolder(R.id.old_news_time);
        title.setText(itemData.getTitle());
        time.setText(itemData.getCreatetime());
    }
}
