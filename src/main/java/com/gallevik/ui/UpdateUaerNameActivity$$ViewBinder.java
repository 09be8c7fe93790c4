/*
 * Binds the four view fields of UpdateUaerNameActivity to layout views by id, and sends clicks on
 * the back bar and the commit button to setOnClicks, which tells them apart by view id; unbind
 * clears the same four fields.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class UpdateUaerNameActivity$$ViewBinder<T extends UpdateUaerNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and this description names the field and the
    // method that depend on it.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // Debounced, so a second tap that lands before the first is handled does not call setOnClicks
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    // topTitle and updateUsernameEt are plain field bindings with no listener.
    view = finder.findRequiredView(source, R.id.update_username_et, "field 'updateUsernameEt'");
    target.updateUsernameEt = finder.castView(view, R.id.update_username_et, "field 'updateUsernameEt'");
    view = finder.findRequiredView(source, R.id.update_username_commit, "field 'updateUsernameCommit' and method 'setOnClicks'");
    target.updateUsernameCommit = finder.castView(view, R.id.update_username_commit, "field 'updateUsernameCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * Clears only the fields; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.updateUsernameEt = null;
    target.updateUsernameCommit = null;
  }
}
