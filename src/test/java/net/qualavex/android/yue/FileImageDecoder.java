/*
 * A Robolectric shadow that replaces the native decoder factory for a file descriptor with a
 * length by the stream-based factory that ShadowImageDecoder already provides.
 */
package net.qualavex.android.yue;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's (legacy) ImageDecoder has no decoder for a file descriptor with a length (API 30+),
 * so ImageView.setImageURI of a file (ConfirmImageActivity's preview) fails on the host; this reads
 * the descriptor as a stream. Use with @Config(shadows = FileImageDecoder.class).
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class FileImageDecoder extends ShadowImageDecoder {
    @Implementation(minSdk = 30)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source src) {
        // The length argument goes unused: the whole descriptor is read through a FileInputStream,
        // with a 16 KiB buffer for the stream decoder.
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
