/*
 * Shows one friend row and lets the user delete that friend. bind sets the name and avatar, opens
 * the profile on tap, and asks for confirmation on long press. Confirming calls the friend-delete
 * service through RxSchedulers, while the owning FriendFragment shows progress, holds the
 * subscription and handles errors. On success a FriendChange carrying the removed friend is posted
 * on the bus.
 */
package net.qualavex.android.yue.ui.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.bean.ErrorInfo;
import net.qualavex.android.yue.bean.Friend;
import net.qualavex.android.yue.event.FriendChange;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.transform.CircleTransform;
import net.qualavex.android.yue.ui.activity.ProfileActivity;
import net.qualavex.android.yue.ui.fragment.FriendFragment;
import net.qualavex.android.yue.ui.widget.TintImageView;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Subscription;

class FriendHolder extends RecyclerView.ViewHolder
{
    @Bind(R.id.avatar)
    TintImageView avatar;
    @Bind(R.id.name)
    TextView      name;
    @Bind(R.id.dot)
    View          dot;
    /**
     * Owning fragment, used for the progress indicator, subscription tracking and error reporting
     * during a delete.
     */
    private FriendFragment fragment;

    public FriendHolder(FriendFragment friendFragment, View itemView)
    {
        super(itemView);
        fragment = friendFragment;
        ButterKnife.bind(this, itemView);
    }

    public void bind(Friend friend)
    {
        // The dot is hidden on every bind, because a reused holder may have shown it for another
        // row.
        dot.setVisibility(View.INVISIBLE);
        name.setText(friend.nickname);
        // Tint is switched off for a normal friend avatar.
        avatar.setTint(false);
        com.bumptech.glide.Glide.with(avatar.getContext()).load(friend.avatar).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CircleTransform(itemView.getContext())}).placeholder(R.mipmap.placeholder_avatar).into(avatar);
        itemView.setOnClickListener(view -> openProfile(friend, view));
        itemView.setOnLongClickListener(view -> showDeleteDialog(friend, view));
    }

    final void deleteFriend(Friend friend, DialogInterface dialogInterface, int which)
    {
        // Progress is shown before the request starts, and both the success and the error path
        // hide it.
        fragment.showProgress("", false);
        Subscription subscription = RxSchedulers.applySchedulers(ApiClient.userService.friendDelete(friend.uid))
                .subscribe(entity -> onDeleteSuccess(friend, entity), throwable -> onDeleteError(throwable));
        // The subscription is handed to the fragment rather than kept in the holder.
        fragment.addSubscription(subscription);
    }

    final void onDeleteSuccess(Friend friend, ErrorInfo.InfoEntity entity)
    {
        fragment.hideProgress();
        // The event carries the deleted friend so bus listeners can tell which entry went away.
        BusProvider.getBus().post(new FriendChange(friend));
    }

    void onDeleteError(Throwable throwable)
    {
        // The error is passed to the fragment before the progress indicator is hidden.
        fragment.handleError(throwable);
        fragment.hideProgress();
    }

    boolean showDeleteDialog(final Friend friend, final View view)
    {
        new AlertDialog.Builder(view.getContext()).setTitle("确认删除").setMessage("删除好友")
                .setPositiveButton("确定", (dialog, which) -> deleteFriend(friend, dialog, which)).setNegativeButton("取消", FriendHolder::ignoreDialogClick).create().show();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    /**
     * The Cancel button does nothing more than let the dialog close.
     */
    static void ignoreDialogClick(DialogInterface dialogInterface, int which)
    {
    }

    static void openProfile(Friend friend, View view)
    {
        ProfileActivity.start(view.getContext(), friend.uid);
    }

}
