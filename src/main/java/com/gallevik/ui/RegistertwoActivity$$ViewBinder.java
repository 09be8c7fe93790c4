/*
 * Looks up each view RegistertwoActivity uses by its id in the source and casts it into the
 * matching field. The back and Next views also get a debouncing listener that calls onClick, and
 * unbind clears all seven fields afterwards.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;
import com.gallevik.view.ClearEditText;

public class RegistertwoActivity$$ViewBinder<T extends RegistertwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with this description if the id is missing, naming both the field and onClick.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'onClick'");
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    // The commit button is stored but gets no listener, so clicking it never reaches onClick.
    view = finder.findRequiredView(source, R.id.top_commit, "field 'topCommit'");
    target.topCommit = finder.castView(view, R.id.top_commit, "field 'topCommit'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword'");
    target.tvPassword = finder.castView(view, R.id.tv_password, "field 'tvPassword'");
    view = finder.findRequiredView(source, R.id.tv_repassword, "field 'tvRepassword'");
    target.tvRepassword = finder.castView(view, R.id.tv_repassword, "field 'tvRepassword'");
    // Next is the second and last view wired to onClick; onClick branches on the view id.
    view = finder.findRequiredView(source, R.id.next_stap_bt, "field 'nextStapBt' and method 'onClick'");
    target.nextStapBt = finder.castView(view, R.id.next_stap_bt, "field 'nextStapBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each field bound above so the activity stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.getBack = null;
    target.topTitle = null;
    target.topCommit = null;
    target.tvUsername = null;
    target.tvPassword = null;
    target.tvRepassword = null;
    target.nextStapBt = null;
  }
}
