/*
 * Keeps the list of Expression beans in memory, seeded from a JSON copy in shared preferences and
 * refreshed through the IndexService API. On each load, ExpressionUpdateAction first writes the
 * emitted list back to preferences. ExpressionSetAction then stores it in memory and posts
 * ExpressionChange on the bus. Errors go to ExpressionErrorAction.
 */
package net.qualavex.android.yue.app;

import android.text.TextUtils;

import java.util.List;

import net.qualavex.android.yue.bean.Expression;
import net.qualavex.android.yue.event.ExpressionChange;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.IndexService;
import net.qualavex.android.yue.util.RxSchedulers;

public class ExpressionCache {
    private static ExpressionCache instance;
    List<Expression> expressions;
    private String cacheKey = "expressions";

    private ExpressionCache() {
        // If the stored string is missing or empty, expressions stays null until a load succeeds;
        // malformed JSON is swallowed and has the same effect.
        String json = PrefStore.getInstance().getPrefs().getString(this.cacheKey, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                this.expressions = new com.google.gson.Gson().fromJson(json, new ExpressionListToken(this).getType());
            } catch (Exception e) {
            }
        }
    }

    public static ExpressionCache getInstance() {
        if (instance == null) {
            synchronized (ExpressionCache.class) {
                instance = new ExpressionCache();
            }
        }
        return instance;
    }

    static void logError(Throwable th) {
    }

    /**
     * Posting ExpressionChange lets bus subscribers re-read getExpressions after the swap.
     */
    final void setExpressions(List<Expression> expressions) {
        this.expressions = expressions;
        BusProvider.getBus().post(new ExpressionChange());
    }

    void saveExpressions(List<Expression> expressions) {
        PrefStore.getInstance().getPrefs().edit().putString(this.cacheKey, new com.google.gson.Gson().toJson(expressions)).commit();
    }

    public List<Expression> getExpressions() {
        return this.expressions;
    }

    public void loadExpressions() {
        // doOnNext persists the list before the subscriber's set action runs, so preferences and
        // memory are updated in that order.
        RxSchedulers.applySchedulers(ApiClient.retrofit.create(IndexService.class).expression()).doOnNext(ExpressionUpdateAction.create(this)).subscribe(ExpressionSetAction.create(this), ExpressionErrorAction.getInstance());
    }
}
