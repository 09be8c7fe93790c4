/*
 * Binds each view of the Me_Fragment layout to its field by id and sends clicks on eight of those
 * views to target.setOnClicks; unbind clears every field again. bind runs the lookups in turn
 * against source, and each findRequiredView fails with its description text when the id is absent,
 * so the layout and the field list must match. The fragment may read the bound fields only between
 * bind and unbind.
 */
package com.gallevik.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class Me_Fragment$$ViewBinder<T extends Me_Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view tree searched. The single local view is reused for each lookup, so each
   * listener below is attached to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds the view, then casts it to the declared field type. castView
    // reports the same description if the field type does not match the view.
    view = finder.findRequiredView(source, R.id.me_user_name, "field 'meUserName'");
    target.meUserName = finder.castView(view, R.id.me_user_name, "field 'meUserName'");
    view = finder.findRequiredView(source, R.id.me_car_number, "field 'meCarNumber'");
    target.meCarNumber = finder.castView(view, R.id.me_car_number, "field 'meCarNumber'");
    // The description names both the field and the click method, so an error for a missing
    // me_daifukuan covers both bindings.
    view = finder.findRequiredView(source, R.id.me_daifukuan, "field 'meDaifukuan' and method 'setOnClicks'");
    target.meDaifukuan = finder.castView(view, R.id.me_daifukuan, "field 'meDaifukuan'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap runs setOnClicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every clickable view shares this one handler, and setOnClicks tells them apart by
        // p0.getId().
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_all_server, "field 'meAllServer' and method 'setOnClicks'");
    target.meAllServer = finder.castView(view, R.id.me_all_server, "field 'meAllServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_car, "field 'meCar' and method 'setOnClicks'");
    target.meCar = finder.castView(view, R.id.me_car, "field 'meCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_message, "field 'meMessage' and method 'setOnClicks'");
    target.meMessage = finder.castView(view, R.id.me_message, "field 'meMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_account, "field 'meAccount' and method 'setOnClicks'");
    target.meAccount = finder.castView(view, R.id.me_account, "field 'meAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    // meUpdata, meAppVersion, update and the views bound after me_switch_car get fields but no
    // click listener.
    view = finder.findRequiredView(source, R.id.me_updata, "field 'meUpdata'");
    target.meUpdata = finder.castView(view, R.id.me_updata, "field 'meUpdata'");
    view = finder.findRequiredView(source, R.id.me_tousu, "field 'meTousu' and method 'setOnClicks'");
    target.meTousu = finder.castView(view, R.id.me_tousu, "field 'meTousu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_exit, "field 'meExit' and method 'setOnClicks'");
    target.meExit = finder.castView(view, R.id.me_exit, "field 'meExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_app_version, "field 'meAppVersion'");
    target.meAppVersion = finder.castView(view, R.id.me_app_version, "field 'meAppVersion'");
    view = finder.findRequiredView(source, R.id.update, "field 'update'");
    target.update = finder.castView(view, R.id.update, "field 'update'");
    view = finder.findRequiredView(source, R.id.me_switch_car, "field 'meSwitchCar' and method 'setOnClicks'");
    target.meSwitchCar = finder.castView(view, R.id.me_switch_car, "field 'meSwitchCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    // These views are only read or shown by the fragment: meFmRoot anchors popups, loadingLy and
    // meLayout swap visibility, and the three text views show counts.
    view = finder.findRequiredView(source, R.id.me_fm_root, "field 'meFmRoot'");
    target.meFmRoot = finder.castView(view, R.id.me_fm_root, "field 'meFmRoot'");
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    target.loadingLy = finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
    view = finder.findRequiredView(source, R.id.me_layout, "field 'meLayout'");
    target.meLayout = finder.castView(view, R.id.me_layout, "field 'meLayout'");
    view = finder.findRequiredView(source, R.id.tv_waiteservice, "field 'tvWaiteservice'");
    target.tvWaiteservice = finder.castView(view, R.id.tv_waiteservice, "field 'tvWaiteservice'");
    view = finder.findRequiredView(source, R.id.tv_allservice, "field 'tvAllservice'");
    target.tvAllservice = finder.castView(view, R.id.tv_allservice, "field 'tvAllservice'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
  }

  /**
   * Only the fragment's references are cleared, and the listeners stay on the views. Code that
   * reaches these fields after unbind sees null, which is why the fragment's handler checks
   * tvAllservice and tvWaiteservice before using them.
   */
  @Override public void unbind(T target) {
    target.meUserName = null;
    target.meCarNumber = null;
    target.meDaifukuan = null;
    target.meAllServer = null;
    target.meCar = null;
    target.meMessage = null;
    target.meAccount = null;
    target.meUpdata = null;
    target.meTousu = null;
    target.meExit = null;
    target.meAppVersion = null;
    target.update = null;
    target.meSwitchCar = null;
    target.meFmRoot = null;
    target.loadingLy = null;
    target.meLayout = null;
    target.tvWaiteservice = null;
    target.tvAllservice = null;
    target.tvMessage = null;
  }
}
