/*
 * Pixel size of the written bitmap and the JPEG file it was saved to, emitted by
 * ImageCompressOnSubscribe.
 */
package net.qualavex.android.yue.util;

import java.io.File;

public class ImageResult {
    public int height;

    public int width;
    public File file;
}
