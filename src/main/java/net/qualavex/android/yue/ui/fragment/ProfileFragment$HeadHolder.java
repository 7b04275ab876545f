package net.qualavex.android.yue.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

/**
 * Holds the profile_header views. It inflates with no parent, because the list applies the
 * header's layout params in onViewCreated. The fragment must be attached so that getContext is
 * non-null.
 */
class ProfileFragment$HeadHolder {
    final ProfileFragment fragment;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.height)
    TextView height;
    @Bind(R.id.widget)
    TextView widget;
    @Bind(R.id.constellation)
    TextView constellation;
    @Bind(R.id.profile_arrow)
    ImageView profileArrow;
    @Bind(R.id.info)
    View info;
    View view;
    @Bind(R.id.name)
    TextView name;


    public ProfileFragment$HeadHolder(ProfileFragment fragment) {
        this.fragment = fragment;
        view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.profile_header, null);
        ButterKnife.bind(this, view);
    }
}
