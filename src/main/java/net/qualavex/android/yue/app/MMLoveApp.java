/*
 * Application object that sets up process-wide services in onCreate and keeps a repeating
 * push-message poll. It registers itself with AppSettings as an AppStateListener and on the bus
 * for LoginSuccess. As a Runnable on its Handler, it posts PushMsg every minute in the foreground
 * and every thirty minutes in the background. Foreground and login events refresh the push alias
 * to the current uid. Static fields share the instance, configured ids, current uid, provinces and
 * friends.
 */
package net.qualavex.android.yue.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.activeandroid.ActiveAndroid;
import com.qualavex.hljy.R;
import com.facebook.stetho.Stetho;
import com.baidu.location.LocationClient;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.qualavex.android.yue.AppConfig;
import net.qualavex.android.yue.bean.Friend;
import net.qualavex.android.yue.bean.PushMsg;
import net.qualavex.android.yue.event.LoginSuccess;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.util.CollectionUtils;

public class MMLoveApp extends Application implements Runnable, AppStateListener {
    public static MMLoveApp instance;
    public IWXAPI wxApi;
    public PushAgent pushAgent;
    /**
     * Read from the WX_ID meta-data; null if the meta-data bundle or the key is missing.
     */
    public static String wxAppId;
    public static String wbAppId;
    public static String androidId;
    private String tag = "MM_LOVE_APP";
    private com.jakewharton.disklrucache.DiskLruCache diskCache;
    public int primaryColor;
    public LocationClient locationClient = null;
    /**
     * True until the first onForeground, so only later resumes update the push alias.
     */
    boolean firstResume = true;
    /**
     * Shared by PushMsgTask and this object's run loop; removeCallbacks(this) only cancels runs
     * posted to this same handler.
     */
    Handler handler = new Handler();

    /**
     * Stays 0 until refreshCurrentUid finds a logged-in account.
     */
    public static long currentUid = 0;
    /**
     * JSON object mapping numeric string keys, "0" to "35", to province names; provinceMap parses
     * it once, when the class loads.
     */
    public static String provinceJson = "{\"0\":\"全部\",\"1\":\"未知\",\"2\":\"广东省\",\"3\":\"北京市\",\"4\":\"浙江省\",\"5\":\"江苏省\",\"6\":\"山东省\",\"7\":\"河南省\",\"8\":\"四川省\",\"9\":\"河北省\",\"10\":\"山西省\",\"11\":\"湖南省\",\"12\":\"福建省\",\"13\":\"陕西省\",\"14\":\"广西壮族自治区\",\"15\":\"云南省\",\"16\":\"湖北省\",\"17\":\"安徽省\",\"18\":\"贵州省\",\"19\":\"甘肃省\",\"20\":\"辽宁省\",\"21\":\"重庆市\",\"22\":\"黑龙江省\",\"23\":\"内蒙古自治区\",\"24\":\"上海市\",\"25\":\"江西省\",\"26\":\"新疆维吾尔自治区\",\"27\":\"吉林省\",\"28\":\"天津市\",\"29\":\"宁夏回族自治区\",\"30\":\"海南省\",\"31\":\"青海省\",\"32\":\"西藏自治区\",\"33\":\"香港特别行政区\",\"34\":\"台湾省\",\"35\":\"澳门特别行政区\"}";
    public static Map<String, String> provinceMap = new com.google.gson.Gson().fromJson(provinceJson, new ProvinceMapToken().getType());

    int createCount = 0;

    public static List<Friend> friends;

    /**
     * 根据用户 Id 判断是否是好友
     */
    public static boolean isFriend(long uid) {
        // Linear scan comparing uid; returns false when the list has no entries.
        if (CollectionUtils.size(friends) > 0) {
            for (Friend friend : friends) {
                if (friend.uid == uid) return true;
            }
        }
        return false;
    }

