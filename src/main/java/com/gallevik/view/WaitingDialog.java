/*
 * Builds its content in code: a horizontal row with a progress bar, then a text line that starts
 * with a default waiting message. showInfo replaces that text and shows the dialog.
 */
package com.gallevik.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallevik.app.R;

/**
 * A modal dialog with a spinning progress bar and one line of text, shown while a request runs.
 */
public class WaitingDialog extends Dialog {

    private TextView mInfoText;

    public WaitingDialog(Context context) {
        super(context);
        // Removing the title has to happen before setContentView, which is called below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside does not close the dialog; the back key can still cancel it, since
        // cancelable keeps its default.
        setCanceledOnTouchOutside(false);

        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar);

        mInfoText = new TextView(context);
        // Padding on the left only separates the text from the spinner.
        mInfoText.setPadding(padding, 0, 0, 0);
        mInfoText.setText(R.string.old_view_waiting);
        content.addView(mInfoText);

        setContentView(content);
    }

    /**
     * Shows the dialog with the given text.
     */
    public void showInfo(String info) {
        mInfoText.setText(info);
        show();
    }
}
