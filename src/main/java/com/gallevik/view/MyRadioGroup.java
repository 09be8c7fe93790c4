package com.gallevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A vertical radio group whose RadioButtons may sit inside nested layouts (for example rows of
 * buttons). One button is checked at a time; the listener gets the id of the newly checked one.
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private RadioButton mChecked;
    private OnCheckedChangeListener mListener;
    private final CompoundButton.OnCheckedChangeListener mChildListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        setCheckedButton((RadioButton) buttonView);
                    }
                }
            };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        trackButtons(child);
    }

    /** Watches every RadioButton in the added view's tree; a checked one becomes the group's. */
    private void trackButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked()) {
                setCheckedButton(button);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                trackButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedButton(RadioButton button) {
        if (button == mChecked) {
            return;
        }
        RadioButton previous = mChecked;
        mChecked = button;
        if (previous != null) {
            previous.setChecked(false);
        }
        if (mListener != null) {
            mListener.onCheckedChanged(this, button.getId());
        }
    }
}
