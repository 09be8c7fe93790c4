/*
 * Binds each annotated field of ShopcityFragment to the view with the matching id under source,
 * and routes clicks on five of those views to the fragment's onClick. bind finds each view through
 * the Finder, casts it to the field's type and stores it on the target. unbind sets those same
 * fields back to null. The fragment calls bind in onCreateViewLS and unbind in onDestroyViewLS,
 * and its own null checks on llMain and refreshView rely on that reset.
 */
package com.gallevik.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

/**
 * The fragment's fields have no access modifier, so this binder must stay in the same package for
 * its target.field writes to compile.
 */
public class ShopcityFragment$$ViewBinder<T extends com.gallevik.fragment.ShopcityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind. Each pair of calls finds one id and then
   * casts the result. The quoted string only names the field in the error raised when a required
   * view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so it only ever holds the view most recently found.
    View view;
    view = finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.pullIcon = finder.castView(view, R.id.pull_icon, "field 'pullIcon'");
    view = finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.refreshingIcon = finder.castView(view, R.id.refreshing_icon, "field 'refreshingIcon'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = finder.castView(view, R.id.head_view, "field 'headView'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.pullupIcon = finder.castView(view, R.id.pullup_icon, "field 'pullupIcon'");
    view = finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadingIcon = finder.castView(view, R.id.loading_icon, "field 'loadingIcon'");
    view = finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadstateTv = finder.castView(view, R.id.loadstate_tv, "field 'loadstateTv'");
    view = finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateIv = finder.castView(view, R.id.loadstate_iv, "field 'loadstateIv'");
    view = finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.loadmoreView = finder.castView(view, R.id.loadmore_view, "field 'loadmoreView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.tv_shoporgoods, "field 'tvShoporgoods'");
    target.tvShoporgoods = finder.castView(view, R.id.tv_shoporgoods, "field 'tvShoporgoods'");
    view = finder.findRequiredView(source, R.id.cet_input, "field 'cetInput'");
    target.cetInput = finder.castView(view, R.id.cet_input, "field 'cetInput'");
    // The description names both the field and the method because this one view serves both.
    view = finder.findRequiredView(source, R.id.ll_sherch, "field 'llSherch' and method 'onClick'");
    target.llSherch = finder.castView(view, R.id.ll_sherch, "field 'llSherch'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          // DebouncingOnClickListener drops a repeat click that comes before it has been
          // re-enabled on the main thread, so a quick double tap on a search button sends one
          // request instead of two.
          @Override public void doClick(
            View p0
          ) {
            // The clicked view is passed on so that onClick can pick its branch by switching on
            // the view's id.
            target.onClick(p0);
          }
        });
    // This is the search-mode toggle, with the same field-plus-click binding.
    view = finder.findRequiredView(source, R.id.ll_serchshop, "field 'llSerchshop' and method 'onClick'");
    target.llSerchshop = finder.castView(view, R.id.ll_serchshop, "field 'llSerchshop'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    // loadingLy and llMain are the two views that the fragment's handler swaps while a request is
    // running.
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    target.loadingLy = finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    view = finder.findRequiredView(source, R.id.sp_tx, "field 'spTx'");
    target.spTx = finder.castView(view, R.id.sp_tx, "field 'spTx'");
    view = finder.findRequiredView(source, R.id.lv_typelist, "field 'lvTypelist'");
    target.lvTypelist = finder.castView(view, R.id.lv_typelist, "field 'lvTypelist'");
    // The back button also goes to onClick.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    // The type selector goes to onClick, which opens the popup anchored to this view.
    view = finder.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onClick'");
    target.rlType = finder.castView(view, R.id.rl_type, "field 'rlType'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    // The search icon goes to onClick and takes the same branch as ll_sherch.
    view = finder.findRequiredView(source, R.id.iv_serchgoods, "field 'ivSerchgoods' and method 'onClick'");
    target.ivSerchgoods = finder.castView(view, R.id.iv_serchgoods, "field 'ivSerchgoods'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
  }

  /**
   * Only fields are cleared; the click listeners stay on the views, which are discarded along with
   * the view tree. After this runs, the fragment's handler sees llMain as null and ignores late
   * messages.
   */
  @Override public void unbind(T target) {
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateTv = null;
    target.stateIv = null;
    target.headView = null;
    target.recycler = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.tvShoporgoods = null;
    target.cetInput = null;
    target.llSherch = null;
    target.llSerchshop = null;
    target.loadingLy = null;
    target.llMain = null;
    target.topTitle = null;
    target.topCommit = null;
    target.spTx = null;
    target.lvTypelist = null;
    target.getBack = null;
    target.rlType = null;
    target.ivSerchgoods = null;
  }
}
