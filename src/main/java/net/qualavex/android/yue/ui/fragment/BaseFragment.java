/*
 * Base class that fragments extend for error reporting, cached data, a progress dialog and Rx
 * cleanup. Errors go to handleError or handleApiError, which may show a toast, may start
 * BuyGoldActivity or VipActivity, and return an error code for the caller to branch on. saveCache
 * and loadCache round-trip objects as Gson JSON strings in PrefStore's preferences under a key the
 * caller chooses. The dialog and the subscription list are created lazily and owned by the
 * fragment. onCreate registers it on the bus and onDestroy cuts its subscriptions and unregisters
 * it, so overrides of either method must call super.
 */
package net.qualavex.android.yue.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
import net.qualavex.android.yue.net.ApiException;
import net.qualavex.android.yue.ui.activity.VipActivity;
import net.qualavex.android.yue.util.CollectionUtils;

import rx.Subscription;

/**
 * Shared base for fragments, the twin of BaseActivity: error toasts, one reusable progress dialog,
 * objects cached in preferences, and Rx subscriptions released on destroy.
 */
public class BaseFragment extends Fragment {

    /**
     * Time of the last load start; -1 means nothing was loaded yet.
     */
    public long lastLoadedAt = -1;

    /**
     * How long loaded data stays fresh before run() loads it again.
     */
    public long longCacheMillis = 10 * 60 * 1000;

    /**
     * Created on the first showProgress and reused after that; hideProgress only hides it, so it
     * stays tied to the activity it was built with.
     */
    private ProgressDialog progressDialog;
    /**
     * Null until the first addSubscription; entries stay in the list after unsubscribeAll.
     */
    private List<Subscription> subscriptions;

    /**
     * Returns the server errcode for an ApiException and 1 otherwise. Network failures also show a
     * toast; any other error shows nothing.
     */
    public int handleError(Throwable throwable) {
        // Fallback code for anything that is not an ApiException, network failures included.
        int errcode = 1;
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            // Codes 506 and 516 open another screen first, and the message toast below still
            // shows.
            if (apiException.getError().getErrcode() == 506) {
                BuyGoldActivity.start(getActivity());
            } else if (apiException.getError().getErrcode() == 516) {
                VipActivity.start(getActivity());
            }
            // Example: errcode 506 starts BuyGoldActivity, then the toast shows the server's
            // errmsg, and 506 is returned; a SocketException shows the network toast and returns
            // 1.
            Toast.makeText(getContext(), apiException.getError().getInfo().getErrmsg(), Toast.LENGTH_LONG).show();
            errcode = apiException.getError().getErrcode();
        } else if (isNetworkError(throwable)) {
            Toast.makeText(getContext(), "网络错误 请检查网络", Toast.LENGTH_LONG).show();
        }
        return errcode;
    }

    /**
     * Returns the server errcode for an ApiException and 1 otherwise. Only when showMessage is set
     * does it act like handleError; otherwise the caller shows its own state or dialog.
     */
    public int handleApiError(Throwable throwable, boolean showMessage) {
        if (showMessage) {
            return handleError(throwable);
        }
        // Example: an ApiException with errcode 516 returns 516 here with no toast and no
        // VipActivity, while with showMessage true handleError would start VipActivity.
        if (throwable instanceof ApiException) {
            return ((ApiException) throwable).getError().getErrcode();
        }
        return 1;
    }

    public boolean isNetworkError(Throwable throwable) {
        // instanceof also matches subclasses, so a ConnectException counts through
        // SocketException; SocketTimeoutException is not a SocketException and does not count.
        return throwable instanceof SocketException || throwable instanceof UnknownHostException || throwable instanceof NoRouteToHostException || throwable instanceof PortUnreachableException || throwable instanceof UnknownServiceException;
    }

    /**
     * Overwrites any earlier value under the same key; Gson stores a null object as the JSON text
     * null.
     */
    public void saveCache(String key, Object object) {
        // commit() writes synchronously, so the value is stored before this returns.
        PrefStore.getInstance().getPrefs().edit().putString(key, new Gson().toJson(object)).commit();
    }

    /**
     * Returns null when the key is absent, the value is empty, or it fails to parse.
     */
    public <D> D loadCache(String key, TypeToken<D> token) {
        String value = PrefStore.getInstance().getPrefs().getString(key, null);
        if (!TextUtils.isEmpty(value)) {
            try {
                // token.getType() keeps generic arguments, so a TypeToken<List<String>> yields a
                // list of String; stored JSON null text reads back as null.
                return new Gson().fromJson(value, token.getType());
            } catch (Exception e) {
                // an unparsable cache entry counts as missing
            }
        }
        return null;
    }

    /**
     * Each fragment reuses one dialog. A visible dialog is hidden first, then given the new
     * message and cancel flag and shown again.
     */
    public void showProgress(String msg, boolean cancelable) {
        // Built with getActivity() on first use, so the first call must happen while the fragment
        // is attached.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing before the first showProgress or while the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    /**
     * The list is created on first use, and every entry is released in onDestroy.
     */
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }
        subscriptions.add(subscription);
    }

    public void unsubscribeAll() {
        if (CollectionUtils.size(subscriptions) > 0) {
            for (Subscription subscription : subscriptions) {
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; subclasses hold the @Subscribe methods.
        BusProvider.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs first, then this fragment's own cleanup.
        super.onDestroy();
        // Pending Rx callbacks are cut here so that none runs against a destroyed fragment.
        unsubscribeAll();
        BusProvider.getBus().unregister(this);
    }
}
