/*
 * Connects AddCarThreeActivity's seven views to its fields and routes clicks on the back view, the
 * scan image and the activation button to the single onClick method, which tells them apart by
 * view id. topTitle, topCommit, etImei and etPhoneNumber are bound as fields only, with no
 * listener. unbind nulls all seven fields.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class AddCarThreeActivity$$ViewBinder<T extends com.gallevik.ui.AddCarThreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is missing from source; the view
    // found here is used for both the field and its click listener.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // Debouncing drops clicks that arrive before the previous one's re-enable runs on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topTitle = finder.castView(finder.findRequiredView(source, R.id.top_title, "field 'topTitle'"), R.id.top_title, "field 'topTitle'");
    // No listener is set on topCommit here, so taps on it reach no handler through this binding.
    target.topCommit = finder.castView(finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'"), R.id.top_commit, "field 'topCommit'");
    target.etImei = finder.castView(finder.findRequiredView(source, R.id.et_imei, "field 'etImei'"), R.id.et_imei, "field 'etImei'");
    view = finder.findRequiredView(source, R.id.img_zxing, "field 'imgZxing' and method 'onClick'");
    target.imgZxing = finder.castView(view, R.id.img_zxing, "field 'imgZxing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'"), R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.add_activation, "field 'addActivation' and method 'onClick'");
    target.addActivation = finder.castView(view, R.id.add_activation, "field 'addActivation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so code using them must not run past this point.
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.etImei = null;
    target.imgZxing = null;
    target.etPhoneNumber = null;
    target.addActivation = null;
  }
}
