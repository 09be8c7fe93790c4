/*
 * Binds the five view fields of UpdatePassWordActivity to layout views by id, and sends clicks on
 * the back bar and the commit button to the activity's setOnClicks, which tells them apart by view
 * id. bind has to run after the layout is set, because each lookup searches source for the view.
 * unbind clears only the field assignments.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class UpdatePassWordActivity$$ViewBinder<T extends UpdatePassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup, so each listener is attached to the view it held at that
    // point.
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method that needed the view.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // DebouncingOnClickListener ignores a second tap that lands before the first one has been
    // handled, so a double tap calls setOnClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    // topTitle, newPsw and confirmPwd are bound as fields only, with no click handling.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.new_psw, "field 'newPsw'");
    target.newPsw = finder.castView(view, R.id.new_psw, "field 'newPsw'");
    view = finder.findRequiredView(source, R.id.confirm_pwd, "field 'confirmPwd'");
    target.confirmPwd = finder.castView(view, R.id.confirm_pwd, "field 'confirmPwd'");
    view = finder.findRequiredView(source, R.id.commit_update_pwd, "field 'commitUpdatePwd' and method 'setOnClicks'");
    target.commitUpdatePwd = finder.castView(view, R.id.commit_update_pwd, "field 'commitUpdatePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * Nulls the same five fields that bind set, so the activity stops holding the views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.newPsw = null;
    target.confirmPwd = null;
    target.commitUpdatePwd = null;
  }
}
