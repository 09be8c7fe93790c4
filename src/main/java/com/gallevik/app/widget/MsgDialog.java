/*
 * Message dialog with a title, a content text and two buttons, which the back key and outside
 * touches cannot close. Each show overload first shows the window, then fills the texts and,
 * optionally, the button labels. It then installs new listeners on both buttons, either plain
 * dismissal through removeEvent or dismissal followed by the callback. Because every overload
 * replaces both listeners, one instance can be shown again with different texts and callbacks.
 */
package com.gallevik.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.gallevik.app.R;

public class MsgDialog extends Dialog {
    private TextView mTitle;
    private TextView mContent;
    private Button mSure;
    private Button mCancel;
    public MsgDialog(Context context) {
        super(context, R.style.message_dialog);
        initContent();
    }

    private void initContent() {
        // The title feature must be requested before setContentView adds content, because Android
        // throws if a window feature is requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_dialog);
        // With both outside touch and cancel disabled, only the two buttons can dismiss this
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mTitle = (TextView) findViewById(R.id.msg_title);
        mContent = (TextView) findViewById(R.id.msg_content);
        mSure = (Button) findViewById(R.id.msg_sure);
        mCancel = (Button) findViewById(R.id.msg_cancel);
    }

    /**
     * This overload leaves the previous texts and labels in place and only resets both buttons to
     * plain dismissal.
     */
    @Override
    public void show() {
        super.show();
        removeEvent();
    }

    public void show(String title) {
        super.show();
        setText(title,null);
        removeEvent();
    }
    public void show(String title,String content){
        super.show();
        setText(title,content);
        removeEvent();
    }

    public void show(String title,String content,String leftBtn, String rightBtn){
        super.show();
        setText(title,content);
        setBtn(leftBtn,rightBtn);
        removeEvent();
    }

    /**
     * leftBtn labels the sure button and rightBtn labels the cancel button.
     */
    public void show(String title,String content,String leftBtn, String rightBtn, final OnDialogClickListener clickListener){
        super.show();
        setText(title,content);
        setBtn(leftBtn,rightBtn);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal runs before the callback, so a callback that shows this dialog again
                // re-opens it rather than having it closed right after.
                dismiss();
                if(clickListener!=null) {
                    clickListener.onSure();
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(clickListener!=null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    /**
     * Button labels stay as they were set by an earlier call or by the layout.
     */
    public void show(String title,String content,final OnDialogClickListener clickListener){
        super.show();
        setText(title,content);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(clickListener!=null) {
                    clickListener.onSure();
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(clickListener!=null) {
                    clickListener.onCancel();
                }
            }
        });
    }
    public void show(String title,final OnDialogClickListener clickListener){
        super.show();
        setText(title,null);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(clickListener!=null) {
                    clickListener.onSure();
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(clickListener!=null) {
                    clickListener.onCancel();
                }
            }
        });
    }
    /**
     * Overwrites any callback listeners left from an earlier show, so a plain show never triggers
     * an old callback.
     */
    private void removeEvent() {
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null or empty argument becomes "", which clears any text left from a previous show.
     */
    private void setText(String title,String content){
        mTitle.setText(TextUtils.isEmpty(title)?"":title);
        mContent.setText(TextUtils.isEmpty(content)?"":content);
    }
    private void setBtn(String leftBtn,String rightBtn){
        mSure.setText(leftBtn);
        mCancel.setText(rightBtn);
    }
    public interface OnDialogClickListener{
        void onSure();
        void onCancel();
    }

}
