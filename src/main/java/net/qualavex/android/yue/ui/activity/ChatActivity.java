/*
 * Runs a one-to-one chat screen for the ChatUser passed in the intent: it shows stored ChatItem
 * history, pulls new messages from the server into local storage, and sends text, expression,
 * image and voice messages. Every send first saves a ChatItem locally and reloads the list. Images
 * and voice are uploaded first, the server's file id replaces the local path, and the item then
 * goes through sendItem like text; the outcome is written back into state and saved again. Each
 * change also refreshes the conversation summary through updateChatUser, and the static
 * chatVisible flag gates reloads triggered by push events.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.Collections;
import java.util.List;

import net.qualavex.android.yue.app.ExpressionCache;
import net.qualavex.android.yue.app.KeyboardListener;
import net.qualavex.android.yue.app.KeyboardWatcher;
import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.Audio;
import net.qualavex.android.yue.bean.ChatMsg;
import net.qualavex.android.yue.bean.ErrorInfo;
import net.qualavex.android.yue.bean.Expression;
import net.qualavex.android.yue.bean.Image;
import net.qualavex.android.yue.bean.Message.MetaData;
import net.qualavex.android.yue.bean.MsgResponse;
import net.qualavex.android.yue.bean.PushMsg;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.dbmodel.ChatItem;
import net.qualavex.android.yue.dbmodel.ChatUser;
import net.qualavex.android.yue.event.MediaPlayerStateChanged;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.ApiException;
import net.qualavex.android.yue.soundrecorder.AudioController;
import net.qualavex.android.yue.soundrecorder.VUMeter;
import net.qualavex.android.yue.ui.ExpressionsView;
import net.qualavex.android.yue.ui.adapter.ChatAdapter;
import net.qualavex.android.yue.ui.widget.TintedStateDrawable;
import net.qualavex.android.yue.util.ImagePicker;
import net.qualavex.android.yue.util.ImageResult;
import net.qualavex.android.yue.util.ImageScaler;
import net.qualavex.android.yue.util.KeyboardUtils;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener,
        TextView.OnEditorActionListener, KeyboardListener {

    /**
     * Intent extra key under which start stores the Parcelable ChatUser that onCreate reads back.
     */
    public static String extraChatUser = "key_chat_user";
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.chat_add_audio)
    ImageView chatAddAudio;
    @Bind(R.id.chat_add_gif)
    ImageView chatAddGif;
    @Bind(R.id.chat_add_img)
    ImageView chatAddImg;
    @Bind(R.id.chat_edit_frame)
    LinearLayout chatEditFrame;
    @Bind(R.id.voice_record)
    ImageView voiceRecord;
    @Bind(R.id.vu_meter)
    VUMeter vuMeter;
    @Bind(R.id.chat_text)
    EditText chatText;
    @Bind(R.id.record_frame)
    LinearLayout recordFrame;
    @Bind(R.id.expression_layout)
    ExpressionsView expressionLayout;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.add_friend_frame)
    FrameLayout addFriendFrame;
    @Bind(R.id.add_friend)
    TextView addFriend;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.recorder_state)
    TextView recorderState;
    /**
     * Shared by every instance; set true in onResume and false in onStop, and onPushMsg reloads
     * from the server only while it is true.
     */
    public static boolean chatVisible;
    ChatUser chatUser;
    ChatAdapter adapter;
    AudioController recorder;
    /**
     * Read once in onCreate; while false, every history load also queries the stored message count
     * to decide whether to show the add-friend banner.
     */
    boolean isFriend;
    /**
     * The three request codes tell onActivityResult which step returned: camera or gallery leads
     * to the confirm screen, and its result leads to compression.
     */
    private int requestCamera = 100;
    private int requestGallery = 101;
    private int requestCrop = 102;
    /**
     * Holds the chosen image between the picker result and the confirm result, because the
     * requestCrop branch reads this field rather than the returned intent.
     */
    private Uri imageUri;
    /**
     * Set by takePhoto before the camera opens and read when the camera result arrives, since that
     * branch builds the uri from this path.
     */
    private String cameraImagePath;
    /**
     * Wall-clock time at touch down; voice duration metadata is the millisecond difference to the
     * moment the recording is sent.
     */
    private long recordStartTime;
    private KeyboardWatcher activityTracker;


    public static void start(Context context, ChatUser chatUser) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(extraChatUser, chatUser);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        setTitle("聊天");
        refreshLayout.setOnRefreshListener(this);
        // onCreate dereferences chatUser.uid in several calls below, so starting this screen
        // without the extra fails here.
        chatUser = getIntent().getParcelableExtra(ChatActivity.extraChatUser);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        list.setAdapter(adapter = new ChatAdapter(chatUser));
        chatAddImg.setImageDrawable(TintedStateDrawable.createTintedDrawable(this, R.mipmap.chat_add_img));
        chatAddGif.setImageDrawable(TintedStateDrawable.createTintedDrawable(this, R.mipmap.chat_add_gif));
        chatAddAudio.setImageDrawable(TintedStateDrawable.createTintedDrawable(this, R.mipmap.chat_add_audio));
        // Stored history is shown right away by loadHistory(0), while the server fetch started by
        // loadChatItems later triggers another loadHistory(0) to show what it saved.
        loadChatItems();
        loadHistory(0);
        voiceRecord.setOnTouchListener(this);
        chatText.setOnEditorActionListener(this);
        recorder = AudioController.getInstance();
        vuMeter.setRecorder(recorder);
        expressionLayout.setOnItemClick(this::sendExpression);
        ExpressionCache.getInstance().loadExpressions();
        clearUnread();
        isFriend = MMLoveApp.isFriend(chatUser.uid);
        // The watcher reports keyboard visibility back through onKeyboardShown and
        // onKeyboardHidden.
        activityTracker = KeyboardWatcher.attach(this).setListener(this);
    }

    void loadMessages(Long pageNum) {
        loadMessageList(pageNum);
    }

    public void clearUnread() {
        RxSchedulers.applySchedulers(ChatItem.markAsReadObservable(chatUser.uid)).doOnNext(ChatActivity::ignoreResult);
    }

    // The mark-as-read result is not used.
    static void ignoreResult(Boolean result) {
    }

    private void loadHistory(int startId) {
        // startId is an offset into the stored history: 0 replaces the whole list, and any other
        // value prepends an older page in addMessages. Errors only stop the refresh spinner.
        addSubscription(RxSchedulers.applySchedulers(Observable.<List<ChatItem>>create(subscriber -> queryChatItems(startId, subscriber)))
                .map(ChatActivity::markGifsAndReverse)
                .subscribe(items -> addMessages(startId, items), this::onHistoryLoadError));
    }

    // Items ending in ".gif" are shown as expressions; the list comes newest first and is flipped for display.
    static List<ChatItem> markGifsAndReverse(List<ChatItem> items) {
        for (ChatItem item : items) {
            if (item.content != null && item.content.endsWith(".gif")) {
                // Type 4 is the same type sendExpressionItem gives expressions, so these rows are
                // rendered the same way.
                item.type = 4;
            }
        }
        Collections.reverse(items);
        return items;
    }

    final void onHistoryLoadError(Throwable error) {
        refreshLayout.setRefreshing(false);
        error.printStackTrace();
    }

    /**
     * After a prepend, the item that was at the top sits at index items.size(). With 20 older items
     * loaded, it scrolls to 20 so the view stays where the user was.
     */
    void addMessages(int startId, List<ChatItem> items) {
        // A fresh load replaces the list and jumps to the newest item, which sits at the bottom
        // after the reversal.
        if (startId == 0) {
            adapter.setItems(items);
            list.scrollToPosition(items.size() - 1);
        } else {
            int oldSize = items.size() - 1;
            adapter.prependItems(items);
            list.scrollToPosition(oldSize + 1);
        }
        refreshLayout.setRefreshing(false);
        // The banner shows only when showAddFriendFrame receives a count above 4.
        if (!isFriend) {
            addSubscription(RxSchedulers.applySchedulers(ChatItem.countAllObservable(chatUser.uid))
                    .subscribe(this::showAddFriendFrame, ChatActivity::ignoreError));
        }
    }

    // Failures of the message count query are ignored.
    static void ignoreError(Throwable error) {
    }

    /**
     * Fetches from the server starting at startId, moves to a new thread because saveChatMsg
     * writes to the database, then returns to the main thread where each emitted ChatMsg triggers
     * a full reload of the stored history.
     */
    private void loadMessageList(long startId) {
        addSubscription(RxSchedulers.applySchedulers(ApiClient.userService.messageList(startId))
                .observeOn(Schedulers.newThread())
                .map(ChatActivity::saveChatMsg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMessagesLoaded, ChatActivity::printError));
    }

    static ChatMsg saveChatMsg(ChatMsg msg) {
        ChatItem.saveInbox(msg, true);
        return msg;
    }

    void onMessagesLoaded(ChatMsg msg) {
        loadHistory(0);
    }

    static void printError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * The latest stored message id for the current account becomes the starting point of the
     * server fetch; if that lookup fails, retryLoad fetches from 0 instead.
     */
    private void loadChatItems() {
        addSubscription(ChatItem.getLatestMsgIdObservable(MMLoveApp.currentUid)
                .subscribe(this::loadMessages, this::retryLoad));
    }

    final void retryLoad(Throwable error) {
        loadMessageList(0);
    }

    /**
     * Wraps the synchronous getHistory query as an observable source; an exception is passed to
     * onError rather than thrown, so loadHistory's error handler runs.
     */
    void queryChatItems(int start, Subscriber<? super List<ChatItem>> subscriber) {
        try {
            subscriber.onNext(ChatItem.getHistory(chatUser.uid, start));
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. The gallery result carries the picked uri; the
        // camera result is rebuilt from cameraImagePath; the confirm result compresses the
        // imageUri saved in one of the earlier branches.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestGallery) {
                if (data != null) {
                    imageUri = data.getData();
                    ConfirmImageActivity.start(this, imageUri, requestCrop);
                }
            } else
                if (requestCode == requestCamera) {
                imageUri = Uri.fromFile(new File(cameraImagePath));
                ConfirmImageActivity.start(this, imageUri, requestCrop);
            } else if (requestCode == requestCrop) {
                compressImage(imageUri);
            }
        }
    }

    /**
     * On success the scaled ImageResult goes to sendImageItem; on failure a toast is shown and
     * nothing is saved.
     */
    private void compressImage(Uri uri) {
        RxSchedulers.applySchedulers(ImageScaler.loadScaled(this, uri))
                .subscribe(this::sendImageItem,
                        this::onImageLoadError);
    }

    final void onImageLoadError(Throwable error) {
        Toast.makeText(this, "获取图片失败", Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }

    private void sendImageItem(ImageResult result) {
        sendImage(result);
    }

    /**
     * Builds a type 2 item whose content is the local scaled file path and whose metadata holds
     * its size. msgId is the current epoch time in seconds, a provisional id until onMessageSent
     * stores the server's msg_id, so two items created in the same second share it.
     */
    void sendImage(ImageResult result) {
        ChatItem item = new ChatItem();
        item.toUserId = chatUser.uid;
        item.ownerId = PrefStore.getInstance().getAccount().uid;
        item.type = 2;
        item.content = result.file.getPath();
        MetaData metaData = new MetaData();
        metaData.height = result.height;
        metaData.width = result.width;
        item.metadata = metaData;
        item.msgId = System.currentTimeMillis() / 1000;
        item.sendTime = item.msgId;
        item.save();
        loadHistory(0);
        // uploadImage reads the local path from content, so it must run before anything replaces
        // content with the server file id.
        uploadImage(item);
        updateChatUser(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        chatVisible = false;
        // Leaving the screen stops any recording or playback held by the shared AudioController.
        AudioController.getInstance().stopAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        chatVisible = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onMediaPlayerStateChanged(MediaPlayerStateChanged event) {
        // Redraws every row so they reflect the new media player state.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onPushMsg(PushMsg chatMsg) {
        if (chatVisible) {
            // Push events trigger a server fetch only while this screen is visible.
            loadChatItems();
        }
    }

    @Override
    public void onRefresh() {
        // The number of items already shown is the offset, so pull-to-refresh loads the next older
        // page; with 20 items shown this calls loadHistory(20).
        loadHistory(adapter.getItemCount());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Press-and-hold voice recording. If starting the recorder fails on ACTION_DOWN, returning
        // false means the view gets no further events from this gesture, so MOVE and UP are never
        // handled for it.
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                recorderState.setText(Html.fromHtml("<font color='white'>上移取消</font>"));
                recordStartTime = System.currentTimeMillis();
                try {
                    recorder.startRecording(MediaRecorder.OutputFormat.AMR_NB, ".amr", this);
                } catch (Throwable e) {
                    recorderState.setText("请按下说话");
                    return false;
                }
                vuMeter.setStateChangeListener(this::updateRecordTimer);
                vuMeter.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // getY is relative to the top of the button, so a finger dragged above it (y at or
                // below 0) means cancel; the hint turns red to say releasing will cancel.
                if (event.getY() > 0) {
                    recorderState.setText(Html.fromHtml("<font color='#333333'>上移取消</font>"));
                } else {
                    recorderState.setText(Html.fromHtml("<font color='red'>松开取消</font>"));
                }
                break;
            case MotionEvent.ACTION_UP:
                recorderState.setText("请按下说话");
                // Elapsed seconds are read before stopAll; a recording under one second is
                // discarded without saving or sending.
                int seconds = recorder.getElapsedSeconds();
                String file = recorder.stopAll();
                if (seconds < 1) {
                    Toast.makeText(v.getContext(), "时间太短", Toast.LENGTH_LONG).show();
                    break;
                }
                if (event.getY() <= 0) {
                    Toast.makeText(v.getContext(), "取消发送", Toast.LENGTH_LONG).show();
                } else {
                    // The sent duration is the wall-clock time in milliseconds since touch down,
                    // not the recorder's whole-second count.
                    sendAudio(file, System.currentTimeMillis() - recordStartTime);
                }
                break;
        }

        // Returning true consumes the gesture so that the MOVE and UP events reach this listener.
        return true;
    }

    /**
     * Called through the VU meter's state listener while recording. At 60 seconds it stops and
     * sends on its own and resets the display; below that it pads to two digits, so 7 shows as
     * 00:07 and 42 as 00:42.
     */
    final void updateRecordTimer() {
        int seconds = recorder.getElapsedSeconds();
        if (seconds >= 60) {
            recorderState.setText("请按下说话");
            sendAudio(recorder.stopAll(), System.currentTimeMillis() - recordStartTime);
            time.setText("00:00");
        } else if (seconds >= 10) {
            time.setText("00:" + seconds);
        } else {
            time.setText("00:0" + seconds);
        }
    }

    /**
     * Saves a type 3 item with the local file path as content and the duration in metadata;
     * uploadVoice later replaces both with the server's values.
     */
    private void sendAudio(String file, long duration) {
        ChatItem item = new ChatItem();
        item.type = 3;
        item.content = file;
        item.toUserId = chatUser.uid;
        item.ownerId = PrefStore.getInstance().getAccount().uid;
        item.msgId = System.currentTimeMillis() / 1000;
        item.sendTime = item.msgId;
        MetaData metaData = new MetaData();
        metaData.duration = duration;
        item.metadata = metaData;
        item.save();
        updateChatUser(item);
        loadHistory(0);
        uploadVoice(item);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Tabs and line breaks are removed, so "a\nb" is sent as "ab"; text that is empty after
        // that is not sent. True is returned for every editor action, even when nothing is sent.
        String msg = v.getText().toString().replaceAll("[\\t\\n\\r]","");
        if (!TextUtils.isEmpty(msg)) {
            ChatItem item = new ChatItem();
            item.toUserId = chatUser.uid;
            item.content = msg;
            item.type = 1;
            item.ownerId = PrefStore.getInstance().getAccount().uid;
            item.msgId = System.currentTimeMillis() / 1000;
            item.sendTime = item.msgId;
            sendItem(item);
            v.setText("");
        }
        return true;
    }

    /**
     * Sets ownerId again, saves and reloads before posting to the message API; metadata is sent as
     * JSON, so a text item with no metadata sends Gson's "null". For every item type, success goes
     * to onMessageSent and failure to onImageSendError.
     */
    private void sendItem(ChatItem item) {
        item.ownerId = PrefStore.getInstance().getAccount().uid;
        item.save();
        loadHistory(0);
        Observable<MsgResponse> observable = ApiClient.userService.message(item.toUserId, item.content, item.type, new com.google.gson.Gson().toJson(item.metadata));
        updateChatUser(item);
        addSubscription(RxSchedulers.applySchedulers(observable)
                .subscribe(response -> onMessageSent(item, response),
                        error -> onImageSendError(item, error)));
    }

    /**
     * Used when a voice upload fails: the error is reported, and state 3 makes resend upload the
     * file again.
     */
    void onSendError(ChatItem item, Throwable throwable) {
        handleError(throwable);
        item.state = 3;
        item.save();
        loadHistory(0);
        updateChatUser(item);
    }

    /**
     * Used when an image upload fails; it sets the same state 3 as onSendError but does not call
     * handleError.
     */
    void onSendFailed(ChatItem item, Throwable throwable) {
        item.state = 3;
        item.save();
        loadHistory(0);
        updateChatUser(item);
    }

    /**
     * The server's msg_id and send_time replace the provisional local values, and state 1 records
     * the successful send.
     */
    void onMessageSent(ChatItem item, MsgResponse response) {
        item.msgId = response.msg_id;
        item.sendTime = response.send_time;
        item.state = 1;
        item.save();
        loadHistory(0);
        Toast.makeText(ChatActivity.this, "发送成功", Toast.LENGTH_LONG);
        updateChatUser(item);
    }

    void onFriendRequestSent(ErrorInfo.InfoEntity entity) {
        Toast.makeText(ChatActivity.this, "发送好友邀请成功", Toast.LENGTH_LONG).show();
        hideProgress();
    }

    final void onFriendRequestError(Throwable error) {
        handleError(error);
        hideProgress();
    }

    /**
     * Copies the item's content, time and type into the conversation summary and stores it with
     * replace. Before an upload finishes, the content is still the local file path.
     */
    public void updateChatUser(ChatItem item) {
        chatUser.setLastMsg(item.content);
        chatUser.time = item.sendTime;
        chatUser.type = item.type;
        ChatUser.replace(chatUser);
    }

    void showAddFriendFrame(Integer count) {
        // Shows the banner from 5 stored messages upward; it is never hidden again here.
        if (count.intValue() > 4) {
            addFriendFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the record panel. When opening, the keyboard is hidden first and the panel is shown
     * 100 ms later. Both branches hide the expression panel, so at most one panel is open.
     */
    @OnClick(R.id.chat_add_audio)
    void keyboardClick(View v) {
        if (recordFrame.getVisibility() == View.VISIBLE) {
            recordFrame.setVisibility(View.GONE);
        } else {
            KeyboardUtils.hideKeyboard(this);
            v.postDelayed(this::showRecordFrame, 100);
        }
        expressionLayout.setVisibility(View.GONE);
    }

    /**
     * The opened panel shortens the list, so it scrolls back to the newest item.
     */
    final void showRecordFrame() {
        recordFrame.setVisibility(View.VISIBLE);
        list.scrollToPosition(adapter.getItemCount() - 1);
    }

    @OnClick(R.id.chat_add_gif)
    void addGifClick(View v) {
        // Mirrors keyboardClick for the expression panel, and always closes the record panel.
        if (expressionLayout.getVisibility() == View.VISIBLE) {
            expressionLayout.setVisibility(View.GONE);
        } else {
            KeyboardUtils.hideKeyboard(this);
            v.postDelayed(this::showExpressions, 100);
        }
        recordFrame.setVisibility(View.GONE);
    }

    final void showExpressions() {
        expressionLayout.setVisibility(View.VISIBLE);
        list.scrollToPosition(adapter.getItemCount() - 1);
    }

    @OnClick(R.id.chat_add_img)
    void addImgClick(View v) {
        // The option order must match onPhotoDialogClick, where index 0 opens the camera and index
        // 1 the gallery.
        CharSequence[] options = {"拍照", "图库"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发送图片");
        builder.setItems(options, this::onPhotoDialogClick);
        builder.create().show();
    }

    final void onPhotoDialogClick(DialogInterface dialog, int which){
        switch (which) {
            case 0:
                // The returned path is kept for the camera branch of onActivityResult.
                cameraImagePath = ImagePicker.takePhoto(this, requestCamera);
                break;
            case 1:
                ImagePicker.pickFromGallery(this, requestGallery);
                break;
        }
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // When the keyboard appears, both panels close and the list scrolls to the newest item.
        list.scrollToPosition(adapter.getItemCount() - 1);
        recordFrame.setVisibility(View.GONE);
        expressionLayout.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardHidden() {

    }

    void uploadVoice(final ChatItem item) {
        File file = new File(item.content);
        MediaType type = MediaType.parse("audio/amr");
        RequestBody body = RequestBody.create(type, file);
        // The voice file is posted as audio/amr along with its duration; success goes to
        // onAudioUploaded and failure marks the item with state 3.
        RxSchedulers.applySchedulers(ApiClient.userService.voice(body, item.metadata.duration))
                .subscribe(audio -> onAudioUploaded(item, audio),
                        error -> onSendError(item, error));
    }

    void onAudioUploaded(ChatItem item, Audio audio) {
        // The server file id replaces the local path and the server's duration replaces the
        // measured one before the message is sent.
        item.content = audio.fid;
        item.metadata.duration = audio.audio_duration;
        sendItem(item);
        updateChatUser(item);
    }

    /**
     * Posts the scaled file as image/jpeg; success goes to onImageUploaded and failure marks the
     * item with state 3 in onSendFailed.
     */
    void uploadImage(final ChatItem item) {
        File file = new File(item.content);
        MediaType type = MediaType.parse("image/jpeg");
        RequestBody body = RequestBody.create(type, file);
        RxSchedulers.applySchedulers(ApiClient.userService.image(body))
                .subscribe(image -> onImageUploaded(item, image),
                        error -> onSendFailed(item, error));
    }

    void onImageUploaded(ChatItem item, Image image) {
        // The server's dimensions and file id replace the local ones, and the item is saved before
        // sendItem saves it again.
        item.metadata.height = image.height;
        item.metadata.width = image.width;
        item.content = image.fid;
        item.save();
        loadHistory(0);
        sendItem(item);
        updateChatUser(item);
    }

    /**
     * Handles a failure of the message API call for any item type, not only images, and sets state
     * 2. For an ApiException while list is bound, error code 506 offers BuyGoldActivity, 516
     * offers WriteLetterActivity, and any other code offers HomeActivity with tab 4. None of the
     * dialogs can be dismissed without pressing the button.
     */
    void onImageSendError(ChatItem item, Throwable throwable) {
        item.state = 2;
        item.save();
        loadHistory(0);
        Toast.makeText(this, "发送失败", Toast.LENGTH_LONG);
        updateChatUser(item);
        if (list != null && throwable instanceof ApiException) {
            ApiException exception = (ApiException) throwable;
            if (exception.getError().getErrcode() == 506) {
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("开通写信服务，立刻与美女畅聊！")
                        .setCancelable(false)
                        .setNegativeButton("确定", this::openBuyGold)
                        .create()
                        .show();
            } else if (exception.getError().getErrcode() == 516) {
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("开通写信服务，立刻与美女畅聊！")
                        .setCancelable(false)
                        .setNegativeButton("确定", this::openLetter)
                        .create()
                        .show();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("请上传头像")
                        .setMessage("对方只接受有头像的好友，上传头像")
                        .setCancelable(false)
                        .setNegativeButton("确定", this::openHomeTab)
                        .create()
                        .show();
            }
        }
    }

    void openHomeTab(DialogInterface dialog, int which) {
        HomeActivity.start(this, 4);
    }

    void openBuyGold(DialogInterface dialog, int which){
        BuyGoldActivity.start(this);
    }

    void openLetter(DialogInterface dialog, int which) {
        WriteLetterActivity.start(this);
    }

    @Subscribe
    public void resend(ChatItem item) {
        if (item.state == 3) {
            item.state = 0;
            if (item.type == 2) {
                uploadImage(item);
            } else if (item.type == 3) {
                uploadVoice(item);
            }
        } else {
            if (item.type == 2) {
                item.state = 2;
            } else if (item.type == 3) {
                item.state = 2;
            } else {
                item.state = 0;
            }
            sendItem(item);
        }
    }

    void sendExpression(Expression.ItemsEntity item) {
        sendExpressionItem(item);
    }

    /**
     * Sends a type 4 item whose content is the expression's url, with the expression's size as
     * metadata. No upload is needed, so it goes straight to sendItem, which saves and reloads a
     * second time.
     */
    public void sendExpressionItem(Expression.ItemsEntity item) {
        ChatItem chatItem = new ChatItem();
        chatItem.type = 4;
        chatItem.content = item.url;
        chatItem.toUserId = chatUser.uid;
        chatItem.ownerId = PrefStore.getInstance().getAccount().uid;
        chatItem.msgId = System.currentTimeMillis() / 1000;
        chatItem.sendTime = chatItem.msgId;
        MetaData metaData = new MetaData();
        metaData.height = item.metadata.height;
        metaData.width = item.metadata.width;
        chatItem.metadata = metaData;
        chatItem.save();
        updateChatUser(chatItem);
        loadHistory(0);
        sendItem(chatItem);
    }

    @Override
    public void onBackPressed() {
        // Back closes the expression panel first, then the record panel, and leaves the screen
        // only when both are closed.
        if (expressionLayout.getVisibility() == View.VISIBLE) {
            expressionLayout.setVisibility(View.GONE);
        } else if (recordFrame.getVisibility() == View.VISIBLE) {
            recordFrame.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    @OnClick(R.id.ta)
    public void ta(View view) {
        ProfileActivity.start(this, chatUser.uid);
    }

    @OnClick(R.id.add_friend)
    public void addFriend(View view) {
        // The progress indicator is hidden by both the success and the error handler.
        showProgress("正在加好友", false);
        addSubscription(RxSchedulers.applySchedulers(ApiClient.userService.request(chatUser.uid))
                .subscribe(this::onFriendRequestSent,
                        this::onFriendRequestError));
    }
}
