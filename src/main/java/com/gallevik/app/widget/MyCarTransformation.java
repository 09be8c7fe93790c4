/*
 * Page transformer that scales each page between 0.6 and 1 as it moves from a neighbouring slot to
 * the centre of the pager.
 */
package com.gallevik.app.widget;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class MyCarTransformation implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.6f;
    public static final float MAX_SCALE = 1f;

    @Override
    public void transformPage(View page, float position) {
        // Pages beyond one slot away are clamped to -1 or 1, so they stay at the minimum scale.
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }
        // For position -0.25, tempScale is 0.75, and the scale becomes 0.6 + 0.75 × 0.4 = 0.9.
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float scaleValue = MIN_SCALE + tempScale * (MAX_SCALE - MIN_SCALE);
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
        // Below KitKat the parent is asked to lay out again after each scale change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.getParent().requestLayout();
        }
    }
}
