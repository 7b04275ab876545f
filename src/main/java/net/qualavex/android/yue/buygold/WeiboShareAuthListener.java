/*
 * Handles the result of a Weibo authorization started for sharing. On completion it parses the
 * token from the bundle and stores it with AccessTokenKeeper. It then calls
 * holder.shareToWeiboClient when the session is valid, or shows a failure toast otherwise; cancel
 * and exceptions do nothing.
 */
package net.qualavex.android.yue.buygold;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import share.weibo.AccessTokenKeeper;

class WeiboShareAuthListener implements WeiboAuthListener {
    final FreeHolder holder;

    WeiboShareAuthListener(FreeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        AccessTokenKeeper.writeAccessToken(holder.activity, accessToken);
        if (accessToken.isSessionValid()) {
            holder.shareToWeiboClient();
        } else {
            String code = values.getString("code");
            String message = "获取授权失败";
            // The returned code, when present, is added to the toast on a new line.
            if (!TextUtils.isEmpty(code)) {
                message = message + "\nObtained the code: " + code;
            }
            Toast.makeText(holder.activity, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }
}
