/*
 * Connects MessageCenterActivity's view fields to the inflated layout and routes its events to the
 * activity. bind looks up each required view by id, casts it into the matching field and attaches
 * listeners, and unbind clears the same four fields. Clicks on the back button go through a
 * debouncing click listener to setOnClicks, and taps on list rows go to setOnItemClicks.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.msg_pull_lv, "field 'msgPullLv' and method 'setOnItemClicks'");
    target.msgPullLv = finder.castView(view, R.id.msg_pull_lv, "field 'msgPullLv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position reaches the activity; the parent view, row view and row id are
          // dropped, so setOnItemClicks must look the row up in its own list.
          target.setOnItemClicks(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.msg_refresh_view, "field 'msgRefreshView'");
    target.msgRefreshView = finder.castView(view, R.id.msg_refresh_view, "field 'msgRefreshView'");
  }

  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.msgPullLv = null;
    target.msgRefreshView = null;
  }
}
