/*
 * Full-screen dialog that lists a fixed set of benefits, with a close button and a tap target that
 * toggles a steps section. Callers get it through getInstance, and dismiss clears the static
 * instance so the next call builds a fresh one. init inflates the layout, fills the benefit text
 * and wires both click targets to onClick.
 */
package com.gallevik.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gallevik.app.R;

public class RewardDialog extends Dialog implements View.OnClickListener {

    private static RewardDialog mRewardDialog;
    private Button mClose;
    private TextView mContent;
    private TextView mHow;
    private ViewGroup mStepGroup;
    private Context mHostContext;

    /**
     * One instance is shared per process. It is rebuilt when a caller passes a different Context.
     */
    public static RewardDialog getInstance(Context context) {
        // Contexts are compared by identity, so a different Context object, even of the same
        // activity class, gets a new dialog.
        if (mRewardDialog == null || mRewardDialog.mHostContext != context) {
            mRewardDialog = new RewardDialog(context);
        }
        return mRewardDialog;
    }

    private RewardDialog(@NonNull Context context) {
        super(context, R.style.full_screen_dialog);
        mHostContext = context;
        init();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the static field means a dismissed dialog is never handed out again and the
        // static field stops holding its Context.
        mRewardDialog = null;
    }

    private void init() {
        setContentView(R.layout.dialog_reward);
        mClose = (Button) findViewById(R.id.iknow);
        mContent = (TextView) findViewById(R.id.content);
        mHow = (TextView) findViewById(R.id.how);
        mStepGroup = (ViewGroup) findViewById(R.id.step_group);
        setContent();
        mClose.setOnClickListener(this);
        mHow.setOnClickListener(this);
    }

    private void setContent() {
        StringBuffer rewardContent = new StringBuffer();
        rewardContent.append("<font color='#F8B651'><b>·</b></font><font>   尊享湖南省内城区无限次常规救援</font><br/>");
        rewardContent.append("<font color='#F8B651'><b>·</b></font><font>   车辆24项安全检测1次</font><br/>");
        rewardContent.append("<font color='#F8B651'><b>·</b></font><font>   车辆年审、保险、保养到期短信提醒</font><br/>");
        rewardContent.append("<font color='#F8B651'><b>·</b></font><font>   车辆违章信息智能提醒</font><br/>");
        rewardContent.append("<font color='#F8B651'><b>·</b></font><font>   24小时用车咨询热线服务</font>");
        // Each line gets a colored bold bullet; Html.fromHtml turns the font, b and br tags into
        // styled text.
        mContent.setText(Html.fromHtml(rewardContent.toString()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iknow:
                dismiss();
                break;
            case R.id.how:
                // isShown also requires every ancestor to be visible, which holds while the dialog
                // is showing, so here it follows the group's own visibility.
                if (mStepGroup.isShown()) {
                    mStepGroup.setVisibility(View.GONE);
                } else {
                    mStepGroup.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
