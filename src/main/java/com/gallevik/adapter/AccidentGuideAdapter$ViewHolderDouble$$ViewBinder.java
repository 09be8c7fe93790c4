/*
 * Binds the two images and the caption of a double-image accident-guide row to a ViewHolderDouble,
 * and sets those three fields back to null on unbind.
 */
package com.gallevik.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.gallevik.app.R;

public class AccidentGuideAdapter$ViewHolderDouble$$ViewBinder<T extends AccidentGuideAdapter.ViewHolderDouble> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the row lacks this id, and castView throws if the view is not the
    // field's type; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.double_img1, "field 'mDoubleImg1'");
    target.mDoubleImg1 = finder.castView(view, R.id.double_img1, "field 'mDoubleImg1'");
    view = finder.findRequiredView(source, R.id.double_img2, "field 'mDoubleImg2'");
    target.mDoubleImg2 = finder.castView(view, R.id.double_img2, "field 'mDoubleImg2'");
    view = finder.findRequiredView(source, R.id.double_tv, "field 'mDoubleTv'");
    target.mDoubleTv = finder.castView(view, R.id.double_tv, "field 'mDoubleTv'");
  }

  @Override public void unbind(T target) {
    target.mDoubleImg1 = null;
    target.mDoubleImg2 = null;
    target.mDoubleTv = null;
  }
}
