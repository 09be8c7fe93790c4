/*
 * Wires GoodComfirmActivity's view fields to its layout and routes two of its views' clicks to its
 * onClick. bind looks up each view by resource ID in source, casts it to the field's declared type
 * and stores it on the target. The get_back and bt_confirm views also get a debounced click
 * listener that forwards to target.onClick, which then tells the two apart by view ID. unbind sets
 * every field that bind filled back to null, so bind must run before the activity touches any of
 * these fields.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

// Generated code from Butter Knife. Do not modify!
public class GoodComfirmActivity$$ViewBinder<T extends com.gallevik.ui.GoodComfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for each lookup. Each description string names the field,
   * and the method where there is one, so a missing ID produces an error that points at the right
   * member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // get_back is bound as a field and also hooked for clicks, so the back view both sits in
    // getBack and reaches onClick.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // DebouncingOnClickListener drops a second tap that comes in before the first has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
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
    view = finder.findRequiredView(source, R.id.tv_fkxx, "field 'tvFkxx'");
    target.tvFkxx = finder.castView(view, R.id.tv_fkxx, "field 'tvFkxx'");
    // bt_confirm gets the same forwarding listener as get_back. Because the activity's onClick
    // switches on the view ID, both views can share one handler.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contenttitle, "field 'tvContenttitle'");
    target.tvContenttitle = finder.castView(view, R.id.tv_contenttitle, "field 'tvContenttitle'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
  }

  /**
   * Clears the thirteen fields that bind filled, so the activity no longer holds its views. The
   * click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.ivImg = null;
    target.tvShopname = null;
    target.tvAprice = null;
    target.llShopname = null;
    target.tvGname = null;
    target.tvPriceCount = null;
    target.tvFkxx = null;
    target.btConfirm = null;
    target.tvContenttitle = null;
    target.tvHint = null;
  }
}
