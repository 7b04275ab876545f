// Stand-in for the Weibo SDK sample's AccessTokenKeeper: keeps the last Weibo token in shared preferences.
package share.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public final class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "weibo_token";

    private AccessTokenKeeper() {
    }

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        // Only the token string is stored; the sample also saves uid and expiry.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("access_token", token.getToken()).apply();
    }
}
