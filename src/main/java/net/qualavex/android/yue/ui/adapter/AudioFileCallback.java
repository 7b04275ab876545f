/*
 * An RxJava Action1 that keeps an audio holder and a path and, when called, hands both to the
 * holder's onAudioReady.
 */
package net.qualavex.android.yue.ui.adapter;

final class AudioFileCallback implements rx.functions.Action1 {
    private final ChatAdapter.AudioHolder holder;
    private final String path;

    private AudioFileCallback(ChatAdapter.AudioHolder holder, String path) {

        this.holder = holder;
        this.path = path;
    }

    public static rx.functions.Action1 create(ChatAdapter.AudioHolder holder, String path) {
        return new AudioFileCallback(holder, path);
    }

    @Override
    public void call(Object file) {
        // The argument must be a java.io.File; any other type fails this cast.
        holder.onAudioReady(path, ((java.io.File)file));
    }
}
