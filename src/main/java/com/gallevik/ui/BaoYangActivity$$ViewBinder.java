/*
 * Connects each view field of BaoYangActivity to the view with the matching resource id, and sends
 * taps on five of those views to the activity's setOnClicks. bind looks up each id through the
 * Finder on the source and casts the view to the field's declared type before storing it on the
 * target. unbind later sets the same eighteen fields back to null. bind only works after the
 * layout holding these ids has been set, which the activity does in onCreate before it calls
 * ButterKnife.bind. The quoted description strings name the field in the error that
 * findRequiredView raises when an id is missing.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class BaoYangActivity$$ViewBinder<T extends BaoYangActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local `view` is reused for every lookup: find, cast, assign, then attach a listener if the
   * view has one. This must finish before the next lookup overwrites the variable. target is final
   * because the anonymous listeners capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // DebouncingOnClickListener ignores further taps until the main thread re-enables it, so a
    // quick double tap on back reaches setOnClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All five listeners hand the tapped view to the same method, which tells them apart with
        // getId. A new clickable id therefore needs both a listener here and a case in that
        // switch.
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
    // From here, views without a click method only get their field assigned.
    view = finder.findRequiredView(source, R.id.car_logo, "field 'baoyangCarLogo'");
    target.baoyangCarLogo = finder.castView(view, R.id.car_logo, "field 'baoyangCarLogo'");
    view = finder.findRequiredView(source, R.id.car_name, "field 'baoyangCarName'");
    target.baoyangCarName = finder.castView(view, R.id.car_name, "field 'baoyangCarName'");
    view = finder.findRequiredView(source, R.id.car_nub, "field 'boayangCarNub'");
    target.boayangCarNub = finder.castView(view, R.id.car_nub, "field 'boayangCarNub'");
    view = finder.findRequiredView(source, R.id.fuwu_phone, "field 'baoyangPhone' and method 'setOnClicks'");
    target.baoyangPhone = finder.castView(view, R.id.fuwu_phone, "field 'baoyangPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fuwu_two_bt, "field 'baoyangToTheShop' and method 'setOnClicks'");
    target.baoyangToTheShop = finder.castView(view, R.id.fuwu_two_bt, "field 'baoyangToTheShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.fuwu_two_icon, "field 'mFuwuTwoIcon'");
    target.mFuwuTwoIcon = finder.castView(view, R.id.fuwu_two_icon, "field 'mFuwuTwoIcon'");
    view = finder.findRequiredView(source, R.id.fuwu_two_str, "field 'mFuwuTwoStr'");
    target.mFuwuTwoStr = finder.castView(view, R.id.fuwu_two_str, "field 'mFuwuTwoStr'");
    view = finder.findRequiredView(source, R.id.fuwu_three_icon, "field 'mFuwuThreeIcon'");
    target.mFuwuThreeIcon = finder.castView(view, R.id.fuwu_three_icon, "field 'mFuwuThreeIcon'");
    view = finder.findRequiredView(source, R.id.fuwu_three_str, "field 'mFuwuThreeStr'");
    target.mFuwuThreeStr = finder.castView(view, R.id.fuwu_three_str, "field 'mFuwuThreeStr'");
    // fuwu_three_bt gets a field but no listener, because its id is not in the activity's @OnClick
    // list.
    view = finder.findRequiredView(source, R.id.fuwu_three_bt, "field 'mFuwuThreeBt'");
    target.mFuwuThreeBt = finder.castView(view, R.id.fuwu_three_bt, "field 'mFuwuThreeBt'");
    view = finder.findRequiredView(source, R.id.about_fuwu, "field 'mAboutFuwu'");
    target.mAboutFuwu = finder.castView(view, R.id.about_fuwu, "field 'mAboutFuwu'");
    view = finder.findRequiredView(source, R.id.the_terms_of, "field 'mTheTermsOf'");
    target.mTheTermsOf = finder.castView(view, R.id.the_terms_of, "field 'mTheTermsOf'");
  }

  /**
   * Nulling the fields releases the activity's references to the views. The listeners set in bind
   * stay on the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.baoyangCarLogo = null;
    target.baoyangCarName = null;
    target.boayangCarNub = null;
    target.baoyangPhone = null;
    target.baoyangToTheShop = null;
    target.bindingCarLy = null;
    target.bindingCar = null;
    target.noBindingCarLy = null;
    target.mFuwuTwoIcon = null;
    target.mFuwuTwoStr = null;
    target.mFuwuThreeIcon = null;
    target.mFuwuThreeStr = null;
    target.mFuwuThreeBt = null;
    target.mAboutFuwu = null;
    target.mTheTermsOf = null;
  }
}
