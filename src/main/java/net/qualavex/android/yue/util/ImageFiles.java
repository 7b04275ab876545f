/*
 * Helpers that create a JPEG temp file, start the camera writing into it or start the gallery
 * picker, and decode a picked Uri into a Bitmap. takePhoto returns the file's path, which the
 * caller keeps so it can read the photo once its request code comes back to onActivityResult.
 */
package net.qualavex.android.yue.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Image files of the app: where photos go, and the camera and gallery intents that fill them.
 */
public class ImageFiles {

    public static File createImageFile(Context context) throws IOException {
        // Prefers the external cache and falls back to the internal one when getExternalCacheDir
        // gives null.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // createTempFile appends a unique string to the prefix, so two photos taken in the same
        // millisecond still get separate files.
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
    }

    /**
     * Starts the camera writing to a new image file; returns that file's path.
     */
    public static String takePhoto(Activity activity, int requestCode) {
        try {
            File file = createImageFile(activity);
            activity.startActivityForResult(cameraIntent(file), requestCode);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // Null means no file could be made and the camera was never started.
            return null;
        }
    }

    public static String takePhoto(Fragment fragment, int requestCode) {
        try {
            File file = createImageFile(fragment.getContext());
            fragment.startActivityForResult(cameraIntent(file), requestCode);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void startGallery(Activity activity, int requestCode) {
        activity.startActivityForResult(galleryIntent(), requestCode);
    }

    public static void startGallery(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(galleryIntent(), requestCode);
    }

    public static Bitmap decodeBitmap(Context context, Uri uri) throws FileNotFoundException {
        // Throws FileNotFoundException when the resolver cannot open the Uri; a stream that is not
        // an image decodes to null.
        return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
    }

    private static Intent cameraIntent(File file) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
    }

    private static Intent galleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
}
