/*
 * Plays the device's default sound of a given RingtoneManager type once, with the notification
 * sound as the default choice.
 */
package net.qualavex.android.yue.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

public class RingtonePlayer {
    public static Uri getDefaultRingtoneUri(Context context, int type) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, type);
    }

    public static void playDefaultRingtone(Context context) {
        playRingtone(context, RingtoneManager.TYPE_NOTIFICATION);
    }

    public static void playRingtone(Context context, int ringtoneType) {
        Uri ringtoneUri = getDefaultRingtoneUri(context, ringtoneType);
        // MediaPlayer.create returns null when the uri cannot be played, and in that case nothing
        // happens.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, ringtoneUri);
        if (mediaPlayer != null) {
            // No reference to the player is kept, so it releases itself when playback ends.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }
}
