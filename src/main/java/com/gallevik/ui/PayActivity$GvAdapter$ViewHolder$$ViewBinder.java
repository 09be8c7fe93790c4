/*
 * Fills a grid cell holder's two text fields from the cell view passed as source, and nulls them
 * on unbind. PayActivity's ViewHolder reaches this through ButterKnife.bind(this, view) in its
 * constructor, once per inflated cell.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallevik.app.R;

public class PayActivity$GvAdapter$ViewHolder$$ViewBinder<T extends PayActivity.GvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_money, "field 'mPayMoney'");
    target.mPayMoney = finder.castView(view, R.id.pay_money, "field 'mPayMoney'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'mPayTime'");
    target.mPayTime = finder.castView(view, R.id.pay_time, "field 'mPayTime'");
  }

  @Override public void unbind(T target) {
    target.mPayMoney = null;
    target.mPayTime = null;
  }
}
