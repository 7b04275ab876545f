/*
 * Forwards a tap to VisitorHolder.onAvatarClick, with the visitor captured when the listener was
 * built and the clicked view.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.UserInfo;

/**
 * Binds one holder and one visitor at creation, so a click opens the visitor it was bound with.
 */
final class VisitorItemClickListener implements View.OnClickListener {
    private final ProfileVisitorAdapter.VisitorHolder holder;
    private final UserInfo.VisitorEntity visitor;

    private VisitorItemClickListener(ProfileVisitorAdapter.VisitorHolder holder, UserInfo.VisitorEntity visitor) {
        this.holder = holder;
        this.visitor = visitor;
    }

    /**
     * Both references are final, so a recycled holder needs a fresh listener from its new bind
     * before it can report the new visitor.
     */
    public static View.OnClickListener create(ProfileVisitorAdapter.VisitorHolder holder, UserInfo.VisitorEntity visitor) {
        return new VisitorItemClickListener(holder, visitor);
    }

    @Override
    public void onClick(View v) {
        holder.onAvatarClick(visitor, v);
    }
}
