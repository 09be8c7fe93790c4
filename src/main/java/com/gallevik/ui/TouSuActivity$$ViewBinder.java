/*
 * Binds TouSuActivity's ten fields to views from its layout and routes clicks on five of them to
 * setOnClicks. Each view is found by id in source and cast to its field's type; get_back,
 * top_commit, tousu_4s, tousu_app and tousu_submit also get a click listener that passes the
 * clicked view on, so setOnClicks tells them apart by id. unbind nulls all ten fields, while the
 * click listeners stay set on the views.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.MyRadioGroup;

//Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class TouSuActivity$$ViewBinder<T extends TouSuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one view serves both; it is
    // what Butter Knife reports if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit' and method 'setOnClicks'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tousu_4s, "field 'tousu4s' and method 'setOnClicks'");
    target.tousu4s = finder.castView(view, R.id.tousu_4s, "field 'tousu4s'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tousu_app, "field 'tousuApp' and method 'setOnClicks'");
    target.tousuApp = finder.castView(view, R.id.tousu_app, "field 'tousuApp'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tousu_obj, "field 'tousuObj'");
    target.tousuObj = finder.castView(view, R.id.tousu_obj, "field 'tousuObj'");
    view = finder.findRequiredView(source, R.id.tousu_type, "field 'tousuType'");
    target.tousuType = finder.castView(view, R.id.tousu_type, "field 'tousuType'");
    // castView casts to MyRadioGroup, so the view at my_radio_grop in the layout must be that
    // class or a subclass.
    view = finder.findRequiredView(source, R.id.my_radio_grop, "field 'myRadioGrop'");
    target.myRadioGrop = finder.castView(view, R.id.my_radio_grop, "field 'myRadioGrop'");
    view = finder.findRequiredView(source, R.id.tousu_edt, "field 'tousuEdt'");
    target.tousuEdt = finder.castView(view, R.id.tousu_edt, "field 'tousuEdt'");
    // The submit button is wired like the others; setOnClicks checks the entered text before any
    // request is made.
    view = finder.findRequiredView(source, R.id.tousu_submit, "field 'tousuSubmit' and method 'setOnClicks'");
    target.tousuSubmit = finder.castView(view, R.id.tousu_submit, "field 'tousuSubmit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.tousu4s = null;
    target.tousuApp = null;
    target.tousuObj = null;
    target.tousuType = null;
    target.myRadioGrop = null;
    target.tousuEdt = null;
    target.tousuSubmit = null;
  }
}
