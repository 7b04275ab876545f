/*
 * Entry point for scaled image loading: it wraps ImageCompressOnSubscribe in an Observable, so no
 * decoding or file writing happens until subscription.
 */
package net.qualavex.android.yue.util;

import android.content.Context;
import android.net.Uri;

import rx.Observable;

public class ImageScaler {
    public static Observable<ImageResult> loadScaled(Context context, Uri uri) {
        // Default bounds are 640 wide by 1280 high.
        return loadScaled(context, uri, 640.0f, 1280.0f);
    }
    public static Observable<ImageResult> loadScaled(Context context, Uri uri, float maxWidth, float maxHeight) {
        return rx.Observable.create(new net.qualavex.android.yue.util.ImageCompressOnSubscribe(context, uri, maxWidth, maxHeight));
    }
}
