/*
 * Connects ShoporderFragment's view fields to the views of an inflated layout and clears them
 * again. bind looks up each id under source, casts the view to the field's type and stores it on
 * the target. It also sends clicks on get_back to the target's onClick. unbind sets the same six
 * fields back to null, so the fragment keeps no references to views once its layout is torn down.
 */
package com.gallevik.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class ShoporderFragment$$ViewBinder<T extends com.gallevik.fragment.ShoporderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // when the view has another type, so the layout and the field types must stay in step.
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    target.loadingLy = (FrameLayout) finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = (LinearLayout) finder.castView(view, R.id.get_back, "field 'getBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = (TextView) finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.new_wear_tab, "field 'newWearTab'");
    target.newWearTab = (TabLayout) finder.castView(view, R.id.new_wear_tab, "field 'newWearTab'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = (Button) finder.castView(view, R.id.top_commit, "field 'topCommit'");
  }

  /**
   * Only the fragment's references are dropped; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.loadingLy = null;
    target.getBack = null;
    target.topTitle = null;
    target.newWearTab = null;
    target.pager = null;
    target.topCommit = null;
  }
}
