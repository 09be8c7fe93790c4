/*
 * Connects CheGuanServiceActivity's back button, title and list views to its layout, sending back
 * clicks to setOnClicks and list row clicks to onItemClick; unbind clears the three fields.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class CheGuanServiceActivity$$ViewBinder<T extends CheGuanServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from source.
    view = finder.findRequiredView(source, R.id.get_back, "field 'mGetBack' and method 'setOnClicks'");
    target.mGetBack = finder.castView(view, R.id.get_back, "field 'mGetBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.cheguan_lv, "field 'mCheguanLv' and method 'onItemClick'");
    target.mCheguanLv = finder.castView(view, R.id.cheguan_lv, "field 'mCheguanLv'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGetBack = null;
    target.mTopTitle = null;
    target.mCheguanLv = null;
  }
}
