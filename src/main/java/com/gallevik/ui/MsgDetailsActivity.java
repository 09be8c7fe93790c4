/*
 * Shows one message passed from the message list under the "datas" extra, with its title, content
 * and send time, and closes with a slide animation when back is tapped.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.R;
import com.gallevik.model.MessageInfo;

public class MsgDetailsActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    MessageInfo.DataEntity messageInfo;
    @Bind(R.id.msg_title)
    TextView msgTitle;
    @Bind(R.id.msg_content)
    TextView msgContent;
    @Bind(R.id.msg_time)
    TextView msgTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_details);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        topTitle.setText("消息详情");
        // Without the extra, the screen shows only its title text.
        if (getIntent().getParcelableExtra("datas") != null) {
            messageInfo = getIntent().getParcelableExtra("datas");
            msgTitle.setText(messageInfo.getTitle());
            // Drops the last two characters of sendtime; for example, a 10-character value shows
            // its first 8. The value needs at least two characters.
            msgTime.setText(messageInfo.getSendtime().substring(0, messageInfo.getSendtime().length() - 2));
            msgContent.setText(messageInfo.getContent());
        }
    }

    @OnClick(R.id.get_back)
    void setOnClicks() {
        finish();
        // Called right after finish, so the screen closes with the left-in, right-out slide
        // instead of the default transition.
        this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
