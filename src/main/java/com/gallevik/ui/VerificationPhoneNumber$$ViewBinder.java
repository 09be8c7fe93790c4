/*
 * Binds the six view fields of VerificationPhoneNumber by id and sends clicks on three of them
 * (back bar, send-code button and next-step button) to the activity's setOnClicks, which tells
 * them apart by view id. unbind nulls all six fields but leaves the listeners attached to the
 * views.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class VerificationPhoneNumber$$ViewBinder<T extends VerificationPhoneNumber> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, with the description string naming
    // the field and method that needed it.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    // phoneNumber and etCode are input fields bound without listeners.
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'setOnClicks'");
    target.sendCode = finder.castView(view, R.id.send_code, "field 'sendCode'");
    // Debounced, so a fast double tap on send-code leads to one setOnClicks call and one code
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // The next-step button is both a field and a click source, so it gets a binding and a
    // listener.
    view = finder.findRequiredView(source, R.id.next_stap_bt, "field 'nextStapBt' and method 'setOnClicks'");
    target.nextStapBt = finder.castView(view, R.id.next_stap_bt, "field 'nextStapBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * Nulls the same six fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.phoneNumber = null;
    target.sendCode = null;
    target.etCode = null;
    target.nextStapBt = null;
  }
}
