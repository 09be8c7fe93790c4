/*
 * Implements ButterKnife's ViewBinder for PoiAdapter.ViewHolder. bind finds each of five ids in
 * source, requiring each one to exist, and casts it to the field's declared type. unbind nulls the
 * same five fields.
 */
package com.gallevik.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gallevik.app.R;

public class PoiAdapter$ViewHolder$$ViewBinder<T extends PoiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field is found and then cast before the next id is looked up, all through the single
    // scratch variable.
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.distance, "field 'mDistance'");
    target.mDistance = finder.castView(view, R.id.distance, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.phone_number, "field 'mPhoneNumber'");
  }

  /**
   * Clears exactly the fields bind set, dropping the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.mNum = null;
    target.mName = null;
    target.mDistance = null;
    target.mAddress = null;
    target.mPhoneNumber = null;
  }
}
