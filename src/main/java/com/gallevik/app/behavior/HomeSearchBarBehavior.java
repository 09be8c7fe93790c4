/*
 * CoordinatorLayout behavior that fades a child view's background as a ViewPager dependency moves.
 * It records the dependency's starting offset once, then maps each later offset to an alpha
 * between 0 and 255.
 */
package com.gallevik.app.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.gallevik.app.utils.L;

public class HomeSearchBarBehavior extends CoordinatorLayout.Behavior<View> {

    public HomeSearchBarBehavior() {
        super();
    }

    public HomeSearchBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View depemdency) {
        // Only a ViewPager sibling drives this behavior. Any other view type is ignored.
        return depemdency instanceof ViewPager;
    }

    /**
     * The offset recorded on the first callback. It stays fixed while it is non-zero.
     */
    private float deltaY;

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (deltaY == 0)
            deltaY = dependency.getY() - child.getHeight() - child.getHeight();
        float delta = dependency.getY() - child.getHeight() - child.getHeight();
        if (delta < 0) delta = 0;
        // Example: with deltaY 300, a delta of 150 gives ratio 0.5 and alpha 127. Once delta is
        // clamped to 0, the ratio is 1 and the background is fully opaque.
        float ratio = (1 - delta / deltaY);
        L.i(ratio + "=====");
        child.getBackground().setAlpha((int) (ratio * 255));
        // Returning true tells CoordinatorLayout the child was changed.
        return true;
    }
}
