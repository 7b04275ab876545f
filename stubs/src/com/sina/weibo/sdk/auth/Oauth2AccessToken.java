// Stand-in for the Weibo SDK's Oauth2AccessToken: the token read from an auth result bundle ("access_token");
// the session is valid when there is a token.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String token;

    public Oauth2AccessToken() {
    }

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (values != null) {
            // Only access_token is read, while the SDK's parse also takes uid, expires_in and
            // refresh_token.
            accessToken.token = values.getString("access_token");
        }
        return accessToken;
    }

    public String getToken() {
        return token;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token);
    }
}
