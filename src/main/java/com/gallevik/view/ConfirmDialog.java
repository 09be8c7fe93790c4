/*
 * Builds its whole layout in code: a column of title, message and a row of two equal buttons.
 * Callers fill the texts with setTitles and setMessages, then call setClicklistener last. That
 * method stores the listener first and only then shows the dialog, so a dialog shown this way
 * always has a listener for its buttons.
 */
package com.gallevik.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevik.app.R;

/**
 * A dialog with a title, a message and cancel/confirm buttons. Setting the click listener shows
 * it; the buttons only call the listener, which decides when to dismiss.
 */
public class ConfirmDialog extends Dialog {

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    private TextView mTitleText;
    private TextView mMessageText;
    private ClickListenerInterface mClickListener;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView below; Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 16 dp in pixels, e.g. 32 at density 2; the bottom edge gets half of that, e.g. 16.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding / 2);

        mTitleText = new TextView(context);
        mTitleText.setTextSize(18);
        mTitleText.setGravity(Gravity.CENTER);
        content.addView(mTitleText);

        mMessageText = new TextView(context);
        mMessageText.setPadding(0, padding, 0, padding);
        mMessageText.setGravity(Gravity.CENTER);
        content.addView(mMessageText);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(R.string.old_view_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.doCancel();
            }
        });
        // Width 0 with weight 1 on both buttons splits the row into two equal halves, whatever
        // their labels.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(context);
        confirm.setText(R.string.old_view_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.doConfirm();
            }
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);

        setContentView(content);
    }

    /**
     * Can be called before or after the dialog shows; the TextView redraws with the new text.
     */
    public void setTitles(String title) {
        mTitleText.setText(title);
    }

    public void setMessages(String message) {
        mMessageText.setText(message);
    }

    /**
     * Sets the button listener and shows the dialog.
     */
    public void setClicklistener(ClickListenerInterface clickListener) {
        // Stored before show() so no click can reach a null listener.
        mClickListener = clickListener;
        show();
    }
}
