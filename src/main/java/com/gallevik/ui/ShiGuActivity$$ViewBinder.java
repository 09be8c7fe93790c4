/*
 * Attaches the accident-service screen's eighteen view fields to views found by id in the given
 * source. Taps on six of them go to the single setOnClicks method, which tells them apart by view
 * id: the back view, the top button, the bind-car button, the phone row, and the second and third
 * service rows. unbind nulls each of the eighteen fields.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class ShiGuActivity$$ViewBinder<T extends ShiGuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id makes ButterKnife throw with the quoted field text, so
   * the layout the screen inflates must contain all eighteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // Each clickable view gets its own debouncing listener, which ignores further taps until a
    // task posted to the main thread has run, so one burst of taps triggers one setOnClicks call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    // top_commit gets a listener here even though the screen later shows or hides it.
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit' and method 'setOnClicks'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_logo, "field 'carLogo'");
    target.carLogo = finder.castView(view, R.id.car_logo, "field 'carLogo'");
    view = finder.findRequiredView(source, R.id.car_name, "field 'carName'");
    target.carName = finder.castView(view, R.id.car_name, "field 'carName'");
    view = finder.findRequiredView(source, R.id.car_nub, "field 'carNub'");
    target.carNub = finder.castView(view, R.id.car_nub, "field 'carNub'");
    // Both the bound-car and no-car layouts are bound, because the screen switches which one is
    // visible.
    view = finder.findRequiredView(source, R.id.binding_car_ly, "field 'bindingCarLy'");
    target.bindingCarLy = finder.castView(view, R.id.binding_car_ly, "field 'bindingCarLy'");
    view = finder.findRequiredView(source, R.id.binding_car, "field 'bindingCar' and method 'setOnClicks'");
    target.bindingCar = finder.castView(view, R.id.binding_car, "field 'bindingCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_binding_car_ly, "field 'noBindingCarLy'");
    target.noBindingCarLy = finder.castView(view, R.id.no_binding_car_ly, "field 'noBindingCarLy'");
    // The phone row's taps go through setOnClicks, which may ask for the call permission before
    // dialing.
    view = finder.findRequiredView(source, R.id.fuwu_phone, "field 'fuwuPhone' and method 'setOnClicks'");
    target.fuwuPhone = finder.castView(view, R.id.fuwu_phone, "field 'fuwuPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fuwu_two_icon, "field 'fuwuTwoIcon'");
    target.fuwuTwoIcon = finder.castView(view, R.id.fuwu_two_icon, "field 'fuwuTwoIcon'");
    view = finder.findRequiredView(source, R.id.fuwu_two_str, "field 'fuwuTwoStr'");
    target.fuwuTwoStr = finder.castView(view, R.id.fuwu_two_str, "field 'fuwuTwoStr'");
    // The second and third service rows are clickable containers; their icon and text children are
    // bound separately so the screen can fill them.
    view = finder.findRequiredView(source, R.id.fuwu_two_bt, "field 'fuwuTwoBt' and method 'setOnClicks'");
    target.fuwuTwoBt = finder.castView(view, R.id.fuwu_two_bt, "field 'fuwuTwoBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fuwu_three_icon, "field 'fuwuThreeIcon'");
    target.fuwuThreeIcon = finder.castView(view, R.id.fuwu_three_icon, "field 'fuwuThreeIcon'");
    view = finder.findRequiredView(source, R.id.fuwu_three_str, "field 'fuwuThreeStr'");
    target.fuwuThreeStr = finder.castView(view, R.id.fuwu_three_str, "field 'fuwuThreeStr'");
    view = finder.findRequiredView(source, R.id.fuwu_three_bt, "field 'fuwuThreeBt' and method 'setOnClicks'");
    target.fuwuThreeBt = finder.castView(view, R.id.fuwu_three_bt, "field 'fuwuThreeBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    // The last two text views only receive text and get no listener.
    view = finder.findRequiredView(source, R.id.about_fuwu, "field 'mAboutFuwu'");
    target.mAboutFuwu = finder.castView(view, R.id.about_fuwu, "field 'mAboutFuwu'");
    view = finder.findRequiredView(source, R.id.the_terms_of, "field 'mTheTermsOf'");
    target.mTheTermsOf = finder.castView(view, R.id.the_terms_of, "field 'mTheTermsOf'");
  }

  /**
   * Nulls every field bound above so the screen no longer holds the views; keep this list in step
   * with bind when fields are added.
   */
  @Override public void unbind(T target) {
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
    target.fuwuThreeIcon = null;
    target.fuwuThreeStr = null;
    target.fuwuThreeBt = null;
    target.mAboutFuwu = null;
    target.mTheTermsOf = null;
  }
}
