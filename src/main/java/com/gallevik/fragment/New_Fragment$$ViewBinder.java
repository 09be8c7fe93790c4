/*
 * Binds New_Fragment's title-bar views, its view pager and its tab layout from the layout by
 * resource id, and clears those five fields again on unbind. bind fails if any id is missing, and
 * New_Fragment's initData depends on all five being set.
 */
package com.gallevik.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.gallevik.app.R;

public class New_Fragment$$ViewBinder<T extends New_Fragment> implements ViewBinder<T> {
  /**
   * Each id is looked up as required and then cast to the declared field type, for example pager
   * to ViewPager.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.new_wear_tab, "field 'newWearTab'");
    target.newWearTab = finder.castView(view, R.id.new_wear_tab, "field 'newWearTab'");
  }

  /**
   * Releases the references to the old view hierarchy so it can be collected while the fragment
   * persists.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.pager = null;
    target.newWearTab = null;
  }
}
