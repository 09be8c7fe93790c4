/*
 * Implements ButterKnife's ViewBinder for the order row holder in OrderListAdapter. bind fills the
 * holder's fourteen view fields from a row view. unbind sets the same fourteen fields back to
 * null. Each field is filled by looking up its id in source through the finder and then casting
 * the result to the field's declared type.
 */
package com.gallevik.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gallevik.app.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails for any id absent from the row layout, so a missing view shows up here
   * instead of as a null field later. The quoted text names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable serves every lookup: each id is found and cast into its field before
    // the next id is looked up.
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    // castView converts to the type the field declares in ViewHolder, so the element under each id
    // must have that type. For example, rl_main must be a LinearLayout because rlmain is declared
    // as one.
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.ll_shopname, "field 'llShopname'");
    target.llShopname = finder.castView(view, R.id.ll_shopname, "field 'llShopname'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvShopname = finder.castView(view, R.id.tv_shopname, "field 'tvShopname'");
    view = finder.findRequiredView(source, R.id.tv_gname, "field 'tvgname'");
    target.tvgname = finder.castView(view, R.id.tv_gname, "field 'tvgname'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvconfirm'");
    target.tvconfirm = finder.castView(view, R.id.tv_confirm, "field 'tvconfirm'");
    view = finder.findRequiredView(source, R.id.iv_tui, "field 'ivtui'");
    target.ivtui = finder.castView(view, R.id.iv_tui, "field 'ivtui'");
    view = finder.findRequiredView(source, R.id.iv_confirm, "field 'iv_confirm'");
    target.iv_confirm = finder.castView(view, R.id.iv_confirm, "field 'iv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_price_count, "field 'tvPriceCount'");
    target.tvPriceCount = finder.castView(view, R.id.tv_price_count, "field 'tvPriceCount'");
    view = finder.findRequiredView(source, R.id.tv_tui, "field 'tvtui'");
    target.tvtui = finder.castView(view, R.id.tv_tui, "field 'tvtui'");
    view = finder.findRequiredView(source, R.id.tv_aprice, "field 'tvaprice'");
    target.tvaprice = finder.castView(view, R.id.tv_aprice, "field 'tvaprice'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvstatus'");
    target.tvstatus = finder.castView(view, R.id.tv_status, "field 'tvstatus'");
    view = finder.findRequiredView(source, R.id.ll_confirmbuy, "field 'llConfirmbuy'");
    target.llConfirmbuy = finder.castView(view, R.id.ll_confirmbuy, "field 'llConfirmbuy'");
    view = finder.findRequiredView(source, R.id.ll_tui, "field 'lltui'");
    target.lltui = finder.castView(view, R.id.ll_tui, "field 'lltui'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlmain'");
    target.rlmain = finder.castView(view, R.id.rl_main, "field 'rlmain'");
  }

  /**
   * Nulls exactly the fields that bind sets, so the holder drops its references to the row's
   * views. A field added to bind must be added here too.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.llShopname = null;
    target.tvShopname = null;
    target.tvgname = null;
    target.tvconfirm = null;
    target.ivtui = null;
    target.iv_confirm = null;
    target.tvPriceCount = null;
    target.tvtui = null;
    target.tvaprice = null;
    target.tvstatus = null;
    target.llConfirmbuy = null;
    target.lltui = null;
    target.rlmain = null;
  }
}
