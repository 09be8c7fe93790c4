/*
 * Connects PayActivity's fields to the views of its pay layout and routes the layout's click and
 * grid-item events. bind finds each required view by id in source, casts it and stores it on
 * target. The back button and the pay_commit button each get a debounced listener that calls
 * setOnClicks. Taps on the amount grid call setOnItemClicks with the tapped position. unbind later
 * nulls the seven view fields.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;
import com.gallevik.view.ClearEditText;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'mGetBack' and method 'setOnClicks'");
    target.mGetBack = finder.castView(view, R.id.get_back, "field 'mGetBack'");
    // Back taps reach setOnClicks through a debouncing listener; setOnClicks tells the buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.sim_num, "field 'mSimNum'");
    target.mSimNum = finder.castView(view, R.id.sim_num, "field 'mSimNum'");
    view = finder.findRequiredView(source, R.id.zf_type_rg, "field 'mZfTypeRg'");
    target.mZfTypeRg = finder.castView(view, R.id.zf_type_rg, "field 'mZfTypeRg'");
    view = finder.findRequiredView(source, R.id.pay_commit, "field 'mPayCommit' and method 'setOnClicks'");
    target.mPayCommit = finder.castView(view, R.id.pay_commit, "field 'mPayCommit'");
    // pay_commit gets its own listener instance, which calls the same setOnClicks method, so both
    // buttons share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    // top_commit is only stored in a field; no listener is attached to it here.
    view = finder.findRequiredView(source, R.id.top_commit, "field 'mTopCommit'");
    target.mTopCommit = finder.castView(view, R.id.top_commit, "field 'mTopCommit'");
    view = finder.findRequiredView(source, R.id.pay_money_gv, "field 'mPayMoneyGv' and method 'setOnItemClicks'");
    target.mPayMoneyGv = finder.castView(view, R.id.pay_money_gv, "field 'mPayMoneyGv'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.setOnItemClicks(p2);
      }
    });
  }

  /**
   * Clears every field set in bind; the listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.mGetBack = null;
    target.mTopTitle = null;
    target.mSimNum = null;
    target.mZfTypeRg = null;
    target.mPayCommit = null;
    target.mTopCommit = null;
    target.mPayMoneyGv = null;
  }
}
