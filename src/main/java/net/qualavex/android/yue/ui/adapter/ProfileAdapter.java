/*
 * Renders the user's own profile page as a single list row and lets the user manage their photos.
 * The adapter keeps the loaded UserInfo and a list of picked photo files. getView inflates the
 * page and, once user info is set, builds the photo grid, gift strip and visitor row from it.
 * GalleryHolder cells read both lists through their adapter reference and call back into it, so
 * deleting and choosing an avatar go through the abstract deletePhoto and setAsAvatar that a
 * subclass supplies along with refresh. Each change to either list made here is followed by
 * notifyDataSetChanged.
 */
package net.qualavex.android.yue.ui.adapter;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.qualavex.android.yue.bean.UserInfo;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.ui.WrapContentGridLayoutManager;
import net.qualavex.android.yue.ui.activity.FlowersActivity;
import net.qualavex.android.yue.ui.activity.GiftActivity;
import net.qualavex.android.yue.ui.activity.ImagePagerActivity;
import net.qualavex.android.yue.ui.activity.VipActivity;
import net.qualavex.android.yue.ui.activity.WriteLetterActivity;
import net.qualavex.android.yue.ui.widget.GridSpacingItemDecoration;
import net.qualavex.android.yue.ui.widget.TintedStateDrawable;
import net.qualavex.android.yue.util.CollectionUtils;

public abstract class ProfileAdapter extends BaseAdapter {

    /**
     * Null until setUserInfo runs; while it is null, getView leaves out the gallery, gifts and
     * visitors.
     */
    UserInfo userInfo;
    /**
     * Picked files shown in the grid. GalleryHolder.bindRemoteItem and removeLocalItem index into
     * this list by position, and setUserInfo empties it.
     */
    List<File> photoFiles = new ArrayList<>();

    public ProfileAdapter() {
    }

    public void addPhotoFile(File file) {
        photoFiles.add(file);
        notifyDataSetChanged();
    }

