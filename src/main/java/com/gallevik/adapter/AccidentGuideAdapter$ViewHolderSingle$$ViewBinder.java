/*
 * Binds the image and caption of a single-image accident-guide row to a ViewHolderSingle, and
 * clears both fields on unbind so the holder drops its view references.
 */
package com.gallevik.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.gallevik.app.R;

public class AccidentGuideAdapter$ViewHolderSingle$$ViewBinder<T extends AccidentGuideAdapter.ViewHolderSingle> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.single_img, "field 'mSingleImg'");
    target.mSingleImg = finder.castView(view, R.id.single_img, "field 'mSingleImg'");
    view = finder.findRequiredView(source, R.id.single_tv, "field 'mSingleTv'");
    target.mSingleTv = finder.castView(view, R.id.single_tv, "field 'mSingleTv'");
  }

  @Override public void unbind(T target) {
    target.mSingleImg = null;
    target.mSingleTv = null;
  }
}
