/*
 * Shows one nearby user as a list row: nickname, rounded avatar, an optional distance, six flag
 * icons and a summary line of age, horoscope, height and weight. The constructor binds the view
 * fields once. bind fills them from a NearBy each time the row is reused, setting every view it
 * touches on each call so nothing is left over from the previous user.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import net.qualavex.android.yue.bean.NearBy;
import net.qualavex.android.yue.transform.RoundedCornersTransform;
import net.qualavex.android.yue.ui.activity.ProfileActivity;

class NearHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.detail)
    TextView detail;

    @Bind(R.id.location_icon01)
    ImageView locationIcon01;
    @Bind(R.id.location_icon02)
    ImageView locationIcon02;
    @Bind(R.id.location_icon03)
    ImageView locationIcon03;
    @Bind(R.id.location_icon04)
    ImageView locationIcon04;
    @Bind(R.id.location_icon05)
    ImageView locationIcon05;
    @Bind(R.id.location_icon06)
    ImageView locationIcon06;

    public NearHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only a flag of exactly 1 shows the icon; 0, 2 or any other value hides it with GONE, so the
     * icon takes no space in the row.
     */
    private int visibilityFor(int flag) {
        return flag == 1 ? View.VISIBLE : View.GONE;
    }

    void onAvatarClick(NearBy nearBy, View view) {
        ProfileActivity.start(avatar.getContext(), nearBy.user.uid);
    }

    public void bind(NearBy nearBy) {
        name.setText(nearBy.user.nickname);

        // The whole row, not only the avatar, opens the profile for this user's uid.
        itemView.setOnClickListener(view -> onAvatarClick(nearBy, view));

        RoundedCornersTransform transform = new RoundedCornersTransform(itemView.getContext(),
                itemView.getResources().getDimensionPixelSize(R.dimen.image_rounded), 2);
        Glide.with(itemView.getContext()).load(nearBy.user.avatar_middle)
                .asBitmap() //
                .placeholder(R.mipmap.placeholder_avatar) //
                .transform(transform)
                .into(avatar);

        // A distance of zero or less hides the view. Otherwise the value is divided by 1000 and
        // printed with one decimal and a leading space, so 1500 shows as " 1.5km".
        if (nearBy.distanceBetween > 0) {
            distance.setVisibility(View.VISIBLE);
            distance.setText(String.format(" %.1fkm", nearBy.distanceBetween / 1000.0));
        } else {
            distance.setVisibility(View.GONE);
        }

        final NearBy.UserFlagInfoEntity userFlagInfoEntity = nearBy.user_flag_info;

        locationIcon01.setVisibility(visibilityFor(userFlagInfoEntity.is_vip));
        locationIcon02.setVisibility(visibilityFor(userFlagInfoEntity.is_privilege));
        locationIcon03.setVisibility(visibilityFor(userFlagInfoEntity.is_find));
        locationIcon04.setVisibility(visibilityFor(userFlagInfoEntity.is_show));
        locationIcon05.setVisibility(visibilityFor(userFlagInfoEntity.is_friend));
        locationIcon06.setVisibility(visibilityFor(userFlagInfoEntity.is_star));

        final NearBy.UserInfoEntity userInfo = nearBy.user_info;
        String horoscope = userInfo.horoscope;

        // Each value falls back to the same fill-in text when null or empty. The unit is appended
        // before the check, but the check reads the raw field, so an empty value never shows as a
        // bare unit. For example, age "25", no horoscope, height "170" and weight "" give "25岁 |
        // 未填写 | 170cm | 未填写".
        horoscope = TextUtils.isEmpty(userInfo.horoscope) ? "未填写" : horoscope;

        String age = userInfo.age + "岁";
        age = TextUtils.isEmpty(userInfo.age) ? "未填写" : age;
        String height = userInfo.height + "cm";
        height = TextUtils.isEmpty(userInfo.height) ? "未填写" : height;
        String weight = userInfo.weight + "kg";
        weight = TextUtils.isEmpty(userInfo.weight) ? "未填写" : weight;

        detail.setText(String.format("%s | %s | %s | %s", age, horoscope, height, weight));
    }
}
