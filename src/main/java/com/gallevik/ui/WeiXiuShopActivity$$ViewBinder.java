/*
 * Attaches twelve views from the activity's layout to the matching fields of a WeiXiuShopActivity
 * and routes clicks on four of them (back, time, add photo, commit) to its setOnClicks method. The
 * activity calls bind once after setting its content view, and unbind clears the same twelve
 * fields so the activity no longer holds views.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;
import com.gallevik.view.ClearEditText;

/**
 * Type parameter T lets one binder serve WeiXiuShopActivity and any subclass, because every write
 * goes through the target's package-visible fields.
 */
public class WeiXiuShopActivity$$ViewBinder<T extends com.gallevik.ui.WeiXiuShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so it always holds the view from the most recent
    // findRequiredView call, which is the one the following listener attaches to.
    View view;
    // findRequiredView throws when the id is absent from the source; the description string names
    // the field and method so the failure message points at the binding that broke.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    // castView converts the found view to the field's declared type, here LinearLayout, and uses
    // the same kind of description to report a type mismatch.
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a fast
    // double tap reaches setOnClicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.yuyue_weixiu_time, "field 'yuyueWeixiuTime' and method 'setOnClicks'");
    target.yuyueWeixiuTime = finder.castView(view, R.id.yuyue_weixiu_time, "field 'yuyueWeixiuTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixiu_edtext, "field 'weixiuEdtext'");
    target.weixiuEdtext = finder.castView(view, R.id.weixiu_edtext, "field 'weixiuEdtext'");
    view = finder.findRequiredView(source, R.id.weixiu_add_photo, "field 'weixiuAddPhoto' and method 'setOnClicks'");
    target.weixiuAddPhoto = finder.castView(view, R.id.weixiu_add_photo, "field 'weixiuAddPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.weixiu_commit, "field 'weixiuCommit' and method 'setOnClicks'");
    target.weixiuCommit = finder.castView(view, R.id.weixiu_commit, "field 'weixiuCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yy_type_rg, "field 'yyTypeRg'");
    target.yyTypeRg = finder.castView(view, R.id.yy_type_rg, "field 'yyTypeRg'");
    // topCommit is bound but gets no click listener here, unlike the four views tied to
    // setOnClicks.
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    view = finder.findRequiredView(source, R.id.yy_type_sm, "field 'yyTypeSm'");
    target.yyTypeSm = finder.castView(view, R.id.yy_type_sm, "field 'yyTypeSm'");
    view = finder.findRequiredView(source, R.id.yy_type_jc, "field 'yyTypeJc'");
    target.yyTypeJc = finder.castView(view, R.id.yy_type_jc, "field 'yyTypeJc'");
    view = finder.findRequiredView(source, R.id.yy_type_zj, "field 'yyTypeZj'");
    target.yyTypeZj = finder.castView(view, R.id.yy_type_zj, "field 'yyTypeZj'");
  }

  @Override
  public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.yuyueWeixiuTime = null;
    target.weixiuEdtext = null;
    target.weixiuAddPhoto = null;
    target.noScrollgridview = null;
    target.weixiuCommit = null;
    target.yyTypeRg = null;
    target.topCommit = null;
    target.yyTypeSm = null;
    target.yyTypeJc = null;
    target.yyTypeZj = null;
  }
}
