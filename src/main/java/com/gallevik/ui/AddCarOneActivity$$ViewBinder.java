/*
 * Wires AddCarOneActivity's views to its fields and listeners through ButterKnife. bind looks up
 * each required view in source and casts it into the matching target field. Clicks on the back and
 * search views go to setOnClicks, and list item clicks go to onItemClick with only the position.
 * unbind nulls the same seven fields, so bind must run before any handler or field is used.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class AddCarOneActivity$$ViewBinder<T extends com.gallevik.ui.AddCarOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is not found in source, so every
    // view bound here must exist in the layout; the looked-up view then serves both the field and
    // the listener.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // The debouncing listener ignores further clicks until its re-enable is posted on the main
    // thread, so a rapid double tap reaches setOnClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClicks(v);
      }
    });
    target.topTitle = finder.castView(finder.findRequiredView(source, R.id.top_title, "field 'topTitle'"), R.id.top_title, "field 'topTitle'");
    target.carSearch = finder.castView(finder.findRequiredView(source, R.id.car_search, "field 'carSearch'"), R.id.car_search, "field 'carSearch'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'setOnClicks'");
    target.btSearch = finder.castView(view, R.id.bt_search, "field 'btSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClicks(v);
      }
    });
    view = finder.findRequiredView(source, R.id.car_lv, "field 'carLv' and method 'onItemClick'");
    target.carLv = finder.castView(view, R.id.car_lv, "field 'carLv'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    target.cartypeLoadingLy = finder.castView(finder.findRequiredView(source, R.id.cartype_loading_ly, "field 'cartypeLoadingLy'"), R.id.cartype_loading_ly, "field 'cartypeLoadingLy'");
    target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the target's references to the views; code reading them after
    // unbind sees null.
    target.getBack = null;
    target.topTitle = null;
    target.carSearch = null;
    target.btSearch = null;
    target.carLv = null;
    target.cartypeLoadingLy = null;
    target.llTop = null;
  }
}
