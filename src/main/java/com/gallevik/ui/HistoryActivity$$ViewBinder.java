/*
 * Connects the views of the history screen's layout to the fields of a HistoryActivity, and later
 * disconnects them. bind looks up each required view by id from the source, casts it to the
 * field's declared type and stores it on the target. It also wires the back button's clicks to the
 * activity's onClick. unbind clears the same sixteen fields. bind must run after the layout has
 * been set, because every lookup here is required and fails when its id is absent.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;
import com.gallevik.view.PullDownListView;
import com.gallevik.view.PullToRefreshLayout;

/**
 * Typed on T extends HistoryActivity, so the same binder also fills these fields when the target
 * is a subclass.
 */
public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if R.id.get_back is not found under source. The quoted text only
    // names the field and method in that error message; it is not a lookup key.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    // castView casts the found view to the type of getBack, a LinearLayout, and reports the field
    // name if the view has some other type.
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // The listener is set on the found view itself. The debouncing base class drops repeat clicks
    // that arrive before it re-enables itself, so a double tap does not reach onClick twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only assigned to fields. The activity adds its own refresh and item
    // listeners after bind returns.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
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
    // msgPullLv and msgRefreshView are cast to the custom list and refresh layout classes, so the
    // layout must declare those exact classes at these ids.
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
    view = finder.findRequiredView(source, R.id.no_data_view, "field 'mNoDataView'");
    target.mNoDataView = finder.castView(view, R.id.no_data_view, "field 'mNoDataView'");
  }

  /**
   * Nulls each field that bind assigned, so the target holds no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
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
    target.mNoDataView = null;
  }
}
