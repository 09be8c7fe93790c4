/*
 * Wires the six views of an address row holder by resource id when ButterKnife.bind runs in the
 * holder's constructor: the name, phone and address texts, the default-address radio button, and
 * the delete and edit containers. unbind nulls every field so the holder no longer refers to the
 * row's views.
 */
package com.gallevik.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallevik.app.R;

public class MyAccoutAdapter$ViewHolder$$ViewBinder<T extends MyAccoutAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // The radio button and the two LinearLayout containers are cast to the holder's declared field
    // types. A layout that gives one of these ids a different view type fails with an error naming
    // the quoted field.
    view = finder.findRequiredView(source, R.id.account_default_rb, "field 'accountDefaultRb'");
    target.accountDefaultRb = finder.castView(view, R.id.account_default_rb, "field 'accountDefaultRb'");
    view = finder.findRequiredView(source, R.id.account_add_address_delete, "field 'accountAddAddressDelete'");
    target.accountAddAddressDelete = finder.castView(view, R.id.account_add_address_delete, "field 'accountAddAddressDelete'");
    view = finder.findRequiredView(source, R.id.account_add_address_bianji, "field 'accountAddAddressbianji'");
    target.accountAddAddressbianji = finder.castView(view, R.id.account_add_address_bianji, "field 'accountAddAddressbianji'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.phone = null;
    target.address = null;
    target.accountDefaultRb = null;
    target.accountAddAddressDelete = null;
    target.accountAddAddressbianji = null;
  }
}
