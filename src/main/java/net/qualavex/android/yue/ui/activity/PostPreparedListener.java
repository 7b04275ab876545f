/*
 * Shared, stateless MediaPlayer prepare callback that hands each prepared player to
 * PostActivity.muteAndLoop. Because it has no fields, one instance can serve every player.
 */
package net.qualavex.android.yue.ui.activity;

import android.media.MediaPlayer;

final class PostPreparedListener implements MediaPlayer.OnPreparedListener {

    private static final PostPreparedListener INSTANCE = new PostPreparedListener();

    private PostPreparedListener() {
    }

    public static MediaPlayer.OnPreparedListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        PostActivity.muteAndLoop(mediaPlayer);
    }
}
