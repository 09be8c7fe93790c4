/*
 * Connects CheGuanDetailsActivity's back button, title and text views to its layout, sending
 * clicks on the back view to setOnClicks; unbind clears the three fields.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class CheGuanDetailsActivity$$ViewBinder<T extends CheGuanDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from source.
    view = finder.findRequiredView(source, R.id.get_back, "field 'mGetBack' and method 'setOnClicks'");
    target.mGetBack = finder.castView(view, R.id.get_back, "field 'mGetBack'");
    // Debounced, so rapid repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.cheguan_details, "field 'mCheguanDetails'");
    target.mCheguanDetails = finder.castView(view, R.id.cheguan_details, "field 'mCheguanDetails'");
  }

  /**
   * Nulls the bound fields so the views are no longer referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mGetBack = null;
    target.mTopTitle = null;
    target.mCheguanDetails = null;
  }
}
