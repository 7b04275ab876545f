/*
 * Plays one video whose URL arrives in the launching intent. start stores the URL under the "url"
 * extra, and onCreate reads the same key, parses it into a Uri, sets it on the video view and
 * starts playback immediately.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

/**
 *
 * 视频播放
 *
 */
public class VideoPlayerActivity extends BaseActivity {

    String videoUrl;
    @Bind(R.id.video_view) VideoView videoView;

    /**
     * 启动播放界面
     *
     * @param url 视频url
     */
    public static void start(Context context,String url){
        Intent intent = new Intent();
        intent.setClass(context,VideoPlayerActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);

        videoUrl = getIntent().getStringExtra("url");
        Uri uri = Uri.parse(videoUrl);
        // This lookup by the same id returns the view that ButterKnife already bound to the field.
        // The local variable shadows that field within onCreate.
        VideoView videoView = (VideoView)this.findViewById(R.id.video_view);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();

    }

}
