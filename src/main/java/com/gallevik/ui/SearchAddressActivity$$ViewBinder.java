/*
 * Wires SearchAddressActivity's views to its fields and listeners. bind looks up each required
 * view in the source by id and casts it into the matching field. The back button and the search
 * button each get a debouncing click listener that forwards to setOnClicks. The list view gets an
 * item-click listener that passes only the row position on. unbind sets the same five fields back
 * to null, so the activity no longer holds the views.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class SearchAddressActivity$$ViewBinder<T extends com.gallevik.ui.SearchAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // the layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.address_search, "field 'addressSearch'");
    target.addressSearch = finder.castView(view, R.id.address_search, "field 'addressSearch'");
    view = finder.findRequiredView(source, R.id.find_search, "field 'findSearch' and method 'setOnClicks'");
    target.findSearch = finder.castView(view, R.id.find_search, "field 'findSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_lv, "field 'historyLv' and method 'setOnItemClickHistoryLv'");
    target.historyLv = finder.castView(view, R.id.history_lv, "field 'historyLv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position reaches the activity; the parent, the row view and the row id are
          // dropped.
          target.setOnItemClickHistoryLv(p2);
        }
      });
  }

  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.addressSearch = null;
    target.findSearch = null;
    target.historyLv = null;
  }
}
