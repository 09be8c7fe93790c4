/*
 * Binds the logo image, the brand and plate texts and the delete-button layout of a managed-car
 * row to an AddCarAdapter.ViewHolder, and clears all four fields on unbind.
 */
package com.gallevik.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.gallevik.app.R;

public class AddCarAdapter$ViewHolder$$ViewBinder<T extends AddCarAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manger_car_logo, "field 'mangerCarLogo'");
    target.mangerCarLogo = finder.castView(view, R.id.manger_car_logo, "field 'mangerCarLogo'");
    view = finder.findRequiredView(source, R.id.manger_car_brand, "field 'mangerCarBrand'");
    target.mangerCarBrand = finder.castView(view, R.id.manger_car_brand, "field 'mangerCarBrand'");
    view = finder.findRequiredView(source, R.id.manger_car_nub, "field 'mangerCarNub'");
    target.mangerCarNub = finder.castView(view, R.id.manger_car_nub, "field 'mangerCarNub'");
    // manage_delete_car is cast to the holder's LinearLayout field, so the row layout must use
    // that type or a subclass for this id, or castView throws.
    view = finder.findRequiredView(source, R.id.manage_delete_car, "field 'manageDeleteCar'");
    target.manageDeleteCar = finder.castView(view, R.id.manage_delete_car, "field 'manageDeleteCar'");
  }

  @Override public void unbind(T target) {
    target.mangerCarLogo = null;
    target.mangerCarBrand = null;
    target.mangerCarNub = null;
    target.manageDeleteCar = null;
  }
}
