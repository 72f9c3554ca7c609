/*
 * Connects a ChatFragment to views under a given layout root. It stores eleven views in the
 * fragment's fields and wires six image buttons to fragment click methods. The constructor does
 * all lookups at once and throws if a required id is absent or has the wrong type. unbind reverses
 * this: it nulls the fragment's view fields, detaches the six listeners and drops its own
 * references. The binding holds the fragment and the clickable views from construction until
 * unbind, which may succeed only once.
 */
package com.belritia.messenger18.views.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;
import com.belritia.messenger18.views.chat.utils.EmojiconEditTextWithImeBackListener;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. Null therefore means the bindings were
   * already cleared.
   */
  private ChatFragment target;

  /**
   * Clickable views are kept here as well as in the fragment. This lets unbind still reach them to
   * detach listeners after the fragment's fields are nulled.
   */
  private View ibtnEmoticonsView;

  private View ibtnStickersView;

  private View ibtnKeyboardView;

  private View ibtnImageView;

  private View ibtnCameraView;

  private View ibtnSendView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception message if the id is missing.
    // findRequiredViewAsType also checks the view is a RelativeLayout.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.rv_messages = Utils.findRequiredViewAsType(source, R.id.rv_messages, "field 'rv_messages'", RecyclerView.class);
    target.fl_emoticon = Utils.findRequiredViewAsType(source, R.id.emoticon_frame, "field 'fl_emoticon'", FrameLayout.class);
    target.rl_newMsgField = Utils.findRequiredViewAsType(source, R.id.newMsgField, "field 'rl_newMsgField'", LinearLayout.class);
    // Each clickable button follows four steps: look it up once, cast it for the fragment field,
    // keep the raw view for unbind, then attach the listener. The single local variable is reused
    // for every button.
    View view = Utils.findRequiredView(source, R.id.ibtn_emoticons, "field 'ibtn_emoticon' and method 'ibtnEmoticonClick'");
    target.ibtn_emoticon = Utils.castView(view, R.id.ibtn_emoticons, "field 'ibtn_emoticon'", ImageButton.class);
    ibtnEmoticonsView = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click has been reset
    // on the main thread. A fast double tap therefore calls ibtnEmoticonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibtnEmoticonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_sticekrs, "field 'ibtn_stickers' and method 'ibtnStickersClick'");
    target.ibtn_stickers = Utils.castView(view, R.id.ibtn_sticekrs, "field 'ibtn_stickers'", ImageButton.class);
    ibtnStickersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibtnStickersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_keyboard, "field 'ibtn_keyboard' and method 'ibtnKeyboardClick'");
    target.ibtn_keyboard = Utils.castView(view, R.id.ibtn_keyboard, "field 'ibtn_keyboard'", ImageButton.class);
    ibtnKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibtnKeyboardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_image, "field 'ibtn_image' and method 'ibtnImageClick'");
    target.ibtn_image = Utils.castView(view, R.id.ibtn_image, "field 'ibtn_image'", ImageButton.class);
    ibtnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibtnImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_camera, "field 'ibtn_camera' and method 'ibtnCameraClick'");
    target.ibtn_camera = Utils.castView(view, R.id.ibtn_camera, "field 'ibtn_camera'", ImageButton.class);
    ibtnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibtnCameraClick();
      }
    });
    // The text field gets no click handler, so it is only looked up and type-checked, with no
    // extra reference kept for unbind.
    target.et_text = Utils.findRequiredViewAsType(source, R.id.text, "field 'et_text'", EmojiconEditTextWithImeBackListener.class);
    view = Utils.findRequiredView(source, R.id.ibtn_send, "field 'ibtn_send' and method 'sendTextMsg'");
    target.ibtn_send = Utils.castView(view, R.id.ibtn_send, "field 'ibtn_send'", ImageButton.class);
    ibtnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendTextMsg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw IllegalStateException.
    // Without this, a second call would run into the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from keeping the layout's views reachable once
    // the binding is released.
    target.rootView = null;
    target.rv_messages = null;
    target.fl_emoticon = null;
    target.rl_newMsgField = null;
    target.ibtn_emoticon = null;
    target.ibtn_stickers = null;
    target.ibtn_keyboard = null;
    target.ibtn_image = null;
    target.ibtn_camera = null;
    target.et_text = null;
    target.ibtn_send = null;

    // The retained views are used here because the fragment's fields are already null. Each
    // anonymous listener captures the fragment, so removing it keeps the views from referencing
    // the fragment after unbind.
    ibtnEmoticonsView.setOnClickListener(null);
    ibtnEmoticonsView = null;
    ibtnStickersView.setOnClickListener(null);
    ibtnStickersView = null;
    ibtnKeyboardView.setOnClickListener(null);
    ibtnKeyboardView = null;
    ibtnImageView.setOnClickListener(null);
    ibtnImageView = null;
    ibtnCameraView.setOnClickListener(null);
    ibtnCameraView = null;
    ibtnSendView.setOnClickListener(null);
    ibtnSendView = null;
  }
}
