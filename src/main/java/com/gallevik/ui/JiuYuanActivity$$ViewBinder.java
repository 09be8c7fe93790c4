/*
 * Attaches the rescue screen's view fields and click handling to its inflated layout through
 * ButterKnife. bind looks up each id in the source, casts the view to the field's type and stores
 * it on the target. Five of those views (back, history, bind car, phone, second service button)
 * also get a listener that sends every click to target.setOnClicks, which tells them apart by view
 * id. unbind clears the same fifteen fields, so the target no longer holds the views.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

/**
 * Bound to JiuYuanActivity or a subtype; it writes the target's package-visible fields directly,
 * so those fields cannot be made private.
 */
public class JiuYuanActivity$$ViewBinder<T extends com.gallevik.ui.JiuYuanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the views are searched in. The quoted descriptions are only used in the
   * error message when a view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused so each listener is attached to the view that was just looked up.
    View view;
    // A required lookup fails instead of yielding null, so the layout set before bind must contain
    // every id used here.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a double tap does not run setOnClicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on because setOnClicks switches on its id.
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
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
    view = finder.findRequiredView(source, R.id.fuwu_two_bt, "field 'fuwuTwoBt' and method 'setOnClicks'");
    target.fuwuTwoBt = finder.castView(view, R.id.fuwu_two_bt, "field 'fuwuTwoBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_fuwu, "field 'mAboutFuwu'");
    target.mAboutFuwu = finder.castView(view, R.id.about_fuwu, "field 'mAboutFuwu'");
    view = finder.findRequiredView(source, R.id.the_terms_of, "field 'mTheTermsOf'");
    target.mTheTermsOf = finder.castView(view, R.id.the_terms_of, "field 'mTheTermsOf'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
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
    target.mAboutFuwu = null;
    target.mTheTermsOf = null;
  }
}
