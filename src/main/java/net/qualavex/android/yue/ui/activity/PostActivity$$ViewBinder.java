/*
 * Wires the views of a PostActivity layout into the activity's fields, and hooks clicks on the
 * submit and add-video views to the activity. Each view goes through findRequiredView and then
 * castView to the field's type, and the quoted text names the field for ButterKnife's error
 * messages. unbind clears the same nine fields again.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import com.qualavex.hljy.R;

public class PostActivity$$ViewBinder<T extends net.qualavex.android.yue.ui.activity.PostActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'editText'");
        target.editText = finder.castView(view, R.id.text, "field 'editText'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        // The submit view is looked up once and used both for the field and for the click
        // listener, which gets this binder and the target.
        view.setOnClickListener(new PostSubmitClickListener(this, target));
        view = finder.findRequiredView(source, R.id.photo_grid, "field 'photoGrid'");
        target.photoGrid = finder.castView(view, R.id.photo_grid, "field 'photoGrid'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
        target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
        view = finder.findRequiredView(source, R.id.photo_frame, "field 'photoFrame'");
        // photoFrame is declared as a plain View, so the found view is stored without castView.
        target.photoFrame = view;
        view = finder.findRequiredView(source, R.id.add_video, "field 'addVideo' and method 'addVideo'");
        target.addVideo = finder.castView(view, R.id.add_video, "field 'addVideo'");
        // Clicks on the add-video view reach the target through PostAddVideoClickListener.
        view.setOnClickListener(new PostAddVideoClickListener(this, target));
        view = finder.findRequiredView(source, R.id.video_frame, "field 'videoFrame'");
        target.videoFrame = finder.castView(view, R.id.video_frame, "field 'videoFrame'");
        view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
        target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay on
        // their views.
        target.editText = null;
        target.submit = null;
        target.photoGrid = null;
        target.toolbarTitle = null;
        target.actionbarToolbar = null;
        target.photoFrame = null;
        target.addVideo = null;
        target.videoFrame = null;
        target.videoView = null;
    }

}
