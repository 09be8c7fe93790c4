/*
 * Connects GoodsDetailActivity's annotated view fields to views looked up by resource id, and
 * routes three clickable views to its single onClick handler. bind runs once after the layout is
 * set and stores each view in its target field. unbind later clears the same thirteen fields so
 * the activity stops holding view references.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, so a layout missing any of these ids makes bind
   * fail with the quoted field description instead of leaving a field null. castView then converts
   * the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view only needs to live until it is stored
    // and, for clickable ones, given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap on back does not run finish twice. All three clickable views forward to the same
    // onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.in_shopcar, "field 'inShopcar' and method 'onClick'");
    target.inShopcar = finder.castView(view, R.id.in_shopcar, "field 'inShopcar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_mai, "field 'ivShopMai'");
    target.ivShopMai = finder.castView(view, R.id.iv_shop_mai, "field 'ivShopMai'");
    view = finder.findRequiredView(source, R.id.buy_liji, "field 'buyLiji' and method 'onClick'");
    target.buyLiji = finder.castView(view, R.id.buy_liji, "field 'buyLiji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_bottom, "field 'tabBottom'");
    target.tabBottom = finder.castView(view, R.id.tab_bottom, "field 'tabBottom'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_zhaiyao, "field 'tvZhaiyao'");
    target.tvZhaiyao = finder.castView(view, R.id.tv_zhaiyao, "field 'tvZhaiyao'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvShopname = finder.castView(view, R.id.tv_shopname, "field 'tvShopname'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'pager'");
    target.pager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'mIndicator'");
  }

  /**
   * Clears exactly the fields that bind assigned; the click listeners attached in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.tvTitle = null;
    target.inShopcar = null;
    target.ivShopMai = null;
    target.buyLiji = null;
    target.tabBottom = null;
    target.ivImg = null;
    target.tvZhaiyao = null;
    target.tvShopname = null;
    target.tvPrice = null;
    target.pager = null;
    target.mIndicator = null;
  }
}
