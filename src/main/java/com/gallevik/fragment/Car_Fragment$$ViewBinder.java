/*
 * Binds Car_Fragment's annotated fields to views in its layout. bind looks up each id through the
 * ButterKnife Finder, casts the view to the field's type and stores it on the target. Seven of
 * those views are also wired to target.setOnClicks. unbind clears the same sixteen fields. bind
 * must run before the fragment reads any of these fields, and after unbind they are null again.
 */
package com.gallevik.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

/**
 * Typed on T extends Car_Fragment so the binder can write the fragment's package-private fields
 * directly.
 */
public class Car_Fragment$$ViewBinder<T extends Car_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not this variable, so
    // reassigning it later does not affect listeners already attached.
    View view;
    view = finder.findRequiredView(source, R.id.car_mecar, "field 'carMecar' and method 'setOnClicks'");
    target.carMecar = finder.castView(view, R.id.car_mecar, "field 'carMecar'");
    // The six car entries and the city selector all route to the same target.setOnClicks, which
    // branches on the clicked view's id. DebouncingOnClickListener drops rapid repeated clicks
    // before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_chekuang, "field 'carChekuang' and method 'setOnClicks'");
    target.carChekuang = finder.castView(view, R.id.car_chekuang, "field 'carChekuang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_guzhang, "field 'carGuzhang' and method 'setOnClicks'");
    target.carGuzhang = finder.castView(view, R.id.car_guzhang, "field 'carGuzhang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_xingcheng, "field 'carXingcheng' and method 'setOnClicks'");
    target.carXingcheng = finder.castView(view, R.id.car_xingcheng, "field 'carXingcheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_youhao, "field 'carYouhao' and method 'setOnClicks'");
    target.carYouhao = finder.castView(view, R.id.car_youhao, "field 'carYouhao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_weishi, "field 'carWeishi' and method 'setOnClicks'");
    target.carWeishi = finder.castView(view, R.id.car_weishi, "field 'carWeishi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    // From here on, views are only stored and get no click handling.
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    target.loadingLy = finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
    view = finder.findRequiredView(source, R.id.car_layout, "field 'carLayout'");
    target.carLayout = finder.castView(view, R.id.car_layout, "field 'carLayout'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
    view = finder.findRequiredView(source, R.id.weather_img, "field 'weatherImg'");
    target.weatherImg = finder.castView(view, R.id.weather_img, "field 'weatherImg'");
    view = finder.findRequiredView(source, R.id.weather_time, "field 'weatherTime'");
    target.weatherTime = finder.castView(view, R.id.weather_time, "field 'weatherTime'");
    view = finder.findRequiredView(source, R.id.weather_details, "field 'weatherDetails'");
    target.weatherDetails = finder.castView(view, R.id.weather_details, "field 'weatherDetails'");
    view = finder.findRequiredView(source, R.id.weather_c, "field 'weatherC'");
    target.weatherC = finder.castView(view, R.id.weather_c, "field 'weatherC'");
    view = finder.findRequiredView(source, R.id.weather_xiche, "field 'weatherXiche'");
    target.weatherXiche = finder.castView(view, R.id.weather_xiche, "field 'weatherXiche'");
    view = finder.findRequiredView(source, R.id.weather_bg, "field 'weatherBg'");
    target.weatherBg = finder.castView(view, R.id.weather_bg, "field 'weatherBg'");
    // The city selector, the last binding, shares the same click dispatcher as the car entries.
    view = finder.findRequiredView(source, R.id.select_city, "field 'selectCity' and method 'setOnClicks'");
    target.selectCity = finder.castView(view, R.id.select_city, "field 'selectCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * Nulls each field set in bind so the fragment holds no references into a destroyed view
   * hierarchy. Code that reads these fields after unbind must check for null, as the weather
   * success callback does with cityName.
   */
  @Override
  public void unbind(T target) {
    target.carMecar = null;
    target.carChekuang = null;
    target.carGuzhang = null;
    target.carXingcheng = null;
    target.carYouhao = null;
    target.carWeishi = null;
    target.loadingLy = null;
    target.carLayout = null;
    target.cityName = null;
    target.weatherImg = null;
    target.weatherTime = null;
    target.weatherDetails = null;
    target.weatherC = null;
    target.weatherXiche = null;
    target.weatherBg = null;
    target.selectCity = null;
  }
}
