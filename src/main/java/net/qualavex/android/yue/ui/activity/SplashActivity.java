/*
 * Shows a splash image for two seconds while it starts push messaging and location tracking. It
 * then opens the home screen for a logged-in session, or the preview screen otherwise. The delayed
 * runnable is kept in pendingNavigation so that finish can cancel it. The push agent and the
 * location client are both stored on the application instance.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.message.PushAgent;

import net.qualavex.android.yue.app.LocationReceiver;
import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.SessionManager;

public class SplashActivity extends BaseActivity {
    @Bind(R.id.image)
    ImageView image;

    private Runnable pendingNavigation;

    /**
     * Reads MMLoveApp.instance.locationClient, so it must run after initLocation has created the
     * client, which is the order initLocation uses.
     */
    private void configureLocationClient() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        MMLoveApp.instance.locationClient.setLocOption(option);
    }

    private void initPush() {
        com.umeng.analytics.AnalyticsConfig.setChannel("");
        MMLoveApp.instance.pushAgent = PushAgent.getInstance(this.getApplicationContext());
        MMLoveApp.instance.pushAgent.enable();

        // The push alias is the session uid when logged in and 0 otherwise.
        if (!SessionManager.getInstance().isLoggedIn()) {
            MMLoveApp.instance.setPushAlias(0L);
        } else {
            MMLoveApp.instance.setPushAlias(SessionManager.getInstance().getLogin().uid);
        }

        SplashMessageHandler handler = new SplashMessageHandler(this);
        PushAgent.getInstance(this.getApplicationContext()).setMessageHandler(handler);
    }

    /**
     * Starts exactly one of the two screens and then finishes, which also removes the pending
     * runnable.
     */
    final void navigateToNext() {
        if (SessionManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            this.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, PreviewActivity.class);
            this.startActivity(intent);
        }

        this.finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The runnable is assigned inside the call, so finish can later remove the same instance;
        // navigation waits 2000 ms.
        image.postDelayed(pendingNavigation = SplashStartRunnable.create(this), 2000);
        initPush();
        initLocation();
    }

    public void initLocation() {
        // The client is built on the application context and stored on the app before
        // configureLocationClient reads it.
        MMLoveApp.instance.locationClient = new LocationClient(this.getApplicationContext());
        configureLocationClient();
        MMLoveApp.instance.locationClient.registerLocationListener(new LocationReceiver());
        MMLoveApp.instance.locationClient.start();
    }

    @Override
    public void finish() {
        super.finish();
        // Removing the callback stops the delayed navigation from starting another screen after
        // this activity has already finished.
        image.removeCallbacks(pendingNavigation);
    }
}
