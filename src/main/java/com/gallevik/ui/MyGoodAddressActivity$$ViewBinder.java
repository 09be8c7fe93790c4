/*
 * Binds the seven view fields of a MyGoodAddressActivity by resource id. Click listeners that call
 * setOnClicks go only on the back view and the add-address view. Each lookup throws if the id is
 * missing from the current layout. unbind sets all seven fields back to null.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class MyGoodAddressActivity$$ViewBinder<T extends com.gallevik.ui.MyGoodAddressActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Same pattern for each view: required lookup, cast to the declared field type, store, and
   * attach a debounced listener where setOnClicks is named. The loading frame and the list
   * container are stored because getAddresslist toggles their visibility.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = ((LinearLayout)finder.castView(view, R.id.get_back, "field 'getBack'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClicks(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = ((TextView)finder.castView(view, R.id.top_title, "field 'topTitle'"));
    view = (View)finder.findRequiredView(source, R.id.account_address_lv, "field 'accountAddressLv'");
    target.accountAddressLv = ((ListView)finder.castView(view, R.id.account_address_lv, "field 'accountAddressLv'"));
    view = (View)finder.findRequiredView(source, R.id.account_add_address, "field 'accountAddAddress' and method 'setOnClicks'");
    target.accountAddAddress = ((LinearLayout)finder.castView(view, R.id.account_add_address, "field 'accountAddAddress'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClicks(clicked);
      }
    });
    // top_commit is stored as a Button with no click listener. Its visibility and text are left to
    // the layout.
    view = (View)finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = ((Button)finder.castView(view, R.id.top_commit, "field 'topCommit'"));
    view = (View)finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    target.loadingLy = ((FrameLayout)finder.castView(view, R.id.loading_ly, "field 'loadingLy'"));
    view = (View)finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = ((LinearLayout)finder.castView(view, R.id.ll_list, "field 'llList'"));
  }
  
  /**
   * Clears only the fields. The two click listeners stay on their views and keep a reference to
   * target.
   */
  public void unbind(T target)
  {
    target.getBack = null;
    target.topTitle = null;
    target.accountAddressLv = null;
    target.accountAddAddress = null;
    target.topCommit = null;
    target.loadingLy = null;
    target.llList = null;
  }
}
