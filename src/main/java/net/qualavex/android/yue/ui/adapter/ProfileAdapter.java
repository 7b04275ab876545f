package net.qualavex.android.yue.ui.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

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
import net.qualavex.android.yue.ui.activity.VipActivity;
import net.qualavex.android.yue.ui.activity.WriteLetterActivity;
import net.qualavex.android.yue.ui.widget.GridSpacingItemDecoration;
import net.qualavex.android.yue.util.CollectionUtils;

/**
 * Single-row adapter in which the whole profile page is one view built from profile_content.
 * Subclasses supply photo deletion, avatar setting and refresh.
 */
public abstract class ProfileAdapter extends BaseAdapter {

    UserInfo userInfo;
    List<File> photoFiles = new ArrayList<>();

    public ProfileAdapter() {
    }

    /**
     * Appends a picked file and redraws. photoFiles is a list separate from userInfo.photos.
     */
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
     * setUserInfo must have been called first, since userInfo.photos is used directly.
     */
    public void removePhoto(UserInfo.PhotosEntity item) {
        userInfo.photos.remove(item);
        notifyDataSetChanged();
    }

    /**
     * A new three-column grid and adapter are built on every getView, because the row is inflated
     * again each time.
     */
    private void setupGallery(View view) {
        RecyclerView gallery = (RecyclerView) view.findViewById(R.id.gallery);
        WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(view.getContext(), 3);
        gallery.addItemDecoration(
                new GridSpacingItemDecoration(3, view.getResources().getDimensionPixelSize(R.dimen.spacing_grid_splash)));
        gallery.setLayoutManager(manager);
        gallery.setAdapter(new ProfileGalleryAdapter(this));
    }

    private void setupGifts(View view) {
        ImageView[] giftViews = new ImageView[]{
                ((ImageView) view.findViewById(R.id.gift1)),//
                ((ImageView) view.findViewById(R.id.gift2)),//
                ((ImageView) view.findViewById(R.id.gift3)),//
                ((ImageView) view.findViewById(R.id.gift4))//
        };

        final View.OnClickListener listener = v -> openGifts(v);
        view.findViewById(R.id.gift_frame).setOnClickListener(listener);

        // Only the first four gifts fill the four slots and later ones are skipped. Slots past the
        // gift count keep their layout image. userInfo.gifts must be non-null.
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
        // Exactly one of the visitor list and its empty placeholder is visible.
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
        // Always one row. getItem and getItemId carry no data.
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
        // convertView is ignored, so each call inflates and rebinds the whole page. With a null
        // parent, the layout params on the XML root are not applied.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_content, null);

        ImageView gif_gold = (ImageView) rootView.findViewById(R.id.gif_gold);
        Glide.with(gif_gold.getContext()).load(R.raw.gold).asGif().into(gif_gold);

        rootView.findViewById(R.id.write_letter).setOnClickListener(v -> openWriteLetter(v));
        rootView.findViewById(R.id.vip).setOnClickListener(v -> openVip(v));
        rootView.findViewById(R.id.flower).setOnClickListener(v -> openFlowers(v));

        // Before setUserInfo, only the buttons work. Its notifyDataSetChanged rebuilds the page
        // with these sections filled. openGifts reads userInfo, and its listener is set only in
        // this branch.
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
}
