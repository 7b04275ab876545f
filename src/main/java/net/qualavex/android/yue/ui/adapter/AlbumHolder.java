/*
 * RecyclerView holder exposing a single image view, which its generated binder fills from the img
 * id.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Bind;

import com.qualavex.hljy.R;

class AlbumHolder extends RecyclerView.ViewHolder {

  @Bind(R.id.img)
  ImageView image;

  protected AlbumHolder() {
    super(null);
  }
}
