/*
 * Shows one discover category as an icon, a coloured title, two preview images and a "new" dot,
 * and opens that category's screen on tap. The constructor loads three parallel resource arrays
 * once per holder. bind indexes those arrays by the item's cid and sets the click listener.
 * openFragment first clears the item's new flag and tells bus listeners, then starts the fragment
 * that matches the cid inside SimpleFragmentActivity.
 */
package net.qualavex.android.yue.ui.adapter;

import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.bean.Discover;
import net.qualavex.android.yue.event.DiscoverDot;
import net.qualavex.android.yue.event.DiscoverDotChange;
import net.qualavex.android.yue.ui.activity.SimpleFragmentActivity;
import net.qualavex.android.yue.ui.fragment.BlindDateFragment;
import net.qualavex.android.yue.ui.fragment.MomentFragment;
import net.qualavex.android.yue.ui.fragment.NearByFragment;
import net.qualavex.android.yue.ui.fragment.ShowFrameFragment;
import net.qualavex.android.yue.ui.widget.SquareLinearLayout;

class DiscoverHolder extends RecyclerView.ViewHolder
{
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.title)
    TextView  title;
    @Bind(R.id.title_bg)
    SquareLinearLayout titleBg;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.dot)
    View dot;
    /**
     * These three arrays run in parallel and are indexed by cid minus one, so each must have at
     * least as many entries as the highest cid in use.
     */
    String[] titles;
    int[] iconIds;
    int[] colors;
    public DiscoverHolder(View itemView)
    {
        super(itemView);
        titles = itemView.getContext().getResources().getStringArray(R.array.discover);
        colors = itemView.getContext().getResources().getIntArray(R.array.discover_color);
        // A TypedArray is needed to read drawable resource ids from an array resource, and it is
        // recycled once every id has been copied out.
        TypedArray ta = itemView.getContext().getResources().obtainTypedArray(R.array.discover_drawable);
        int n = ta.length();
        iconIds = new int[n];
        for (int i = 0; i < n; i++)
        {
            // An entry that is not a resource reference is stored as -1.
            int id = ta.getResourceId(i, -1);
            iconIds[i] = id;
        }
        ta.recycle();
        // Binding runs after the arrays are loaded and fills the @Bind fields from itemView.
        ButterKnife.bind(this, itemView);
    }

    public void bind(int position, Discover discover)
    {
        // cid is 1-based, the resource arrays are 0-based
        icon.setImageResource(iconIds[discover.cid - 1]);
        // For cid 3, index 2 picks the third colour, title and icon. A cid of 0, or one past the
        // array length, throws ArrayIndexOutOfBoundsException.
        titleBg.setBackgroundColor(colors[discover.cid - 1]);
        title.setText(titles[discover.cid - 1]);
        // discover.item must hold at least two entries, because get(0) and get(1) feed the two
        // previews. The avatar placeholder shows until each image loads.
        com.bumptech.glide.Glide.with(img1.getContext()).load(discover.item.get(0)).placeholder(R.mipmap.placeholder_avatar).into(img1);
        com.bumptech.glide.Glide.with(img2.getContext()).load(discover.item.get(1)).placeholder(R.mipmap.placeholder_avatar).into(img2);
        if (discover.show_new == 1)
        {
            // DiscoverDot(true) is posted on every bind of an item flagged new, so rebinding the
            // same row while scrolling posts it again.
            BusProvider.getBus().post(new DiscoverDot(true));
            dot.setVisibility(View.VISIBLE);
        }
        else
        {
            dot.setVisibility(View.INVISIBLE);
        }
        // The lambda captures this call's discover object, so each rebind of the holder replaces
        // the listener with one for the current item.
        itemView.setOnClickListener(view -> openFragment(discover, view));
    }

    void openFragment(Discover discover, View view)
    {
        // show_new is cleared on the bean before DiscoverDotChange is posted. Later binds of the
        // same bean therefore hide the dot and post no DiscoverDot.
        if (discover.show_new == 1)
        {
            discover.show_new = 0;
            BusProvider.getBus().post(new DiscoverDotChange());
        }
        // Only cids 1 to 4 open a screen, and any other cid only gets the flag update. For
        // example, cid 2 starts BlindDateFragment with null arguments.
        switch (discover.cid)
        {
            case 1:
                SimpleFragmentActivity.start(itemView.getContext(), ShowFrameFragment.class, null);
                break;
            case 2:
                SimpleFragmentActivity.start(itemView.getContext(), BlindDateFragment.class, null);
                break;
            case 3:
                SimpleFragmentActivity.start(itemView.getContext(), NearByFragment.class, null);
                break;
            case 4:
                SimpleFragmentActivity.start(itemView.getContext(), MomentFragment.class, null);
                break;
            default:
                break;
        }
    }
}
