/*
 * Renders another user's profile as a list: row 0 is a header with location, last-login time, a
 * photo grid and gifts, and each later row shows one of that user's topics. setProfile and
 * setTopics store the data and notify the list, and getView reads both when drawing. The grid is
 * view-only: its GalleryHolder shows photos and badges, but its remove and remote-item hooks do
 * nothing. The imported bean class named View hides android.view.View, which is why every platform
 * View is written out in full.
 */
package net.qualavex.android.yue.ui.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;

import java.util.List;

import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.bean.UserInfo;
import net.qualavex.android.yue.bean.View;
import net.qualavex.android.yue.bean.View.PhotosEntity;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.ui.WrapContentGridLayoutManager;
import net.qualavex.android.yue.ui.activity.GiftActivity;
import net.qualavex.android.yue.ui.activity.ImagePagerActivity;
import net.qualavex.android.yue.ui.activity.VipActivity;
import net.qualavex.android.yue.ui.widget.GridSpacingItemDecoration;
import net.qualavex.android.yue.ui.widget.TintedStateDrawable;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.DateUtil;

public abstract class ProfileAdapter2 extends BaseAdapter {

    /**
     * Null until setProfile runs; while it is null, the header shows only its static layout.
     */
    View profile;

    private List<TopicShow> topics;

    public ProfileAdapter2() {
    }

    public void setProfile(View profile) {
        this.profile = profile;

        notifyDataSetChanged();
    }

    /**
     * The user's topics, shown as rows after the header.
     */
    public void setTopics(List<TopicShow> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    private void setupGallery(android.view.View view) {
        RecyclerView gallery = (RecyclerView) view.findViewById(R.id.gallery);
        WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(view.getContext(), 3);
        gallery.addItemDecoration(
                new GridSpacingItemDecoration(3, view.getResources().getDimensionPixelSize(R.dimen.spacing_grid_splash)));
        gallery.setLayoutManager(manager);
        gallery.setAdapter(new ProfileAdapter2GalleryAdapter(this));

        // The space view appears when there is no profile or no photos, and is hidden once at
        // least one photo exists.
        if (profile == null || CollectionUtils.size(profile.photos) <= 0) {
            view.findViewById(R.id.space).setVisibility(android.view.View.VISIBLE);
        } else {
            view.findViewById(R.id.space).setVisibility(android.view.View.GONE);
        }
    }

    private void setupGifts(android.view.View view) {
        ImageView[] giftViews = new ImageView[]{
                ((ImageView) view.findViewById(R.id.gift1)),//
                ((ImageView) view.findViewById(R.id.gift2)),//
                ((ImageView) view.findViewById(R.id.gift3)),//
                ((ImageView) view.findViewById(R.id.gift4))//
        };

        final android.view.View.OnClickListener listener = v -> openGifts(v);
        view.findViewById(R.id.gift_frame).setOnClickListener(listener);

        // Profile.gifts must be non-null. At most indices 0 to 3 load, one per slot, and gifts
        // past the fourth are skipped.
        for (int i = 0; i < profile.gifts.size(); i++) {
            if (i <= 3) {
                giftViews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
                UserInfo.GiftsEntity giftsEntity = profile.gifts.get(i);
                Glide.with(view.getContext())//
                        .load(giftsEntity.image)//
                        .asBitmap()//
                        .encoder(new BitmapEncoder(Bitmap.CompressFormat.JPEG, 100))//
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)//
                        .placeholder(R.mipmap.placeholder_img)//
                        .into(giftViews[i]);
            }
        }
    }

    void openGifts(android.view.View view) {
        GiftActivity.start(view.getContext(), profile.user.uid);
    }

    public abstract void refresh();

