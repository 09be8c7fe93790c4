/*
 * Connects the fuel fragment's fields to views in its layout and routes clicks to its handler.
 * bind looks up each view by resource id and casts it into the matching field of the target. It
 * also attaches click listeners to the three month-navigation views, and each listener forwards to
 * the target's setOnClicks. unbind reverses the field part by nulling every field that bind set.
 * ButterKnife.bind and ButterKnife.unbind in the fragment drive these two calls.
 */
package com.gallevik.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class AmountOfFuelFragment$$ViewBinder<T extends AmountOfFuelFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every view
    // listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.barchart, "field 'barchart'");
    target.barchart = finder.castView(view, R.id.barchart, "field 'barchart'");
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    target.loadingLy = finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
    // The view found here is both a bound field and a click source, so the listener goes on this
    // same view right after the cast. DebouncingOnClickListener ignores a click that comes in
    // quick succession after another one.
    view = finder.findRequiredView(source, R.id.oil_wear_down, "field 'mOilWearDown' and method 'setOnClicks'");
    target.mOilWearDown = finder.castView(view, R.id.oil_wear_down, "field 'mOilWearDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.oil_wear_day, "field 'mOilWearDay' and method 'setOnClicks'");
    target.mOilWearDay = finder.castView(view, R.id.oil_wear_day, "field 'mOilWearDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.oil_wear_up, "field 'mOilWearUp' and method 'setOnClicks'");
    target.mOilWearUp = finder.castView(view, R.id.oil_wear_up, "field 'mOilWearUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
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

  /**
   * Only the fields are cleared. The click listeners stay on the views, and the fragment's
   * callbacks test these fields for null to detect that its view is gone.
   */
  @Override public void unbind(T target) {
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
