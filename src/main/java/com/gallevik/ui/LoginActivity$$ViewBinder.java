/*
 * Wires LoginActivity's annotated fields to the views in the inflated layout, and routes clicks on
 * the commit and register views to its setOnClick handler. bind looks up each required view by id,
 * casts it to the field's type and attaches a debouncing listener. unbind clears the same four
 * fields so the activity no longer holds the views.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class LoginActivity$$ViewBinder<T extends com.gallevik.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.login_commit, "field 'loginCommit' and method 'setOnClick'");
    target.loginCommit = finder.castView(view, R.id.login_commit, "field 'loginCommit'");
    // Both listeners forward to the same target method, which tells the two views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'setOnClick'");
    target.loginRegister = finder.castView(view, R.id.login_register, "field 'loginRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etName = null;
    target.etPassword = null;
    target.loginCommit = null;
    target.loginRegister = null;
  }
}
