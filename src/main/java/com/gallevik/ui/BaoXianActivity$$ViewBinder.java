/*
 * Connects BaoXianActivity's annotated fields to views in its layout and sends clicks from five of
 * them (back, the top button, the bind-car button, the phone row and the second service button) to
 * setOnClicks. bind looks each id up in source, casts it to the field's type and stores it on
 * target. unbind clears all fifteen fields in the same set, so both lists must change together.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class BaoXianActivity$$ViewBinder<T extends BaoXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each listener is attached before the next findRequiredView
    // replaces the reference.
    View view;
    // If the id is missing from source, findRequiredView throws, and the quoted description names
    // the field and method in the message.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // The debounced listener ignores a click that arrives before it re-enables itself, so one
    // quick double tap reaches setOnClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit' and method 'setOnClicks'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_logo, "field 'carLogo'");
    target.carLogo = finder.castView(view, R.id.car_logo, "field 'carLogo'");
    view = finder.findRequiredView(source, R.id.car_name, "field 'carName'");
    target.carName = finder.castView(view, R.id.car_name, "field 'carName'");
    view = finder.findRequiredView(source, R.id.car_nub, "field 'carNub'");
    target.carNub = finder.castView(view, R.id.car_nub, "field 'carNub'");
    view = finder.findRequiredView(source, R.id.binding_car_ly, "field 'bindingCarLy'");
    target.bindingCarLy = finder.castView(view, R.id.binding_car_ly, "field 'bindingCarLy'");
    // binding_car is a Button but shares setOnClicks with the layout rows; that method tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.binding_car, "field 'bindingCar' and method 'setOnClicks'");
    target.bindingCar = finder.castView(view, R.id.binding_car, "field 'bindingCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_binding_car_ly, "field 'noBindingCarLy'");
    target.noBindingCarLy = finder.castView(view, R.id.no_binding_car_ly, "field 'noBindingCarLy'");
    // fuwu_phone leads to the call-permission path in setOnClicks.
    view = finder.findRequiredView(source, R.id.fuwu_phone, "field 'fuwuPhone' and method 'setOnClicks'");
    target.fuwuPhone = finder.castView(view, R.id.fuwu_phone, "field 'fuwuPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fuwu_two_icon, "field 'fuwuTwoIcon'");
    target.fuwuTwoIcon = finder.castView(view, R.id.fuwu_two_icon, "field 'fuwuTwoIcon'");
    view = finder.findRequiredView(source, R.id.fuwu_two_str, "field 'fuwuTwoStr'");
    target.fuwuTwoStr = finder.castView(view, R.id.fuwu_two_str, "field 'fuwuTwoStr'");
    view = finder.findRequiredView(source, R.id.fuwu_two_bt, "field 'fuwuTwoBt' and method 'setOnClicks'");
    target.fuwuTwoBt = finder.castView(view, R.id.fuwu_two_bt, "field 'fuwuTwoBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    // The last two ids are text fields only, filled in by the activity, and get no listener.
    view = finder.findRequiredView(source, R.id.about_fuwu, "field 'mAboutFuwu'");
    target.mAboutFuwu = finder.castView(view, R.id.about_fuwu, "field 'mAboutFuwu'");
    view = finder.findRequiredView(source, R.id.the_terms_of, "field 'mTheTermsOf'");
    target.mTheTermsOf = finder.castView(view, R.id.the_terms_of, "field 'mTheTermsOf'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the activity's references to its views; the listeners set in
    // bind remain on those views.
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.carLogo = null;
    target.carName = null;
    target.carNub = null;
    target.bindingCarLy = null;
    target.bindingCar = null;
    target.noBindingCarLy = null;
    target.fuwuPhone = null;
    target.fuwuTwoIcon = null;
    target.fuwuTwoStr = null;
    target.fuwuTwoBt = null;
    target.mAboutFuwu = null;
    target.mTheTermsOf = null;
  }
}
