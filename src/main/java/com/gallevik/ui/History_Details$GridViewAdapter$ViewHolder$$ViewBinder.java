/*
 * Fills the grid cell holder's single image field from the cell view passed as source and clears
 * it on unbind. It runs when the ViewHolder constructor calls ButterKnife.bind(this, view).
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gallevik.app.R;

public class History_Details$GridViewAdapter$ViewHolder$$ViewBinder<T extends com.gallevik.ui.History_Details.GridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_grida_image, "field 'itemGridaImage'");
    target.itemGridaImage = finder.castView(view, R.id.item_grida_image, "field 'itemGridaImage'");
  }

  @Override
  public void unbind(T target) {
    target.itemGridaImage = null;
  }
}
