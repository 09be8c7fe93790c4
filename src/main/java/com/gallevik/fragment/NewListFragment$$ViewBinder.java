/*
 * Connects the view fields of a NewListFragment to the views of its inflated layout, and later
 * clears them. bind looks up each view by resource id through the ButterKnife Finder, casts it to
 * the field's declared type and stores it in the fragment. unbind sets the same fourteen fields
 * back to null. NewListFragment calls ButterKnife.bind when its view is created and
 * ButterKnife.unbind when the view is destroyed, so these fields hold views only between those two
 * calls.
 */
package com.gallevik.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.gallevik.app.R;
import com.gallevik.view.PullDownListView;
import com.gallevik.view.PullToRefreshLayout;

/**
 * The type parameter lets this binder serve NewListFragment and its subclasses. Fields are written
 * directly from this class, so they must not be private in the fragment.
 */
public class NewListFragment$$ViewBinder<T extends NewListFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required, so the layout in source must contain all fourteen ids. The quoted
   * string names the field, so a failed lookup or cast can report which field it was.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the single local view: look it up, then cast it into the target field. The
    // order only decides which missing id is reported first.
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
    // The fragment's network callbacks test this field for null to tell whether the view is still
    // bound.
    view = finder.findRequiredView(source, R.id.msg_refresh_view, "field 'msgRefreshView'");
    target.msgRefreshView = finder.castView(view, R.id.msg_refresh_view, "field 'msgRefreshView'");
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'mLoadingLy'");
    target.mLoadingLy = finder.castView(view, R.id.loading_ly, "field 'mLoadingLy'");
    view = finder.findRequiredView(source, R.id.not_data, "field 'notData'");
    target.notData = finder.castView(view, R.id.not_data, "field 'notData'");
  }

  /**
   * Dropping these references lets the destroyed view hierarchy be collected while the fragment
   * object lives on. Code that touches the fields after this point sees null.
   */
  @Override public void unbind(T target) {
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
    target.mLoadingLy = null;
    target.notData = null;
  }
}
