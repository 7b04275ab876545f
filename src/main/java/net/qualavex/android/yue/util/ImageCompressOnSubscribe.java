/*
 * Produces a downscaled JPEG copy of an image for an RxJava Observable. On subscription it first
 * reads only the image bounds and rejects any image whose width/height ratio lies outside 0.5 to
 * 2.0. It then decodes with a sample size, followed by an exact scale, so the bitmap fits within
 * maxWidth × maxHeight. Finally it writes the bitmap to a new file from ImageFiles and emits one
 * ImageResult with its size and file.
 */
package net.qualavex.android.yue.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Subscriber;

final class ImageCompressOnSubscribe implements rx.Observable.OnSubscribe {
    final Context context;
    final Uri uri;
    final float maxWidth;
    final float maxHeight;
    ImageCompressOnSubscribe(Context context, Uri uri, float maxWidth, float maxHeight) {
        this.context = context;
        this.uri = uri;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
    public void compressAndEmit(Subscriber<? super ImageResult> subscriber) {
        subscriber.onStart();
        try {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
            android.graphics.BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            float ratio = (float)outWidth / (float)outHeight;
            // For example, 3000×1000 has ratio 3 and ends in onError with a bare Exception; no
            // file is written.
            if (ratio < 0.5f || ratio > 2.0f) {
                subscriber.onError(new Exception());
                return;
            }
            android.graphics.Bitmap result;
            if (outWidth > maxWidth || outHeight > maxHeight) {
                float widthRatio = (float)outWidth / maxWidth;
                float heightRatio = (float)outHeight / maxHeight;
                // Sampling by the larger of the two ratios makes both sides fit. For example,
                // 1920×2560 within 640×1280 gives ratios 3 and 2, so the sample size is 3.
                int sampleSize = (int)Math.ceil(Math.max(widthRatio, heightRatio));
                options.inJustDecodeBounds = false;
                options.inSampleSize = sampleSize;
                result = android.graphics.BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
                // The decoder may apply a smaller sample than requested, so the result can still
                // exceed the limits. For example, a 960×1280 result is then scaled to 640 × (2560
                // / 3 = 853), keeping the original aspect.
                if (result.getWidth() > maxWidth || result.getHeight() > maxHeight) {
                    if (widthRatio > heightRatio) {
                        result = android.graphics.Bitmap.createScaledBitmap(result, (int)maxWidth, (int)((float)outHeight / widthRatio), false);
                    } else {
                        result = android.graphics.Bitmap.createScaledBitmap(result, (int)((float)outWidth / heightRatio), (int)maxHeight, false);
                    }
                }
            } else {
                // Already within the limits, so it is decoded at full size with no scaling.
                result = android.graphics.BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
            }
            ImageResult out = new ImageResult();
            File photoFile = net.qualavex.android.yue.util.ImageFiles.createImageFile(context);
            // The size is read from the final bitmap before recycle frees its pixels.
            out.height = result.getHeight();
            out.width = result.getWidth();
            result.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(photoFile));
            result.recycle();
            out.file = photoFile;
            subscriber.onNext(out);
            subscriber.onCompleted();
        } catch (IOException ioe) {
            ioe.printStackTrace();
            subscriber.onError(ioe);
        }
    }
    @java.lang.Override
    public void call(java.lang.Object subscriber) {
        this.compressAndEmit((Subscriber) subscriber);
    }
}
