/*
 * Connects NavigationActivity's annotated fields to views in its inflated layout and routes clicks
 * back to it. bind looks up each required view by id in source and casts it into the matching
 * target field. For eight of the ten views (all but tv_ratio and top_title) it also installs a
 * listener that forwards the clicked view to target.setOnClicks, where the view id selects the
 * action. unbind clears the same ten fields, so the activity holds no views after unbinding.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class NavigationActivity$$ViewBinder<T extends com.gallevik.ui.NavigationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, using the given description string, when an id is absent from source,
   * so a layout missing any of these ids fails here rather than leaving a null field to crash
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // findRequiredView and before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.tv_ratio, "field 'tvRatio'");
    target.tvRatio = finder.castView(view, R.id.tv_ratio, "field 'tvRatio'");
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // DebouncingOnClickListener ignores a repeat click that arrives before its re-enable runnable
    // has been posted back, which keeps a fast double tap from running setOnClicks twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener passes its own view p0, so setOnClicks can tell the eight sources apart
          // only by p0.getId().
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.start_address, "field 'startAddress' and method 'setOnClicks'");
    target.startAddress = finder.castView(view, R.id.start_address, "field 'startAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.way_address, "field 'wayAddress' and method 'setOnClicks'");
    target.wayAddress = finder.castView(view, R.id.way_address, "field 'wayAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.end_of_address, "field 'endOfAddress' and method 'setOnClicks'");
    target.endOfAddress = finder.castView(view, R.id.end_of_address, "field 'endOfAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nav_setting, "field 'navSetting' and method 'setOnClicks'");
    target.navSetting = finder.castView(view, R.id.nav_setting, "field 'navSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.commit_nav, "field 'commitNav' and method 'setOnClicks'");
    target.commitNav = finder.castView(view, R.id.commit_nav, "field 'commitNav'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tinydog, "field 'tinydog' and method 'setOnClicks'");
    target.tinydog = finder.castView(view, R.id.tinydog, "field 'tinydog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lixian, "field 'lixian' and method 'setOnClicks'");
    target.lixian = finder.castView(view, R.id.lixian, "field 'lixian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields bind assigned; the click listeners stay on the views, but the
   * activity drops its references to them.
   */
  @Override public void unbind(T target) {
    target.tvRatio = null;
    target.getBack = null;
    target.topTitle = null;
    target.startAddress = null;
    target.wayAddress = null;
    target.endOfAddress = null;
    target.navSetting = null;
    target.commitNav = null;
    target.tinydog = null;
    target.lixian = null;
  }
}
