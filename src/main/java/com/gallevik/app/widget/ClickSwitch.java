package com.gallevik.app.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Switch that can refuse the user's toggles. While setSwitchDisEnable(true) is in force, taps and
 * drags leave the state alone and reach the click listener instead, which can show a hint. While
 * it is off, taps toggle and the click listener is not called. setChecked always works.
 */
public class ClickSwitch extends SwitchCompat {

    private boolean mSwitchDisEnable = false;
    private OnClickListener mDisEnableClickListener;

    public ClickSwitch(Context context) {
        super(context);
    }

    public ClickSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwitchDisEnable(boolean disEnable) {
        this.mSwitchDisEnable = disEnable;
    }

    /**
     * Kept here rather than on the View, so a tap on an enabled switch only toggles it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.mDisEnableClickListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mSwitchDisEnable) {
            // The thumb drag is skipped so it cannot move the switch; a finished touch counts
            // as a click.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        if (mSwitchDisEnable) {
            if (mDisEnableClickListener != null) {
                mDisEnableClickListener.onClick(this);
            }
            return true;
        }
        return super.performClick();
    }
}
