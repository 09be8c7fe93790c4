/*
 * Connects NianShenShopActivity's back button, title, three date fields and submit button to its
 * fields, and sends taps on each of them except the title to its setOnClicks. bind fetches each
 * view by id from the source and casts it to the field type; unbind sets all six fields back to
 * null.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class NianShenShopActivity$$ViewBinder<T extends NianShenShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not present, so each of
    // these ids has to exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    // The three date fields are TextViews but still get click handlers, which is how the activity
    // opens its time pickers for them.
    view = finder.findRequiredView(source, R.id.last_time_nianshen, "field 'lastTimeNianshen' and method 'setOnClicks'");
    target.lastTimeNianshen = finder.castView(view, R.id.last_time_nianshen, "field 'lastTimeNianshen'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expire_nianshe, "field 'expireNianshe' and method 'setOnClicks'");
    target.expireNianshe = finder.castView(view, R.id.expire_nianshe, "field 'expireNianshe'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yuyue_nianshe, "field 'yuyueNianshe' and method 'setOnClicks'");
    target.yuyueNianshe = finder.castView(view, R.id.yuyue_nianshe, "field 'yuyueNianshe'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nianshen_commit, "field 'nianshenCommit' and method 'setOnClicks'");
    target.nianshenCommit = finder.castView(view, R.id.nianshen_commit, "field 'nianshenCommit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind set; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.lastTimeNianshen = null;
    target.expireNianshe = null;
    target.yuyueNianshe = null;
    target.nianshenCommit = null;
  }
}
