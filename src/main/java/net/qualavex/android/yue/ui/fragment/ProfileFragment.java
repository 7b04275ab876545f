/*
 * Shows the user's profile in a zooming list whose header holds the name, gender icon, age,
 * height, weight and star sign, and lets the user add photos and change the avatar. On view
 * creation it paints the cached profile at once. Afterwards onResume and FetchMsg events call run,
 * which refetches only when the last load is old enough. Each fetch passes through cacheUserInfo,
 * which rewrites the local visitor table and the cache before bindData fills the header and
 * adapter. Uploads and avatar changes end by reloading.
 */
package net.qualavex.android.yue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;
import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.List;

import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.UserInfo;
import net.qualavex.android.yue.dbmodel.Visitor;
import net.qualavex.android.yue.event.FetchMsg;
import net.qualavex.android.yue.event.ImagePagerAnim;
import net.qualavex.android.yue.event.ProfileUpdate;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.activity.SettingActivity;
import net.qualavex.android.yue.ui.activity.UpdateProfileActivity;
import net.qualavex.android.yue.ui.adapter.ProfileAdapter;
import net.qualavex.android.yue.util.ImagePicker;
import net.qualavex.android.yue.util.RxSchedulers;
import net.qualavex.android.yue.util.ViewUtil;

public class ProfileFragment extends BaseFragment implements Runnable {
    @Bind(R.id.avatar)
    ImageView avatar;

