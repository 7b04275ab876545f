/*
 * Entry screen for signed-out users: a grid of gallery profiles with buttons for sign-up, login
 * and password recovery. onCreate shows the cached gallery list at once and then asks
 * userService.getGallery for a fresh one; setGalleries caches and shows a new list. showCard opens
 * a profile card that grows out of the tapped cell's bounds, and hideCard plays the reverse; the
 * card frame is hidden when that animation ends. Otto events close the screen on login and reload
 * the gallery when the network changes.
 */
package net.qualavex.android.yue.ui.activity;

import static android.animation.ObjectAnimator.ofFloat;
import static android.animation.ObjectAnimator.ofPropertyValuesHolder;
import static android.animation.PropertyValuesHolder.ofFloat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.otto.Subscribe;

import java.util.List;

import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.Gallery;
import net.qualavex.android.yue.event.LoginSuccess;
import net.qualavex.android.yue.event.NetworkChange;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.widget.DisableScrollRecyclerView;
import net.qualavex.android.yue.ui.widget.GridSpacingItemDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreviewActivity extends BaseActivity implements Animator.AnimatorListener {
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.content)
    LinearLayout content;
    @Bind(R.id.card_frame)
    FrameLayout cardFrame;
    @Bind(R.id.card)
    RelativeLayout card;
    @Bind(R.id.shadow)
    View shadow;
    /**
     * Rebuilt by prepareAnimations on each showCard, so they match the cell that was tapped last.
     * They stay null until the first card, which hideCard checks.
     */
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    @Bind(R.id.find_pwd)
    TextView findPwd;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.constellations)
    TextView constellations;
    @Bind(R.id.height)
    TextView height;
    @Bind(R.id.widget)
    TextView widget;
    @Bind(R.id.professional)
    TextView professional;
    @Bind(R.id.purposes)
    TextView purposes;
    @Bind(R.id.grid_splash)
    DisableScrollRecyclerView mGrid;
    /**
     * Cached list at first, replaced by setGalleries; showCard reads one entry by its grid
     * position.
     */
    List<Gallery> galleries;
    private int spanCount;
    /**
     * Key under which the gallery list is saved to and read from the cache.
     */
    private final String tag = "PreviewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        PrefStore store = PrefStore.getInstance();
        // finish() does not end this method, so the rest of the setup still runs before the screen
        // closes.
        if (store.getAccount() != null) {
            HomeActivity.start(this);
            finish();
        }
        ButterKnife.bind(this);
        // The same span count drives the layout manager and the spacing decoration, so the gaps
        // match the columns.
        spanCount = getResources().getInteger(R.integer.splash_span_size);
        // setFlags replaces the whole flag set and clears anti-aliasing along with the rest, so it
        // is turned back on next.
        findPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        findPwd.getPaint().setAntiAlias(true);
        GridLayoutManager splashManager = new GridLayoutManager(this, spanCount);
        mGrid.addItemDecoration(new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.spacing_grid_splash)));
        mGrid.setLayoutManager(splashManager);
        PreviewGalleryAdapter adapter = new PreviewGalleryAdapter(this);
        mGrid.setAdapter(adapter);
        // The cached list fills the grid right away, before loadGalleries brings fresh data.
        galleries = readCache(tag, new GalleryListToken(this));
        mGrid.getAdapter().notifyDataSetChanged();
        loadGalleries();

    }

    /**
     * The card's pivot is its top-left corner, so scaling keeps that corner in place while
     * translation moves it onto the cell's corner plus the grid margin. For example, a 200 px cell
     * and an 800 px card give scaleRatio 0.25. The content rotates around the X axis from its top
     * centre, from -90 to 0 degrees. Card width is read here, so the card must already be laid
     * out.
     */
    private void prepareAnimations(Rect bounds) {
        int dimen = getResources().getDimensionPixelSize(R.dimen.splash_grid_margin);
        float scaleRatio = (float) bounds.width() / (float) card.getWidth();
        card.setPivotX(0);
        card.setPivotY(0f);

        content.setPivotX(content.getWidth() / 2);
        content.setPivotY(0f);
        PropertyValuesHolder tx = (ofFloat("translationX", bounds.left + dimen - card.getLeft(), 0));
        PropertyValuesHolder ty = (ofFloat("translationY", bounds.top + dimen - card.getTop(), 0));
        PropertyValuesHolder sx = (ofFloat("scaleX", scaleRatio, 1));
        PropertyValuesHolder sy = (ofFloat("scaleY", scaleRatio, 1));
        ObjectAnimator cardAnimator = ofPropertyValuesHolder(card, tx, ty, sx, sy);
        ObjectAnimator contentAnimator = ofFloat(content, "rotationX", -90, 0);
        ObjectAnimator shadowAnimator = ofFloat(shadow, "alpha", 0, 1);

        showAnimator = new AnimatorSet();
        showAnimator.setDuration(300);
        showAnimator.setInterpolator(new OvershootInterpolator(0.7f));
        showAnimator.play(cardAnimator).with(contentAnimator).with(shadowAnimator);

        // The hide animation uses the same values in reverse, from full size back down to the
        // cell.
        tx = (ofFloat("translationX", 0, bounds.left + dimen - card.getLeft()));
        ty = (ofFloat("translationY", 0, bounds.top + dimen - card.getTop()));
        sx = (ofFloat("scaleX", 1, scaleRatio));
        sy = (ofFloat("scaleY", 1, scaleRatio));
        cardAnimator = ofPropertyValuesHolder(card, tx, ty, sx, sy);
        contentAnimator = ofFloat(content, "rotationX", 0, -90);

        hideAnimator = new AnimatorSet();
        hideAnimator.setDuration(300);
        hideAnimator.setInterpolator(new OvershootInterpolator(0.7f));
        shadowAnimator = ofFloat(shadow, "alpha", 1, 0);
        hideAnimator.play(cardAnimator).with(contentAnimator).with(shadowAnimator);
        // Only the hide set has this listener, so onAnimationEnd runs only after the card has
        // shrunk back.
        hideAnimator.addListener(this);
    }

    @Override
    public void closeActivity() {

    }

    @OnClick(R.id.find_pwd)
    void findPwd() {
        ForgotPwdActivity.start(this, "找回密码");
    }

    /**
     * The cell's bitmap is the placeholder while big_img loads, and dontAnimate stops a fade over
     * it. The frame is made visible before the show animation starts, so the card is on screen
     * while it plays.
     */
    final void showCard(Rect bounds, int position, Bitmap bitmap) {
        prepareAnimations(bounds);

        Gallery gallery = galleries.get(position);
        Glide.with(this)
                .load(gallery.big_img)
                .placeholder(new BitmapDrawable(bitmap))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(avatar);

        cardFrame.setVisibility(View.VISIBLE);

        name.setText(gallery.nick_name);
        age.setText("年龄: " + String.valueOf(gallery.age));
        constellations.setText("星座: " + gallery.constellation);

        height.setText("身高: " + String.valueOf(gallery.height));
        widget.setText("体重: " + String.valueOf(gallery.weight));

        professional.setText("职业: " + gallery.occupation);
        purposes.setText("意愿: " + gallery.aim);

        showAnimator.start();
    }

    /**
     * Taps are ignored before any card has been shown, and while a hide is already running.
     */
    @OnClick(R.id.card_frame)
    void hideCard() {
        if (hideAnimator != null && !hideAnimator.isRunning()) {
            hideAnimator.start();
        }
    }

    /**
     * Saves the new list first. The log prints the previous list, because it runs before the field
     * is replaced.
     */
    void setGalleries(List galleries) {
        saveCache(tag, galleries);
        Log.e("splash", "onCreate: " + new com.google.gson.Gson().toJson(this.galleries));
        this.galleries = galleries;
        mGrid.getAdapter().notifyDataSetChanged();
    }

    /**
     * The request runs on a new thread and delivers on the main thread. A list goes to
     * PreviewListAction, errors print their stack trace, and completion does nothing.
     */
    private void loadGalleries() {
        ApiClient.userService.getGallery()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        PreviewListAction.of(this)
                        ,
                        PrintStackTraceAction.getInstance()
                        ,
                        PreviewNoOpAction.getInstance()
                );
    }

    static void doNothing() {
    }

    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Notifies the end of the animation.
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE hides the frame without dropping it from the layout, and the card stays at its
        // shrunken transform until the next showCard rebuilds the animators.
        cardFrame.setVisibility(View.INVISIBLE);
    }

    /**
     * Notifies the cancellation of the animation.
     *
     * @param animation The animation which was canceled.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    /**
     * Notifies the repetition of the animation.
     *
     * @param animation The animation which was repeated.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @OnClick(R.id.sign_up)
    void signUp() {
        RegisterActivity.start(this);
    }

    @OnClick(R.id.login)
    void login() {
        LoginActivity.start(this);
    }

    /**
     * A successful login elsewhere closes this entry screen.
     */
    @Subscribe
    public void onLoginSuccess(LoginSuccess success) {
        finish();
    }

    /**
     * Each network change refetches the gallery list.
     */
    @Subscribe
    public void networkChange(NetworkChange networkChange) {
        loadGalleries();
    }
}
