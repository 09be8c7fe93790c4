/*
 * Wires RealTimeCarActivity's view fields to the views in the inflated layout and sends clicks on
 * the back and commit views to its setOnClicks method. bind looks up each id in source and casts
 * the view into the matching field of target. Where a click handler is declared, it also attaches
 * a debouncing listener. unbind nulls the same twelve fields so the activity no longer holds the
 * views.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class RealTimeCarActivity$$ViewBinder<T extends RealTimeCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so every
   * id here must exist in the layout set before bind runs. The single local view is reused for
   * each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // The listener is attached to the view just found, before view is reassigned, so it belongs to
    // get_back. The debouncing base class drops repeated quick clicks, and setOnClicks tells the
    // two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit' and method 'setOnClicks'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    // This is the same shared handler, now on top_commit; both listeners call one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.speed_table, "field 'mSpeedTable'");
    target.mSpeedTable = finder.castView(view, R.id.speed_table, "field 'mSpeedTable'");
    view = finder.findRequiredView(source, R.id.xudianchi_table, "field 'mXudianchiTable'");
    target.mXudianchiTable = finder.castView(view, R.id.xudianchi_table, "field 'mXudianchiTable'");
    view = finder.findRequiredView(source, R.id.zhuansu_table, "field 'mZhuansuTable'");
    target.mZhuansuTable = finder.castView(view, R.id.zhuansu_table, "field 'mZhuansuTable'");
    view = finder.findRequiredView(source, R.id.shuiwen_table, "field 'mShuiwenTable'");
    target.mShuiwenTable = finder.castView(view, R.id.shuiwen_table, "field 'mShuiwenTable'");
    view = finder.findRequiredView(source, R.id.all_total, "field 'mAllTotal'");
    target.mAllTotal = finder.castView(view, R.id.all_total, "field 'mAllTotal'");
    view = finder.findRequiredView(source, R.id.all_fuel, "field 'mAllFuel'");
    target.mAllFuel = finder.castView(view, R.id.all_fuel, "field 'mAllFuel'");
    view = finder.findRequiredView(source, R.id.xudianchi, "field 'mXudianchi'");
    target.mXudianchi = finder.castView(view, R.id.xudianchi, "field 'mXudianchi'");
    view = finder.findRequiredView(source, R.id.zhuansu, "field 'mZhuansu'");
    target.mZhuansu = finder.castView(view, R.id.zhuansu, "field 'mZhuansu'");
    view = finder.findRequiredView(source, R.id.shuiwen, "field 'mShuiwen'");
    target.mShuiwen = finder.castView(view, R.id.shuiwen, "field 'mShuiwen'");
  }

  /**
   * Clears every field set in bind; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.mSpeedTable = null;
    target.mXudianchiTable = null;
    target.mZhuansuTable = null;
    target.mShuiwenTable = null;
    target.mAllTotal = null;
    target.mAllFuel = null;
    target.mXudianchi = null;
    target.mZhuansu = null;
    target.mShuiwen = null;
  }
}
