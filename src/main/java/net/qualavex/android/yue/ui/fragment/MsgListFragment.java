/*
 * Shows the user's chat conversations from the local database and pulls new messages from the
 * server into that database. A server fetch can start on view creation, on pull-to-refresh, or on
 * a bus event. The fetched inbox is saved on a background thread. Back on the main thread, the
 * fragment may ring and posts MsgReceive, then rereads the database through refreshChats.
 * showMessages puts that list in the adapter and stops the refresh spinner.
 */
package net.qualavex.android.yue.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.squareup.otto.Subscribe;

import java.util.List;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.bean.ChatMsg;
import net.qualavex.android.yue.bean.PushMsg;
import net.qualavex.android.yue.dbmodel.ChatItem;
import net.qualavex.android.yue.dbmodel.ChatUser;
import net.qualavex.android.yue.event.MsgDelete;
import net.qualavex.android.yue.event.MsgReceive;
import net.qualavex.android.yue.event.PullMsg;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.DividerItemDecoration;
import net.qualavex.android.yue.ui.activity.HomeActivity;
import net.qualavex.android.yue.ui.adapter.ChatListAdapter;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.RingtonePlayer;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgListFragment extends StateFragment implements SwipeRefreshLayout.OnRefreshListener {
  public static MsgListFragment newInstance() {
    return new MsgListFragment();
  }

  @Bind(R.id.actionbar_toolbar) Toolbar actionbarToolbar;

  @Bind(R.id.toolbar_title) TextView toolbarTitle;

  @Bind(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;

  ChatListAdapter messageAdapter;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = View.inflate(getContext(), R.layout.activity_simple_list, null);
    // Binding fills toolbarTitle, actionbarToolbar and refreshLayout, plus the base class's views,
    // from the inflated layout, and fails if any id is missing.
    ButterKnife.bind(this, v);
    return v;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override public void onResume() {
    super.onResume();
    // The database is reread on each resume so conversations changed while the screen was hidden
    // appear.
    refreshChats();
  }

  // Reloads the chat list from the local database.
  private void refreshChats() {
    // Only the database is read here. The list goes to showMessages, which also stops the spinner,
    // and a failed read only stops the spinner.
    addSubscription(RxSchedulers.applySchedulers(ChatUser.loadAllObservable())
        .subscribe(this::showMessages, this::handleErrorQuietly));
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LinearLayoutManager lm = new LinearLayoutManager(getContext());
    lm.setOrientation(LinearLayoutManager.VERTICAL);
    list.setLayoutManager(lm);
    list.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    messageAdapter = new ChatListAdapter();
    list.setAdapter(messageAdapter);
    refreshLayout.setOnRefreshListener(this);
    toolbarTitle.setText("消息");
    // Starts a silent server fetch (no ringtone) and, without waiting for it, shows what the
    // database already holds.
    loadChats(false);
    refreshChats();
  }

  @Override public void onRefresh() {
    // A user-started refresh rings if new messages arrive. The spinner stops once refreshChats
    // delivers or the fetch fails.
    loadChats(true);
  }

  // Fetches messages newer than the latest stored one; falls back to id 0 on error.
  private void loadChats(boolean showTip) {
    // No schedulers are applied to the id lookup, and only the later fetch is tracked with
    // addSubscription.
    ChatItem.getLatestMsgIdObservable(MMLoveApp.currentUid)
        .subscribe(id -> loadMessagesById(showTip, id), throwable -> retryLoad(showTip, throwable));
  }

  private void loadMessagesById(boolean showTip, Long id) {
    loadMessages(id, showTip);
  }

  private void loadMessages(long id, boolean showTip) {
    // saveInbox writes to the database on a new thread, off the main thread. onNewMessage runs on
    // the main thread because it plays a sound and refreshes views.
    addSubscription(RxSchedulers.applySchedulers(ApiClient.userService.messageList(id)).observeOn(Schedulers.newThread()).map(MsgListFragment::saveInbox)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(chatMsg -> onNewMessage(showTip, chatMsg), this::onMessageListError));
  }

  private void retryLoad(boolean showTip, Throwable throwable) {
    // The same showTip is kept, so a pull-to-refresh still rings after this fallback.
    loadMessages(0, showTip);
  }

  private void showMessages(List<ChatUser> newMessageList) {
    messageAdapter.setChatUsers(newMessageList);
    refreshLayout.setRefreshing(false);
    if (messageAdapter.getItemCount() > 0) showList();
    else showEmpty();
  }

  @Subscribe public void onMessageDelete(MsgDelete msgDeleted) {
    refreshChats();
  }

  @Subscribe public void onPushMsg(PushMsg msg) {
    // A push starts a fetch only while HomeActivity.foreground is true, and that fetch rings on
    // new messages. Otherwise the push is ignored here.
    if (HomeActivity.foreground) {
      loadChats(true);
    }
  }
  @Subscribe public void onPullMsg(PullMsg msg) {
    // Unlike a push, a pull event fetches silently and regardless of foreground state.
    loadChats(false);
  }

  private void onNewMessage(boolean showTip, ChatMsg chatMsg) {
    // Only a non-empty inbox counts as new. In that case the ringtone plays when showTip is set,
    // and MsgReceive is posted for other bus subscribers.
    if (CollectionUtils.size(chatMsg.inbox) > 0) {
      // 提示新消息
      if (showTip) RingtonePlayer.playDefaultRingtone(getContext());
      BusProvider.getBus().post(new MsgReceive());
    }
    // This runs even for an empty inbox, since this reread is what stops a pull-to-refresh
    // spinner.
    refreshChats();
  }

  /**
   * Returns its argument so the map step hands the same ChatMsg on to onNewMessage once it is
   * saved.
   */
  private static ChatMsg saveInbox(ChatMsg chatMsg) {
    ChatItem.saveInbox(chatMsg, false);
    return chatMsg;
  }

  final void onMessageListError(Throwable throwable) {
    // A failed fetch never reaches refreshChats, so the spinner has to be stopped here.
    throwable.printStackTrace();
    refreshLayout.setRefreshing(false);
  }

  final void handleErrorQuietly(Throwable throwable) {
    refreshLayout.setRefreshing(false);
    throwable.printStackTrace();
  }
}
