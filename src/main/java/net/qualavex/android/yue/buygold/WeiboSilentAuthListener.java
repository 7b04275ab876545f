/*
 * Authorization callback that only parses the returned token and stores it through
 * AccessTokenKeeper for the holder's activity. Unlike the share listener it starts no share and
 * shows nothing, and it ignores cancel and errors.
 */
package net.qualavex.android.yue.buygold;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import share.weibo.AccessTokenKeeper;

class WeiboSilentAuthListener implements WeiboAuthListener {
    final FreeHolder holder;

    WeiboSilentAuthListener(FreeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        AccessTokenKeeper.writeAccessToken(holder.activity, accessToken);
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }
}
