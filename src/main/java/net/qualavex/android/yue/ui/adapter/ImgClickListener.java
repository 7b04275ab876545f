/*
 * Fixes an image holder and an int position when created; each click then calls the holder's
 * openImagePager with that stored position and the clicked view.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

final class ImgClickListener implements View.OnClickListener {
    private final ChatAdapter.ImgHolder holder;
    private final int position;

    private ImgClickListener(ChatAdapter.ImgHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public static View.OnClickListener create(ChatAdapter.ImgHolder holder, int position) {
        return new ImgClickListener(holder, position);
    }

    @Override
    public void onClick(View v) {
        holder.openImagePager(position, v);
    }
}
