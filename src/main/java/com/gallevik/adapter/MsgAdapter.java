/*
 * Lists message-centre entries, each row with a title and its send time, filled through
 * AbsViewHolderAdapter's bindData.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.model.MessageInfo;

import java.util.List;

/**
 * The message centre list: title and send time of each message.
 */
public class MsgAdapter extends AbsViewHolderAdapter<MessageInfo.DataEntity> {

    public MsgAdapter(Context context, List<MessageInfo.DataEntity> list) {
        super(context, list, R.layout.old_item_msg);
    }

    @Override
    protected void bindData(int pos, MessageInfo.DataEntity itemData) {
        TextView title = (TextView) getViewFromHolder(R.id.old_msg_title);
        TextView time = (TextView) getViewFromHolder(R.id.old_msg_time);
        title.setText(itemData.getTitle());
        time.setText(itemData.getSendtime());
    }
}
