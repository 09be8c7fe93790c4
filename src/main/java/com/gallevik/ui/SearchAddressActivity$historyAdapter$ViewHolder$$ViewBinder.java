/*
 * Binds the single address TextView inside a history list row to ViewHolder.addressTv by id, and
 * unbind sets that field back to null.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.gallevik.app.R;

public class SearchAddressActivity$historyAdapter$ViewHolder$$ViewBinder<T extends com.gallevik.ui.SearchAddressActivity.historyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
  }

  @Override public void unbind(T target) {
    target.addressTv = null;
  }
}
