/*
 * Connects NewsDetailActivity's five annotated fields to views by id and wires the back control.
 * bind fetches each required view from source and casts it into its field. Only get_back receives
 * a debouncing click listener, which calls target.onClick() without passing the view. unbind nulls
 * the same five fields.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class NewsDetailActivity$$ViewBinder<T extends com.gallevik.ui.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    // The description names both the field and the method, so a missing get_back id reports both
    // in the thrown error.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.detail_listview, "field 'mDetailListview'");
    target.mDetailListview = finder.castView(view, R.id.detail_listview, "field 'mDetailListview'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
    target.topCommit = null;
    target.getBack = null;
    target.mDetailListview = null;
    target.mWebview = null;
  }
}
