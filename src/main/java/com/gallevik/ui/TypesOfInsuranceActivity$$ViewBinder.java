/*
 * Connects the insurance-type screen's views to the activity's fields and sends clicks on the back
 * bar and the commit button to the activity's setOnClicks handler. bind looks up each view in the
 * given source by resource id and casts it to its field's type. unbind later clears the same seven
 * fields, so the activity stops holding its views.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;
import com.libs.tag.FlowTagLayout;

public class TypesOfInsuranceActivity$$ViewBinder<T extends com.gallevik.ui.TypesOfInsuranceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * instead of leaving a field null; the text argument only names the field and method for that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = (LinearLayout) finder.castView(view, R.id.get_back, "field 'getBack'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches setOnClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = (TextView) finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = (View) finder.findRequiredView(source, R.id.commit_baoxian, "field 'mCommitBaoxian' and method 'setOnClicks'");
    target.mCommitBaoxian = (Button) finder.castView(view, R.id.commit_baoxian, "field 'mCommitBaoxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.chesun_fl, "field 'mChesunFl'");
    target.mChesunFl = (FlowTagLayout) finder.castView(view, R.id.chesun_fl, "field 'mChesunFl'");
    view = (View) finder.findRequiredView(source, R.id.sanze_fl, "field 'mSanzeFl'");
    target.mSanzeFl = (FlowTagLayout) finder.castView(view, R.id.sanze_fl, "field 'mSanzeFl'");
    view = (View) finder.findRequiredView(source, R.id.zuowei_fl, "field 'mZuoweiFl'");
    target.mZuoweiFl = (FlowTagLayout) finder.castView(view, R.id.zuowei_fl, "field 'mZuoweiFl'");
    view = (View) finder.findRequiredView(source, R.id.othre_fl, "field 'mOthreFl'");
    target.mOthreFl = (FlowTagLayout) finder.castView(view, R.id.othre_fl, "field 'mOthreFl'");
  }

  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.mCommitBaoxian = null;
    target.mChesunFl = null;
    target.mSanzeFl = null;
    target.mZuoweiFl = null;
    target.mOthreFl = null;
  }
}
