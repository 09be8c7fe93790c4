/*
 * Wires AllPayActivity's payment screen views into its fields for ButterKnife.bind(this): each id
 * is found in source, cast to the field's type and stored. The back and pay buttons also get a
 * debouncing listener that calls target.setOnClicks, which tells them apart by id. unbind nulls
 * the six fields again.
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

public class AllPayActivity$$ViewBinder<T extends AllPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the allpay layout lacks the id; the
    // same local view then receives the click listener.
    view = finder.findRequiredView(source, R.id.get_back, "field 'mGetBack' and method 'setOnClicks'");
    target.mGetBack = finder.castView(view, R.id.get_back, "field 'mGetBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.setOnClicks(view);
        }
      });
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.all_pay_money, "field 'mAllPayMoney'");
    target.mAllPayMoney = finder.castView(view, R.id.all_pay_money, "field 'mAllPayMoney'");
    view = finder.findRequiredView(source, R.id.all_pay_content, "field 'mAllPayContent'");
    target.mAllPayContent = finder.castView(view, R.id.all_pay_content, "field 'mAllPayContent'");
    // Only the radio group itself is bound; the activity reads its checked id rather than the
    // individual buttons.
    view = finder.findRequiredView(source, R.id.zf_type_rg, "field 'mZfTypeRg'");
    target.mZfTypeRg = finder.castView(view, R.id.zf_type_rg, "field 'mZfTypeRg'");
    view = finder.findRequiredView(source, R.id.pay_commit, "field 'mPayCommit' and method 'setOnClicks'");
    target.mPayCommit = finder.castView(view, R.id.pay_commit, "field 'mPayCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.setOnClicks(view);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mGetBack = null;
    target.mTopTitle = null;
    target.mAllPayMoney = null;
    target.mAllPayContent = null;
    target.mZfTypeRg = null;
    target.mPayCommit = null;
  }
}
