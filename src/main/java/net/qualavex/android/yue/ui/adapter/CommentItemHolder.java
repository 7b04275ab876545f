/*
 * Holds one comment row and fills it from a CommentItem: circular author avatar, HTML-formatted
 * nickname and text, and a relative time. Tapping the row opens the author's profile only when the
 * author's gender differs from that of the logged-in user; otherwise a long toast is shown and
 * nothing opens.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import net.qualavex.android.yue.app.SessionManager;
import net.qualavex.android.yue.bean.CommentItem;
import net.qualavex.android.yue.transform.CircleTransform;
import net.qualavex.android.yue.ui.activity.ProfileActivity;
import net.qualavex.android.yue.util.DateUtil;

/**
 * 评论Item 视图
 */
class CommentItemHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.avatar)ImageView avatar;
    @Bind(R.id.name)TextView name;
    @Bind(R.id.content)TextView content;
    @Bind(R.id.time)TextView time;
    @Bind(R.id.d1)View d1;
    @Bind(R.id.d2)View d2;

    public CommentItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    final void onItemClick(CommentItem commentItem, View v) {
        // Needs a current login from SessionManager, whose gender is compared directly with the
        // comment author's.
        if (SessionManager.getInstance().getLogin().gender == commentItem.user.gender) {
            Toast.makeText(avatar.getContext(), "不能访问同性个人空间", Toast.LENGTH_LONG).show();
        } else {
            ProfileActivity.start(v.getContext(), commentItem.user.uid);
        }
    }

    public void bind(CommentItem commentItem) {
        Glide.with(avatar.getContext()).load(commentItem.user.avatar_preview).placeholder(R.mipmap.placeholder_avatar).transform(new CircleTransform(itemView.getContext())).into(avatar);
        name.setText(Html.fromHtml(commentItem.user.nickname));
        content.setText(Html.fromHtml(commentItem.content));
        // create_date is in seconds and is scaled to milliseconds for DateUtil; a value of 90
        // becomes 90000.
        time.setText(DateUtil.getTimeAgo(commentItem.create_date * 1000L));
        // The listener captures this commentItem, so a recycled holder gets a new listener on
        // every bind.
        itemView.setOnClickListener(v -> onItemClick(commentItem, v));
    }

}
