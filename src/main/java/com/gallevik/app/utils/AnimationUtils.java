/*
 * Slides a view up into place from one view-height below, or slides it down by its height and then
 * hides it. Both methods return at once when the view is already in the target state, so repeated
 * calls start no new animation.
 */
package com.gallevik.app.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtils {
    /**
     * Makes the view visible before the animation starts, so the slide is seen from its first
     * frame.
     */
    public static void fromBottom(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            // A view that was never measured reports 0 here. The animator then runs from 0 to 0,
            // and the view simply appears.
            int y = view.getMeasuredHeight();
            ObjectAnimator _translationY = ObjectAnimator.ofFloat(view, "translationY", y, 0);
            _translationY.setDuration(500);
            _translationY.start();
        }
    }

    public static void toBottom(final View view) {
        if (View.INVISIBLE != view.getVisibility() && View.GONE != view.getVisibility()) {
            int y = view.getMeasuredHeight();
            ObjectAnimator _translationY = ObjectAnimator.ofFloat(view, "translationY", 0, y);
            _translationY.setDuration(400);
            _translationY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE rather than GONE keeps the view's layout space and measured
                    // height, so a later fromBottom still slides by the real height. A cancelled
                    // animation does not hide the view.
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            _translationY.start();
        }

    }
}