    @Override
    public int getCount() {
        // One header row plus one row per topic, so three topics give a count of 4.
        return CollectionUtils.size(topics) + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Position 0 is the header type and every other position is the topic type, matching the two
     * types declared above.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
        android.view.View rootView;

        if (position == 0) {

            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_content2, null);

            if (profile != null) {
                //location;
                TextView location = (TextView) rootView.findViewById(R.id.location);
                TextView lastLoginTime = (TextView) rootView.findViewById(R.id.last_login_time);

                location.setText(profile.user.display_location_name);

                // Only a flag of exactly 1 shows the elapsed time. Any other value shows the red
                // notice, and tapping it goes through openWealth.
                if (profile.user.show_last_login == 1) {
                    // Multiplying by 1000L makes the product a long. In int arithmetic, any
                    // last_login above 2,147,483 would overflow.
                    lastLoginTime.setText(DateUtil.getTimeAgo(profile.user.last_login * 1000L));
                    lastLoginTime.setOnClickListener(v -> placeholder(v));
                } else {
                    lastLoginTime.setText(Html.fromHtml("<font color='red'>登录时间VIP可见</font>"));
                    lastLoginTime.setOnClickListener(v -> openWealth(v));
                }

                setupGallery(rootView);
                setupGifts(rootView);
            }
        } else {
            //Moments
            TopicShow topic = topics.get(position - 1);
            // position - 1 skips the header, so row 1 shows topics.get(0). convertView is not
            // reused, so each topic row gets a fresh layout and holder.
            android.view.View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moments, null);
            MomentsHolder2 viewHolder = new ProfileAdapter2MomentsHolder(this, root, false);
            viewHolder.bind(topic);
            rootView = viewHolder.itemView;
        }

        return rootView;
    }

    static void placeholder(android.view.View view) {
    }

    /**
     * A remaining balance of 500 or more opens the VIP page, and anything lower opens gold buying;
     * for example, 499 starts BuyGoldActivity. Profile and its wealth must be set.
     */
    void openWealth(android.view.View view) {
        if (profile.wealth.remain >= 500) {
            VipActivity.start(view.getContext());
        } else {
            BuyGoldActivity.start(view.getContext());
        }
    }

    /**
     * View-only photo cell for the viewed profile. It shows the image and a review or avatar badge
     * and opens the pager on tap, while the removal and remote-item hooks of the base holder do
     * nothing.
     */
    static class GalleryHolder extends EditableImageHolder {
        @Bind(R.id.state)//
                TextView state;
        final ProfileAdapter2 profileAdapter;

        public GalleryHolder(final ProfileAdapter2 adapter, android.view.View itemView,
                             BaseItemAdapter baseItemAdapter) {
            super(itemView, baseItemAdapter);
            this.profileAdapter = adapter;
            state = (TextView) itemView.findViewById(R.id.state);
        }

        /**
         * Collects every photo's image URL in list order and opens the pager at position, which
         * must index profile.photos.
         */
        void onLocalLongClick(int position, android.view.View view) {
            String[] dataSource = new String[profileAdapter.profile.photos.size()];
            int i = 0;
            for (PhotosEntity entity : profileAdapter.profile.photos) {
                dataSource[i++] = entity.image;
            }
            ImagePagerActivity.start(itemView.getContext(), dataSource, position);
        }

        @Override
        public void bindLocalItem(int position) {
            PhotosEntity photosEntity = profileAdapter.profile.photos.get(position);
            state.setVisibility(android.view.View.GONE);
            Glide.with(itemView.getContext()).load(photosEntity.middle)
                    .placeholder(R.mipmap.placeholder_img).into(image);
            int color = state.getResources().getColor(R.color.colorPrimary);
            itemView.setOnClickListener(view -> onLocalLongClick(position, view));
            // Status 1 is checked first, so a photo under review shows that badge even at level 2.
            if (photosEntity.status == 1) {
                state.setText("审核中");
                state.setVisibility(android.view.View.VISIBLE);
                state.setBackgroundDrawable(
                        TintedStateDrawable.createTintedStateDrawable(state.getContext(),
                                R.drawable.photo_badge, color, color));
            } else if (photosEntity.level == 2) {
                state.setText("头像");
                state.setVisibility(android.view.View.VISIBLE);
                state.setBackgroundDrawable(
                        TintedStateDrawable.createTintedStateDrawable(state.getContext(),
                                R.drawable.photo_badge, color, color));
            } else if (photosEntity.status == 2) {
            }
            // Clearing the long-press listener on every bind means a reused cell never offers a
            // long-press action here.
            itemView.setOnLongClickListener(null);
        }

        @Override
        public void bindRemoteItem(int position) {

        }

        @Override
        public void removeRemoteItem(int position) {

        }

        @Override
        public void removeLocalItem(int position) {

        }

        @Override
        public void onAddSlotBound(int position) {
            super.onAddSlotBound(position);
            // Hides any badge a reused cell may still show from a photo.
            state.setVisibility(android.view.View.GONE);
        }
    }
}
