/*
 * Binds MainActivity's mainRaidogroup field to the view with id main_raidogroup in bind and sets
 * it back to null in unbind; the lookup is required, so binding fails if that id is missing.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.gallevik.app.R;

public class MainActivity$$ViewBinder<T extends com.gallevik.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_raidogroup, "field 'mainRaidogroup'");
    target.mainRaidogroup = finder.castView(view, R.id.main_raidogroup, "field 'mainRaidogroup'");
  }

  @Override public void unbind(T target) {
    target.mainRaidogroup = null;
  }
}
