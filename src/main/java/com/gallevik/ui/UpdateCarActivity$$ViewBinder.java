/*
 * Wires the edit-vehicle screen's layout views into the activity's fields and sends their taps to
 * its onClick. bind looks up each view by id in the source, casts it to the field's declared type
 * and stores it on the target. Eight of the views also get a debounced click listener that calls
 * target.onClick with the tapped view, and onClick then branches on that view's id. unbind clears
 * the same twenty fields, so the activity no longer holds the views.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;
import com.gallevik.view.ClearEditText;

/**
 * The type is generic over the activity type, so any subclass of the activity can use it. The
 * anonymous listeners capture the final target, so each tap reaches the instance that was passed
 * to bind.
 */
public class UpdateCarActivity$$ViewBinder<T extends UpdateCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * This must run after the activity's content view is set, because every lookup is required. If
   * an id is missing, binding stops with an error that quotes the description string naming the
   * field and method.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same variable is reused for each lookup. The click listener is attached to the view just
    // found before the variable moves on to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    view = finder.findRequiredView(source, R.id.car_logo, "field 'carLogo'");
    target.carLogo = finder.castView(view, R.id.car_logo, "field 'carLogo'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.alter_top_ly, "field 'alterTopLy' and method 'onClick'");
    target.alterTopLy = finder.castView(view, R.id.alter_top_ly, "field 'alterTopLy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The IMEI field gets no listener of its own. The scanner icon below fills it through the
    // activity's result handling.
    view = finder.findRequiredView(source, R.id.et_imei, "field 'etImei'");
    target.etImei = finder.castView(view, R.id.et_imei, "field 'etImei'");
    view = finder.findRequiredView(source, R.id.img_zxing, "field 'imgZxing' and method 'onClick'");
    target.imgZxing = finder.castView(view, R.id.img_zxing, "field 'imgZxing'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sp_city, "field 'spCity'");
    target.spCity = finder.castView(view, R.id.sp_city, "field 'spCity'");
    view = finder.findRequiredView(source, R.id.cet_cph, "field 'cetCph'");
    target.cetCph = finder.castView(view, R.id.cet_cph, "field 'cetCph'");
    view = finder.findRequiredView(source, R.id.cet_alias, "field 'cetAlias'");
    target.cetAlias = finder.castView(view, R.id.cet_alias, "field 'cetAlias'");
    view = finder.findRequiredView(source, R.id.cet_vinnumber, "field 'cetVinnumber'");
    target.cetVinnumber = finder.castView(view, R.id.cet_vinnumber, "field 'cetVinnumber'");
    view = finder.findRequiredView(source, R.id.cet_enginenumber, "field 'cetEnginenumber'");
    target.cetEnginenumber = finder.castView(view, R.id.cet_enginenumber, "field 'cetEnginenumber'");
    view = finder.findRequiredView(source, R.id.cet_color, "field 'cetColor'");
    target.cetColor = finder.castView(view, R.id.cet_color, "field 'cetColor'");
    view = finder.findRequiredView(source, R.id.cet_totalmileage, "field 'cetTotalmileage'");
    target.cetTotalmileage = finder.castView(view, R.id.cet_totalmileage, "field 'cetTotalmileage'");
    // The three date fields share one click path. The activity records which of them was tapped
    // before it opens its single date picker.
    view = finder.findRequiredView(source, R.id.cet_poendtime, "field 'cetPoendtime' and method 'onClick'");
    target.cetPoendtime = finder.castView(view, R.id.cet_poendtime, "field 'cetPoendtime'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cet_buytime, "field 'cetBuytime' and method 'onClick'");
    target.cetBuytime = finder.castView(view, R.id.cet_buytime, "field 'cetBuytime'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cet_annualtime, "field 'cetAnnualtime' and method 'onClick'");
    target.cetAnnualtime = finder.castView(view, R.id.cet_annualtime, "field 'cetAnnualtime'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button and the bind/unbind label both lead to POST requests in the activity: one
    // submits the form and the other toggles the device binding.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhuxiao, "field 'tvZhuxiao' and method 'onClick'");
    target.tvZhuxiao = finder.castView(view, R.id.tv_zhuxiao, "field 'tvZhuxiao'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the twenty fields set in bind. The activity's tv field is assigned by the
   * activity itself and is not touched here.
   */
  @Override
  public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.carLogo = null;
    target.carType = null;
    target.alterTopLy = null;
    target.etImei = null;
    target.imgZxing = null;
    target.spCity = null;
    target.cetCph = null;
    target.cetAlias = null;
    target.cetVinnumber = null;
    target.cetEnginenumber = null;
    target.cetColor = null;
    target.cetTotalmileage = null;
    target.cetPoendtime = null;
    target.cetBuytime = null;
    target.cetAnnualtime = null;
    target.btnNext = null;
    target.tvZhuxiao = null;
  }
}
