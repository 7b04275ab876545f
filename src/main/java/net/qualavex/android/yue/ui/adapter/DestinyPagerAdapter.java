/*
 * Supplies ViewPager pages, one per Destiny, each showing the user's avatar, location, nickname
 * and a counter of its place in the list. instantiateItem inflates a page, adds it to the
 * container and returns that same View as the page's key. This is why isViewFromObject compares by
 * identity and destroyItem can cast the key back to a View to remove it. setDestinies swaps the
 * list and notifies the pager, which then asks getItemPosition about each live page.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.bean.Destiny;
import net.qualavex.android.yue.ui.activity.ProfileActivity;
import net.qualavex.android.yue.util.CollectionUtils;

public class DestinyPagerAdapter extends PagerAdapter {
    /**
     * setDestinies stores the caller's list reference, and getCount and instantiateItem read it by
     * position.
     */
    private List<Destiny> destinies;

    public void setDestinies(List<Destiny> destinies) {
        this.destinies = destinies;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    /**
     * Pages made for an earlier list are rebuilt after setDestinies.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(destinies);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Destiny destiny = destinies.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_fate, null);
        ImageView imgView = (ImageView) view.findViewById(R.id.img);
        TextView indexView = (TextView) view.findViewById(R.id.fate_index);
        TextView locationView = (TextView) view.findViewById(R.id.fate_location);
        TextView nameView = (TextView) view.findViewById(R.id.fate_name);

        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The counter is one-based: the third page of five shows 3/5 after the leading text.
        indexView.setText(String.format("每天%d/%d", position + 1, destinies.size()));
        locationView.setText(destiny.user.display_location_name);
        nameView.setText(destiny.user.nickname);

        com.bumptech.glide.Glide.with(container.getContext())
                .load(destiny.user.avatar)
                .placeholder(R.mipmap.placeholder_avatar)
                .into(imgView);

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Each page gets its own listener bound to its Destiny, so tapping the image opens the
        // profile of the user shown on that page.
        imgView.setOnClickListener(DestinyClickListener.create(destiny));

        return view;
    }

    static void openProfile(Destiny destiny, View v) {
        ProfileActivity.start(v.getContext(), destiny.user.uid);
    }
}
