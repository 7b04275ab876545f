/*
 * Item adapter for the photo strip in ProfileAdapter2; it sizes its sections from that adapter's
 * profile and asks it to refresh when the data changes.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.util.CollectionUtils;

/**
 * Gallery of another user's profile: only the server photos (footer), then the add slot.
 */
class ProfileAdapter2GalleryAdapter extends BaseItemAdapter {
    final ProfileAdapter2 profileAdapter;

    ProfileAdapter2GalleryAdapter(ProfileAdapter2 profileAdapter) {
        this.profileAdapter = profileAdapter;
    }

    @Override
    public int getHeaderCount() {
        // Always zero: this gallery has no header section, unlike ProfileGalleryAdapter.
        return 0;
    }

    @Override
    public int getFooterCount() {
        // The count is 0 before the profile has loaded; with five photos it is 5.
        return profileAdapter.profile == null ? 0 : CollectionUtils.size(profileAdapter.profile.photos);
    }

    @Override
    public EditableImageHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, null);
        return new ProfileAdapter2.GalleryHolder(profileAdapter, view, this);
    }

    @Override
    public void onDataChanged() {
        profileAdapter.refresh();
    }
}
