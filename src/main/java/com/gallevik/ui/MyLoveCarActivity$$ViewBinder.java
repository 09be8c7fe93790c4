/*
 * Binds the five view fields of a MyLoveCarActivity by resource id, including the TabLayout and
 * ViewPager. Click listeners that call setOnClicks go on the back view and the top commit button
 * only. Every lookup throws if the id is missing from the layout. unbind nulls the same five
 * fields.
 */
package com.gallevik.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

public class MyLoveCarActivity$$ViewBinder<T extends com.gallevik.ui.MyLoveCarActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The back view is the first of two views whose clicks go through a debounced listener to
    // setOnClicks.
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
    view = (View)finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = ((TabLayout)finder.castView(view, R.id.tablayout, "field 'tablayout'"));
    view = (View)finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = ((ViewPager)finder.castView(view, R.id.pager, "field 'pager'"));
    // Unlike the same id in the address screen binder, top_commit here gets a listener, because
    // the activity uses it as the save button on the alert tab.
    view = (View)finder.findRequiredView(source, R.id.top_commit, "field 'topCommit' and method 'setOnClicks'");
    target.topCommit = ((Button)finder.castView(view, R.id.top_commit, "field 'topCommit'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClicks(clicked);
      }
    });
  }
  
  /**
   * Listeners attached in bind are not removed; only the field references are cleared.
   */
  public void unbind(T target)
  {
    target.getBack = null;
    target.topTitle = null;
    target.tablayout = null;
    target.pager = null;
    target.topCommit = null;
  }
}
