/*
 * Connects the detail screen's view fields to views in the inflated layout, then clears them
 * again. bind finds each required view by its id in source through the finder, casts it to the
 * field's type and stores it on target. The back button's view also gets a listener that forwards
 * clicks to target.onClick. unbind sets the same fields back to null, so the two methods must list
 * the same fields: a field added to only one of them either stays unset or keeps its view after
 * unbinding.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;
import com.gallevik.view.NoScrollListview;
import com.gallevik.view.WrapHeightGridView;

public class History_Details$$ViewBinder<T extends com.gallevik.ui.History_Details> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each pair of lines finds a view and then casts that
    // same view, so each cast must follow its own find.
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that error. The back button is the only view that also wires a
    // method.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick, so
    // quick taps on back do not each reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining lookups bind plain fields with no listener. Their order has no effect, since
    // each lookup only reads source.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.car_logo, "field 'carLogo'");
    target.carLogo = finder.castView(view, R.id.car_logo, "field 'carLogo'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.car_number, "field 'carNumber'");
    target.carNumber = finder.castView(view, R.id.car_number, "field 'carNumber'");
    view = finder.findRequiredView(source, R.id.fuwu_state, "field 'fuwuState'");
    target.fuwuState = finder.castView(view, R.id.fuwu_state, "field 'fuwuState'");
    view = finder.findRequiredView(source, R.id.hind_ly, "field 'hindLy'");
    target.hindLy = finder.castView(view, R.id.hind_ly, "field 'hindLy'");
    view = finder.findRequiredView(source, R.id.one_left_title, "field 'oneLeftTitle'");
    target.oneLeftTitle = finder.castView(view, R.id.one_left_title, "field 'oneLeftTitle'");
    view = finder.findRequiredView(source, R.id.one_right_content, "field 'oneRightContent'");
    target.oneRightContent = finder.castView(view, R.id.one_right_content, "field 'oneRightContent'");
    view = finder.findRequiredView(source, R.id.two_left_title, "field 'twoLeftTitle'");
    target.twoLeftTitle = finder.castView(view, R.id.two_left_title, "field 'twoLeftTitle'");
    view = finder.findRequiredView(source, R.id.two_right_content, "field 'twoRightContent'");
    target.twoRightContent = finder.castView(view, R.id.two_right_content, "field 'twoRightContent'");
    view = finder.findRequiredView(source, R.id.three_left_title, "field 'threeLeftTitle'");
    target.threeLeftTitle = finder.castView(view, R.id.three_left_title, "field 'threeLeftTitle'");
    view = finder.findRequiredView(source, R.id.three_right_content, "field 'threeRightContent'");
    target.threeRightContent = finder.castView(view, R.id.three_right_content, "field 'threeRightContent'");
    view = finder.findRequiredView(source, R.id.four_left_title, "field 'fourLeftTitle'");
    target.fourLeftTitle = finder.castView(view, R.id.four_left_title, "field 'fourLeftTitle'");
    view = finder.findRequiredView(source, R.id.four_right_content, "field 'fourRightContent'");
    target.fourRightContent = finder.castView(view, R.id.four_right_content, "field 'fourRightContent'");
    // The grid and list fields use the app's own view classes, so the cast here requires the
    // layout to use those classes for these ids.
    view = finder.findRequiredView(source, R.id.img_gridview, "field 'imgGridview'");
    target.imgGridview = finder.castView(view, R.id.img_gridview, "field 'imgGridview'");
    view = finder.findRequiredView(source, R.id.fuwu_deails_lv, "field 'fuwuDeailsLv'");
    target.fuwuDeailsLv = finder.castView(view, R.id.fuwu_deails_lv, "field 'fuwuDeailsLv'");
    view = finder.findRequiredView(source, R.id.one_ly, "field 'oneLy'");
    target.oneLy = finder.castView(view, R.id.one_ly, "field 'oneLy'");
    view = finder.findRequiredView(source, R.id.two_ly, "field 'twoLy'");
    target.twoLy = finder.castView(view, R.id.two_ly, "field 'twoLy'");
    view = finder.findRequiredView(source, R.id.three_ly, "field 'threeLy'");
    target.threeLy = finder.castView(view, R.id.three_ly, "field 'threeLy'");
    view = finder.findRequiredView(source, R.id.four_ly, "field 'fourLy'");
    target.fourLy = finder.castView(view, R.id.four_ly, "field 'fourLy'");
  }

  /**
   * This only drops the field references. The click listener set in bind stays on the back button
   * view itself.
   */
  @Override
  public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.carLogo = null;
    target.carType = null;
    target.carNumber = null;
    target.fuwuState = null;
    target.hindLy = null;
    target.oneLeftTitle = null;
    target.oneRightContent = null;
    target.twoLeftTitle = null;
    target.twoRightContent = null;
    target.threeLeftTitle = null;
    target.threeRightContent = null;
    target.fourLeftTitle = null;
    target.fourRightContent = null;
    target.imgGridview = null;
    target.fuwuDeailsLv = null;
    target.oneLy = null;
    target.twoLy = null;
    target.threeLy = null;
    target.fourLy = null;
  }
}
