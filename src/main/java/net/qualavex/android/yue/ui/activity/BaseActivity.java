/*
 * Base screen that turns request errors into toasts, caches objects as JSON in shared preferences,
 * owns one reusable progress dialog, and collects Rx subscriptions. Bus events can show or hide
 * that dialog by tag. onCreate registers with the Otto bus and onDestroy unregisters, so
 * subclasses must call super in both.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;
import com.umeng.message.PushAgent;

import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.List;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.event.HideDialog;
import net.qualavex.android.yue.event.Logout;
import net.qualavex.android.yue.event.ShowDialog;
import net.qualavex.android.yue.net.ApiException;
import net.qualavex.android.yue.util.CollectionUtils;

import rx.Subscription;

public class BaseActivity extends AppCompatActivity {

    /**
     * Public request marker, -1 when unset; onCreate and onDestroy both reset it, so a recreated
     * screen never starts with an old value.
     */
    public long requestId = -1l;

    private ProgressDialog progressDialog;
    private List<Subscription> subscriptions;

    /**
     * For an ApiException it shows the server errmsg as a long toast and returns its errcode. Code
     * 506 also opens BuyGoldActivity and 516 opens VipActivity. A network exception gets a fixed
     * toast and returns 1; anything else returns 1 silently. E.g. errcode 516 opens VipActivity,
     * toasts, and returns 516.
     */
    public int handleError(Throwable throwable) {
        int errcode = 1;
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (apiException.getError().getErrcode() == 506) {
                BuyGoldActivity.start(this);
            } else if (apiException.getError().getErrcode() == 516) {
                VipActivity.start(this);
            }
            Toast.makeText(this, apiException.getError().getInfo().getErrmsg(), Toast.LENGTH_LONG).show();
            errcode = apiException.getError().getErrcode();
        } else if (isNetworkError(throwable)) {
            Toast.makeText(this, "网络错误 请检查网络", Toast.LENGTH_LONG).show();
        }
        return errcode;
    }

    public String getTag() {
        return "";
    }

    /**
     * commit writes synchronously, so a readCache right after sees the value, but the calling
     * thread blocks on the write.
     */
    public void saveCache(String key, Object object) {
        PrefStore.getInstance().getPrefs().edit().putString(key, new Gson().toJson(object)).commit();
    }

    public void showProgressRes(@StringRes int resid, boolean cancelable) {
        showProgress(getString(resid), cancelable);
    }

    /**
     * One lazily created dialog is reused; if it is already showing it is hidden first, then given
     * the new message and cancel flag and shown again.
     */
    public void showProgress(String msg, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // hide rather than dismiss keeps the dialog object for the next showProgress.
            progressDialog.hide();
        }
    }

    /**
     * Pass a TypeToken subclass so generic types such as List<T> survive erasure; returns null
     * when the key is missing or its value is empty.
     */
    public <D> D readCache(String key, TypeToken<D> token) {
        String value = PrefStore.getInstance().getPrefs().getString(key, null);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new Gson().fromJson(value, token.getType());
            } catch (Exception e) {
                // an unparsable cache entry counts as missing
            }
        }
        return null;
    }

    public boolean isNetworkError(Throwable throwable) {
        // Only the throwable itself is tested, so a network exception wrapped as another
        // exception's cause does not match.
        return throwable instanceof SocketException || throwable instanceof UnknownHostException || throwable instanceof NoRouteToHostException || throwable instanceof PortUnreachableException || throwable instanceof UnknownServiceException;
    }

    public void closeActivity() {
        this.finish();
    }

    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }
        subscriptions.add(subscription);
    }

    /**
     * Cancels each live subscription but leaves the list intact, so the entries stay referenced
     * until the activity goes away.
     */
    public void unsubscribeAll() {
        if (CollectionUtils.size(subscriptions) > 0) {
            for (Subscription subscription : subscriptions) {
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
    }

    @Subscribe
    public void showDialog(ShowDialog event) {
        // Only events whose tag equals this screen's getTag act, and a null event tag never
        // matches; subclasses that do not override getTag share one tag, so one event reaches all
        // of them.
        if (getTag().equals(event.tag)) {
            showProgress(event.msg, event.cancelAble);
        }
    }

    @Subscribe
    public void hideDialog(HideDialog event) {
        if (getTag().equals(event.tag)) {
            hideProgress();
        }
    }

    @Subscribe
    public void onLogout(Logout logout) {
        // Every registered activity receives Logout, so all open screens close together.
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = -1;
        // Paired with getBus().unregister(this) in onDestroy, so every instance makes both calls.
        BusProvider.getBus().register(this);
        PushAgent.getInstance(getApplicationContext()).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribeAll();
        requestId = -1;
        BusProvider.getBus().unregister(this);
    }

}