    private void initAndroidId() {
        try {
            // On failure the error is printed and androidId stays null.
            androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void loadMetaData() {
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // A missing metaData bundle throws NullPointerException, which is caught below; a
            // missing key yields null.
            wxAppId = bundle.getString("WX_ID");
            wbAppId = bundle.getString("WB_ID");
        } catch (PackageManager.NameNotFoundException | NullPointerException ignored) {
        }
    }

    private void refreshCurrentUid() {
        if (SessionManager.getInstance().isLoggedIn()) {
            currentUid = SessionManager.getInstance().getLogin().uid;
        }
    }

    private void initActiveAndroid() {
        ActiveAndroid.initialize(this);
    }

    private void initDiskCache() {
        try {
            // App version 1, one value per entry, 10 MiB limit; on IOException diskCache stays
            // null.
            diskCache = com.jakewharton.disklrucache.DiskLruCache.open(getCacheDir(), 1, 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static void postPushMsg() {
        BusProvider.getBus().post(new PushMsg());
    }

    @Override
    public void onForeground() {
        // Skipped on the first foreground; after that, registers the alias with the logged-in uid,
        // or with 0 when logged out.
        if (!firstResume) {
            if (!SessionManager.getInstance().isLoggedIn()) {
                setPushAlias(0);
            } else {
                setPushAlias(SessionManager.getInstance().getLogin().uid);
            }
        }
        firstResume = false;
        // Posts a PushMsg 50 ms after resuming rather than waiting for the loop.
        handler.postDelayed(PushMsgTask.getInstance(), 50);

        // 1 分钟间隔重试一次
        handler.removeCallbacks(this);
        // Removing first leaves only one pending run, replacing any 30-minute wait set by
        // onBackground.
        handler.postDelayed(this, 60 * 1000);
    }

    @Override
    public void onBackground() {
        handler.removeCallbacks(this);
        // Replaces any pending 1-minute run with a 30-minute one.
        handler.postDelayed(this, 30 * 60 * 1000);
    }

    public void setPushAlias(long uid) {
        if (pushAgent != null) {
            if (AppConfig.debug) Toast.makeText(instance, "setExclusiveAlias = " + uid, Toast.LENGTH_LONG).show();
            pushAgent.setExclusiveAlias(String.valueOf(uid), "demoapp");
        }
    }

    public void removeAlias(long uid) {
        try {
            if (pushAgent != null) {
                if (AppConfig.debug) Toast.makeText(instance, "removeUmengAlias = " + uid, Toast.LENGTH_LONG).show();
                pushAgent.deleteAlias(String.valueOf(uid), "demoapp");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void loginSuccess(LoginSuccess loginSuccess) {
        // Refreshed first so that the alias carries the newly logged-in uid.
        refreshCurrentUid();
        setPushAlias(currentUid);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Stetho.initialize(Stetho.newInitializerBuilder(this).enableDumpapp(Stetho.defaultDumperPluginsProvider(this)).enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this)).build());
        createCount++;
        AppSettings.init(this).addListener(this);
        initAndroidId();
        loadMetaData();
        // Set only after the AppSettings, Android id and metadata steps, so anything reading
        // MMLoveApp.instance during those steps gets null.
        instance = this;
        ApiClient.init();
        SmsCodeTimer.getInstance();
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // Depends on loadMetaData having filled wxAppId.
        wxApi.registerApp(wxAppId);
        initDiskCache();
        primaryColor = getResources().getColor(R.color.colorPrimary);
        refreshCurrentUid();
        initActiveAndroid();
        BusProvider.getBus().register(this);
    }

    @Override
    public void run() {
        // Reschedules itself by the current state: 60000 ms in the foreground, 1800000 ms in the
        // background.
        BusProvider.getBus().post(new PushMsg());
        if (AppSettings.getInstance(this).isForeground()) {
            handler.postDelayed(this, 60 * 1000); // 1 分钟间隔
        } else {
            handler.postDelayed(this, 30 * 60 * 1000); // 30 分钟间隔
        }
    }
}
