/*
 * Connects the fragment's llMain field to the layout's ll_main view on bind, throwing if that view
 * is missing, and resets the field on unbind.
 */
package com.gallevik.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gallevik.app.R;

public class GoodsDetailImageFragment$$ViewBinder<T extends GoodsDetailImageFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target,  Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = (LinearLayout) finder.castView(view, R.id.ll_main, "field 'llMain'");
  }

  @Override
  public void unbind(T target) {
    // Leaving llMain null lets the fragment's network callback tell that its view is gone.
    target.llMain = null;
  }
}
