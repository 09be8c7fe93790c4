/*
 * Binds the message-board screen's five fields to views found by id. Clicks on the back and send
 * views go to setOnClicks through debouncing listeners. unbind nulls the same five fields.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;
import com.gallevik.view.ClearEditText;

public class LiuYanActivity$$ViewBinder<T extends LiuYanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, and the error names the quoted field and method.
    view = finder.findRequiredView(source, R.id.get_back, "field 'mGetBack' and method 'setOnClicks'");
    target.mGetBack = finder.castView(view, R.id.get_back, "field 'mGetBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.message_chat_listview, "field 'mMessageChatListview'");
    target.mMessageChatListview = finder.castView(view, R.id.message_chat_listview, "field 'mMessageChatListview'");
    // The input field and the list are bound without listeners; sending is triggered only from the
    // send button.
    view = finder.findRequiredView(source, R.id.input_sms, "field 'mInputSms'");
    target.mInputSms = finder.castView(view, R.id.input_sms, "field 'mInputSms'");
    view = finder.findRequiredView(source, R.id.send_sms, "field 'mSendSms' and method 'setOnClicks'");
    target.mSendSms = finder.castView(view, R.id.send_sms, "field 'mSendSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.mGetBack = null;
    target.mTopTitle = null;
    target.mMessageChatListview = null;
    target.mInputSms = null;
    target.mSendSms = null;
  }
}
