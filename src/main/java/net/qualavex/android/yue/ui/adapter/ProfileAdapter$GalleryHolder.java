package net.qualavex.android.yue.ui.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import java.io.File;

import net.qualavex.android.yue.bean.UserInfo;
import net.qualavex.android.yue.ui.activity.ImagePagerActivity;
import net.qualavex.android.yue.ui.widget.TintedStateDrawable;

/**
 * Gallery cell for ProfileAdapter. bindLocalItem and removeRemoteItem index userInfo.photos, while
 * bindRemoteItem and removeLocalItem index photoFiles, so positions must match the list each one
 * reads.
 */
class ProfileAdapter$GalleryHolder extends EditableImageHolder {
    @Bind(R.id.state)//
            TextView state;
    final ProfileAdapter profileAdapter;

    public ProfileAdapter$GalleryHolder(ProfileAdapter adapter, View itemView,
                                        BaseItemAdapter baseItemAdapter) {
        super(itemView, baseItemAdapter);
        this.profileAdapter = adapter;
        // Also assigned directly, so state is set even when the ButterKnife binder does not run.
        state = (TextView) itemView.findViewById(R.id.state);
    }

    /**
     * Bound as a plain click. Opens the pager over every photo's image URL, starting at this
     * position.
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
        // which is the index into the menu array built in onPhotoLongClick, so reordering that
        // array means changing this switch. 2 only closes the dialog.
        switch (which) {
            case 0:
                removeRemoteItem(position);
                // Redraws the grid after the photo is handed to deletePhoto.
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
        return true;
    }

    @Override
    public void bindLocalItem(int position) {
        UserInfo.PhotosEntity photosEntity = profileAdapter.userInfo.photos.get(position);
        state.setVisibility(View.GONE);
        Glide.with(itemView.getContext()).load(photosEntity.middle).into(image);
        itemView.setOnClickListener(view -> onLocalLongClick(position, view));
        int color = ((TextView) state).getResources().getColor(R.color.colorPrimary);
        // Status 1 wins over level 2 for the badge. A level-2 photo gets no long-press menu, so it
        // cannot be deleted here. A status-2 photo of any other level gets the menu.
        if (photosEntity.status == 1) {
            ((TextView) state).setText("审核中");
            state.setVisibility(View.VISIBLE);
            state.setBackgroundDrawable(
                    TintedStateDrawable.createTintedStateDrawable(state.getContext(),
                            R.drawable.photo_badge, color, color));
        } else if (photosEntity.level == 2) {
            ((TextView) state).setText("头像");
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
        profileAdapter.photoFiles.remove(position);
        profileAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the badge so a recycled cell reused as the add slot shows no stale badge.
     */
    @Override
    public void onAddSlotBound(int position) {
        super.onAddSlotBound(position);
        state.setVisibility(View.GONE);
    }
}
