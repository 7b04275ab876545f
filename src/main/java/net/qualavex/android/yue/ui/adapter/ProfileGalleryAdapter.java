/*
 * Item adapter for the own-profile photo strip. It reads picked files and server photos from
 * ProfileAdapter and asks it to refresh when the data changes.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.util.CollectionUtils;

/**
 * Gallery of the own profile: the server photos come first (footer), then the files picked but not
 * yet reloaded (header), then the add slot.
 */
class ProfileGalleryAdapter extends BaseItemAdapter {
    final ProfileAdapter profileAdapter;

    ProfileGalleryAdapter(ProfileAdapter profileAdapter) {
        this.profileAdapter = profileAdapter;
    }

    @Override
    public int getHeaderCount() {
        // Example: two picked files give a header count of 2, whatever the server returned.
        return CollectionUtils.size(profileAdapter.photoFiles);
    }

    @Override
    public int getFooterCount() {
        // The count is 0 until userInfo is set; three server photos give 3, so together with two
        // picked files the header and footer count 5.
        return profileAdapter.userInfo == null ? 0 : CollectionUtils.size(profileAdapter.userInfo.photos);
    }

    @Override
    public EditableImageHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, null);
        return new ProfileAdapter.GalleryHolder(profileAdapter, view, this);
    }

    @Override
    public void onDataChanged() {
        // The add slot asks the profile screen for a new photo.
        profileAdapter.refresh();
    }
}
