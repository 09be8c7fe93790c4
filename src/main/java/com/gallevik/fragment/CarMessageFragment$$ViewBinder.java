/*
 * Connects the car-info fragment's fields to views in its layout and routes the pay button's click
 * to the target's setOnClicks. bind looks up each required view by resource id and casts it into
 * the matching field. bind fails with the quoted description if any id is missing from the layout.
 * unbind nulls the same fields, and the fragment's response callback and handler rely on that
 * after the view is destroyed.
 */
package com.gallevik.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class CarMessageFragment$$ViewBinder<T extends CarMessageFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    target.loadingLy = finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
    view = finder.findRequiredView(source, R.id.carmessage_layout, "field 'carmessageLayout'");
    target.carmessageLayout = finder.castView(view, R.id.carmessage_layout, "field 'carmessageLayout'");
    // The pay button is bound both as a field and as a click source, so the listener goes on this
    // same view. DebouncingOnClickListener ignores clicks that come in quick succession.
    view = finder.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'setOnClicks'");
    target.goPay = finder.castView(view, R.id.go_pay, "field 'goPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    // The text fields from here on receive the car details from the fragment's response callback.
    // The pay handler reads simNum.
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.fadongji_num, "field 'fadongjiNum'");
    target.fadongjiNum = finder.castView(view, R.id.fadongji_num, "field 'fadongjiNum'");
    view = finder.findRequiredView(source, R.id.chejia_num, "field 'chejiaNum'");
    target.chejiaNum = finder.castView(view, R.id.chejia_num, "field 'chejiaNum'");
    view = finder.findRequiredView(source, R.id.car_color, "field 'carColor'");
    target.carColor = finder.castView(view, R.id.car_color, "field 'carColor'");
    view = finder.findRequiredView(source, R.id.car_displacement, "field 'carDisplacement'");
    target.carDisplacement = finder.castView(view, R.id.car_displacement, "field 'carDisplacement'");
    view = finder.findRequiredView(source, R.id.car_registration_time, "field 'carRegistrationTime'");
    target.carRegistrationTime = finder.castView(view, R.id.car_registration_time, "field 'carRegistrationTime'");
    view = finder.findRequiredView(source, R.id.obd_num, "field 'obdNum'");
    target.obdNum = finder.castView(view, R.id.obd_num, "field 'obdNum'");
    view = finder.findRequiredView(source, R.id.sim_num, "field 'simNum'");
    target.simNum = finder.castView(view, R.id.sim_num, "field 'simNum'");
  }

  /**
   * Clears every field that bind set. The click listener on the pay button is not removed.
   */
  @Override public void unbind(T target) {
    target.loadingLy = null;
    target.carmessageLayout = null;
    target.goPay = null;
    target.carType = null;
    target.carNum = null;
    target.fadongjiNum = null;
    target.chejiaNum = null;
    target.carColor = null;
    target.carDisplacement = null;
    target.carRegistrationTime = null;
    target.obdNum = null;
    target.simNum = null;
  }
}
