package com.gallevik.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog pinned to the bottom of the screen at full width. The constructor inflates
 * setContentLayout() and then calls initContent(), so a subclass's views exist as soon as
 * super(context) returns; initContent runs before the subclass's own field initializers.
 */
public abstract class BaseDropListDialog extends Dialog {

    private int mDefaultAnimations;

    public BaseDropListDialog(@NonNull Context context) {
        super(context);
        // Must precede setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(setContentLayout());
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDefaultAnimations = window.getAttributes().windowAnimations;
        initContent();
    }

    public abstract int setContentLayout();

    public abstract void initContent();

    public void setOutSideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * true slides the dialog up from the bottom edge; false uses the theme's dialog animation.
     * A later plain show() keeps whichever was set last.
     */
    public void show(boolean anim) {
        getWindow().setWindowAnimations(anim ? android.R.style.Animation_InputMethod : mDefaultAnimations);
        show();
    }
}