    private UserInfo userInfo;
    private long userId;
    @Bind(R.id.listview)
    PullToZoomListViewEx parallaxScrollListView;
    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    /**
     * Wraps the id in a bundle under "id", the key onViewCreated reads back.
     */
    public static ProfileFragment newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        return newInstance(bundle);
    }

    /**
     * A bundle without an "id" entry leaves userId at 0, since getLong falls back to 0.
     */
    public static ProfileFragment newInstance(Bundle args) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadProfile() {
        // The timestamp is taken when the request starts, not when it succeeds, so run also treats
        // a failed load as recent.
        lastLoadedAt = System.currentTimeMillis();
        // The response goes through cacheUserInfo before bindUserInfo, so storage is updated
        // before the screen is; an error skips both and only reaches onLoadError.
        addSubscription(
                RxSchedulers.applySchedulers(ApiClient.userService.info())
                        .map(this::cacheUserInfo)
                        .subscribe(
                                this::bindUserInfo,
                                this::onLoadError
                        )
        );
    }


    @OnClick(R.id.setting)
    public void setting(View view) {
        SettingActivity.start(getActivity());
    }


    void openUpdateProfile(View view) {
        UpdateProfileActivity.start(getContext());
    }


    private void uploadPhoto(File photo) {
        showProgress("上传中...", false);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), photo);
        addSubscription(
                RxSchedulers.applySchedulers(ApiClient.userService.photo(body))
                        .subscribe(
                                this::onPhotoUploaded,
                                this::onUploadError
                        )
        );
    }

    /**
     * The progress shown by uploadPhoto is not hidden here; bindData or onLoadError hides it when
     * the reload ends.
     */
    void onPhotoUploaded(Object result) {
        loadProfile();
    }

    void setAvatar(UserInfo.PhotosEntity photosEntity) {
        showProgress("更新头像...", false);
        addSubscription(
                RxSchedulers.applySchedulers(ApiClient.userService.avatar(photosEntity.id))
                        .subscribe(
                                result -> onAvatarSet(photosEntity, result),
                                this::onAvatarError)
        );
    }


    void onAvatarSet(UserInfo.PhotosEntity photosEntity, Object result) {
        // The new image is shown at once from local data, and loadProfile then rebinds with the
        // server's version.
        userInfo.user.avatar = photosEntity.image;
        bindData(userInfo);
        hideProgress();
        // reload
        loadProfile();
    }




    /**
     * Created in onViewCreated; bindData dereferences it, so it must exist before any bind.
     */
    HeadHolder headHolder;


    private void bindData(UserInfo userInfo) {
        hideProgress();
        Log.e("RX", "bindData: " + userInfo);
        // A null profile, such as an empty cache result, leaves every view untouched.
        if (userInfo != null) {
            int color = getResources().getColor(R.color.colorPrimary);
            ColorDrawable placeholder = new ColorDrawable(color);
            // Before layout the avatar's measured size is 0, which gives the placeholder empty
            // bounds.
            placeholder.setBounds(0, 0, avatar.getMeasuredWidth(), avatar.getMeasuredHeight());
            this.userInfo = userInfo;
            Glide.with(this).load(userInfo.user.avatar).placeholder(placeholder).into(avatar);
            headHolder.info.setOnClickListener(this::openUpdateProfile);
            adapter.setUserInfo(userInfo);
            UserInfo.UserInfoEntity info = userInfo.user_info;
            ViewUtil.setGenderText(headHolder.name, userInfo.user.nickname, userInfo.user.gender);
            Drawable drawable;
            // Gender 1 selects the female icon; any other value, including 0, gets the male icon.
            if (userInfo.user.gender == 1) {
                drawable = getResources().getDrawable(R.mipmap.icon_female);
            } else {
                drawable = getResources().getDrawable(R.mipmap.icon_male);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so without this call the
            // icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            headHolder.name.setCompoundDrawables(drawable, null, null, null);
            // Without user_info, the age, height, weight and sign views keep whatever text they
            // already had.
            if (info != null) {
                // For example, age 25 becomes "25岁" and height 170 becomes "170cm"; the widget
                // view shows weight, so 60 becomes "60kg".
                headHolder.age.setText(String.format("%d岁", info.age));
                headHolder.height.setText(String.format("%dcm", info.height));
                headHolder.widget.setText(String.format("%dkg", info.weight));
                headHolder.constellation.setText(info.horoscope);
            }
        }
    }

    void bindUserInfo(UserInfo userInfo) {
        bindData(userInfo);
    }

    UserInfo cacheUserInfo(UserInfo userInfo) {
        // The old rows are read before the table is cleared so that their click times can be
        // carried over.
        List<Visitor> oldVisitors = new Select().from(Visitor.class).execute();
        new Delete().from(Visitor.class).execute();
        // Each visitor in the response becomes a new row with click time 0, unless an old row has
        // the same uid. In that case its click time is copied to both the row and the entity, so
        // bound views see it too. If several old rows match, the last one wins.
        for (UserInfo.VisitorEntity visitorEntity : userInfo.visitor) {
            Visitor visitor = new Visitor(visitorEntity.uid, visitorEntity.visit_time, 0L);
            if (oldVisitors != null) {
                for (Visitor oldVisitor : oldVisitors) {
                    if (oldVisitor.uid == visitorEntity.uid) {
                        visitorEntity.click_time = oldVisitor.clickTime;
                        visitor.clickTime = oldVisitor.clickTime;
                    }
                }
            }
            visitor.save();
        }
        // The same object goes to preferences and to the "profile" cache that onViewCreated reads
        // on the next start.
        PrefStore.getInstance().saveUserInfo(userInfo);
        saveCache("profile", userInfo);
        return userInfo;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void onLoadError(Throwable e) {
        e.printStackTrace();
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only if run's age check passes, so returning quickly to the screen reuses the
        // current data.
        this.run();
    }

    final void onUploadError(Throwable e) {
        handleError(e);
        hideProgress();
    }


    final void onAvatarError(Throwable e) {
        handleError(e);
        hideProgress();
    }

    @Subscribe
    public void onProfileUpdate(ProfileUpdate profileUpdate) {
        loadProfile();
    }

    @Subscribe
    public void activityAnimation(ImagePagerAnim imagePagerAnim) {
        getActivity().overridePendingTransition(R.anim.a1, R.anim.a2);
    }

    @Subscribe
    public void fetchMsg(FetchMsg fetchMsg) {
        this.run();
    }

    ProfileAdapter adapter;

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImagePicker.REQUEST_GALLERY || requestCode == ImagePicker.REQUEST_CAMERA) {
                boolean largeEnough = ImagePicker.onActivityResult(getActivity(), requestCode, resultCode, data);
                // When the picked image is smaller than 720x720 pixels, a toast explains this and
                // no crop starts.
                if (!largeEnough) {
                    Toast.makeText(getContext(), "图片尺寸不得小于720x720像素", Toast.LENGTH_LONG).show();
                    return;
                }
                Uri uri = ImagePicker.handleResult(getActivity(), requestCode, resultCode, data);
                if (uri != null) {
                    // start crop
                    ImagePicker.startCrop(this, uri);
                }
            }
            // The cropped photo is added to the adapter before the upload finishes, so it shows at
            // once; the later reload then passes the server's profile to the adapter.
            if (requestCode == ImagePicker.REQUEST_CROP) {
                File file = ImagePicker.onCropResult(getActivity(), requestCode, resultCode, data);
                adapter.addPhotoFile(file);
                uploadPhoto(file);
            }

        }
    };


    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header must exist and the adapter must be set before the bindData call below, which
        // uses both.
        headHolder = new HeadHolder(this);
        parallaxScrollListView.setHeaderView(headHolder.view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        // The header height is two thirds of the screen width; for example, a width of 1080 pixels
        // gives a height of 720.
        AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(
                screenWidth, (int) (2.0F * (screenWidth / 3.0F)));
        parallaxScrollListView.setHeaderLayoutParams(headerParams);
        parallaxScrollListView.setParallax(true);
        parallaxScrollListView.setAdapter(adapter = new ProfilePhotoAdapter(this));
        userId = getArguments().getLong("id");

        ListView listView = parallaxScrollListView.getPullRootView();
        listView.setOnScrollListener(new ProfileScrollListener(this));
        // The cached profile is shown straight away, and the network load comes later through
        // onResume.
        bindData(
                loadCache("profile", new ProfileUserTypeToken(this))
        );
    }


    @Override
    public void run() {
        // A lastLoadedAt of -1 counts as never loaded, so the first call always fetches. After
        // that, a new fetch starts only once more than longCacheMillis have passed since the last
        // fetch began.
        if (lastLoadedAt == -1 || System.currentTimeMillis() - lastLoadedAt > longCacheMillis) {
            loadProfile();
        }
    }


    /**
     * Holds the list header's views. It takes the fragment so that it can inflate with the
     * fragment's context, and ButterKnife binds its fields to the inflated header.
     */
    static class HeadHolder {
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


        public HeadHolder(ProfileFragment fragment) {
            this.fragment = fragment;
            // Inflated without a parent; onViewCreated hands this view to the zooming list as its
            // header.
            view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.profile_header, null);
            ButterKnife.bind(this, view);
        }
    }
}
