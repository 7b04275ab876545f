/*
 * Exercises ChatActivity end to end under Robolectric against TestServer: me logged in through the
 * app, her registered only on the server and reached over plain HTTP with her own token. Each test
 * registers members, logs in, opens the chat through open, which records the controller so reset
 * can destroy it, and then types, taps, touches or posts PushMsg on the bus, waiting with
 * TestServer.await for background work. Results are checked on both sides: the chat list and the
 * local ChatItem and ChatUser rows, and her inbox as the server keeps it, read through inboxOf.
 * The helpers at the end mimic the user's gestures and the server calls.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.bean.ChatMsg;
import net.qualavex.android.yue.bean.ErrorInfo;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.bean.Message;
import net.qualavex.android.yue.bean.PushMsg;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.dbmodel.ChatItem;
import net.qualavex.android.yue.dbmodel.ChatUser;
import net.qualavex.android.yue.event.LoginSuccess;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.ApiException;
import net.qualavex.android.yue.soundrecorder.AudioController;
import net.qualavex.android.yue.ui.widget.SquareImageView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two members on the API replacement: "me" logged in on the app, "her" on the other side. Native
 * graphics: the legacy ImageDecoder can't show a picture file (the confirm screen's preview).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatActivityTest {
    /**
     * Every controller built by open, so reset can tear each one down, including dialogs' and
     * pickers' screens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set by logIn; inboxOf uses its uid to find my conversation in her inbox.
     */
    private Login me;

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        // screens stay registered on the app's bus unless destroyed
        for (ActivityController<?> c : opened) {
            // Pause, stop, destroy keeps the lifecycle order an activity expects before it is torn
            // down.
            c.pause().stop().destroy();
        }
        TestServer.resetSingletons();
    }

    @Test
    public void sendTextShowsAtOnceAndTakesServerIdAndTime() throws Exception {
        long her = member(1, "小丽");
        logIn(2, "小王");
        // Friendship is what lets the send through; the tests without it see the error icon
        // instead.
        TestServer.get().makeFriends(me.uid, her);
        ChatActivity chat = openChat(her);

        EditText text = (EditText) chat.findViewById(R.id.chat_text);
        text.setText("你好，在吗");
        // The send action on the keyboard stands for the send button.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);

        assertEquals("", text.getText().toString());
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("你好，在吗", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
        // The first history row reaches state 1 once the server has accepted the message.
        TestServer.await(() -> ChatItem.getHistory(her, 0).get(0).state == 1);
        Message received = inboxOf(her).get(0);
        assertEquals("你好，在吗", received.content);
        ChatItem sent = ChatItem.getHistory(her, 0).get(0);
        // The local row took the server's msg_id and send_time in place of its own.
        assertEquals(received.msg_id, sent.msgId);
        assertEquals(received.send_time, sent.sendTime);
        List<ChatUser> conversations = ChatUser.loadAllObservable().toBlocking().first();
        assertEquals(1, conversations.size());
        assertEquals("你好，在吗", conversations.get(0).lastMsg);
    }

    @Test
    public void receiveOnFetchOnPushAndOlderTwentyAtATimeOnPull() throws Exception {
        long her = member(1, "小丽");
        logIn(2, "小王");
        // Three messages exist before the chat opens, so the opening fetch shows all 3.
        for (int i = 1; i <= 3; i++) {
            TestServer.get().sendMessage(her, me.uid, 1, "消息" + i);
        }
        ChatActivity chat = openChat(her);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);

        // Messages 4 to 25 make 25 in all; the PushMsg makes the chat fetch them, all 25 are
        // stored, but the reloaded list holds 20.
        for (int i = 4; i <= 25; i++) {
            TestServer.get().sendMessage(her, me.uid, 1, "消息" + i);
        }
        BusProvider.getBus().post(new PushMsg());
        TestServer.await(() -> ChatItem.countAll(her) == 25);
        TestServer.await(() -> list.getAdapter().getItemCount() == 20);

        // One pull adds the 5 older rows: 20 plus 5 makes 25.
        pull(chat);
        assertEquals(25, list.getAdapter().getItemCount());
        // A set, so the check holds whatever order the rows are in.
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 25; i++) {
            shown.add(itemsOf(chat.adapter).get(i).content);
        }
        for (int i = 1; i <= 25; i++) {
            assertTrue(shown.contains("消息" + i));
        }
        // Nothing older is left, so a second pull keeps 25.
        pull(chat);
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void sendPictureFromGalleryAndCameraThenOpenIt() throws Exception {
        long her = member(1, "小丽");
        logIn(2, "小王");
        TestServer.get().makeFriends(me.uid, her);
        ChatActivity chat = openChat(her);

        File picked = jpeg(800, 600);
        Intent gallery = choosePicture(chat, "图库");
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery answers with the file's uri as the picked picture.
        confirm(chat, gallery, new Intent().setData(Uri.fromFile(picked)));
        TestServer.await(() -> inboxOf(her).size() == 1);
        Message image = inboxOf(her).get(0);
        // Type 2 is a picture; its file is served back as a JPEG.
        assertEquals(2, image.type);
        assertEquals(400, image.metadata.width);   // 800x600 read at half size (the app's 640x1280 bound)
        assertEquals(300, image.metadata.height);
        assertEquals("image/jpeg", download(image.content).contentType);

        Intent camera = choosePicture(chat, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the picture to the camera's output uri as the camera would, so the
        // answer carries no data.
        Files.copy(picked.toPath(), new File(output.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        confirm(chat, camera, null);
        TestServer.await(() -> inboxOf(her).size() == 2);
        // Both picture rows have reached state 1 before the second is opened.
        TestServer.await(() -> ChatItem.getHistory(her, 0).get(0).state == 1 && ChatItem.getHistory(her, 0).get(1).state == 1);

        RecyclerView list = (RecyclerView) chat.findViewById(R.id.list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        list.getChildAt(1).findViewById(R.id.chat_img).performClick();
        Intent pager = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager gets both pictures and starts on the tapped second one, index 1.
        assertEquals(2, pager.getStringArrayExtra("images").length);
        assertEquals(1, pager.getIntExtra("index", -1));
        ImagePagerActivity shown = open(ImagePagerActivity.class, pager);
        assertEquals(2, shown.pager.getAdapter().getCount());
        assertEquals(1, shown.pager.getCurrentItem());

        // a picture over twice as wide as high can't be sent: the confirm screen stays, the chat says so
        confirm(chat, choosePicture(chat, "图库"), new Intent().setData(Uri.fromFile(jpeg(1500, 500))));
        TestServer.await(() -> "获取图片失败".equals(ShadowToast.getTextOfLatestToast()));
        // Still only the two earlier pictures reached her.
        assertEquals(2, inboxOf(her).size());
    }

    @Test
    public void sendVoiceTooShortThenHeldThenPlayIt() throws Exception {
        long her = member(1, "小丽");
        logIn(2, "小王");
        TestServer.get().makeFriends(me.uid, her);
        ChatActivity chat = openChat(her);
        chat.findViewById(R.id.chat_add_audio).performClick();
        // The record frame is shown once 100 ms of main-looper time have passed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View record = chat.findViewById(R.id.voice_record);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.record_frame).getVisibility());

        // Down then up at once: the press is under the minimum length and nothing is sent.
        touch(record, MotionEvent.ACTION_DOWN);
        touch(record, MotionEvent.ACTION_UP);
        assertEquals("时间太短", ShadowToast.getTextOfLatestToast());

        touch(record, MotionEvent.ACTION_DOWN);
        byte[] sound = "#!AMR\n voice of 小王".getBytes(StandardCharsets.UTF_8);
        // The press just started a new recording under files/<uid>/audio; the greatest file name
        // is taken as that one.
        File recording = newestFile(new File(chat.getFilesDir(), me.uid + File.separator + "audio"));
        Files.write(recording.toPath(), sound);   // what the microphone would have written
        // A real sleep, since the length is taken from the wall clock; 1100 ms makes the duration
        // at least 1000, checked below.
        Thread.sleep(1100);
        touch(record, MotionEvent.ACTION_UP);

        TestServer.await(() -> inboxOf(her).size() == 1);
        Message voice = inboxOf(her).get(0);
        assertEquals(3, voice.type);
        assertTrue(voice.metadata.duration >= 1000);
        // Type 3 is voice; the server holds exactly the bytes written.
        assertArrayEquals(sound, download(voice.content).data);

        RecyclerView list = (RecyclerView) chat.findViewById(R.id.list);
        // the row is bound again to the sent item (its msg_id names the cached file) once the history reloads
        TestServer.await(() -> ChatItem.getHistory(her, 0).get(0).state == 1 && list.getAdapter().getItemCount() == 1
                && list.getChildAt(0).findViewById(R.id.progress).getVisibility() == View.INVISIBLE);
        File cached = new File(chat.getCacheDir(), voice.msg_id + ".amr");
        // Tells the shadow player the file lasts 1000 ms with no preparation delay, so playing can
        // start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        list.getChildAt(0).performClick();
        TestServer.await(() -> AudioController.getInstance().getState() == AudioController.STATE_PLAYING);
        assertTrue(AudioController.getInstance().isCurrentSource(cached.getAbsolutePath()));
        // Playing left the downloaded copy in the cache, byte for byte the recorded sound.
        assertArrayEquals(sound, Files.readAllBytes(cached.toPath()));

        // her voice whose file the server no longer has: nothing is kept as its sound
        long gone = TestServer.get().sendMessage(her, me.uid, 3, TestServer.get().baseUrl() + "files/404.amr");
        BusProvider.getBus().post(new PushMsg());
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        // The list order is not fixed here, so the row holding the gone message is looked up
        // first.
        list.getChildAt(itemsOf(chat.adapter).get(0).msgId == gone ? 0 : 1).performClick();
        // The download runs in the background; its failure must land before the cache is checked.
        TestServer.awaitBackground();
        assertFalse(new File(chat.getCacheDir(), gone + ".amr").exists());
    }

    @Test
    public void sendExpressionFromThePanel() throws Exception {
        long her = member(1, "小丽");
        logIn(2, "小王");
        TestServer.get().makeFriends(me.uid, her);
        ChatActivity chat = openChat(her);
        chat.findViewById(R.id.chat_add_gif).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View panel = chat.findViewById(R.id.expression_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The panel fills after it shows, so the wait lasts until a clickable picture is in it.
        TestServer.await(() -> firstClickable(panel) != null);
        firstClickable(panel).performClick();

        TestServer.await(() -> inboxOf(her).size() == 1);
        Message face = inboxOf(her).get(0);
        // Type 4 is an expression, sent as a .gif 120 wide.
        assertEquals(4, face.type);
        assertTrue(face.content.endsWith(".gif"));
        assertEquals(120, face.metadata.width);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(list.getChildAt(0).findViewById(R.id.chat_gif) != null);
    }

    @Test
    public void resendFromTheErrorIcon() throws Exception {
        long her = member(1, "小丽");
        logIn(2, "小王");
        ChatActivity chat = openChat(her);
        // Not friends yet, so this send fails and shows the error icon and a dialog.
        sendText(chat, "还记得我吗");
        View error = errorIconOfFirst(chat);
        dialog().dismiss();

        TestServer.get().makeFriends(me.uid, her);
        // Friendship now allows it, so tapping the error icon sends the same row again.
        error.performClick();

        TestServer.await(() -> inboxOf(her).size() == 1);
        assertEquals("还记得我吗", inboxOf(her).get(0).content);
        TestServer.await(() -> ChatItem.getHistory(her, 0).get(0).state == 1);
        // Still one row: the resend reused the failed row rather than adding one.
        assertEquals(1, ChatItem.getHistory(her, 0).size());
    }

    @Test
    public void failedSendShowsErrorIconAndItsDialog() throws Exception {
        long her = member(1, "小丽");
        logIn(2, "小王");
        TestServer.get().makeFriends(me.uid, her);
        call(her, "POST", "user/blacklist", "to_uid=" + me.uid);
        ChatActivity chat = openChat(her);
        sendText(chat, "你好");

        assertEquals(View.VISIBLE, errorIconOfFirst(chat).getVisibility());
        AlertDialog dialog = dialog();
        assertEquals("对方只接受有头像的好友，上传头像", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog's negative button leads to HomeActivity here, and nothing reached her.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, inboxOf(her).size());
    }

    @Test
    public void notWritableLeadsToWriteLetter() throws Exception {
        long her = member(1, "小丽");
        logIn(2, "小王");
        ChatActivity chat = openChat(her);
        sendText(chat, "你好");

        assertEquals(View.VISIBLE, errorIconOfFirst(chat).getVisibility());
        AlertDialog dialog = dialog();
        assertEquals("开通写信服务，立刻与美女畅聊！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(WriteLetterActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    /** The replacement never answers 506 to user/message: the chat gets the error as the app's converter makes it. */
    @Test
    public void goldShortLeadsToBuyGold() throws Exception {
        long her = member(1, "小丽");
        logIn(2, "小王");
        ChatActivity chat = openChat(her);
        ChatItem item = new ChatItem();
        item.toUserId = her;
        item.content = "你好";
        item.type = 1;
        item.ownerId = me.uid;
        // Both take the current time in seconds, giving the unsent row an id and a time as a fresh
        // send would.
        item.sendTime = item.msgId = System.currentTimeMillis() / 1000;
        item.save();
        // Built through Gson from errcode 506 as the converter would make it, then handed straight
        // to the chat's error path.
        ErrorInfo error = new Gson().fromJson("{\"errcode\":506,\"info\":{\"errmsg\":\"金币不足，请先充值\"}}", ErrorInfo.class);
        chat.onImageSendError(item, new ApiException(error));

        assertEquals(View.VISIBLE, errorIconOfFirst(chat).getVisibility());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(BuyGoldActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addFriendFromTheBarShownToANonFriend() throws Exception {
        long her = member(1, "小丽");
        logIn(2, "小王");
        for (int i = 1; i <= 5; i++) {
            TestServer.get().sendMessage(her, me.uid, 1, "消息" + i);
        }
        ChatActivity chat = openChat(her);
        View bar = chat.findViewById(R.id.add_friend_frame);
        // Five messages from a non-friend, and the add-friend bar shows once they are loaded.
        TestServer.await(() -> bar.getVisibility() == View.VISIBLE);

        chat.findViewById(R.id.add_friend).performClick();

        TestServer.await(() -> "发送好友邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // Her pending requests, asked as her, name me first.
        JsonObject asked = call(her, "GET", "user/request", null).getAsJsonArray("info").get(0).getAsJsonObject();
        assertEquals(me.uid, asked.get("uid").getAsLong());
    }

    // ---- the user's steps ----

    /** The rows the chat list holds (more than the screen shows at once). */
    @SuppressWarnings("unchecked")
    static List<ChatItem> itemsOf(Object adapter) {
        try {
            // Reads the adapter's private items field; an adapter without that field fails the
            // test with AssertionError.
            java.lang.reflect.Field f = adapter.getClass().getDeclaredField("items");
            f.setAccessible(true);
            return (List<ChatItem>) f.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The pull-down gesture: the spinner shows and the list's refresh listener runs. */
    static void pull(ChatActivity chat) {
        TestServer.awaitBackground(); // the loads under way land first: a pull goes on from the list shown
        // Sets the spinner as the gesture would, then calls the refresh listener directly.
        chat.refreshLayout.setRefreshing(true);
        chat.onRefresh();
        // The chat turns the spinner off when the load ends, which marks the pull as done.
        TestServer.await(() -> !chat.refreshLayout.isRefreshing());
    }

    void sendText(ChatActivity chat, String message) {
        EditText text = (EditText) chat.findViewById(R.id.chat_text);
        text.setText(message);
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Waits for the first item's failed state and answers its error icon. */
    View errorIconOfFirst(ChatActivity chat) {
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.list);
        // Waits for exactly one row whose error view has turned visible.
        TestServer.await(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.error).getVisibility() == View.VISIBLE);
        return list.getChildAt(0).findViewById(R.id.error);
    }

    static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must be an AlertDialog and still showing.
        assertTrue(d instanceof AlertDialog && d.isShowing());
        return (AlertDialog) d;
    }

    /** Taps the picture button, picks camera or gallery, answers the intent the chat started. */
    static Intent choosePicture(ChatActivity chat, String choice) {
        chat.findViewById(R.id.chat_add_img).performClick();
        AlertDialog dialog = dialog();
        android.widget.ListView items = dialog.getListView();
        // Camera is the first list item and gallery the second; the label assert below catches any
        // change in that order.
        int which = choice.equals("拍照") ? 0 : 1;
        assertEquals(choice, items.getAdapter().getItem(which).toString());
        items.performItemClick(items.getChildAt(which), which, which);
        // The intent the chat started for the chosen source, which confirm answers.
        return shadowOf(chat).getNextStartedActivity();
    }

    /** The camera or gallery answers, ConfirmImageActivity shows the picture and "yes" is tapped. */
    void confirm(ChatActivity chat, Intent request, Intent answer) {
        // The source's answer makes the chat start ConfirmImageActivity, taken and opened next.
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, answer);
        Intent confirmIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ConfirmImageActivity.class.getName(), confirmIntent.getComponent().getClassName());
        ConfirmImageActivity confirm = open(ConfirmImageActivity.class, confirmIntent);
        confirm.findViewById(R.id.yes).performClick();
        assertTrue(confirm.isFinishing());
        // Hands the confirm screen's result back to the chat as Android would when it finishes.
        shadowOf(chat).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
    }

    static void touch(View v, int action) {
        // A touch at the view's horizontal centre, 10 px from its top; the event is recycled once
        // dispatched.
        MotionEvent e = MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static File newestFile(File dir) {
        File newest = null;
        // Compares names, not times; an empty directory gives null.
        for (File f : dir.listFiles()) {
            if (newest == null || f.getName().compareTo(newest.getName()) > 0) newest = f;
        }
        return newest;
    }

    static View firstClickable(View v) {
        // Depth first: the first SquareImageView with a click listener, or null when none is
        // found.
        if (v instanceof SquareImageView && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static File jpeg(int width, int height) throws Exception {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // One line across the middle, so the picture isn't blank; it is written into the app's
        // cache dir.
        for (int x = 0; x < width; x++) img.setRGB(x, height / 2, 0xff3366);
        File f = File.createTempFile("picked", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(img, "jpg", f);
        return f;
    }

    // ---- set-up and the server's side ----

    long member(int gender, String nickname) {
        // Registered on the server only; the answer is her uid.
        return TestServer.get().register(TestServer.newMobile(), gender, nickname);
    }

    void logIn(int gender, String nickname) {
        me = TestServer.logIn(gender, nickname);
        // Posted as after a real login, so whatever listens for LoginSuccess runs for me.
        BusProvider.getBus().post(new LoginSuccess());
    }

    <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        // Kept so reset destroys it and it leaves the app's bus.
        opened.add(c);
        TestServer.await(() -> true);
        return c.get();
    }

    /** Opens the chat as the profile's "发消息" does: the partner from /user/view. */
    ChatActivity openChat(long uid) {
        // The partner is built from the user part of the server's view answer.
        ChatUser partner = new ChatUser(ApiClient.userService.view(uid).toBlocking().first().user);
        return open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.extraChatUser, partner));
    }

    /** The messages the server keeps for uid from me, asked as uid over HTTP, newest first. */
    List<Message> inboxOf(long uid) {
        // Asked as uid with start 0, so the whole inbox comes back; the entry from me gives its
        // messages, otherwise an empty list.
        ChatMsg inbox = new Gson().fromJson(call(uid, "GET", "user/messagelist?start_msg_id=0", null).get("info"), ChatMsg.class);
        for (ChatMsg.InboxEntity e : inbox.inbox) {
            if (e.user.uid == me.uid) return e.message;
        }
        return new ArrayList<>();
    }

    static JsonObject call(long uid, String method, String path, String form) {
        try {
            // Wraps IOException as unchecked, so the call fits inside lambdas and test bodies.
            return send(uid, method, path, form);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static JsonObject send(long uid, String method, String path, String form) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The server identifies the caller by this header's uid and that member's token.
        c.setRequestProperty("X-info", "uid=" + uid + "&atoken=" + TestServer.get().tokenOf(uid));
        if (form != null) {
            c.setDoOutput(true);
            // A form body is sent only when given, URL-encoded as UTF-8.
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = new Gson().fromJson(in, JsonObject.class);
            // Any nonzero errcode fails the test, with the whole answer as the message.
            assertEquals(answer.toString(), 0, answer.get("errcode").getAsInt());
            return answer;
        }
    }

    static class Download {
        String contentType;
        byte[] data;
    }

    static Download download(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        Download d = new Download();
        // The content type is read before the body; the loop copies until read returns -1 at the
        // end.
        d.contentType = c.getContentType();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            d.data = out.toByteArray();
        }
        return d;
    }
}
