package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.activeandroid.query.Update;
import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.bean.UserInfo;
import net.qualavex.android.yue.dbmodel.Visitor;
import net.qualavex.android.yue.event.VisitorDot;
import net.qualavex.android.yue.transform.CircleTransform;
import net.qualavex.android.yue.ui.activity.ProfileActivity;
import net.qualavex.android.yue.util.CollectionUtils;

/**
 * Shows visitor avatars with a dot; a visitor counts as unread while click_time is below
 * visit_time.
 */
public class ProfileVisitorAdapter extends RecyclerView.Adapter<ProfileVisitorAdapter.VisitorHolder> {

    List<UserInfo.VisitorEntity> visitors;

    @Override public VisitorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVisitorHolder(parent, viewType);
    }

    public VisitorHolder createVisitorHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitor, null);
        return new VisitorHolder(view);
    }

    @Override public void onBindViewHolder(VisitorHolder holder, int position) {
        bindVisitorHolder(holder, position);
    }

    public void bindVisitorHolder(VisitorHolder holder, int position) {
        holder.bindVisitor(position);
    }

    @Override public int getItemCount() {
        return CollectionUtils.size(visitors);
    }

    /**
     * Rebinds every row and sends VisitorDot(false); rows bound afterwards send VisitorDot(true)
     * again for any visitor still unread.
     */
    public void refreshDots() {
        super.notifyDataSetChanged();
        BusProvider.getBus().post(new VisitorDot(false));
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setVisitors(List<UserInfo.VisitorEntity> visitors) {
        this.visitors = visitors;
        // The false dot goes out first, so the true events from the loop below come after it.
        refreshDots();

        if (CollectionUtils.size(visitors) > 0) {
            for (UserInfo.VisitorEntity visitor : visitors) {
                // One VisitorDot(true) is sent per unread visitor, so three unread visitors give
                // three events.
                if (visitor.click_time < visitor.visit_time) {
                    // At least one visitor remains unread
                    BusProvider.getBus().post(new VisitorDot(true));
                }
            }
        }
    }

    class VisitorHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.avatar) ImageView avatar;
        @Bind(R.id.dot) View dot;

        public VisitorHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        final void onAvatarClick(UserInfo.VisitorEntity visitor, View v) {
            // Seconds, not milliseconds. It is set before the update below so the stored value
            // matches.
            visitor.click_time = System.currentTimeMillis() / 1000;

            ProfileActivity.start(v.getContext(), visitor.uid);

            // Stores the new click time on every Visitor row with this uid.
            new Update(Visitor.class)
                    .set("_click_time= " + visitor.click_time)
                    .where("_uid = " + visitor.uid)
                    .execute();
            // Rebinding re-checks each row's dot against the new click_time.
            refreshDots();
        }

        final void bindVisitor(int position) {
            // Load the avatar through Glide with the round transformation
            com.bumptech.glide.Glide.with(itemView.getContext())
                    .load(visitors.get(position).avatar_preview)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CircleTransform(itemView.getContext())})
                    .placeholder(R.mipmap.placeholder_avatar)
                    .into(avatar);

            final UserInfo.VisitorEntity visitor = visitors.get(position);
            // A new listener is made on each bind, so a recycled holder acts on its current
            // visitor.
            avatar.setOnClickListener(VisitorItemClickListener.create(this, visitor));

            if (visitor.click_time < visitor.visit_time) {
                dot.setVisibility(View.VISIBLE);
                BusProvider.getBus().post(new VisitorDot(true));
            } else {
                dot.setVisibility(View.GONE);
            }

        }
    }
}
