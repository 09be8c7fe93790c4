/*
 * Binds the four view fields of RealTimeDetailsActivity from the layout and sends clicks on the
 * back view to its setOnClicks; unbind clears those four fields again.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class RealTimeDetailsActivity$$ViewBinder<T extends RealTimeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'mGetBack' and method 'setOnClicks'");
    target.mGetBack = finder.castView(view, R.id.get_back, "field 'mGetBack'");
    // Only get_back gets a click listener, which matches the single id handled in setOnClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.details_test, "field 'mDetailsTest'");
    target.mDetailsTest = finder.castView(view, R.id.details_test, "field 'mDetailsTest'");
    view = finder.findRequiredView(source, R.id.test_refresh_view, "field 'mTestRefreshView'");
    target.mTestRefreshView = finder.castView(view, R.id.test_refresh_view, "field 'mTestRefreshView'");
  }

  @Override public void unbind(T target) {
    target.mGetBack = null;
    target.mTopTitle = null;
    target.mDetailsTest = null;
    target.mTestRefreshView = null;
  }
}
