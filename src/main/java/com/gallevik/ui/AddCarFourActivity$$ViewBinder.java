/*
 * ButterKnife binder for AddCarFourActivity. bind resolves nine views from source by id, casts
 * each into its activity field, and wires fa_angle_left and bangd_ok to the activity's onClick
 * through debouncing listeners. unbind nulls all nine fields.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class AddCarFourActivity$$ViewBinder<T extends com.gallevik.ui.AddCarFourActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the id is absent from the layout,
    // naming both the field and the click method tied to it.
    view = finder.findRequiredView(source, R.id.fa_angle_left, "field 'faAngleLeft' and method 'onClick'");
    target.faAngleLeft = finder.castView(view, R.id.fa_angle_left, "field 'faAngleLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views without a click handler are only cast and stored. castView fails if the view's class
    // doesn't match the field type, e.g. carLogo must be an ImageView.
    view = finder.findRequiredView(source, R.id.car_logo, "field 'carLogo'");
    target.carLogo = finder.castView(view, R.id.car_logo, "field 'carLogo'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.alter_top_ly, "field 'alterTopLy'");
    target.alterTopLy = finder.castView(view, R.id.alter_top_ly, "field 'alterTopLy'");
    view = finder.findRequiredView(source, R.id.bangd_ok_tv_zd, "field 'bangdOkTvZd'");
    target.bangdOkTvZd = finder.castView(view, R.id.bangd_ok_tv_zd, "field 'bangdOkTvZd'");
    view = finder.findRequiredView(source, R.id.bangd_ok_tv_zhongduan, "field 'bangdOkTvZhongduan'");
    target.bangdOkTvZhongduan = finder.castView(view, R.id.bangd_ok_tv_zhongduan, "field 'bangdOkTvZhongduan'");
    view = finder.findRequiredView(source, R.id.bangd_ok_tv_cp, "field 'bangdOkTvCp'");
    target.bangdOkTvCp = finder.castView(view, R.id.bangd_ok_tv_cp, "field 'bangdOkTvCp'");
    view = finder.findRequiredView(source, R.id.bangd_ok_tv_chepai, "field 'bangdOkTvChepai'");
    target.bangdOkTvChepai = finder.castView(view, R.id.bangd_ok_tv_chepai, "field 'bangdOkTvChepai'");
    view = finder.findRequiredView(source, R.id.bangd_ok, "field 'bangdOk' and method 'onClick'");
    target.bangdOk = finder.castView(view, R.id.bangd_ok, "field 'bangdOk'");
    // Shares onClick with the back view; the activity's switch on view id chooses between
    // finishing and posting the binding request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops only the references; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.faAngleLeft = null;
    target.carLogo = null;
    target.carType = null;
    target.alterTopLy = null;
    target.bangdOkTvZd = null;
    target.bangdOkTvZhongduan = null;
    target.bangdOkTvCp = null;
    target.bangdOkTvChepai = null;
    target.bangdOk = null;
  }
}
