/*
 * A control with three stacked children, of which setModel shows exactly one: an edit icon, a save
 * text or a small progress spinner. It starts in EDIT; tapping edit switches to SAVE and tells the
 * listener, while tapping save only tells the listener. The caller moves it on to LOADING and back
 * to EDIT with setModel or saveSuccess.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.DensityUtils;

public class SaveOrEditButton extends FrameLayout {
    private ImageView edit;
    private TextView save;
    private ProgressBar loading;
    private OnOperationListener onOperationListener;

    public enum Model {
        SAVE,
        EDIT,
        LOADING
    }
    boolean isSaveMode;

    public SaveOrEditButton(Context context) {
        super(context);
        init();
    }

    public SaveOrEditButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SaveOrEditButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void setEditMode(boolean b) {

    }

    private void init() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        edit = new ImageView(getContext());
        edit.setImageResource(R.drawable.edit_icon);
        edit.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode flips to SAVE before the listener runs, so the listener sees the save
                // text already showing and can change the mode again.
                setModel(Model.SAVE);
                if (onOperationListener != null) {
                    onOperationListener.onClickEdit(SaveOrEditButton.this);
                }
            }
        });

        save = new TextView(getContext());
        save.setText(R.string.txt_save);
        save.setTextColor(getResources().getColor(R.color.color_title_bg_2));
        save.setGravity(Gravity.CENTER);
        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save leaves the mode alone; the listener decides whether to show LOADING and
                // later call saveSuccess.
                if (onOperationListener != null) {
                   onOperationListener.OnClickSave(SaveOrEditButton.this);
                }
            }
        });

        // The spinner is a fixed 20dp square converted to pixels and centered, while edit and save
        // fill the whole frame.
        int loadingSize = DensityUtils.dp2px(getContext(), 20);
        LayoutParams loadingLp = new LayoutParams(loadingSize, loadingSize);
        loadingLp.gravity = Gravity.CENTER;
        loading = new ProgressBar(getContext());

        addView(edit, lp);
        addView(save, lp);
        addView(loading, loadingLp);
        // All three children are visible right after addView, so this call fixes the starting
        // state at EDIT.
        setModel(Model.EDIT);
    }

    public void setModel(Model model) {
        switch (model) {
            case EDIT:
                edit.setVisibility(VISIBLE);
                save.setVisibility(GONE);
                loading.setVisibility(GONE);
                break;

            case SAVE:
                edit.setVisibility(GONE);
                save.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                break;

            case LOADING:
                edit.setVisibility(GONE);
                save.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
        }
    }

    public boolean isLoading() {
        // True only while LOADING is the latest mode set, since no other mode leaves the spinner
        // visible.
        return loading.getVisibility() == VISIBLE;
    }

    public void saveSuccess() {
        //switch to edit
        setModel(Model.EDIT);
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    public static interface OnOperationListener {
        void onClickEdit(SaveOrEditButton sebtn);
        void OnClickSave(SaveOrEditButton sebtn);
    }
}
