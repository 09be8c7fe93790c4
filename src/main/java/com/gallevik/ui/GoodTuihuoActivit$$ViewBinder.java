/*
 * Wires GoodTuihuoActivit's view fields to the views in its layout. bind finds each required view
 * by resource ID, casts it to the field's declared type and assigns it to the target. bt_confirm
 * and get_back also get debounced click listeners that forward to target.onClick. unbind sets all
 * eleven bound fields back to null.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

// Generated code from Butter Knife. Do not modify!
public class GoodTuihuoActivit$$ViewBinder<T extends com.gallevik.ui.GoodTuihuoActivit> implements ButterKnife.ViewBinder<T> {
  /**
   * This binds eleven fields and, unlike the confirm-screen binder, skips tv_contenttitle and
   * tv_hint even though both screens inflate the same layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvShopname = finder.castView(view, R.id.tv_shopname, "field 'tvShopname'");
    view = finder.findRequiredView(source, R.id.tv_aprice, "field 'tvAprice'");
    target.tvAprice = finder.castView(view, R.id.tv_aprice, "field 'tvAprice'");
    view = finder.findRequiredView(source, R.id.ll_shopname, "field 'llShopname'");
    target.llShopname = finder.castView(view, R.id.ll_shopname, "field 'llShopname'");
    view = finder.findRequiredView(source, R.id.tv_gname, "field 'tvGname'");
    target.tvGname = finder.castView(view, R.id.tv_gname, "field 'tvGname'");
    view = finder.findRequiredView(source, R.id.tv_price_count, "field 'tvPriceCount'");
    target.tvPriceCount = finder.castView(view, R.id.tv_price_count, "field 'tvPriceCount'");
    // Clicks on bt_confirm go to onClick, where this view ID starts the return request.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fkxx, "field 'tvFkxx'");
    target.tvFkxx = finder.castView(view, R.id.tv_fkxx, "field 'tvFkxx'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    // The back view uses the same forwarding listener; onClick responds to its ID by calling
    // finish.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
  }

  /**
   * The field set here matches bind one for one, so each view reference taken in bind is released.
   * The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvShopname = null;
    target.tvAprice = null;
    target.llShopname = null;
    target.tvGname = null;
    target.tvPriceCount = null;
    target.btConfirm = null;
    target.tvFkxx = null;
    target.topTitle = null;
    target.getBack = null;
    target.topCommit = null;
  }
}
