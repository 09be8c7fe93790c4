/*
 * Connects AllserviceActivity's annotated fields to the views in its layout and sends clicks on
 * two of them to its onClick method. bind looks up each required id in source, casts the view to
 * the field's type and stores it on target. unbind clears every field that bind set. Both methods
 * cover the same seventeen fields, so adding or removing a binding means editing both lists.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class AllserviceActivity$$ViewBinder<T extends AllserviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView call replaces the reference.
    View view;
    // findRequiredView throws if the id is absent from source; the quoted text only names the
    // field and method in that error message.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself, so a quick
    // double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // top_title is bound as a field only and gets no listener.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit' and method 'onClick'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining ids are fields only; each castView fails if the view in the layout does not
    // match the field's declared type.
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    target.loadingLy = finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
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
    view = finder.findRequiredView(source, R.id.msg_pull_lv, "field 'msgPullLv'");
    target.msgPullLv = finder.castView(view, R.id.msg_pull_lv, "field 'msgPullLv'");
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
    view = finder.findRequiredView(source, R.id.msg_refresh_view, "field 'msgRefreshView'");
    target.msgRefreshView = finder.castView(view, R.id.msg_refresh_view, "field 'msgRefreshView'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's hold on its views; the click listeners set in bind
    // stay on the views themselves.
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.loadingLy = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateTv = null;
    target.stateIv = null;
    target.headView = null;
    target.msgPullLv = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.loadmoreView = null;
    target.msgRefreshView = null;
    target.llMain = null;
  }
}
