/*
 * Fills OrderFragment's list view, loading frame and main container from its layout by id, and
 * nulls them on unbind. OrderFragment's callbacks test loadingLy for null to tell whether unbind
 * has happened.
 */
package com.gallevik.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.gallevik.app.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    target.loadingLy = finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
  }

  /**
   * Reached from OrderFragment.onDestroyViewLS through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.lvList = null;
    target.loadingLy = null;
    target.llMain = null;
  }
}
