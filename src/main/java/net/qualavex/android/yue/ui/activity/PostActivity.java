/*
 * Screen for writing a post that is plain text, a set of photos or a recorded video, chosen by an
 * int "type" extra. Typing runs through an ActionWatcher to updateSubmitEnabled, and submit stays
 * disabled until the text is 5 to 200 characters long. Photos come from ImagePicker, go through
 * ConfirmImageActivity with REQUEST_CROP, and are re-encoded as JPEG files in photoFiles, which
 * the grid adapter shows. A video post first uploads the recording and a thumbnail through
 * TopicService.video, while text and photo posts go straight to publish. publish sends the text,
 * any VideoInfo fields and up to nine photo parts, then reports through onPublishSuccess or
 * onPublishError.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.bean.VideoInfo;
import net.qualavex.android.yue.event.PostSuccess;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.WrapContentGridLayoutManager;
import net.qualavex.android.yue.ui.textwatch.ActionWatcher;
import net.qualavex.android.yue.ui.widget.DisableScrollRecyclerView;
import net.qualavex.android.yue.ui.widget.GridSpacingItemDecoration;
import net.qualavex.android.yue.ui.widget.SquareRelativeLayout;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.ImageFiles;
import net.qualavex.android.yue.util.ImagePicker;
import net.qualavex.android.yue.util.RxSchedulers;
import net.qualavex.android.yue.util.VideoFrameUtil;

public class PostActivity extends ToolbarActivity {

    /**
     * Post type codes passed under the "type" extra; onCreate shows photoFrame for typePhoto and
     * videoFrame for typeVideo, and any other value leaves both hidden.
     */
    public static int typeText = 1;
    public static int typePhoto = 2;
    public static int typeVideo = 3;
    private static String extraType = "type";
    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;
    @Bind(R.id.add_video)
    ImageView addVideo;
    @Bind(R.id.text)
    EditText editText;
    @Bind(R.id.photo_frame)
    View photoFrame;
    @Bind(R.id.photo_grid)
    DisableScrollRecyclerView photoGrid;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.video_frame)
    SquareRelativeLayout videoFrame;
    @Bind(R.id.video_view)
    VideoView videoView;
    /**
     * Cropped JPEG files in the order they were added; publish puts them into the photo slots 0 to
     * 8 in this same order.
     */
    List<File> photoFiles = new ArrayList<>();
    private int postType;
    private PostPhotoAdapter photoAdapter;
    private String videoPath;
    /**
     * Uri of the last picked image, kept so the REQUEST_CROP result can decode it after
     * ConfirmImageActivity returns.
     */
    private Uri photoUri;
    /**
     * Added to editText in onCreate, so each text change is passed to PostTextChangeAction for
     * this activity.
     */
    ActionWatcher presenter = new ActionWatcher(PostTextChangeAction.of(this));

    public static void start(Context context, int type) {
        final Intent intent = new Intent(context, PostActivity.class);
        intent.putExtra(extraType, type);
        context.startActivity(intent);
    }


    /**
     * Both bounds are inclusive: 4 characters disables submit, 5 or 200 enables it, and 201
     * disables it again.
     */
    void updateSubmitEnabled(Editable s) {
        int len = s.length();
        if (len >= 5 && len <= 200) {
            submit.setEnabled(true);
        } else {
            submit.setEnabled(false);
        }
    }

    /**
     * The payload is not read. The bus event is posted after finish, so subscribers hear of the
     * new post while this screen closes.
     */
    void onPublishSuccess(final Object data) {
        hideProgress();
        finish();
        BusProvider.getBus().post(new PostSuccess());
        Toast.makeText(this, "发布成功", Toast.LENGTH_LONG).show();
    }

    /**
     * Text that is empty or shorter than 5 characters makes this return without showing progress.
     * The 200-character upper limit is only enforced by the submit button state.
     */
    private void publish(VideoInfo info) {

        String contents = editText.getText().toString();
        if (TextUtils.isEmpty(contents) || contents.length() < 5) {
            return;
        }
        // The call always takes nine photo parts. For text and video posts all nine stay null, and
        // for photo posts slot i holds photoFiles.get(i).
        RequestBody[] photos = new RequestBody[9];
        if (postType == typePhoto) {
            for (int i = 0; i < CollectionUtils.size(photoFiles); i++) {
                photos[i] = RequestBody.create(MediaType.parse("image/jpeg"), photoFiles.get(i));
            }
        }
        showProgress("正在发送....", false);
        // With info null, for example a text post, the video fields go out as null strings and
        // zero numbers.
        String video = null, thumb = null;
        int width = 0, height = 0;
        long size = 0;
        long duration = 0;
        if (info != null) {
            video = info.video;
            thumb = info.thumbnail;
            width = info.width;
            height = info.height;
            size = info.size;
            duration = info.duration;
        }

        // addSubscription is given the Rx subscription, and the result goes to PostPublishedAction
        // or PostPublishErrorAction.
        addSubscription(
                RxSchedulers.applySchedulers(
                        ApiClient.retrofit.create(TopicService.class).friend(4, contents, size, video, thumb, duration, width, height, postType, photos[0], photos[1], photos[2], photos[3], photos[4], photos[5], photos[6], photos[7], photos[8])
                )
                .subscribe(
                        PostPublishedAction.of(this),
                        PostPublishErrorAction.of(this)
                )
        );
    }

    /**
     * Sets both channel volumes to zero and makes playback repeat, so the preview plays silently
     * in a loop.
     */
    static void muteAndLoop(MediaPlayer mp) {
        mp.setVolume(0f, 0f);
        mp.setLooping(true);
    }

    /**
     * Takes the VideoInfo for an uploaded video and posts it through publish, so the video fields
     * are filled in.
     */
    void publishVideoInfo(VideoInfo payload) {
        publish(payload);
    }

    /**
     * Clears the progress dialog that publish showed, after handleError has dealt with the
     * failure.
     */
    final void onPublishError(Throwable e) {
        handleError(e);
        hideProgress();
    }

    /**
     * Same steps as onPublishError, for a failed video or thumbnail upload started in submit.
     */
    final void onVideoUploadError(Throwable throwable) {
        handleError(throwable);
        hideProgress();
    }

    /**
     * Request code 0 is the value onActivityResult checks to read the recorded video path.
     */
    @OnClick(R.id.add_video)
    void addVideo() {
        startActivityForResult(new Intent(this, VideoRecorderActivity.class), 0);
    }

    /**
     * Only RESULT_OK is handled, and the three checks are separate ifs, so each request code
     * reaches only its own block.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ImagePicker.REQUEST_GALLERY || requestCode == ImagePicker.REQUEST_CAMERA) {
                Uri uri = ImagePicker.handleResult(this, requestCode, resultCode, data);
                if (uri != null) {
                    photoUri = uri;
                    // The image is not stored yet; it comes back with REQUEST_CROP after the
                    // confirm screen.
                    ConfirmImageActivity.start(this, uri, ImagePicker.REQUEST_CROP);
                }
            }
            // The bitmap comes from photoUri saved earlier, not from this result's intent. It is
            // written as a new JPEG at quality 100 and then added to the grid.
            if (requestCode == ImagePicker.REQUEST_CROP) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(photoUri));
                    File file = ImageFiles.createImageFile(this);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(file));
                    photoFiles.add(file);
                    photoAdapter.notifyDataSetChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            // Request code 0 comes from addVideo. The recorder returns the file path in the "path"
            // extra, and the preview plays it at once with PostPreparedListener set.
            if (requestCode == 0) {
                videoPath = data.getStringExtra("path");
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoPath(videoPath);
                videoView.setOnPreparedListener(PostPreparedListener.getInstance());
                videoView.start();
                Toast.makeText(PostActivity.this, videoPath, Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * ButterKnife.bind has to run after setContentView and before any bound field is used. A
     * missing type extra falls back to typeText.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_text);
        ButterKnife.bind(this);
        postType = getIntent().getIntExtra(extraType, typeText);
        if (postType == typePhoto) {
            photoFrame.setVisibility(View.VISIBLE);
        } else if (postType == typeVideo) {
            videoFrame.setVisibility(View.VISIBLE);
        }
        // Photos are shown three per row, and the same span count is given to the spacing
        // decoration.
        WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(this, 3);
        photoGrid.setLayoutManager(manager);
        photoGrid.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.spacing_grid_splash)));
        photoGrid.setAdapter(photoAdapter = new PostPhotoAdapter(this));
        editText.addTextChangedListener(presenter);
        // Submit starts disabled because the watcher only runs updateSubmitEnabled once the text
        // changes.
        submit.setEnabled(false);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle("发布状态");
    }

    /**
     * For video posts, nothing happens while no recording exists: no progress is shown and nothing
     * is sent. Every other type goes to publish with no video info.
     */
    @OnClick(R.id.submit)
    void submit(View v) {
        if (postType == typeVideo) {
            String videoPath = this.videoPath;
            if (!TextUtils.isEmpty(videoPath)) {
                showProgress("正在发送....", false);
                Bitmap bitmap;
                long duration;
                int width, height;
                try {
                    // The first frame is the thumbnail source. Duration, width and height come
                    // from the file's metadata as strings and are parsed to numbers here.
                    bitmap = VideoFrameUtil.getVideoFrame(videoPath);
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(videoPath);
                    duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgress();
                    return;
                }
                // The thumbnail is written next to the video, so /x/clip.mp4 gives /x/clip.jpg.
                String thumbPath = videoPath.replace(".mp4", ".jpg");
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(thumbPath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    hideProgress();
                    return;
                }


                // The video goes up as "video/mpeg" and the thumbnail as "image/jpeg", both read
                // from their files.
                RequestBody video = RequestBody.create(MediaType.parse("video/mpeg"), new File(videoPath));
                RequestBody thumb = RequestBody.create(MediaType.parse("image/jpeg"), new File(thumbPath));
                // Progress stays visible here. The result goes to PostVideoAction, and a failure
                // goes to PostVideoErrorAction, which leads to onVideoUploadError.
                addSubscription(
                        RxSchedulers.applySchedulers(
                                ApiClient.retrofit.create(TopicService.class).video(duration, width, height, video, thumb)
                        ).subscribe(PostVideoAction.of(this), PostVideoErrorAction.of(this))
                );
            }

        } else {
            publish(null);
        }


    }
}
