/*
 * Connects an AVGFuelFragment to its inflated layout. bind looks up each required view by id,
 * stores it in the matching package-visible field, and sends clicks on the previous-month,
 * month-label and next-month views to setOnClicks. unbind clears every field so the fragment no
 * longer holds its view tree. The fragment relies on that clearing: its network callbacks test
 * mTableLy for null before touching any view.
 */
package com.gallevik.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class AVGFuelFragment$$ViewBinder<T extends AVGFuelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent from
    // the layout. A layout change therefore surfaces at bind time rather than as a null field
    // later.
    view = finder.findRequiredView(source, R.id.barchart, "field 'barchart'");
    target.barchart = finder.castView(view, R.id.barchart, "field 'barchart'");
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    target.loadingLy = finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
    view = finder.findRequiredView(source, R.id.oil_wear_down, "field 'mOilWearDown' and method 'setOnClicks'");
    target.mOilWearDown = finder.castView(view, R.id.oil_wear_down, "field 'mOilWearDown'");
    // The debouncing listener suppresses clicks that arrive in quick succession, so a burst of
    // taps on an arrow does not start a burst of month requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.oil_wear_day, "field 'mOilWearDay' and method 'setOnClicks'");
    target.mOilWearDay = finder.castView(view, R.id.oil_wear_day, "field 'mOilWearDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.oil_wear_up, "field 'mOilWearUp' and method 'setOnClicks'");
    target.mOilWearUp = finder.castView(view, R.id.oil_wear_up, "field 'mOilWearUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.table_ly, "field 'mTableLy'");
    target.mTableLy = finder.castView(view, R.id.table_ly, "field 'mTableLy'");
    view = finder.findRequiredView(source, R.id.not_data_tv, "field 'mNotDataTv'");
    target.mNotDataTv = finder.castView(view, R.id.not_data_tv, "field 'mNotDataTv'");
    view = finder.findRequiredView(source, R.id.not_data_ly, "field 'mNotDataLy'");
    target.mNotDataLy = finder.castView(view, R.id.not_data_ly, "field 'mNotDataLy'");
  }

  @Override
  public void unbind(T target) {
    // Fields are only nulled, not reset in any other way. A later bind call is needed before the
    // fragment can use them again.
    target.barchart = null;
    target.loadingLy = null;
    target.mOilWearDown = null;
    target.mOilWearDay = null;
    target.mOilWearUp = null;
    target.mTableLy = null;
    target.mNotDataTv = null;
    target.mNotDataLy = null;
  }
}
