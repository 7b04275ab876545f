/*
 * Shows a pending friend request with agree and refuse buttons. bind stores the friend that the
 * button handlers use. A response first posts ShowDialog, then sends the choice to the dorequest
 * service. On success or error it posts HideDialog and FriendChange(null), and both dialog events
 * are addressed by FriendRequestActivity's class name.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.bean.Friend;
import net.qualavex.android.yue.event.FriendChange;
import net.qualavex.android.yue.event.HideDialog;
import net.qualavex.android.yue.event.ShowDialog;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.activity.FriendRequestActivity;
import net.qualavex.android.yue.ui.activity.ProfileActivity;
import net.qualavex.android.yue.util.RxSchedulers;

class FriendRequestHolder extends RecyclerView.ViewHolder
{
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.name)
    TextView  name;
    /**
     * Set on each bind, and read by agree and refuse, so a button acts on the item bound most
     * recently.
     */
    Friend friend;

    public FriendRequestHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Friend friend)
    {
        name.setText(friend.nickname);
        this.friend = friend;
        com.bumptech.glide.Glide.with(avatar.getContext()).load(friend.avatar).placeholder(R.mipmap.placeholder_avatar).into(avatar);
        itemView.setOnClickListener(view -> openProfile(friend, view));
    }

    @OnClick(R.id.agree)
    public void agree(View view)
    {
        // Response code 1 is sent for agree and 2 for refuse.
        respond(friend, 1);
    }

    @OnClick(R.id.refuse)
    public void refuse(View view)
    {
        respond(friend, 2);
    }

    private void respond(Friend friend, int response)
    {
        // The event names FriendRequestActivity by class name, along with the loading text and a
        // false flag.
        BusProvider.getBus().post(new ShowDialog("加载中...", false, FriendRequestActivity.class.getName()));
        // The subscription is not kept, and both callbacks are static, so they hold no reference
        // to the holder.
        RxSchedulers.applySchedulers(ApiClient.userService.dorequest(friend.uid, response)).subscribe(FriendRequestHolder::onRespondDone, FriendRequestHolder::onRespondError);
    }

    static void onRespondDone(Object object)
    {
        BusProvider.getBus().post(new HideDialog(FriendRequestActivity.class.getName()));
        // FriendChange is posted with a null friend, unlike the delete path, which passes the
        // removed friend.
        BusProvider.getBus().post(new FriendChange(null));
    }

    static void onRespondError(Throwable throwable)
    {
        BusProvider.getBus().post(new HideDialog(FriendRequestActivity.class.getName()));
        // The error path posts the same two events as the success path, so the dialog closes and
        // listeners get a change event either way.
        BusProvider.getBus().post(new FriendChange(null));
    }

    static void openProfile(Friend friend, View view)
    {
        ProfileActivity.start(view.getContext(), friend.uid);
    }
}
