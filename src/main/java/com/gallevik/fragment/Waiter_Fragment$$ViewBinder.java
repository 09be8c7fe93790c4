/*
 * Wires Waiter_Fragment's sixteen view fields to its layout and clears them again. bind looks up
 * each id under source, casts the view to the declared type and stores it on the target. The
 * eleven service entries also get a click listener that forwards to the target's setOnClicks,
 * where the view id picks the action. get_back, the banner, the loading layer and the content
 * layout are bound as fields only. unbind nulls all sixteen fields, so the fragment holds no view
 * references once its layout is gone.
 */
package com.gallevik.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;
import com.gallevik.view.BannerCycleView;

public class Waiter_Fragment$$ViewBinder<T extends com.gallevik.fragment.Waiter_Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup fails fast. A missing id makes findRequiredView fail with the quoted description,
   * and a view of another type makes castView fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // get_back is only stored. No listener is attached to it here, so a tap on it does nothing
    // unless the fragment adds its own handler.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack'");
    target.getBack = (LinearLayout) finder.castView(view, R.id.get_back, "field 'getBack'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = (TextView) finder.castView(view, R.id.top_title, "field 'topTitle'");
    // The description names both the field and the method, so a missing waiter_baoyang reports
    // that both bindings were lost.
    view = finder.findRequiredView(source, R.id.waiter_baoyang, "field 'waiterBaoyang' and method 'setOnClicks'");
    target.waiterBaoyang = (LinearLayout) finder.castView(view, R.id.waiter_baoyang, "field 'waiterBaoyang'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is final so the anonymous listener can reach it. The listener passes the clicked
        // view on, and that view's id selects the branch in setOnClicks.
        target.setOnClicks(view);
      }
    });
    // Same steps as above: find the view, cast it to LinearLayout, then forward its clicks to
    // setOnClicks.
    view = finder.findRequiredView(source, R.id.waiter_weixiu, "field 'waiterWeixiu' and method 'setOnClicks'");
    target.waiterWeixiu = (LinearLayout) finder.castView(view, R.id.waiter_weixiu, "field 'waiterWeixiu'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.waiter_nianshen, "field 'waiterNianshen' and method 'setOnClicks'");
    target.waiterNianshen = (LinearLayout) finder.castView(view, R.id.waiter_nianshen, "field 'waiterNianshen'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.waiter_baoxian, "field 'waiterBaoxian' and method 'setOnClicks'");
    target.waiterBaoxian = (LinearLayout) finder.castView(view, R.id.waiter_baoxian, "field 'waiterBaoxian'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.waiter_weizhang, "field 'waiterWeizhang' and method 'setOnClicks'");
    target.waiterWeizhang = (LinearLayout) finder.castView(view, R.id.waiter_weizhang, "field 'waiterWeizhang'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    // All eleven clickable entries share one handler, so adding an entry means adding a case for
    // its id in setOnClicks as well.
    view = finder.findRequiredView(source, R.id.waiter_jiuyuan, "field 'waiterJiuyuan' and method 'setOnClicks'");
    target.waiterJiuyuan = (LinearLayout) finder.castView(view, R.id.waiter_jiuyuan, "field 'waiterJiuyuan'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.waiter_shigu, "field 'waiterShigu' and method 'setOnClicks'");
    target.waiterShigu = (LinearLayout) finder.castView(view, R.id.waiter_shigu, "field 'waiterShigu'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.waiter_zixun, "field 'waiterZixun' and method 'setOnClicks'");
    target.waiterZixun = (LinearLayout) finder.castView(view, R.id.waiter_zixun, "field 'waiterZixun'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    // The waiter_shangcheng, waiter_cheguan and waiter_liuyan entries are RelativeLayouts, unlike
    // the eight LinearLayout entries above. The cast must match the layout, or castView fails.
    view = finder.findRequiredView(source, R.id.waiter_shangcheng, "field 'waiterShangcheng' and method 'setOnClicks'");
    target.waiterShangcheng = (RelativeLayout) finder.castView(view, R.id.waiter_shangcheng, "field 'waiterShangcheng'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.waiter_cheguan, "field 'waiterCheguan' and method 'setOnClicks'");
    target.waiterCheguan = (RelativeLayout) finder.castView(view, R.id.waiter_cheguan, "field 'waiterCheguan'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.waiter_liuyan, "field 'waiterLiuyan' and method 'setOnClicks'");
    target.waiterLiuyan = (RelativeLayout) finder.castView(view, R.id.waiter_liuyan, "field 'waiterLiuyan'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    // The banner, the loading layer and the content layout get no listeners. The fragment drives
    // them from initData, from its handler and from its start and stop callbacks.
    view = finder.findRequiredView(source, R.id.auto_bannre, "field 'autoBannre'");
    target.autoBannre = (BannerCycleView) finder.castView(view, R.id.auto_bannre, "field 'autoBannre'");
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    target.loadingLy = (FrameLayout) finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
    view = finder.findRequiredView(source, R.id.waiter_layout, "field 'waiterLayout'");
    target.waiterLayout = (LinearLayout) finder.castView(view, R.id.waiter_layout, "field 'waiterLayout'");
  }

  /**
   * Drops the fragment's references to the destroyed views. The listeners attached in bind stay on
   * those views.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.waiterBaoyang = null;
    target.waiterWeixiu = null;
    target.waiterNianshen = null;
    target.waiterBaoxian = null;
    target.waiterWeizhang = null;
    target.waiterJiuyuan = null;
    target.waiterShigu = null;
    target.waiterZixun = null;
    target.waiterShangcheng = null;
    target.waiterCheguan = null;
    target.waiterLiuyan = null;
    target.autoBannre = null;
    target.loadingLy = null;
    target.waiterLayout = null;
  }
}