    public abstract void deletePhoto(UserInfo.PhotosEntity item);

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // The server's photos now hold the uploaded files; picked files show only until a reload.
        photoFiles.clear();
        notifyDataSetChanged();
    }

    public abstract void setAsAvatar(UserInfo.PhotosEntity item);

    /**
     * Removes the matching entry from userInfo.photos, so userInfo must already be set or this
     * throws NullPointerException.
     */
    public void removePhoto(UserInfo.PhotosEntity item) {
        userInfo.photos.remove(item);
        notifyDataSetChanged();
    }

    private void setupGallery(View view) {
        RecyclerView gallery = (RecyclerView) view.findViewById(R.id.gallery);
        WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(view.getContext(), 3);
        gallery.addItemDecoration(
                new GridSpacingItemDecoration(3, view.getResources().getDimensionPixelSize(R.dimen.spacing_grid_splash)));
        gallery.setLayoutManager(manager);
        gallery.setAdapter(new ProfileGalleryAdapter(this));
    }

    /**
     * Fills up to four gift slots from userInfo.gifts in list order. Gifts past the fourth are
     * skipped, and slots without a gift keep what the layout shows. Tapping the gift frame opens
     * the full gift list for this user.
     */
    private void setupGifts(View view) {
        ImageView[] giftViews = new ImageView[]{
                ((ImageView) view.findViewById(R.id.gift1)),//
                ((ImageView) view.findViewById(R.id.gift2)),//
                ((ImageView) view.findViewById(R.id.gift3)),//
                ((ImageView) view.findViewById(R.id.gift4))//
        };

        final View.OnClickListener listener = v -> openGifts(v);
        view.findViewById(R.id.gift_frame).setOnClickListener(listener);

        // Expects userInfo.gifts to be non-null. The i <= 3 test keeps the index inside the
        // four-element giftViews array, so six gifts load only indices 0 to 3.
        for (int i = 0; i < userInfo.gifts.size(); i++) {
            if (i <= 3) {
                giftViews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
                UserInfo.GiftsEntity giftsEntity = userInfo.gifts.get(i);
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

    /**
     * The horizontal list is given userInfo.visitor even when it is empty. The size check then
     * shows either the list or the empty-state view, never both.
     */
    private void setupVisitors(View view) {
        RecyclerView visitors = (RecyclerView) view.findViewById(R.id.visitor);
        LinearLayoutManager manager =
                new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        visitors.setLayoutManager(manager);

        final ProfileVisitorAdapter profileVisitorAdapter = new ProfileVisitorAdapter();
        visitors.setAdapter(profileVisitorAdapter);
        profileVisitorAdapter.setVisitors(userInfo.visitor);
        View empty = view.findViewById(R.id.visitor_empty);
        if (CollectionUtils.size(userInfo.visitor) > 0) {
            visitors.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            visitors.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    void openGifts(View view) {
        GiftActivity.start(view.getContext(), userInfo.user.uid);
    }

    public abstract void refresh();

    @Override
    public int getCount() {
        // The whole profile is one row, so getItem and getItemId return fixed values and never
        // consult position.
        return 1;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not used, so each refresh
        // rebuilds all listeners and image loads. With a null parent, the layout root's layout_
        // attributes are not applied.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_content, null);

        ImageView gif_gold = (ImageView) rootView.findViewById(R.id.gif_gold);
        Glide.with(gif_gold.getContext()).load(R.raw.gold).asGif().into(gif_gold);

        rootView.findViewById(R.id.write_letter).setOnClickListener(v -> openWriteLetter(v));
        rootView.findViewById(R.id.vip).setOnClickListener(v -> openVip(v));
        rootView.findViewById(R.id.flower).setOnClickListener(v -> openFlowers(v));

        // The letter, VIP, flower and buy buttons work before user info arrives; only the parts
        // that read userInfo wait for it.
        if (userInfo != null) {
            setupGallery(rootView);
            setupGifts(rootView);
            setupVisitors(rootView);
        }

        rootView.findViewById(R.id.buy).setOnClickListener(v -> openBuyGold(v));
        return rootView;
    }

    static void openWriteLetter(View view) {
        WriteLetterActivity.start(view.getContext());
    }

    static void openFlowers(View view) {
        FlowersActivity.start(view.getContext());
    }

    static void openBuyGold(View view) {
        BuyGoldActivity.start(view.getContext());
    }

    static void openVip(View view) {
        VipActivity.start(view.getContext());
    }

    /**
     * One cell of the profile photo grid. bindLocalItem draws from userInfo.photos and
     * bindRemoteItem from photoFiles, each indexed by the given position. The badge shows review
     * or avatar state, and photos with status 2 get a long-press menu for deleting or setting as
     * avatar.
     */
    static class GalleryHolder extends EditableImageHolder {
        @Bind(R.id.state)//
                TextView state;
        final ProfileAdapter profileAdapter;

        public GalleryHolder(ProfileAdapter adapter, View itemView,
                             BaseItemAdapter baseItemAdapter) {
            super(itemView, baseItemAdapter);
            this.profileAdapter = adapter;
            state = (TextView) itemView.findViewById(R.id.state);
        }

        /**
         * Collects every loaded photo's image URL in list order and opens the pager at position,
         * so position must index userInfo.photos.
         */
        void onLocalLongClick(int position, final View view) {
            String[] dataSource = new String[profileAdapter.userInfo.photos.size()];
            int i = 0;
            for (UserInfo.PhotosEntity entity : profileAdapter.userInfo.photos) {
                dataSource[i++] = entity.image;
            }
            ImagePagerActivity.start(itemView.getContext(), dataSource, position);
        }

        void onMenuClick(int position, UserInfo.PhotosEntity photosEntity, DialogInterface dialog,
                         int which) {
            // which is the tapped index into the menu built in onPhotoLongClick. Index 0 deletes
            // through removeRemoteItem and then refreshes the grid's adapter, 1 calls setAsAvatar,
            // and 2 only lets the dialog close.
            switch (which) {
                case 0:
                    removeRemoteItem(position);
                    super.adapter.notifyDataSetChanged();
                    break;
                case 1:
                    profileAdapter.setAsAvatar(photosEntity);
                    break;
                case 2:
                    break;
            }
        }

        boolean onPhotoLongClick(int position, UserInfo.PhotosEntity photosEntity, View v) {
            CharSequence[] menu = new CharSequence[]{"删除", "设为头像", "取消"};
            AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
            builder.setTitle("操作");
            builder.setItems(menu, (dialog, which) -> onMenuClick(position, photosEntity, dialog, which));
            builder.create().show();
            // Returning true consumes the long press, so the cell's click listener does not also
            // fire.
            return true;
        }

        @Override
        public void bindLocalItem(int position) {
            UserInfo.PhotosEntity photosEntity = profileAdapter.userInfo.photos.get(position);
            state.setVisibility(View.GONE);
            Glide.with(itemView.getContext()).load(photosEntity.middle).into(image);
            itemView.setOnClickListener(view -> onLocalLongClick(position, view));
            int color = state.getResources().getColor(R.color.colorPrimary);
            // The checks run in order, so status 1 wins even for a level 2 photo. Only a photo
            // reaching the status 2 branch gets the long-press menu. The level 2 branch removes
            // any long-press listener left from an earlier bind.
            if (photosEntity.status == 1) {
                state.setText("审核中");
                state.setVisibility(View.VISIBLE);
                state.setBackgroundDrawable(
                        TintedStateDrawable.createTintedStateDrawable(state.getContext(),
                                R.drawable.photo_badge, color, color));
            } else if (photosEntity.level == 2) {
                state.setText("头像");
                state.setVisibility(View.VISIBLE);
                state.setBackgroundDrawable(
                        TintedStateDrawable.createTintedStateDrawable(state.getContext(),
                                R.drawable.photo_badge, color, color));
                itemView.setOnLongClickListener(null);
            } else if (photosEntity.status == 2) {
                itemView.setOnLongClickListener(view -> onPhotoLongClick(position, photosEntity, view));
            }
        }

        @Override
        public void bindRemoteItem(int position) {
            File file = profileAdapter.photoFiles.get(position);
            Glide.with(itemView.getContext()).load(file).into(image);
        }

        @Override
        public void removeRemoteItem(int position) {
            UserInfo.PhotosEntity photosEntity = profileAdapter.userInfo.photos.get(position);
            profileAdapter.deletePhoto(photosEntity);
        }

        @Override
        public void removeLocalItem(int position) {
            // Passing an int picks List.remove(int), which removes by index rather than by object.
            // The outer adapter is then notified so the page and its grid are drawn again.
            profileAdapter.photoFiles.remove(position);
            profileAdapter.notifyDataSetChanged();
        }

        @Override
        public void onAddSlotBound(int position) {
            super.onAddSlotBound(position);
            // The add slot never shows a badge, which a reused cell could still carry from a
            // photo.
            state.setVisibility(View.GONE);
        }
    }
}
