/*
 * Records a video while the user holds the record button and hands the file path back as the
 * result. A touch-down starts recording, and dragging above the button switches the hint to
 * cancel. On release the clip is either kept, which shows the retry/done bar, or deleted when it
 * is too short or cancelled. The resumed flag is cleared when state is saved and set again on
 * resume, which keeps a late finish callback from showing the bar. done returns the file path
 * under "path" with RESULT_OK.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.ui.widget.MovieRecorderView;

public class VideoRecorderActivity extends ToolbarActivity {

    @Bind(R.id.actionbar_toolbar) Toolbar actionbarToolbar;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;
    @Bind(R.id.record) Button record;
    @Bind(R.id.controller) FrameLayout controller;
    @Bind(R.id.movieRecorderView) MovieRecorderView movieRecorderView;
    @Bind(R.id.retry) TextView retry;
    @Bind(R.id.done) TextView done;
    @Bind(R.id.bottom) LinearLayout bottom;
    private boolean resumed = true;

    /**
     * Both a kept release and the recorder's finish callback end here. While resumed is false this
     * does nothing, because onSaveInstanceState has already stopped the recorder.
     */
    private void showBottomBar() {
        if (resumed) {
            bottom.setVisibility(View.VISIBLE);
            movieRecorderView.stop();
        }
    }
    public static void start(Activity context) {
        context.startActivity(new Intent(context, VideoRecorderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recorder);
        ButterKnife.bind(this);
        setTitle("视频录制");

        record.setOnTouchListener(VideoTouchListener.create(this));
    }

    final void onLayoutReady() {
        // View.post runs the runnable later on the UI thread, after the message currently being
        // handled.
        movieRecorderView.post(RecorderStopRunnable.create(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the flag before stopping keeps showBottomBar inert until onResume sets it
        // again.
        resumed = false;
        movieRecorderView.stop();
    }

    /**
     * getY is relative to the touched view, so values at or below 0 mean the finger is on or above
     * the button's top edge. For example, a release at y = −20 cancels, while a release at y = 30
     * after a count of 2 keeps the clip.
     */
    boolean onRecordTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            movieRecorderView.record(RecordFinishListener.create(this));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A count of 1 or less is too short, and a release at or above the button's top edge
            // cancels: either way the file is deleted and the recorder stopped.
            if (movieRecorderView.getTimeCount() > 1 && event.getY() > 0) {
                showBottomBar();
            } else {
                if (movieRecorderView.getmVecordFile() != null) {
                    movieRecorderView.getmVecordFile().delete();
                }
                movieRecorderView.stop();
                // The same y test picks the message: a release inside the button means the clip
                // was too short, and a release above it means it was cancelled.
                Toast.makeText(this, event.getY() > 0 ? "视频录制时间太短" : "取消录制", Toast.LENGTH_SHORT).show();
            }
            // The hint is cleared on every release, whether the clip is kept or not.
            movieRecorderView.tipText.setText("");
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // While dragging, the hint shows a white prompt inside the button and turns red once
            // the finger leaves above its top edge.
            if (event.getY() > 0) {
                movieRecorderView.tipText.setText(Html.fromHtml("<font color='white'>上移取消</font>"));
            } else {
                movieRecorderView.tipText.setText(Html.fromHtml("<font color='red'>松开取消</font>"));
            }
        }
        // Returning true for every action keeps the MOVE and UP events of the same gesture coming
        // to this listener.
        return true;
    }

    final void onRecordFinished() {
        showBottomBar();
    }

    @OnClick(R.id.retry)
    public void retry(View view) {
        // Only the recorder is reset here. The bottom bar's visibility is left unchanged.
        movieRecorderView.reset();
    }

    @OnClick(R.id.done)
    public void done(View view) {
        Intent intent = new Intent();
        intent.putExtra("path", movieRecorderView.getmVecordFile().getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }
}
