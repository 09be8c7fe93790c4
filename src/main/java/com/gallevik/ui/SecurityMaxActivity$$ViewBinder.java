/*
 * Wires SecurityMaxActivity's views. bind finds each required view by id in the source and casts
 * it into the matching field. The back button gets a debouncing click listener that calls
 * setOnClicks. The three SwitchView fields get no listener here, because the activity registers
 * itself on them. unbind sets the same five fields back to null.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class SecurityMaxActivity$$ViewBinder<T extends com.gallevik.ui.SecurityMaxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.sc_sv, "field 'scSv'");
    target.scSv = finder.castView(view, R.id.sc_sv, "field 'scSv'");
    view = finder.findRequiredView(source, R.id.ys_sv, "field 'ysSv'");
    target.ysSv = finder.castView(view, R.id.ys_sv, "field 'ysSv'");
    view = finder.findRequiredView(source, R.id.wl_sv, "field 'wlSv'");
    target.wlSv = finder.castView(view, R.id.wl_sv, "field 'wlSv'");
  }

  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.scSv = null;
    target.ysSv = null;
    target.wlSv = null;
  }
}
