/*
 * Builds and shows a standard AlertDialog with a title, a message, a cancel button and a confirm
 * button. All four overloads go through the first one, which takes String title and content. The
 * others either supply a default title or resolve string resource ids through the context first.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.gallevik.app.R;

/**
 * Class description：统一的alert dialog样式
 */
public class NormalAlertDialog {

    /**
     * Button labels come from R.string.txt_cancel and R.string.txt_sure. A null listener for
     * either button still shows that button, and tapping it just closes the alert.
     */
    public static void show(final Context context,
                             String title,
                             String content,
                             DialogInterface.OnClickListener negativeButtonListener,
                             DialogInterface.OnClickListener positiveButton){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setNegativeButton(context.getString(R.string.txt_cancel), negativeButtonListener);
        builder.setPositiveButton(context.getString(R.string.txt_sure), positiveButton);
        builder.show();
    }

    public static void show(final Context context,
                            String content,
                            DialogInterface.OnClickListener negativeButtonListener,
                            DialogInterface.OnClickListener positiveButton){
        // The String-content form uses a literal title. The int-content form below uses the
        // R.string.txt_tips resource instead, so the two defaults can differ.
        show(context, "提示", content, negativeButtonListener, positiveButton);
    }

    public static void show(final Context context,
                            int title,
                            int content,
                            DialogInterface.OnClickListener negativeButtonListener,
                            DialogInterface.OnClickListener positiveButton){
        // Both ids must be valid string resources, or getString throws before anything is shown.
        show(context, context.getString(title), context.getString(content), negativeButtonListener, positiveButton);
    }

    public static void show(final Context context,
                            int content,
                            DialogInterface.OnClickListener negativeButtonListener,
                            DialogInterface.OnClickListener positiveButton){
        show(context, context.getString(R.string.txt_tips), context.getString(content), negativeButtonListener, positiveButton);
    }

}
