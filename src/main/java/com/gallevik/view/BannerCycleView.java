package com.gallevik.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gallevik.app.widget.ViewPagerAdapter;
import com.gallevik.model.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner: a ViewPager of one ImageView per item with a row of dots at the bottom.
 * While cycling, it moves to the next page every few seconds and wraps from the last to the first.
 */
public class BannerCycleView extends FrameLayout {

    /** Makes the ImageView shown for one banner item. */
    public interface LoadImageCallBack {
        ImageView loadAndDisplay(Object obj);
    }

    private static final long CYCLE_DELAY = 3000;

    private ViewPager mViewPager;
    private LinearLayout mDotsLayout;
    private final List<View> mImageViews = new ArrayList<>();
    private boolean mCycling;

    private final Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mImageViews.size() > 0) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
            }
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public BannerCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDotsLayout = new LinearLayout(context);
        mDotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(8);
        mDotsLayout.setPadding(padding, padding, padding, padding);
        addView(mDotsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Builds one page per item, each ImageView made by the callback, and shows the first page.
     */
    public void loadData(List<ADInfo> infos, LoadImageCallBack callBack) {
        mImageViews.clear();
        mDotsLayout.removeAllViews();
        for (ADInfo info : infos) {
            ImageView imageView = callBack.loadAndDisplay(info);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageViews.add(imageView);

            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.setMargins(dp(3), 0, dp(3), 0);
            mDotsLayout.addView(dot, params);
        }
        mViewPager.setAdapter(new ViewPagerAdapter(mImageViews));
        mViewPager.setCurrentItem(0);
        selectDot(0);
    }

    /** Starts moving to the next page every few seconds. */
    public void startImageCycle() {
        if (!mCycling) {
            mCycling = true;
            postDelayed(mCycleRunnable, CYCLE_DELAY);
        }
    }

    /** Stops the automatic page changes. */
    public void stopImageCycle() {
        mCycling = false;
        removeCallbacks(mCycleRunnable);
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.parseColor("#80ffffff"));
            mDotsLayout.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
