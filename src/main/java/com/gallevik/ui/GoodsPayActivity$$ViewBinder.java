/*
 * Connects GoodsPayActivity's layout to its fields and click handler. bind looks up each required
 * view by id and casts it into the matching target field. It also routes clicks on get_back,
 * ll_address and bt_confirm to target.onClick, and unbind clears the fields again. bind must run
 * after the layout is set, because every lookup is required.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class GoodsPayActivity$$ViewBinder<T extends com.gallevik.ui.GoodsPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for each lookup. findRequiredView fails with the quoted field or
   * method description if an id is missing from the layout, so a renamed id breaks binding at
   * startup instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    view = finder.findRequiredView(source, R.id.tv_adrres, "field 'tvAdrres'");
    target.tvAdrres = finder.castView(view, R.id.tv_adrres, "field 'tvAdrres'");
    view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'tvYunfei'");
    target.tvYunfei = finder.castView(view, R.id.tv_yunfei, "field 'tvYunfei'");
    view = finder.findRequiredView(source, R.id.allpay, "field 'allpay'");
    target.allpay = finder.castView(view, R.id.allpay, "field 'allpay'");
    view = finder.findRequiredView(source, R.id.tv_confirm_allprice, "field 'tvConfirmAllprice'");
    target.tvConfirmAllprice = finder.castView(view, R.id.tv_confirm_allprice, "field 'tvConfirmAllprice'");
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
    view = finder.findRequiredView(source, R.id.tv_name_cellphone, "field 'tvNameCellphone'");
    target.tvNameCellphone = finder.castView(view, R.id.tv_name_cellphone, "field 'tvNameCellphone'");
    view = finder.findRequiredView(source, R.id.zf_type_rg, "field 'mZfTypeRg'");
    target.mZfTypeRg = finder.castView(view, R.id.zf_type_rg, "field 'mZfTypeRg'");
    // ll_address and bt_confirm have no field on the target, so they are looked up only to attach
    // the shared onClick listener.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.tvAdrres = null;
    target.tvYunfei = null;
    target.allpay = null;
    target.tvConfirmAllprice = null;
    target.llList = null;
    target.tvNameCellphone = null;
    target.mZfTypeRg = null;
  }
}
