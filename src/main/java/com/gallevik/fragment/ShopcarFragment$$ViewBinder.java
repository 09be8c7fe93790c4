/*
 * Binds ShopcarFragment's view fields to views found by id in the given source, and routes clicks
 * on five of those views to the fragment's single onClick(View). bind looks up each id with
 * findRequiredView, casts the result to the field's type with castView, and gives each clickable
 * id a DebouncingOnClickListener that forwards the clicked view. ll_topay gets a listener but no
 * field. unbind nulls the ten fields that bind set, and the fragment's callbacks rely on that when
 * they check lvList or llBottom for null.
 */
package com.gallevik.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class ShopcarFragment$$ViewBinder<T extends com.gallevik.fragment.ShopcarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field and method involved, so a view that is missing or has
   * the wrong type is reported by name. A required view absent from source stops binding instead
   * of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // The debouncing listener ignores a click that comes before an earlier one has been handled,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.ll_quxiao, "field 'llQuxiao' and method 'onClick'");
    target.llQuxiao = finder.castView(view, R.id.ll_quxiao, "field 'llQuxiao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onClick'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onClick'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_chosecount, "field 'tvChosecount'");
    target.tvChosecount = finder.castView(view, R.id.tv_chosecount, "field 'tvChosecount'");
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    target.loadingLy = finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
    // ll_topay has no matching field, so only a listener is attached here and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ll_topay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.lvList = null;
    target.llQuxiao = null;
    target.llDelete = null;
    target.llBottom = null;
    target.tvChosecount = null;
    target.loadingLy = null;
    target.rlMain = null;
  }
}
