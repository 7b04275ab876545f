/*
 * Checks that messages fetched from TestServer are stored locally and counted: a sender is
 * registered only on the server, the receiver logs in through the app, and two text messages go
 * from one to the other. The inbox fetched through ApiClient is saved with ChatItem.saveInbox,
 * then ChatUser and ChatItem are asked for conversations, unread counts and totals, before and
 * after a second save and a read.
 */
package net.qualavex.android.yue.dbmodel;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.bean.ChatMsg;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.event.LoginSuccess;
import net.qualavex.android.yue.net.ApiClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChatItemTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    @Test
    public void receivedMessagesAreStoredAndCounted() {
        long sender = TestServer.get().register(TestServer.newMobile(), 1, "小李");
        Login me = TestServer.logIn(2, "小美");
        // Posted as after a real login, so whatever listens for LoginSuccess runs for this member.
        BusProvider.getBus().post(new LoginSuccess());
        TestServer.get().sendMessage(sender, me.uid, 1, "你好");
        TestServer.get().sendMessage(sender, me.uid, 1, "在吗");

        // The start id comes from what is stored locally; nothing is stored yet, so both messages
        // come back in one answer.
        ChatMsg msg = ApiClient.userService.messageList(ChatItem.getLatestMsgId(me.uid)).toBlocking().first();
        ChatItem.saveInbox(msg, false);

        List<ChatUser> users = ChatUser.loadAllObservable().toBlocking().first();
        assertEquals(1, users.size());
        assertEquals(sender, users.get(0).uid);
        // Both new messages count as unread for the one conversation with the sender.
        assertEquals(2, ChatItem.countUnread(sender));
        assertEquals(Integer.valueOf(2), ChatUser.unreadTotalObservable().toBlocking().first());

        // saving the same inbox again keeps one row per message; reading clears the count
        ChatItem.saveInbox(msg, false);
        // Still 2 rows after the second save, not 4, so saving is keyed by message.
        assertEquals(2, ChatItem.countAll(sender));
        ChatItem.markAsRead(sender);
        assertEquals(Integer.valueOf(0), ChatUser.unreadTotalObservable().toBlocking().first());
    }
}
