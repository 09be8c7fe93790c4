/*
 * Connects a Historical_JourneyActivity to its inflated layout through ButterKnife. bind finds
 * each of ten views by resource id in the source, casts it to the type of the target's field and
 * stores it, and also attaches click handlers. unbind clears the same ten fields. Four views
 * (back, previous day, date and next day) share one handler, so target.setOnClicks has to tell
 * them apart by view id.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.gallevik.app.R;

public class Historical_JourneyActivity$$ViewBinder<T extends Historical_JourneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source, and the quoted description names
   * the field and method in that failure. Each id here must therefore exist in the layout the
   * target has set before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // Each listener is a debouncing one, so a rapid second tap is dropped instead of reaching
    // setOnClicks twice. It captures target, so it always calls back into the activity that was
    // bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.time_left, "field 'timeLeft' and method 'setOnClicks'");
    target.timeLeft = finder.castView(view, R.id.time_left, "field 'timeLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'setOnClicks'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_right, "field 'timeRight' and method 'setOnClicks'");
    target.timeRight = finder.castView(view, R.id.time_right, "field 'timeRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.travel_list, "field 'travelList'");
    target.travelList = finder.castView(view, R.id.travel_list, "field 'travelList'");
    view = finder.findRequiredView(source, R.id.travel_distance, "field 'mTravelDistance'");
    target.mTravelDistance = finder.castView(view, R.id.travel_distance, "field 'mTravelDistance'");
    view = finder.findRequiredView(source, R.id.travel_gas, "field 'mTravelGas'");
    target.mTravelGas = finder.castView(view, R.id.travel_gas, "field 'mTravelGas'");
    view = finder.findRequiredView(source, R.id.travel_time, "field 'mTravelTime'");
    target.mTravelTime = finder.castView(view, R.id.travel_time, "field 'mTravelTime'");
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'mLoadingLy'");
    target.mLoadingLy = finder.castView(view, R.id.loading_ly, "field 'mLoadingLy'");
  }

  /**
   * Clears the same ten fields that bind assigned. The click listeners attached in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.timeLeft = null;
    target.tvDate = null;
    target.timeRight = null;
    target.travelList = null;
    target.mTravelDistance = null;
    target.mTravelGas = null;
    target.mTravelTime = null;
    target.mLoadingLy = null;
  }
}
