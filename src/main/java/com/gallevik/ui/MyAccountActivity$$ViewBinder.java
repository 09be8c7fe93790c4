/*
 * Binds the eight view fields of a MyAccountActivity to views found by resource id in the given
 * source. Five of those views (back, username row, phone row, password row, address row) also get
 * click listeners that forward to the activity's setOnClicks. Each lookup uses ButterKnife's
 * required-view search, which throws if the id is absent, so bind only works after a layout with
 * all eight ids has been set. unbind clears the same eight fields.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class MyAccountActivity$$ViewBinder<T extends com.gallevik.ui.MyAccountActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Reuses one local view variable for every lookup: find by id, cast to the field's type, store
   * it, and attach a listener only where the description names setOnClicks. The description
   * strings appear only in the exception ButterKnife raises when a lookup or cast fails.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = ((LinearLayout)finder.castView(view, R.id.get_back, "field 'getBack'"));
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled. A quick double tap therefore runs setOnClicks once. target is final so the
    // anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClicks(clicked);
      }
    });
    // The title view is only stored; no listener is attached because its description names no
    // method.
    view = (View)finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = ((TextView)finder.castView(view, R.id.top_title, "field 'topTitle'"));
    view = (View)finder.findRequiredView(source, R.id.account_me_username, "field 'accountMeUsername'");
    target.accountMeUsername = ((TextView)finder.castView(view, R.id.account_me_username, "field 'accountMeUsername'"));
    view = (View)finder.findRequiredView(source, R.id.account_me_username_ly, "field 'accountMeUsernameLy' and method 'setOnClicks'");
    target.accountMeUsernameLy = ((RelativeLayout)finder.castView(view, R.id.account_me_username_ly, "field 'accountMeUsernameLy'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClicks(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.account_me_phone_number, "field 'accountMePhoneNumber'");
    target.accountMePhoneNumber = ((TextView)finder.castView(view, R.id.account_me_phone_number, "field 'accountMePhoneNumber'"));
    // The phone row is stored and wired to setOnClicks like the other rows, but what a click does
    // depends on that method's switch.
    view = (View)finder.findRequiredView(source, R.id.account_me_phone_number_ly, "field 'accountMePhoneNumberLy' and method 'setOnClicks'");
    target.accountMePhoneNumberLy = ((RelativeLayout)finder.castView(view, R.id.account_me_phone_number_ly, "field 'accountMePhoneNumberLy'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClicks(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.account_me_update_password, "field 'accountMeUpdatePassword' and method 'setOnClicks'");
    target.accountMeUpdatePassword = ((RelativeLayout)finder.castView(view, R.id.account_me_update_password, "field 'accountMeUpdatePassword'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClicks(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.account_me_manage_address, "field 'accountMeManageAddress' and method 'setOnClicks'");
    target.accountMeManageAddress = ((RelativeLayout)finder.castView(view, R.id.account_me_manage_address, "field 'accountMeManageAddress'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClicks(clicked);
      }
    });
  }
  
  /**
   * Only sets the fields to null. Listeners attached in bind stay on the views, and each still
   * holds a reference to target.
   */
  public void unbind(T target)
  {
    target.getBack = null;
    target.topTitle = null;
    target.accountMeUsername = null;
    target.accountMeUsernameLy = null;
    target.accountMePhoneNumber = null;
    target.accountMePhoneNumberLy = null;
    target.accountMeUpdatePassword = null;
    target.accountMeManageAddress = null;
  }
}
