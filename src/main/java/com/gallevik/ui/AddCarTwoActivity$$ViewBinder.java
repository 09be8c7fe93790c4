/*
 * Wires AddCarTwoActivity's layout views into its fields and routes clicks to its onClick, in the
 * form ButterKnife looks up by class name when the activity calls ButterKnife.bind(this). bind
 * finds each id in source through the Finder, casts the view to the field's declared type and
 * stores it on target. Five ids (get_back, btn_next and the three date fields) also get a
 * debouncing click listener that forwards to target.onClick. unbind clears the same fourteen
 * fields so the activity no longer refers to the views.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;
import com.gallevik.view.ClearEditText;

public class AddCarTwoActivity$$ViewBinder<T extends AddCarTwoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up one at a time into the shared local view, which is reassigned before each
   * listener is attached, so every listener lands on the view just found. findRequiredView fails
   * with the quoted description when the layout lacks the id, so removing a view from add_car_two
   * while keeping its field breaks binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.sp_city, "field 'spCity'");
    target.spCity = finder.castView(view, R.id.sp_city, "field 'spCity'");
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a quick double tap on back reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    // btn_next shares the same onClick as back; the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cet_cph, "field 'cetCph'");
    target.cetCph = finder.castView(view, R.id.cet_cph, "field 'cetCph'");
    view = finder.findRequiredView(source, R.id.cet_alias, "field 'cetAlias'");
    target.cetAlias = finder.castView(view, R.id.cet_alias, "field 'cetAlias'");
    view = finder.findRequiredView(source, R.id.cet_vinnumber, "field 'cetVinnumber'");
    target.cetVinnumber = finder.castView(view, R.id.cet_vinnumber, "field 'cetVinnumber'");
    view = finder.findRequiredView(source, R.id.cet_totalmileage, "field 'cetTotalmileage'");
    target.cetTotalmileage = finder.castView(view, R.id.cet_totalmileage, "field 'cetTotalmileage'");
    // The three date fields are TextViews bound to clicks rather than edit fields; their text is
    // filled by the time picker that the activity opens from onClick.
    view = finder.findRequiredView(source, R.id.cet_poendtime, "field 'cetPoendtime' and method 'onClick'");
    target.cetPoendtime = finder.castView(view, R.id.cet_poendtime, "field 'cetPoendtime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cet_buytime, "field 'cetBuytime' and method 'onClick'");
    target.cetBuytime = finder.castView(view, R.id.cet_buytime, "field 'cetBuytime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cet_annualtime, "field 'cetAnnualtime' and method 'onClick'");
    target.cetAnnualtime = finder.castView(view, R.id.cet_annualtime, "field 'cetAnnualtime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cet_enginenumber, "field 'cetEnginenumber'");
    target.cetEnginenumber = finder.castView(view, R.id.cet_enginenumber, "field 'cetEnginenumber'");
    view = finder.findRequiredView(source, R.id.cet_color, "field 'cetColor'");
    target.cetColor = finder.castView(view, R.id.cet_color, "field 'cetColor'");
  }

  /**
   * Only the fields are nulled; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.spCity = null;
    target.getBack = null;
    target.topCommit = null;
    target.btnNext = null;
    target.cetCph = null;
    target.cetAlias = null;
    target.cetVinnumber = null;
    target.cetTotalmileage = null;
    target.cetPoendtime = null;
    target.cetBuytime = null;
    target.cetAnnualtime = null;
    target.cetEnginenumber = null;
    target.cetColor = null;
  }
}
