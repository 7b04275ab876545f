package net.qualavex.android.yue.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import net.qualavex.android.yue.bean.View.PhotosEntity;
import net.qualavex.android.yue.ui.activity.ImagePagerActivity;
import net.qualavex.android.yue.ui.widget.TintedStateDrawable;

/**
 * Read-only gallery cell. File binding and both removals do nothing, and long-press is cleared on
 * every bind.
 */
class ProfileAdapter2$GalleryHolder extends EditableImageHolder {
    @Bind(R.id.state)//
            TextView state;
    final ProfileAdapter2 profileAdapter;

    public ProfileAdapter2$GalleryHolder(final ProfileAdapter2 adapter, android.view.View itemView,
                                         BaseItemAdapter baseItemAdapter) {
        super(itemView, baseItemAdapter);
        this.profileAdapter = adapter;
        // Also assigned directly, so state works without the ButterKnife binder.
        state = (TextView) itemView.findViewById(R.id.state);
    }

    /**
     * Bound as a plain click. Opens the pager over every photo's image URL, starting at this
     * position.
     */
    void onLocalLongClick(int position, View view) {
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
        int color = ((TextView) state).getResources().getColor(R.color.colorPrimary);
        itemView.setOnClickListener(view -> onLocalLongClick(position, view));
        // Status 1 takes precedence over level 2 for the badge. In all other cases the badge stays
        // hidden.
        if (photosEntity.status == 1) {
            ((TextView) state).setText("审核中");
            state.setVisibility(android.view.View.VISIBLE);
            state.setBackgroundDrawable(
                    TintedStateDrawable.createTintedStateDrawable(state.getContext(),
                            R.drawable.photo_badge, color, color));
        } else if (photosEntity.level == 2) {
            ((TextView) state).setText("头像");
            state.setVisibility(android.view.View.VISIBLE);
            state.setBackgroundDrawable(
                    TintedStateDrawable.createTintedStateDrawable(state.getContext(),
                            R.drawable.photo_badge, color, color));
        } else if (photosEntity.status == 2) {
        }
        // Cleared on every bind, so a recycled cell never keeps a long-press listener.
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

    /**
     * Hides the badge so an add slot reused from a photo cell shows none.
     */
    @Override
    public void onAddSlotBound(int position) {
        super.onAddSlotBound(position);
        state.setVisibility(android.view.View.GONE);
    }
}
