package net.qualavex.android.yue.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import java.text.DecimalFormat;

import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.transform.CircleTransform;
import net.qualavex.android.yue.ui.activity.ProfileActivity;
import net.qualavex.android.yue.ui.activity.SimpleFragmentActivity;
import net.qualavex.android.yue.ui.fragment.ShowDetailsFragment;
import net.qualavex.android.yue.ui.widget.SquareImageView;
import net.qualavex.android.yue.util.CollectionUtils;

/**
 * Row for one TopicShow: author avatar, flower count, HTML content and up to three pictures.
 */
class ShowHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.avatar) ImageView avatar;
    @Bind(R.id.flower_count) TextView flowerCount;
    @Bind(R.id.content) TextView content;
    @Bind(R.id.img1) SquareImageView img1;
    @Bind(R.id.img2) SquareImageView img2;
    @Bind(R.id.img3) SquareImageView img3;

    public ShowHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    final void onAuthorClick(TopicShow show, View v) {
        // Uses the avatar's context; the clicked view is not used.
        ProfileActivity.start(avatar.getContext(), show.user.uid);
    }

    /**
     * Hands the whole show over under the "data" key, so TopicShow has to stay Parcelable.
     */
    static void onShowDetailClick(TopicShow show, View v) {
        Bundle args = new Bundle();
        args.putParcelable("data", show);
        SimpleFragmentActivity.start(v.getContext(), ShowDetailsFragment.class, args);
    }

    public void bindShow(TopicShow show) {
        // Load the author's avatar through Glide with the round transformation
        com.bumptech.glide.Glide.with(avatar.getContext())
                .load(show.user.avatar_preview)
                .placeholder(R.mipmap.placeholder_avatar)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CircleTransform(itemView.getContext())})
                .into(avatar);

        // Listeners are made on each bind so they act on this show after recycling.
        itemView.setOnClickListener(ShowClickListener.create(show));
        avatar.setOnClickListener(ShowItemClickListener.create(this, show));
        // content is parsed as HTML, so its tags format the text.
        content.setText(Html.fromHtml(show.content));

        int imageCount = CollectionUtils.size(show.pictures);
        // Below 1000 the exact count is shown. From 1000 it shows one decimal and a k, e.g. 12345
        // shows 12.3k.
        if (show.flower < 1000) {
            flowerCount.setText(String.valueOf(show.flower));
        } else {
            String fmt = new DecimalFormat("0.0").format(show.flower / 1000f);
            flowerCount.setText(fmt + "k");
        }

        SquareImageView imageView;
        // A recycled row clears the previous show's pictures from the slots this one leaves empty.
        for (SquareImageView slot : new SquareImageView[]{img1, img2, img3}) {
            com.bumptech.glide.Glide.clear(slot);
            slot.setImageDrawable(null);
        }

        // Only the first three pictures are shown, in order, into img1, img2 and img3.
        for (int idx = 0; idx < Math.min(imageCount, 3); idx++) {
            final TopicShow.PicturesEntity pic = show.pictures.get(idx);
            switch (idx) {
                case 0:
                    imageView = img1;
                    break;
                case 1:
                    imageView = img2;
                    break;
                case 2:
                    imageView = img3;
                    break;
                default:
                    imageView = null;
                    break;
            }

            com.bumptech.glide.Glide.with(avatar.getContext())
                    .load(pic.middle)
                    .placeholder(R.mipmap.placeholder_img)
                    .into(imageView);
        }
    }
}
