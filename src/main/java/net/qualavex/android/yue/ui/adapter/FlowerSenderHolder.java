/*
 * Shows one user who sent flowers: the avatar passed through CircleTransform, the nickname styled
 * by gender through ViewUtil, and that sender's flower total. A tap opens the sender's profile,
 * and the listener is replaced on each bind so it matches the current sender.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.bean.FlowerSender;
import net.qualavex.android.yue.transform.CircleTransform;
import net.qualavex.android.yue.ui.activity.ProfileActivity;
import net.qualavex.android.yue.util.ViewUtil;

class FlowerSenderHolder extends RecyclerView.ViewHolder
{
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.title)
    TextView  title;
    @Bind(R.id.sub_title)
    TextView  subTitle;
    public FlowerSenderHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(FlowerSender sender)
    {
        // The loaded bitmap goes through CircleTransform before display, and the avatar
        // placeholder shows until loading finishes.
        com.bumptech.glide.Glide.with(itemView.getContext()).load(sender.avatar).placeholder(R.mipmap.placeholder_avatar)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CircleTransform(itemView.getContext())}).into(avatar);
        ViewUtil.setGenderText(title, sender.nickname, sender.gender);
        itemView.setOnClickListener(view -> openProfile(sender, view));
        // total is formatted through %s, so its string form is used. A total of 12 becomes "12"
        // followed by the fixed suffix.
        subTitle.setText( String.format("%s朵鲜花", sender.total));
    }

    /**
     * Static because it needs only the sender's uid and the context of the clicked view.
     */
    static void openProfile(FlowerSender sender, View view)
    {
        ProfileActivity.start(view.getContext(), sender.uid);
    }
}
