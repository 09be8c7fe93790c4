/*
 * Binds the nine views of a service-order row (image, model, plate, price, project, right-side
 * text, shop, order time and status) to AllServiceAdapter.ViewHolder, and sets all nine back to
 * null on unbind.
 */
package com.gallevik.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.gallevik.app.R;

public class AllServiceAdapter$ViewHolder$$ViewBinder<T extends AllServiceAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Lookups run in field order and stop at the first missing id or wrong type, because
   * findRequiredView and castView throw and never leave a field null, so every field is set after
   * a bind that completes.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_chexin, "field 'tvChexin'");
    target.tvChexin = finder.castView(view, R.id.tv_chexin, "field 'tvChexin'");
    view = finder.findRequiredView(source, R.id.tv_chepai, "field 'tvChepai'");
    target.tvChepai = finder.castView(view, R.id.tv_chepai, "field 'tvChepai'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'");
    target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
    // rl_right is cast to the holder's TextView field, so the view that carries this id in the row
    // layout must be a TextView.
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvShopname = finder.castView(view, R.id.tv_shopname, "field 'tvShopname'");
    view = finder.findRequiredView(source, R.id.tv_ordertime, "field 'tvOrdertime'");
    target.tvOrdertime = finder.castView(view, R.id.tv_ordertime, "field 'tvOrdertime'");
    view = finder.findRequiredView(source, R.id.tv_valid, "field 'tvValid'");
    target.tvValid = finder.castView(view, R.id.tv_valid, "field 'tvValid'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvChexin = null;
    target.tvChepai = null;
    target.tvPrice = null;
    target.tvProject = null;
    target.rlRight = null;
    target.tvShopname = null;
    target.tvOrdertime = null;
    target.tvValid = null;
  }
}
