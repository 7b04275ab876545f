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
    ImageCompressOnSubscribe(Context context1, Uri uri1, float f, float f2) {
        context = context1;
        uri = uri1;
        maxWidth = f;
        maxHeight = f2;
    }
    public void compressAndEmit(Subscriber<? super ImageResult> subscriber) {
        subscriber.onStart();
        try {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            float ratio = (float)outWidth / (float)outHeight;
            if (ratio < 0.5f || ratio > 2.0f) {
                subscriber.onError(new Exception());
                return;
            }
            android.graphics.Bitmap result;
            if (outWidth > maxWidth || outHeight > maxHeight) {
                float wr = (float)outWidth / maxWidth;
                float hr = (float)outHeight / maxHeight;
                int be = (int)Math.ceil(Math.max(wr, hr));
                options.inJustDecodeBounds = false;
                options.inSampleSize = be;
                options.inSampleSize = be;
                result = android.graphics.BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
                if (result.getWidth() > maxWidth || result.getHeight() > maxHeight) {
                    if (wr > hr) {
                        result = android.graphics.Bitmap.createScaledBitmap(result, (int)maxWidth, (int)((float)outHeight / wr), false);
                    } else {
                        result = android.graphics.Bitmap.createScaledBitmap(result, (int)((float)outWidth / hr), (int)maxHeight, false);
                    }
                }
            } else {
                result = android.graphics.BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
            }
            ImageResult out = new ImageResult();
            File photoFile = net.qualavex.android.yue.util.ImageFiles.createImageFile(context);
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
    public void call(java.lang.Object o) {
        this.compressAndEmit((Subscriber) o);
    }
}
