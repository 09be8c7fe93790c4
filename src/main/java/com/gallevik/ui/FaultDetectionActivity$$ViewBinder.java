/*
 * Wires the FaultDetectionActivity layout to its fields. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target. It also gives three of
 * those views a debouncing click listener that forwards every click to target.setOnClicks. unbind
 * clears the same eleven fields, so the target drops its view references; bind must run before the
 * activity touches any bound field.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class FaultDetectionActivity$$ViewBinder<T extends FaultDetectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field and, where one applies, the click method;
   * ButterKnife puts it in the error it raises when the id is absent or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached before the
    // next lookup reassigns it.
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'mGetBack' and method 'setOnClicks'");
    target.mGetBack = (LinearLayout) finder.castView(view, R.id.get_back, "field 'mGetBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches setOnClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so setOnClicks can switch on its id; all three listeners
        // share that one method.
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = (TextView) finder.castView(view, R.id.top_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'mTopCommit' and method 'setOnClicks'");
    target.mTopCommit = (Button) finder.castView(view, R.id.top_commit, "field 'mTopCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bug_guzhangtishi, "field 'mBugGuzhangtishi'");
    target.mBugGuzhangtishi = (TextView) finder.castView(view, R.id.bug_guzhangtishi, "field 'mBugGuzhangtishi'");
    view = finder.findRequiredView(source, R.id.bug_listview, "field 'mBugListview'");
    target.mBugListview = (ListView) finder.castView(view, R.id.bug_listview, "field 'mBugListview'");
    view = finder.findRequiredView(source, R.id.bug_detection_num, "field 'mBugDetectionNum'");
    target.mBugDetectionNum = (TextView) finder.castView(view, R.id.bug_detection_num, "field 'mBugDetectionNum'");
    view = finder.findRequiredView(source, R.id.bug_tb_ly, "field 'mBugTbLy'");
    target.mBugTbLy = (TableLayout) finder.castView(view, R.id.bug_tb_ly, "field 'mBugTbLy'");
    view = finder.findRequiredView(source, R.id.bug_detection_time, "field 'mBugDetectionTime'");
    target.mBugDetectionTime = (TextView) finder.castView(view, R.id.bug_detection_time, "field 'mBugDetectionTime'");
    view = finder.findRequiredView(source, R.id.bug_content, "field 'mBugContent'");
    target.mBugContent = (LinearLayout) finder.castView(view, R.id.bug_content, "field 'mBugContent'");
    // The third clickable view; in the activity its clicks start the socket check.
    view = finder.findRequiredView(source, R.id.bug_jiance, "field 'mBugJiance' and method 'setOnClicks'");
    target.mBugJiance = (Button) finder.castView(view, R.id.bug_jiance, "field 'mBugJiance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bug_prompt, "field 'mBugPrompt'");
    target.mBugPrompt = (LinearLayout) finder.castView(view, R.id.bug_prompt, "field 'mBugPrompt'");
  }

  /**
   * Nulls every field that bind set; the click listeners are not removed here and stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.mGetBack = null;
    target.mTopTitle = null;
    target.mTopCommit = null;
    target.mBugGuzhangtishi = null;
    target.mBugListview = null;
    target.mBugDetectionNum = null;
    target.mBugTbLy = null;
    target.mBugDetectionTime = null;
    target.mBugContent = null;
    target.mBugJiance = null;
    target.mBugPrompt = null;
  }
}
