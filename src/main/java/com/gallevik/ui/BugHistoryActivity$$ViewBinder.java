/*
 * Attaches BugHistoryActivity's three annotated fields to the layout's views and forwards
 * debounced clicks on get_back to setOnClicks. bind throws, naming the field, if an id is missing
 * or its view has the wrong type. unbind nulls the three fields but leaves the click listener on
 * the back view.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class BugHistoryActivity$$ViewBinder<T extends com.gallevik.ui.BugHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.buglist_lv, "field 'buglistLv'");
    target.buglistLv = finder.castView(view, R.id.buglist_lv, "field 'buglistLv'");
  }

  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.buglistLv = null;
  }
}
