/*
 * Fills the four text views of a fault-code row holder from an inflated row and clears them again
 * on unbind. ButterKnife.bind in the holder's constructor reaches this class, and each lookup is
 * by resource id.
 */
package com.gallevik.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallevik.app.R;

public class FaultCodeAdapter$ViewHolder$$ViewBinder<T extends FaultCodeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so a row layout missing any of these ids
    // fails when the holder is created, not later at setText; the quoted field name goes into that
    // error.
    view = finder.findRequiredView(source, R.id.bug_time, "field 'mBugTime'");
    target.mBugTime = finder.castView(view, R.id.bug_time, "field 'mBugTime'");
    view = finder.findRequiredView(source, R.id.bug_name, "field 'mBugName'");
    target.mBugName = finder.castView(view, R.id.bug_name, "field 'mBugName'");
    view = finder.findRequiredView(source, R.id.bug_code, "field 'mBugCode'");
    target.mBugCode = finder.castView(view, R.id.bug_code, "field 'mBugCode'");
    view = finder.findRequiredView(source, R.id.bug_content, "field 'mBugContent'");
    target.mBugContent = finder.castView(view, R.id.bug_content, "field 'mBugContent'");
  }

  @Override public void unbind(T target) {
    target.mBugTime = null;
    target.mBugName = null;
    target.mBugCode = null;
    target.mBugContent = null;
  }
}
