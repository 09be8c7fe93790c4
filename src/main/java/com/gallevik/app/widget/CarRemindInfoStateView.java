/*
 * An image view that shows one of three state icons. Every constructor calls init, which applies
 * NotSet so the view has an icon before the first setModel call. setModel then swaps the drawable
 * for each Model value.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.gallevik.app.R;

public class CarRemindInfoStateView extends AppCompatImageView {

    public enum Model {
        NotSet, Overdue, Normal,
    }

    public CarRemindInfoStateView(Context context) {
        super(context);
        init();
    }

    public CarRemindInfoStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarRemindInfoStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setModel(Model.NotSet);

    }

    /**
     * Normal maps to the normal drawable, NotSet to notavailable, and Overdue to urgency; each
     * value maps to exactly one image.
     */
    public void setModel(Model m) {
        switch (m) {
            case Normal:
                setImageResource(R.drawable.normal);
                break;
            case NotSet:
                setImageResource(R.drawable.notavailable);
                break;
            case Overdue:
                setImageResource(R.drawable.urgency);
                break;
        }
    }
}
