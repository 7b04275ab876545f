/*
 * Drives picking an image by camera or gallery, checking its size and cropping it. Two static
 * fields carry state between calls: cameraPath is set when the camera is launched, and imageUri
 * when a result arrives. The expected order is showPickDialog (or getCameraPath/openGallery), then
 * onActivityResult or handleResult from the host's result callback, then startCrop, then
 * onCropResult. Each entry point has Activity and Fragment overloads that differ only in which of
 * the two launches the intent.
 */
package net.qualavex.android.yue.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.qualavex.hljy.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.qualavex.android.yue.ui.activity.CropImageActivity;

/**
 * 拍照/选图/裁切工具类
 */
public class ImagePicker {

    /**
     * The host must pass these request codes back unchanged; onActivityResult, handleResult and
     * onCropResult recognise only these values.
     */
    public static int REQUEST_CAMERA = 100;

    public static int REQUEST_GALLERY = 101;

    public static int REQUEST_CROP = 102;

    /**
     * Path of the photo file the camera was asked to write; it is read back when a REQUEST_CAMERA
     * result arrives.
     */
    private static String cameraPath;

    /**
     * The most recently selected or produced image. startCrop and onCropResult read it, and it is
     * kept as is when a gallery result carries no data.
     */
    private static Uri imageUri;

    public static String getCameraPath(Activity activity) {
        // Stores the path returned by ImageFiles.takePhoto so the camera result can be located
        // later.
        cameraPath = ImageFiles.takePhoto(activity, REQUEST_CAMERA);
        return cameraPath;
    }

    public static String getCameraPath(Fragment fragment) {
        cameraPath = ImageFiles.takePhoto(fragment, REQUEST_CAMERA);
        return cameraPath;
    }

    public static String takePhoto(Activity activity, int requestCode) {
        return ImageFiles.takePhoto(activity, requestCode);
    }

    public static void pickFromGallery(Activity activity, int requestCode) {
        ImageFiles.startGallery(activity, requestCode);
    }

    public static void openGallery(Activity activity) {
        ImageFiles.startGallery(activity, REQUEST_GALLERY);
    }

    public static void openGallery(Fragment fragment) {
        ImageFiles.startGallery(fragment, REQUEST_GALLERY);
    }

    public static void startCrop(Activity activity, Uri uri) {
        // Sends both the given uri and the stored imageUri with REQUEST_CROP, so the crop result
        // comes back under the code onCropResult checks.
        CropImageActivity.startFromActivity(activity, uri, imageUri, REQUEST_CROP);
    }

    public static void startCrop(Fragment fragment, Uri uri) {
        CropImageActivity.startFromFragment(fragment, uri, imageUri, REQUEST_CROP);
    }

    /**
     * Called by the dialog's take-photo listener; the dialog closes only after the camera intent
     * is sent.
     */
    static void takePhotoAndDismiss(Activity activity, Dialog dialog, View view) {
        getCameraPath(activity);
        dialog.dismiss();
    }

    static void takePhotoAndDismiss(Fragment fragment, Dialog dialog, View view) {
        getCameraPath(fragment);
        dialog.dismiss();
    }

    static void openGalleryAndDismiss(Activity activity, Dialog dialog, View view) {
        openGallery(activity);
        dialog.dismiss();
    }

    static void openGalleryAndDismiss(Fragment fragment, Dialog dialog, View view) {
        openGallery(fragment);
        dialog.dismiss();
    }

    public static boolean onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns false and leaves imageUri and cameraPath unchanged.
        if (resultCode != Activity.RESULT_OK) return false;
        if (requestCode == REQUEST_GALLERY) { // 相册返回
            // A gallery result without data keeps the previous imageUri, and that uri is what gets
            // size-checked.
            if (data != null) {
                imageUri = data.getData();
            }
        } else if (requestCode == REQUEST_CAMERA) { // 相机返回
            // Depends on cameraPath from an earlier getCameraPath call; if it was never set, new
            // File(null) throws NullPointerException.
            imageUri = Uri.fromFile(new File(cameraPath));
        }
        // True only when the chosen image's shorter side is at least 720 px.
        return isLargeEnough(context, imageUri);
    }

    public static boolean isLargeEnough(Context context, Uri imageUri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Reads the bounds only; a null, missing or unreadable uri throws, and the method
            // returns false.
            BitmapFactory.decodeStream(context.getContentResolver().openInputStream(imageUri), null, options);
            int minSize = 720;
            // For example, 1280×720 gives a shorter side of 720 and passes, while 1280×719 fails.
            int minLength = Math.min(options.outWidth, options.outHeight);
            return minLength >= minSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 裁切结果
     */
    public static File onCropResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            try {
                // Decodes the image at imageUri at full size; any failure along the way is logged
                // and null is returned.
                Bitmap bmp = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(imageUri));

                Bitmap toBmp = Bitmap.createBitmap(720, 720, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(toBmp);
                // The whole source is drawn into a 720×720 square, so a non-square image is
                // stretched to fit; RGB_565 drops the alpha channel.
                canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect(0, 0, 720, 720), new Paint());

                // The JPEG goes to a new file from ImageFiles and that file is returned; imageUri
                // is left as it was.
                File photoFile = ImageFiles.createImageFile(activity);
                toBmp.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(photoFile));
                return photoFile;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void showPickDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pick_img, null);
        // Each button gets a listener bound to this activity and dialog, which calls the matching
        // AndDismiss helper.
        view.findViewById(R.id.take_photo).setOnClickListener(ActivityTakePhotoClick.create(activity, dialog));
        view.findViewById(R.id.select_img).setOnClickListener(ActivityGalleryClick.create(activity, dialog));
        dialog.setContentView(view);
        dialog.show();
    }

    public static void showPickDialog(Fragment fragment) {
        final Dialog dialog = new Dialog(fragment.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflates through fragment.getActivity(), so the fragment must be attached when this is
        // called.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_pick_img, null);
        view.findViewById(R.id.take_photo).setOnClickListener(FragmentTakePhotoClick.create(fragment, dialog));
        view.findViewById(R.id.select_img).setOnClickListener(FragmentGalleryClick.create(fragment, dialog));
        dialog.setContentView(view);
        dialog.show();
    }

    public static Uri handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Uri currentUri = null;
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_GALLERY) { // 相册返回
                if (data != null) {
                    imageUri = data.getData();
                }
            } else if (requestCode == REQUEST_CAMERA) { // 相机返回
                // Like onActivityResult, this needs cameraPath to have been set by an earlier
                // camera launch.
                imageUri = Uri.fromFile(new File(cameraPath));
            }
            if (imageUri != null) {
                try {

                    // Re-encodes the chosen image to a new JPEG file, then points both cameraPath
                    // and imageUri at it, so later crop calls read this copy instead of the
                    // source.
                    Bitmap bitmap = ImageFiles.decodeBitmap(activity, imageUri);
                    File photoFile = ImageFiles.createImageFile(activity);
                    cameraPath = photoFile.getPath();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(cameraPath));
                    imageUri = Uri.fromFile(photoFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.e("currentUri", "REQUEST_IMAGE: " + imageUri);
                currentUri = imageUri;
            }
        }
        // Null when the result was not OK or no image uri is known.
        return currentUri;
    }
}
