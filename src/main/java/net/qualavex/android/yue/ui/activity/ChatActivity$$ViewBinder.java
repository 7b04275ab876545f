/*
 * Binds the chat screen's layout views to ChatActivity's fields and sends clicks on five of those
 * views to its handler methods; unbind clears the field references again. bind looks up each id in
 * source through the finder; a missing required view makes the lookup fail, and the quoted
 * description is used in that failure's message. Click handlers are wrapped in ButterKnife's
 * DebouncingOnClickListener, which filters out rapid repeated clicks.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualavex.hljy.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each listener must be attached right
   * after its own lookup and before view is reassigned to the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // This id backs both a field and a click handler, so the description names both for the
    // lookup's error message.
    view = finder.findRequiredView(source, R.id.chat_add_audio, "field 'chatAddAudio' and method 'keyboardClick'");
    target.chatAddAudio = finder.castView(view, R.id.chat_add_audio, "field 'chatAddAudio'");
    // The anonymous listener captures the final target, so each click calls the handler on the
    // activity instance passed to this bind call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.keyboardClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_add_gif, "field 'chatAddGif' and method 'addGifClick'");
    target.chatAddGif = finder.castView(view, R.id.chat_add_gif, "field 'chatAddGif'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addGifClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_add_img, "field 'chatAddImg' and method 'addImgClick'");
    target.chatAddImg = finder.castView(view, R.id.chat_add_img, "field 'chatAddImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addImgClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_edit_frame, "field 'chatEditFrame'");
    target.chatEditFrame = finder.castView(view, R.id.chat_edit_frame, "field 'chatEditFrame'");
    view = finder.findRequiredView(source, R.id.voice_record, "field 'voiceRecord'");
    target.voiceRecord = finder.castView(view, R.id.voice_record, "field 'voiceRecord'");
    view = finder.findRequiredView(source, R.id.vu_meter, "field 'vuMeter'");
    target.vuMeter = finder.castView(view, R.id.vu_meter, "field 'vuMeter'");
    view = finder.findRequiredView(source, R.id.chat_text, "field 'chatText'");
    target.chatText = finder.castView(view, R.id.chat_text, "field 'chatText'");
    view = finder.findRequiredView(source, R.id.record_frame, "field 'recordFrame'");
    target.recordFrame = finder.castView(view, R.id.record_frame, "field 'recordFrame'");
    view = finder.findRequiredView(source, R.id.expression_layout, "field 'expressionLayout'");
    target.expressionLayout = finder.castView(view, R.id.expression_layout, "field 'expressionLayout'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.add_friend_frame, "field 'addFriendFrame'");
    target.addFriendFrame = finder.castView(view, R.id.add_friend_frame, "field 'addFriendFrame'");
    // The field and the handler share the name addFriend; the field is a TextView and the handler
    // is the method that takes the clicked View.
    view = finder.findRequiredView(source, R.id.add_friend, "field 'addFriend' and method 'addFriend'");
    target.addFriend = finder.castView(view, R.id.add_friend, "field 'addFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addFriend(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.recorder_state, "field 'recorderState'");
    target.recorderState = finder.castView(view, R.id.recorder_state, "field 'recorderState'");
    // This id is bound only for its click handler, with no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ta, "method 'ta'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ta(p0);
      }
    });
  }

  /**
   * Only fields are nulled here; the click listeners set in bind remain on the views and still
   * hold a reference to target.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.list = null;
    target.chatAddAudio = null;
    target.chatAddGif = null;
    target.chatAddImg = null;
    target.chatEditFrame = null;
    target.voiceRecord = null;
    target.vuMeter = null;
    target.chatText = null;
    target.recordFrame = null;
    target.expressionLayout = null;
    target.refreshLayout = null;
    target.addFriendFrame = null;
    target.addFriend = null;
    target.time = null;
    target.recorderState = null;
  }
}
