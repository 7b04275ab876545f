/*
 * View holder for one row of the message list. A row is drawn either as the greeting-list pseudo
 * conversation (uid -10000) or as a chat with one user. bind picks the branch and sets the avatar,
 * tint, name, content text, unread badge, relative time and both listeners. A tap opens
 * GreetListActivity or ChatActivity. A long press shows a confirm dialog; its positive button
 * deletes the ChatUser and then posts MsgDelete on the shared bus.
 */
package net.qualavex.android.yue.ui.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import net.qualavex.android.yue.transform.CircleTransform;
import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.dbmodel.ChatUser;
import net.qualavex.android.yue.event.MsgDelete;
import net.qualavex.android.yue.ui.activity.ChatActivity;
import net.qualavex.android.yue.ui.activity.GreetListActivity;
import net.qualavex.android.yue.ui.widget.TintImageView;
import net.qualavex.android.yue.util.DateUtil;

class MsgListHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.avatar)
    TintImageView avatar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.un_read)
    TextView unRead;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.time)
    TextView time;


    public MsgListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    /**
     * Tap handler for the greeting-list row.
     */
    static void openGreetList(View v) {
        GreetListActivity.start(v.getContext());
    }

    /**
     * Nothing to do here: an AlertDialog dismisses itself after any of its buttons is pressed.
     */
    static void onCancelClick(DialogInterface dialog, int which) {
    }

    /**
     * Deletes the stored ChatUser first, then posts MsgDelete. The dialog and which arguments are
     * not used.
     */
    static void deleteConversation(ChatUser user,
                                   DialogInterface dialog, int which) {
        ChatUser.deleteUser(user);
        BusProvider.getBus().post(new MsgDelete());
    }

    /**
     * Negative-button handler for the greeting-row dialog; the dialog closes by itself.
     */
    private static void onDismissClick(DialogInterface dialog, int which) {
    }

    /**
     * Same steps as deleteConversation; this one is reached from the chat-row dialog in
     * showDeleteMenu.
     */
    static void deleteConversationAndNotify(ChatUser user,
                                            DialogInterface dialog, int which) {
        ChatUser.deleteUser(user);
        BusProvider.getBus().post(new MsgDelete());
    }

    /**
     * Long-press handler for the greeting row: confirming calls deleteConversation, and cancelling
     * does nothing.
     */
    private static boolean showDeleteDialog(ChatUser user, View v) {
        new AlertDialog.Builder(v.getContext())
                .setTitle("确认删除")
                .setMessage("删除消息")
                .setPositiveButton("确定", (dialog, which) -> deleteConversation(user, dialog, which))
                .setNegativeButton("取消", MsgListHolder::onDismissClick).create().show();
        // Consumed, so the release does not also open the greet list.
        return true;
    }

    /**
     * Tap handler for a chat row; opens the chat with this user.
     */
    static void openChat(ChatUser user, View v) {
        ChatActivity.start(v.getContext(), user);
    }

    /**
     * Long-press handler for a chat row: confirming calls deleteConversationAndNotify.
     */
    static boolean showDeleteMenu(ChatUser user, View view) {
        new AlertDialog.Builder(view.getContext())
                .setTitle("确认删除")
                .setMessage("删除消息")
                .setPositiveButton("确定", (dialog, which) -> deleteConversationAndNotify(user, dialog, which))
                .setNegativeButton("取消", MsgListHolder::onCancelClick).create().show();
        // Consumed, so the release does not also open the chat.
        return true;
    }

    public void bind(final ChatUser user) {
        // the greeting list is shown as a pseudo conversation
        if (user.uid == -10000L) {
            Glide.with(itemView.getContext())
                    .load(R.mipmap.icon_greent_list)
                    .bitmapTransform(new CircleTransform(itemView.getContext()))
                    .into(avatar);
            name.setText("打招呼列表");
            // On this row, unread holds the number of people greeted; for example, 7 gives
            // "一共向7个人打过招呼".
            content.setText("一共向" + user.unread + "个人打过招呼");
            // Tint is set on both branches so a recycled row never keeps the other branch's
            // setting.
            avatar.setTint(true);
            // The badge is hidden here because on this row unread holds a count of people greeted,
            // not unread messages.
            unRead.setVisibility(View.GONE);
            time.setText(DateUtil.getTimeAgo(user.time * 1000L));
            itemView.setOnClickListener(MsgListHolder::openGreetList);
            itemView.setOnLongClickListener(v -> showDeleteDialog(user, v));
        } else {
            name.setText(user.nickname);
            avatar.setTint(false);
            Glide.with(avatar.getContext())
                    .load(user.avatar)
                    .bitmapTransform(new CircleTransform(itemView.getContext()))
                    .placeholder(R.mipmap.placeholder_avatar).into(avatar);

            // The sign of type is dropped, so -2 and 2 both show "[图片]". Types other than 2, 3
            // and 4 show lastMsg rendered as HTML.
            int replyType = Math.abs(user.type);
            if (replyType == 2) {
                content.setText("[图片]");
            } else if (replyType == 3) {
                content.setText("[语音]");
            } else if (replyType == 4) {
                content.setText("[表情]");
            } else {
                content.setText(Html.fromHtml(user.lastMsg));
            }
            // The badge appears only for a positive count. Setting GONE otherwise keeps a recycled
            // row from showing a stale number.
            if (user.unread > 0) {
                unRead.setVisibility(View.VISIBLE);
                unRead.setText(String.valueOf(user.unread));
            } else {
                unRead.setVisibility(View.GONE);
            }
            // time is in seconds; 1000L turns it into milliseconds using long arithmetic.
            time.setText(DateUtil.getTimeAgo(user.time * 1000L));
            // Both listeners are replaced on every bind, so a recycled row always acts on the user
            // it currently shows.
            itemView.setOnClickListener(v -> openChat(user, v));
            itemView.setOnLongClickListener(v -> showDeleteMenu(user, v));
        }
    }
}
