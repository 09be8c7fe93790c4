/*
 * A CheckBox that is checked only while a finger is held on it: a press checks it, and lifting the
 * finger or a cancelled gesture unchecks it.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

public class ShowPwdView extends CheckBox {


    public ShowPwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShowPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowPwdView(Context context) {
        super(context);
    }

    /**
     * Every event is consumed and super is never called, so the CheckBox's own tap toggle never
     * runs and the checked state follows only the press and release.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按住时显示，松开时隐藏
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setChecked(false);
                break;
            case MotionEvent.ACTION_DOWN:
                setChecked(true);
                break;
        }
        return true;

    }
    public void setChangeListener(OnShowChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnShowChangedListener{
        void onCheckedChange(boolean checked);
    }
    private OnShowChangedListener changeListener;
}
