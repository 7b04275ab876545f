/*
 * Shows the details of one gift, passed in as a Parcelable extra: its image, title, price and
 * summary. start puts the gift into the intent, and onCreate reads it back and fills the bound
 * views.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;

import net.qualavex.android.yue.bean.Gift;

public class GiftDetailActivity extends BaseActivity {


    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.text)
    TextView text;
    Gift.GiftEntity gift;

    /**
     * The extra key "gift" must match the one onCreate reads.
     */
    public static void start(Context context, Gift.GiftEntity gift) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("gift", gift);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_detail);
        ButterKnife.bind(this);
        setTitle("礼物详情");
        // Needs the extra put in by start; getParcelableExtra returns null without it.
        gift = getIntent().getParcelableExtra("gift");
        // Loads the image as a bitmap, re-encodes it as JPEG at quality 100, keeps the source data
        // in Glide's disk cache, and shows a placeholder until it is ready.
        Glide.with(this).load(gift.image).asBitmap().encoder(new BitmapEncoder(Bitmap.CompressFormat.JPEG,100)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.placeholder_img).into(icon);
        name.setText(gift.title);
        // A price of 52 shows as "￥52".
        price.setText("￥"+String.valueOf(gift.price));
        text.setText(gift.summary);
    }
}
