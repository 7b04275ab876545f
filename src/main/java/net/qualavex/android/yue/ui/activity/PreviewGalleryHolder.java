/*
 * View holder for one gallery row. It looks up the R.id.image view once at creation, so each later
 * bind reuses the stored ImageView.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.qualavex.hljy.R;

class PreviewGalleryHolder extends RecyclerView.ViewHolder {

    final PreviewActivity activity;
    ImageView image;

    public PreviewGalleryHolder(PreviewActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        image = (ImageView) itemView.findViewById(R.id.image);
    }
}
