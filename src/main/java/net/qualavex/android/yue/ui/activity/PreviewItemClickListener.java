/*
 * Forwards taps on a gallery row to PreviewGalleryAdapter.onPhotoClick, using the holder and
 * position captured at creation. The adapter makes a new listener at each bind, so the position is
 * the one from that row's latest bind.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

final class PreviewItemClickListener implements android.view.View.OnClickListener {

    private final PreviewGalleryAdapter adapter;
    private final PreviewGalleryHolder holder;
    private final int position;

    private PreviewItemClickListener(PreviewGalleryAdapter adapter, PreviewGalleryHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public static android.view.View.OnClickListener of(PreviewGalleryAdapter adapter, PreviewGalleryHolder holder, int position) {
        return new PreviewItemClickListener(adapter, holder, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onPhotoClick(holder, position, view);
    }
}
