/*
 * Binds six view fields of a NavSettingActivity by resource id: back view, title, three radio
 * groups and a SwitchView. No click listeners are attached, so the back view does nothing unless
 * something else wires it. Every lookup throws if its id is missing. unbind nulls all six.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallevik.app.R;
import com.gallevik.view.SwitchView;

public class NavSettingActivity$$ViewBinder<T extends com.gallevik.ui.NavSettingActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * target is not final here because no anonymous listener needs to capture it.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.get_back, "field 'getBack'");
    target.getBack = ((LinearLayout)finder.castView(view, R.id.get_back, "field 'getBack'"));
    view = (View)finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = ((TextView)finder.castView(view, R.id.top_title, "field 'topTitle'"));
    view = (View)finder.findRequiredView(source, R.id.luxianpianhao, "field 'luxianpianhao'");
    target.luxianpianhao = ((RadioGroup)finder.castView(view, R.id.luxianpianhao, "field 'luxianpianhao'"));
    view = (View)finder.findRequiredView(source, R.id.bobaomoshi, "field 'bobaomoshi'");
    target.bobaomoshi = ((RadioGroup)finder.castView(view, R.id.bobaomoshi, "field 'bobaomoshi'"));
    view = (View)finder.findRequiredView(source, R.id.lianwangmoshi, "field 'lianwangmoshi'");
    target.lianwangmoshi = ((RadioGroup)finder.castView(view, R.id.lianwangmoshi, "field 'lianwangmoshi'"));
    // The switch view is cast to the app's own SwitchView type, so the layout must declare that
    // class for this id.
    view = (View)finder.findRequiredView(source, R.id.lk_sv, "field 'lkSv'");
    target.lkSv = ((SwitchView)finder.castView(view, R.id.lk_sv, "field 'lkSv'"));
  }
  
  /**
   * Clears exactly the six fields set in bind.
   */
  public void unbind(T target)
  {
    target.getBack = null;
    target.topTitle = null;
    target.luxianpianhao = null;
    target.bobaomoshi = null;
    target.lianwangmoshi = null;
    target.lkSv = null;
  }
}
