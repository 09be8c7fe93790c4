/*
 * Shows message-board entries, each row with its creation time above its content, taken from the
 * data list of a ChatInfo response.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.model.ChatInfo;

/**
 * Messages of the message board, each with its time above the text.
 */
public class ChatLVAdapter extends AbsViewHolderAdapter<ChatInfo.DataEntity> {

    public ChatLVAdapter(Context context, ChatInfo info) {
        // The list is read from info when the adapter is built, so info must be non-null at this
        // point.
        super(context, info.getData(), R.layout.old_item_chat);
    }

    @Override
    protected void bindData(int pos, ChatInfo.DataEntity itemData) {
        TextView time = (TextView) getViewFromHolder(R.id.old_chat_time);
        TextView content = (TextView) getViewFromHolder(R.id.old_chat_content);
        time.setText(itemData.getCreatedatetime());
        content.setText(itemData.getContent());
    }
}
