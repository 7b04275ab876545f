/*
 * Lets the user crop the image given as intent data to a square and writes the crop as a JPEG to
 * the Uri passed under MediaStore.EXTRA_OUTPUT. A caller starts it through startFromFragment or
 * startFromActivity, which put both Uris into the intent. onCreate loads the source bitmap into
 * the crop view. The apply menu item passes the cropped bitmap to saveCroppedImage, which shows
 * progress and starts CropImageSaveThread. writeBitmapToOutput writes the JPEG, copies the EXIF
 * orientation from the source file to the written file, sets the result and finishes. The static
 * file helpers turn file and content Uris into local Files for that EXIF copy.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImageActivity extends BaseActivity  {

    @Bind(R.id.toolbar_title) TextView toolbarTitle;
    @Bind(R.id.actionbar_toolbar) Toolbar actionbarToolbar;
    @Bind(R.id.cropImageView) CropImageView cropImageView;
    /**
     * Set in onCreate from the intent data; it is read again only to find the source file for the
     * EXIF copy.
     */
    private Uri sourceUri;
    /**
     * May be null; writeBitmapToOutput then writes nothing and sets no result.
     */
    private Uri outputUri;

    /**
     * Returns null for a null Uri, a scheme other than file or content, a missing column, an empty
     * path, or a SecurityException. An IllegalArgumentException from the query falls back to
     * copying the content into a cache file.
     */
    @Nullable
    public static File getFileFromUri(Context context, ContentResolver resolver, Uri uri) {
        File file = null;
        if (uri != null) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                // get image from file
                file = new File(uri.getPath());
            } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                // get image from MediaStore
                Cursor cursor = null;
                String filePath = null;
                try {
                    String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME};
                    cursor = resolver.query(uri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIdx;
                        // Uris from com.google.android.gallery3d are read from the display name column
                        if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                            columnIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
                        } else {
                            columnIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        }
                        // getColumnIndex returns -1 when the cursor lacks the column, so file
                        // stays null.
                        if (columnIdx != -1) {
                            filePath = cursor.getString(columnIdx);
                            if (!TextUtils.isEmpty(filePath)) {
                                file = new File(filePath);
                            }
                        }
                    }
                } catch (IllegalArgumentException e) {
                    file = copyUriToTempFile(context, resolver, uri);
                } catch (SecurityException e) {
                    // No permission to read this Uri
                } finally {
                    // The cursor is closed on every path, including both caught exceptions.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return file;
    }

    /**
     * createTempFile joins prefix, random digits and suffix, and the suffix has no dot, so names
     * look like image1234tmp in the app's cache dir.
     */
    private static String createTempFilePath(Context context) throws IOException {
        File file = File.createTempFile("image", "tmp", context.getCacheDir());
        return file.getAbsolutePath();
    }

    /**
     * A null argument is a no-op, and any Throwable from close is printed rather than thrown, so
     * callers can use it in finally blocks.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Streams the Uri's content in 4096-byte chunks into a new cache file. file is assigned only
     * after the loop ends, so any IOException, including one from opening the descriptor, yields
     * null.
     */
    @Nullable
    private static File copyUriToTempFile(Context context, ContentResolver resolver, Uri uri) {
        File file = null;
        if (uri != null) {
            FileInputStream in = null;
            FileOutputStream out = null;
            try {
                ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r");
                assert pfd != null;
                FileDescriptor fd = pfd.getFileDescriptor();
                in = new FileInputStream(fd);
                String tempFilePath = createTempFilePath(context);
                out = new FileOutputStream(tempFilePath);
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                file = new File(tempFilePath);
            } catch (IOException e) {
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }
        }
        return file;
    }

    /**
     * Returns true only when both files are non-null and both ExifInterface reads and the save
     * succeed; any IOException returns false.
     */
    public static boolean copyExifOrientation(File sourceFile, File destFile) {
        if (sourceFile != null && destFile != null) {
            try {
                ExifInterface oldExif = new ExifInterface(sourceFile.getAbsolutePath());
                ExifInterface newExif = new ExifInterface(destFile.getAbsolutePath());
                newExif.setAttribute(ExifInterface.TAG_ORIENTATION,
                        oldExif.getAttribute(ExifInterface.TAG_ORIENTATION));
                newExif.saveAttributes();
                return true;
            } catch (IOException e) {

            }
        }
        return false;
    }

    /**
     * The input Uri travels as intent data and the output Uri under EXTRA_OUTPUT, which is where
     * onCreate reads them. The fragment receives the result for requestCode.
     */
    public static void startFromFragment(Fragment fragment, Uri inputUri, Uri outputUri, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CropImageActivity.class);
        intent.setData(inputUri);
        Bundle bundle = new Bundle();
        bundle.putParcelable(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same intent layout as startFromFragment, but the activity receives the result.
     */
    public static void startFromActivity(Activity ctx, Uri inputUri, Uri outputUri, int requestCode) {
        Intent intent = new Intent(ctx, CropImageActivity.class);
        intent.setData(inputUri);
        Bundle bundle = new Bundle();
        bundle.putParcelable(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtras(bundle);
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * Package-level static bridge to the private instance method, so other classes in this package
     * can trigger the write.
     */
    static void writeBitmapToOutput(CropImageActivity activity, Bitmap bitmap) {
        activity.writeBitmapToOutput(bitmap);
    }

    /**
     * Order matters here: the JPEG must exist before its EXIF orientation can be edited. For a
     * content output Uri that getFileFromUri cannot resolve, destFile is null and the orientation
     * copy returns false, yet the result is still set.
     */
    private void writeBitmapToOutput(Bitmap croppedImage) {
        if (outputUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(outputUri);
                if (outputStream != null) {
                    // JPEG at quality 90; openOutputStream can return null, in which case nothing
                    // is written.
                    croppedImage.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(outputStream);
            }
            File sourceFile = getFileFromUri(this, getContentResolver(), sourceUri);
            File destFile = getFileFromUri(this, getContentResolver(), outputUri);
            copyExifOrientation(sourceFile, destFile);
            setResultUri(outputUri);
        }
        // Runs after the current view work on the crop view's message queue, and finish is called
        // right away without waiting for it.
        cropImageView.post(CropImageBitmapRunnable.create(this, croppedImage));
        finish();
    }

    /**
     * The caller reads the Uri back from EXTRA_OUTPUT of the returned intent together with
     * RESULT_OK.
     */
    private void setResultUri(Uri uri) {
        Intent intent = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, uri);
        setResult(RESULT_OK, intent);
    }

    /**
     * A null bitmap, for example when nothing could be cropped, finishes the activity without
     * setting a result.
     */
    void saveCroppedImage(Bitmap bitmap) {
        if (bitmap == null) {
            finish();
        } else {
            showProgress("正在保存", false);
            new CropImageSaveThread(this, bitmap).start();
        }
    }

    /**
     * recycle frees the pixels, so the bitmap must not be drawn or written after this call. It
     * also hides the progress shown by saveCroppedImage.
     */
    final void onBitmapSaved(Bitmap bitmap) {
        bitmap.recycle();
        hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        ButterKnife.bind(this);

        // Locks the crop frame to a 1:1 aspect ratio.
        cropImageView.setCropMode(CropImageView.CropMode.RATIO_1_1);

        setTitle("裁剪图片");
        Intent intent = getIntent();
        // getExtras returns null when the activity is started without extras, so the next line
        // needs a start through startFromFragment or startFromActivity.
        Bundle bundle = intent.getExtras();
        outputUri = bundle.getParcelable(MediaStore.EXTRA_OUTPUT);
        Uri data = intent.getData();
        sourceUri = data;
        try {
            // Loads the full-size bitmap. On IOException the view stays empty and no layout
            // listener is added.
            final Bitmap source = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
            int sourceWidth = source.getWidth();
            ViewTreeObserver vto = cropImageView.getViewTreeObserver();
            // Registered before setImageBitmap, so the listener already gets the layout passes
            // that follow setting the image, and it receives the source width in pixels.
            vto.addOnGlobalLayoutListener(new CropImageLayoutListener(this, sourceWidth));
            cropImageView.setImageBitmap(source);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crop_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Only action_apply is handled here; every other item, including the toolbar's home item,
        // goes to the superclass.
        switch (item.getItemId()){
            case R.id.action_apply:
                saveCroppedImage(cropImageView.getCroppedBitmap());
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
