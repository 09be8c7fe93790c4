/*
 * Wires ModificationAddressActivity's fields to its layout. bind finds and casts the back button,
 * the title, the commit button, the four address inputs and the location icon, and unbind sets all
 * eight fields back to null. The back, commit and location views each get a debouncing click
 * listener that passes the clicked view to setOnClicks, where the view id picks the action.
 */
package com.gallevik.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class ModificationAddressActivity$$ViewBinder<T extends ModificationAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field-and-method description if the id is not in the
    // layout, so every id here must exist in modification_address.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit' and method 'setOnClicks'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mod_the_consignee, "field 'modTheConsignee'");
    target.modTheConsignee = finder.castView(view, R.id.mod_the_consignee, "field 'modTheConsignee'");
    view = finder.findRequiredView(source, R.id.mod_phone_number, "field 'modPhoneNumber'");
    target.modPhoneNumber = finder.castView(view, R.id.mod_phone_number, "field 'modPhoneNumber'");
    view = finder.findRequiredView(source, R.id.mod_region, "field 'modRegion'");
    target.modRegion = finder.castView(view, R.id.mod_region, "field 'modRegion'");
    view = finder.findRequiredView(source, R.id.mob_detail_address, "field 'mobDetailAddress'");
    target.mobDetailAddress = finder.castView(view, R.id.mob_detail_address, "field 'mobDetailAddress'");
    // location is the third view that shares setOnClicks. Adding another clickable view needs both
    // another id case in that switch and a listener here.
    view = finder.findRequiredView(source, R.id.location, "field 'location' and method 'setOnClicks'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.modTheConsignee = null;
    target.modPhoneNumber = null;
    target.modRegion = null;
    target.mobDetailAddress = null;
    target.location = null;
  }
}
