/*
 * Connects CarManageActivity's views to its layout. bind looks up each id in source, stores the
 * cast view in the matching target field, and sends clicks on the back and add-car views to
 * setOnClicks. unbind clears the same four fields.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class CarManageActivity$$ViewBinder<T extends CarManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every id here must
    // exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // The debouncing listener drops a rapid second tap, so a double tap does not start two
    // actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.manage_car_lv, "field 'manageCarLv'");
    target.manageCarLv = finder.castView(view, R.id.manage_car_lv, "field 'manageCarLv'");
    view = finder.findRequiredView(source, R.id.manage_add_car, "field 'manageAddCar' and method 'setOnClicks'");
    target.manageAddCar = finder.castView(view, R.id.manage_add_car, "field 'manageAddCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.manageCarLv = null;
    target.manageAddCar = null;
  }
}
