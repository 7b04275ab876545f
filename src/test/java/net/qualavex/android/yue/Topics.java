/*
 * Fixtures for topic tests, all made as the currently stored login. member() registers a member
 * through TestServer and gives it an avatar and a province. The post helpers call
 * TopicService.topic with fixed form values and placeholder pictures, and the pay helpers credit
 * gold on the stub before spending it. addPhoto drives the photo flow on the host activity by
 * handing results back through the Robolectric shadow, and needs the crop screen to show a 确定
 * action.
 */
package net.qualavex.android.yue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualavex.hljy.R;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.PayService;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.activity.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shows (cid 1) and blind-date forms (cid 2) posted by other members through the app's own API
 * client, and the user's way of adding a photo: pick dialog, gallery, 1:1 crop.
 */
public final class Topics {
    /**
     * Three bytes labelled image/jpeg, reused for every picture slot and for the avatar; a
     * byte-array body can be written again for each request.
     */
    private static final RequestBody PICTURE = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});

    /** Registers a member, stored as the app's login, with an avatar (its first photo) in province. */
    public static Login member(int gender, String nickname, String province) {
        // logIn stores the new member, so the photo and location calls after it are made as that
        // member.
        Login login = TestServer.logIn(gender, nickname);
        ApiClient.userService.photo(PICTURE).toBlocking().first();
        // The location is sent as a JSON string with the province filled in and an empty city.
        ApiClient.userService.location("{\"province\":\"" + province + "\",\"city\":\"\"}").toBlocking().first();
        return login;
    }

    /** The logged-in member's show: text and three pictures; answers its post_id. */
    public static long postShow(String content) {
        return post(1, content, null, null, 3);
    }

    /** The logged-in member's show with only this many pictures (0 to 3). */
    public static long postShow(String content, int pictures) {
        return post(1, content, null, null, pictures);
    }

    /** The logged-in member's blind-date form; answers its post_id. */
    public static long postForm(String content, String mobile, String birthday) {
        return post(2, content, mobile, birthday, 3);
    }

    private static long post(int cid, String content, String mobile, String birthday, int pictures) {
        // For a form there are sixteen fixed answers built around mobile. For example, mobile
        // 13802370005 gives wx13802370005 and 10 + 2370005 = 102370005, so mobile needs at least
        // five characters. Shows pass sixteen nulls.
        String[] f = cid == 2 ? new String[]{mobile, "wx" + mobile, "10" + mobile.substring(5), birthday, "170cm", "55kg",
                "广东省", "广东省", "本科", "企业职工", "5000-10000", "已购房", "已购车", "未婚", "看情况", "不能"}
                : new String[16];
        // Pictures fill the first slots in order: pictures 2 sets the first two slots to PICTURE
        // and leaves the rest null, and any value above 3 still sends three.
        Map<?, ?> answer = (Map<?, ?>) ApiClient.retrofit.create(TopicService.class).topic(cid, "", content, null, f[13],
                f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13], f[14], f[15],
                pictures > 0 ? PICTURE : null, pictures > 1 ? PICTURE : null, pictures > 2 ? PICTURE : null, null, null, null, null, null, null).toBlocking().first();
        // Gson reads JSON numbers into the map as Number, so post_id is narrowed through
        // longValue.
        return ((Number) answer.get("post_id")).longValue();
    }

    /** The logged-in member gives flowers to a topic (gold credited first, 20 a flower). */
    public static void giveFlowers(long uid, long topicId, int flowers) {
        // Credits exactly the price at 20 each before the call spends it; for example, 3 flowers
        // credits 60.
        TestServer.get().credit(uid, 20 * flowers);
        ApiClient.retrofit.create(PayService.class).giveFlower(topicId, flowers).toBlocking().first();
    }

    /** The logged-in member buys a month of VIP with credited gold. */
    public static void buyVip(long uid) {
        // uid must be the logged-in member so that the 500 gold lands on the account that buy
        // spends from.
        TestServer.get().credit(uid, 500);
        ApiClient.retrofit.create(PayService.class).buy(101).toBlocking().first();
    }

    /** A JPEG of width x height in the app's cache, as a gallery would hand it over. */
    public static File jpeg(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(200, 120, 80));
        // Written to the app's cache, so the file's Uri can be handed back as a picked image.
        File file = File.createTempFile("gallery", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Taps the grid's add slot, chooses the gallery in the pick dialog, hands back picture, and
     * confirms the 1:1 crop, as the user does. host is the activity whose result arrives.
     */
    public static void addPhoto(Activity host, RecyclerView grid, File picture) {
        // Each call takes one queued start off the shadow, so after the loop the next entry is the
        // gallery that this tap starts.
        while (shadowOf(host).getNextStartedActivityForResult() != null) {
            // screens started before (plain starts are kept here too)
        }
        addSlot(grid).performClick();
        // The add slot's click shows the pick dialog, which is then the newest dialog.
        Dialog pick = ShadowDialog.getLatestDialog();
        pick.findViewById(R.id.select_img).performClick();
        Intent gallery = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // receiveResult delivers the gallery's answer to the host's onActivityResult, with the
        // file's Uri as data.
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // peek leaves the queue untouched, so a start is only taken when there is one.
        Intent cropIntent = shadowOf(host).peekNextStartedActivityForResult() == null ? null
                : shadowOf(host).getNextStartedActivityForResult().intent;
        if (cropIntent == null) {
            return; // the picture was refused before any crop
        }
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // the crop screen's action bar holds its confirm action
        TestServer.await(() -> viewWithText(crop.getWindow().getDecorView(), "确定") != null);
        viewWithText(crop.getWindow().getDecorView(), "确定").performClick();
        TestServer.await(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(host).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // One idle pass lets the host act on the crop result.
        TestServer.await(() -> true);
    }

    /**
     * Searches depth-first; the first view whose whole text equals text wins, or null if none
     * does.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only attached children are searched, so the add slot must be on screen; the first child
     * whose add_img is visible supplies it.
     */
    private static View addSlot(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View add = grid.getChildAt(i).findViewById(R.id.add_img);
            if (add.getVisibility() == View.VISIBLE) {
                return add;
            }
        }
        throw new AssertionError("no add slot");
    }

    private Topics() {
    }
}
