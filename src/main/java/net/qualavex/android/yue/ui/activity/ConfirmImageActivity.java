/*
 * Shows a picked image and lets the user accept or reject it. start passes the image Uri as intent
 * data and waits for a result under the caller's request code. onCreate scales the image through
 * ImageScaler and displays the scaled file, and yes or cancel finishes with RESULT_OK or
 * RESULT_CANCELED. No data intent is returned, so the caller must keep the Uri it passed in.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.util.ImageResult;
import net.qualavex.android.yue.util.ImageScaler;

import uk.co.senab.photoview.PhotoView;

public class ConfirmImageActivity extends BaseActivity {
    @Bind(R.id.image)
    PhotoView image;
    @OnClick(R.id.cancel)
    public void cancel(View view){
        setResult(RESULT_CANCELED);
        finish();
    }
    @Bind(R.id.cancel)
    TextView cancel;
    @OnClick(R.id.yes)
    public void yes(View view){
        setResult(RESULT_OK);
        finish();
    }
    @Bind(R.id.yes)
    TextView yes;

    public static void start(Activity context, Uri uri, int requestCode){
        Intent intent = new Intent(context, ConfirmImageActivity.class);
        intent.setData(uri);
        context.startActivityForResult(intent, requestCode);
    }

    void showImage(ImageResult imageResult){
        image.setImageURI(Uri.fromFile(imageResult.file));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_image);
        ButterKnife.bind(this);
        ImageScaler.loadScaled(this, getIntent().getData()).subscribe(this::showImage, this::handleError);
    }
}
