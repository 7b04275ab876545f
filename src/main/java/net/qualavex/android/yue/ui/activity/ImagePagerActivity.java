/*
 * Receives a URL array and a start index through intent extras. It keeps the array in imageUris
 * for ImagePagerAdapter to read and opens the pager at that index. start also posts ImagePagerAnim
 * on the bus just after launching.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.event.ImagePagerAnim;

/**
 * Full-screen pager over a list of image URLs, one zoomable photo per page. A tap on a photo
 * closes it.
 */
public class ImagePagerActivity extends BaseActivity {

    /**
     * The extra keys: start writes both and onCreate reads them back.
     */
    private static String extraImages = "images";
    private static String extraIndex = "index";

    /**
     * Read by ImagePagerAdapter for the page count and each page's URL.
     */
    String[] imageUris;

    ViewPager pager;

    /**
     * index is the page shown first. The opening screen may set its transition on ImagePagerAnim.
     */
    public static void start(Context context, String[] urls, int index) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(extraImages, urls);
        intent.putExtra(extraIndex, index);
        context.startActivity(intent);
        // startActivity returns before the new screen appears, so the caller can still react to
        // this event.
        BusProvider.getBus().post(new ImagePagerAnim());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // Read before the adapter is built, because the adapter takes its pages from this field.
        imageUris = getIntent().getStringArrayExtra(extraImages);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(this));
        // A missing index gives page 0, and ViewPager clamps an index past the end to the last
        // page.
        pager.setCurrentItem(getIntent().getIntExtra(extraIndex, 0));
    }
}
