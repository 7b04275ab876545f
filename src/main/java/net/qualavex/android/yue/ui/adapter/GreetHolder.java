/*
 * Shows one greeting row in one of two forms. An entry whose uid is -10000 becomes a summary
 * showing how many people were greeted, and a tap opens FriendRequestActivity. Any other entry
 * shows that user's avatar, nickname and a fixed greeting, and a tap opens their profile. Both
 * branches set every view they use, because holders are reused across both kinds.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.dbmodel.Greet;
import net.qualavex.android.yue.transform.CircleTransform;
import net.qualavex.android.yue.ui.activity.FriendRequestActivity;
import net.qualavex.android.yue.ui.activity.ProfileActivity;
import net.qualavex.android.yue.ui.widget.TintImageView;
import net.qualavex.android.yue.util.DateUtil;

class GreetHolder extends RecyclerView.ViewHolder
{
    @Bind(R.id.avatar)
    TintImageView avatar;
    @Bind(R.id.name)
    TextView      name;
    @Bind(R.id.un_read)
    TextView      unRead;
    @Bind(R.id.content)
    TextView      content;
    @Bind(R.id.time)
    TextView      time;

    public GreetHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Greet greet)
    {
        // uid -10000 marks the summary entry of sent greetings
        if (greet.uid == -10000)
        {
            // The mipmap id is boxed to Integer so Glide loads it as a resource id and not as a
            // model string.
            com.bumptech.glide.Glide.with(itemView.getContext()).load(Integer.valueOf(R.mipmap.friend_apply)).into(avatar);
            name.setText("打招呼列表");
            // In the summary entry, unread holds the count of people greeted and is shown inside
            // the message.
            content.setText("一共向" + greet.unread + "个人打过招呼");
            // Tint is on for the summary icon and switched off in the other branch, because a
            // reused holder may keep either state.
            avatar.setTint(true);
            unRead.setVisibility(View.GONE);
            // time is in seconds and is scaled to milliseconds, and the long literal makes the
            // product a long. For example, 1500000000 becomes 1500000000000.
            time.setText(DateUtil.getTimeAgo(greet.time * 1000L));
            itemView.setOnClickListener(GreetHolder::openFriendRequests);
        }
        else
        {
            name.setText(greet.nickname);
            avatar.setTint(false);
            com.bumptech.glide.Glide.with(avatar.getContext()).load(greet.avatar)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CircleTransform(itemView.getContext())}).placeholder(R.mipmap.placeholder_avatar)
                    .into(avatar);
            // Every ordinary greeting row shows this same fixed text, whatever the entry holds.
            content.setText("【招呼】你好，很高兴认识你，希望能与你相识，期待你的回复！");
            unRead.setVisibility(View.GONE);
            time.setText(DateUtil.getTimeAgo(greet.time * 1000L));
            itemView.setOnClickListener(view -> openProfile(greet, view));
        }
    }

    /**
     * Uses the avatar's context rather than the clicked view's, and it needs only greet.uid.
     */
    final void openProfile(Greet greet, View view) {
        ProfileActivity.start(avatar.getContext(),greet.uid);
    }

    static void openFriendRequests(View view)
    {
        FriendRequestActivity.start(view.getContext());
    }
}
