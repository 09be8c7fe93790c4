/*
 * Connects the emergency-rescue screen's fields to its layout. Each view is found by id, cast to
 * the field's declared type and stored on the activity. Four of them (back, locate, add photo and
 * submit) also get a click listener that forwards to the activity's setOnClicks. unbind clears the
 * same fields again.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;
import com.gallevik.view.ClearEditText;

/**
 * Typed to JiuYuanLocalActivity or a subclass, so the package-private bound fields can be assigned
 * directly.
 */
public class JiuYuanLocalActivity$$ViewBinder<T extends JiuYuanLocalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent from the activity's layout, so every id used here must exist there.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // The debouncing listener ignores a second click arriving in the same burst, so a rapid double
    // tap on back or submit reaches setOnClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.jiuyuan_address, "field 'jiuyuanAddress'");
    target.jiuyuanAddress = finder.castView(view, R.id.jiuyuan_address, "field 'jiuyuanAddress'");
    view = finder.findRequiredView(source, R.id.jiuyuan_location, "field 'jiuyuanLocation' and method 'setOnClicks'");
    target.jiuyuanLocation = finder.castView(view, R.id.jiuyuan_location, "field 'jiuyuanLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jiuyuan_add_photo, "field 'jiuyuanAddPhoto' and method 'setOnClicks'");
    target.jiuyuanAddPhoto = finder.castView(view, R.id.jiuyuan_add_photo, "field 'jiuyuanAddPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    // The grid gets no click listener here; its item taps are wired in the activity's initData.
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.jiuyuan_commit, "field 'jiuyuanCommit' and method 'setOnClicks'");
    target.jiuyuanCommit = finder.castView(view, R.id.jiuyuan_commit, "field 'jiuyuanCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.jiuyuanAddress = null;
    target.jiuyuanLocation = null;
    target.jiuyuanAddPhoto = null;
    target.noScrollgridview = null;
    target.jiuyuanCommit = null;
  }
}
