/*
 * Copies the views of one shopping-cart list row into the fields of a
 * ShopcarListAdapter.ViewHolder, and clears them again. bind looks up each of eleven ids in the
 * row with findRequiredView, then casts the view to the field's declared type with castView.
 * unbind sets the same eleven fields to null. The quoted strings name the field and are passed to
 * the finder for its messages.
 */
package com.gallevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallevik.app.R;

public class ShopcarListAdapter$ViewHolder$$ViewBinder<T extends ShopcarListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup. Source is the row view that the holder's
   * constructor hands to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    // rl_main is cast to the LinearLayout type of rlmain, so the view with that id in the row
    // layout must be of that type.
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlmain'");
    target.rlmain = finder.castView(view, R.id.rl_main, "field 'rlmain'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvShopname = finder.castView(view, R.id.tv_shopname, "field 'tvShopname'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // ll_shopname is bound as a RelativeLayout, unlike the other ll_ ids.
    view = finder.findRequiredView(source, R.id.ll_shopname, "field 'llShopname'");
    target.llShopname = finder.castView(view, R.id.ll_shopname, "field 'llShopname'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_price_count_guige, "field 'tvPriceCountGuige'");
    target.tvPriceCountGuige = finder.castView(view, R.id.tv_price_count_guige, "field 'tvPriceCountGuige'");
    view = finder.findRequiredView(source, R.id.ll_chose, "field 'llChose'");
    target.llChose = finder.castView(view, R.id.ll_chose, "field 'llChose'");
    // rb_chose is a RadioButton that the adapter checks and unchecks by hand from a click on
    // ll_chose.
    view = finder.findRequiredView(source, R.id.rb_chose, "field 'rbChose'");
    target.rbChose = finder.castView(view, R.id.rb_chose, "field 'rbChose'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.ll_confirmbuy, "field 'llConfirmbuy'");
    target.llConfirmbuy = finder.castView(view, R.id.ll_confirmbuy, "field 'llConfirmbuy'");
  }

  /**
   * Clears the fields in the same order as bind, so the holder no longer references the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.rlmain = null;
    target.tvShopname = null;
    target.tvPrice = null;
    target.llShopname = null;
    target.tvContent = null;
    target.tvPriceCountGuige = null;
    target.llChose = null;
    target.rbChose = null;
    target.llDelete = null;
    target.llConfirmbuy = null;
  }
}
