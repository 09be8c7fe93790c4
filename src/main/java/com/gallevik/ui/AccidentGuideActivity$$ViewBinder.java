/*
 * ButterKnife binder for AccidentGuideActivity. bind looks up get_back, top_title and accident_lv
 * in source, casts each into the matching activity field, and routes clicks on get_back to
 * setOnClicks. unbind nulls those three fields.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class AccidentGuideActivity$$ViewBinder<T extends com.gallevik.ui.AccidentGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'mGetBack' and method 'setOnClicks'");
    target.mGetBack = finder.castView(view, R.id.get_back, "field 'mGetBack'");
    // The debouncing listener ignores further clicks until its pending re-enable has run on the
    // main thread, so a quick double tap finishes the screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.accident_lv, "field 'mAccidentLv'");
    target.mAccidentLv = finder.castView(view, R.id.accident_lv, "field 'mAccidentLv'");
  }

  /**
   * Clears only the field references; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mGetBack = null;
    target.mTopTitle = null;
    target.mAccidentLv = null;
  }
}
