/*
 * Attaches the insurer-selection screen's four view fields to views found by id in the given
 * source, and routes taps on the back view to the screen's setOnClicks method; unbind clears the
 * same four fields.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class SelectBaoXianCompanyActivity$$ViewBinder<T extends com.gallevik.ui.SelectBaoXianCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // The debouncing listener ignores further taps until a task posted to the main thread has run,
    // so a quick double tap calls setOnClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    view = finder.findRequiredView(source, R.id.select_baoxian_gridview, "field 'selectBaoxianGridview'");
    target.selectBaoxianGridview = finder.castView(view, R.id.select_baoxian_gridview, "field 'selectBaoxianGridview'");
  }

  /**
   * Drops the references so the screen no longer keeps the views alive after unbinding; the fields
   * stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.selectBaoxianGridview = null;
  }
}
