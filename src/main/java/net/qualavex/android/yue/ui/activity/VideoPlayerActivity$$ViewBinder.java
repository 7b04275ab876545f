/*
 * Binds the required video_view into VideoPlayerActivity's videoView field, throwing if the id is
 * missing or is not a VideoView. The field is cleared on unbind.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
  }

  @Override
  public void unbind(T target) {
    target.videoView = null;
  }
}
