/*
 * Grabs one frame from the video at path as a Bitmap, returning null when the source can't be read
 * or no frame is found.
 */
package net.qualavex.android.yue.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * 获取视频的一帧图片
 */
public class VideoFrameUtil {

    public static Bitmap getVideoFrame(String path) throws IOException {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Both catches only print the stack trace, so callers see a failure only as a null return.
        try {
            retriever.setDataSource(path);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            // Release runs in finally, so the retriever is freed even when setDataSource fails.
            try {
                retriever.release();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }
}
