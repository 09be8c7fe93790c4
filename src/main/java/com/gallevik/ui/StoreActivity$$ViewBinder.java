/*
 * Wires StoreActivity's layout views into its fields and clears them again. bind looks up each id
 * in source through finder and casts the view to the field's declared type; unbind sets the same
 * five fields back to null so the activity no longer references its views.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.gallevik.app.R;

//Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class StoreActivity$$ViewBinder<T extends StoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not hand back null for a missing id; the quoted description is what
    // Butter Knife reports when that lookup fails.
    view = finder.findRequiredView(source, R.id.frame_main, "field 'frameMain'");
    target.frameMain = finder.castView(view, R.id.frame_main, "field 'frameMain'");
    view = finder.findRequiredView(source, R.id.tab_shop, "field 'tabShop'");
    target.tabShop = finder.castView(view, R.id.tab_shop, "field 'tabShop'");
    view = finder.findRequiredView(source, R.id.tab_shopcar, "field 'tabShopcar'");
    target.tabShopcar = finder.castView(view, R.id.tab_shopcar, "field 'tabShopcar'");
    view = finder.findRequiredView(source, R.id.tab_shoporder, "field 'tabShoporder'");
    target.tabShoporder = finder.castView(view, R.id.tab_shoporder, "field 'tabShoporder'");
    view = finder.findRequiredView(source, R.id.main_raidogroup, "field 'mainRaidogroup'");
    target.mainRaidogroup = finder.castView(view, R.id.main_raidogroup, "field 'mainRaidogroup'");
  }

  @Override public void unbind(T target) {
    target.frameMain = null;
    target.tabShop = null;
    target.tabShopcar = null;
    target.tabShoporder = null;
    target.mainRaidogroup = null;
  }
}
