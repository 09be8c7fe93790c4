/*
 * Connects BaoYangShopActivity's annotated fields to the views of the bound layout and routes
 * clicks to its setOnClicks. bind looks up each view id in source, casts it to the field's
 * declared type and stores it on target. Six of the views (get_back, baoyang_add_photo,
 * last_time_baoyang, expire_baoyang, yuyue_baoyang, login_commit) also get a click listener that
 * passes the clicked view to setOnClicks, which tells them apart by id. unbind clears the same
 * thirteen fields, so it only makes sense after bind.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class BaoYangShopActivity$$ViewBinder<T extends com.gallevik.ui.BaoYangShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings go into the exception that findRequiredView or castView throws
   * when an id is missing from the layout or the view has a different type. A layout change that
   * drops or retypes one of these ids therefore fails here at bind time, not later as a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // dispatched, so a quick double tap runs setOnClicks once; the view is passed through
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    // top_title, noScrollgridview, top_commit and the radio views get no listener here; the
    // activity reads the radio group's checked id when the form is submitted.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.baoyang_add_photo, "field 'baoyangAddPhoto' and method 'setOnClicks'");
    target.baoyangAddPhoto = finder.castView(view, R.id.baoyang_add_photo, "field 'baoyangAddPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.last_time_baoyang, "field 'lastTimeBaoyang' and method 'setOnClicks'");
    target.lastTimeBaoyang = finder.castView(view, R.id.last_time_baoyang, "field 'lastTimeBaoyang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expire_baoyang, "field 'expireBaoyang' and method 'setOnClicks'");
    target.expireBaoyang = finder.castView(view, R.id.expire_baoyang, "field 'expireBaoyang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yuyue_baoyang, "field 'yuyueBaoyang' and method 'setOnClicks'");
    target.yuyueBaoyang = finder.castView(view, R.id.yuyue_baoyang, "field 'yuyueBaoyang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_commit, "field 'loginCommit' and method 'setOnClicks'");
    target.loginCommit = finder.castView(view, R.id.login_commit, "field 'loginCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    view = finder.findRequiredView(source, R.id.yy_type_sm, "field 'yyTypeSm'");
    target.yyTypeSm = finder.castView(view, R.id.yy_type_sm, "field 'yyTypeSm'");
    view = finder.findRequiredView(source, R.id.yy_type_jc, "field 'yyTypeJc'");
    target.yyTypeJc = finder.castView(view, R.id.yy_type_jc, "field 'yyTypeJc'");
    view = finder.findRequiredView(source, R.id.yy_type_zj, "field 'yyTypeZj'");
    target.yyTypeZj = finder.castView(view, R.id.yy_type_zj, "field 'yyTypeZj'");
    view = finder.findRequiredView(source, R.id.yy_type_rg, "field 'yyTypeRg'");
    target.yyTypeRg = finder.castView(view, R.id.yy_type_rg, "field 'yyTypeRg'");
  }

  @Override public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay on the views and still
    // reach target through the anonymous classes.
    target.getBack = null;
    target.topTitle = null;
    target.baoyangAddPhoto = null;
    target.noScrollgridview = null;
    target.lastTimeBaoyang = null;
    target.expireBaoyang = null;
    target.yuyueBaoyang = null;
    target.loginCommit = null;
    target.topCommit = null;
    target.yyTypeSm = null;
    target.yyTypeJc = null;
    target.yyTypeZj = null;
    target.yyTypeRg = null;
  }
}
