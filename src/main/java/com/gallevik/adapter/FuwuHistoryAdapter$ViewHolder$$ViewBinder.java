/*
 * Binds the state and time text views of a service-history row holder by resource id when
 * ButterKnife.bind runs in its constructor, and nulls both on unbind. A missing id makes the
 * lookup throw.
 */
package com.gallevik.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallevik.app.R;

public class FuwuHistoryAdapter$ViewHolder$$ViewBinder<T extends FuwuHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id._state, "field 'State'");
    target.State = finder.castView(view, R.id._state, "field 'State'");
    view = finder.findRequiredView(source, R.id._time, "field 'Time'");
    target.Time = finder.castView(view, R.id._time, "field 'Time'");
  }

  @Override public void unbind(T target) {
    target.State = null;
    target.Time = null;
  }
}
