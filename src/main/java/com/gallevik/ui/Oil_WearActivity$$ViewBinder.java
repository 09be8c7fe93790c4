/*
 * Binds the views of Oil_WearActivity's layout to its fields and wires its back button, then
 * clears those fields on unbind. bind looks up each id in source, casts the view to the field's
 * type and stores it on target; the quoted text names the field in the error raised when an id is
 * absent.
 */
package com.gallevik.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class Oil_WearActivity$$ViewBinder<T extends Oil_WearActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    target.loadingLy = finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // Back-button clicks go through a debouncing listener to target.setOnClicks, which receives
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.oil_wear_tab, "field 'oilWearTab'");
    target.oilWearTab = finder.castView(view, R.id.oil_wear_tab, "field 'oilWearTab'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  /**
   * Nulls every field bind assigned, so the activity no longer holds its views after unbinding;
   * the click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.loadingLy = null;
    target.getBack = null;
    target.topTitle = null;
    target.oilWearTab = null;
    target.pager = null;
  }
}
