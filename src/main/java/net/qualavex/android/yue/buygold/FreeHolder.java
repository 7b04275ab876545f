/*
 * Builds the free-gold panel from its own layout and binds the three rows in the constructor.
 * setFree then shows only the rows the server lists. A click starts a share through the matching
 * platform SDK. The QQ share and the Weibo authorization answer through the activity result that
 * BuyGoldActivity forwards to onActivityResult, while WeChat answers through WXEntryActivity.
 */
package net.qualavex.android.yue.buygold;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.List;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.ShareListener;
import net.qualavex.android.yue.bean.Charge;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.util.AppInstallChecker;

/**
 * Free-gold panel of the buy-gold screen: one row per share channel. A WeChat share is rewarded
 * through WxResultHandler (prize type 1) and a QQ share through ShareListener (prize type 2); a
 * Weibo share first asks for authorization.
 */
public class FreeHolder {

    /**
     * App id given to Tencent.createInstance for each QQ share.
     */
    static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Passed to AuthInfo as the OAuth redirect address for Weibo authorization.
     */
    static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    View rootView;
    @Bind(R.id.wechat) TextView wechat;
    @Bind(R.id.qq) TextView qq;
    @Bind(R.id.weibo) TextView weibo;
    final BuyGoldActivity activity;
    /**
     * One listener is used both to start the QQ share and in onActivityResultData, so the result
     * reaches the same object.
     */
    final ShareListener shareListener = new ShareListener();
    /**
     * Kept so onActivityResult can give the result to the handler that started the authorization.
     * It is null until the first Weibo click.
     */
    SsoHandler ssoHandler;

    public FreeHolder(BuyGoldActivity activity) {
        this.activity = activity;
        // Inflated with a null parent so showCharge can add the root to the container later.
        // Because of this, the layout_ attributes of the XML root are not applied.
        rootView = LayoutInflater.from(activity).inflate(R.layout.buy_gold_free, null);
        // Binding must follow inflation, so the fields point at the rows inside rootView.
        ButterKnife.bind(this, rootView);
    }

    /**
     * Each row shows the title of the entry with its key (wechat, qq, weibo). A row without an
     * entry, or whose entry is hidden, is not shown.
     */
    public void setFree(List<Charge.FreeEntity> free) {
        // All rows are hidden first, so a row missing from a later load disappears. For example, a
        // first load with wechat and qq followed by one with only qq hides wechat.
        wechat.setVisibility(View.GONE);
        qq.setVisibility(View.GONE);
        weibo.setVisibility(View.GONE);
        // A null list leaves all three rows hidden.
        if (free == null) return;
        for (Charge.FreeEntity entity : free) {
            TextView row = null;
            if ("wechat".equals(entity.key)) {
                row = wechat;
            } else if ("qq".equals(entity.key)) {
                row = qq;
            } else if ("weibo".equals(entity.key)) {
                row = weibo;
            }
            // Entries with unknown keys are ignored. With a repeated key, the last shown entry
            // sets the text, and one shown entry is enough to keep the row visible even if another
            // copy has hidden set to 1.
            if (row != null && entity.hidden != 1) {
                row.setText(entity.title);
                row.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the share text around the app name from resources.
     */
    private String shareText() {
        return "我正在使用" + activity.getString(R.string.app_name) + "，快来一起加入吧！";
    }

    /**
     * Shares to the WeChat timeline. Below the timeline API level only a toast is shown.
     */
    @OnClick(R.id.wechat)
    void share0(View view) {
        // A new API object is made on every click with the same app id as WXEntryActivity, and the
        // version check below runs each time.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, MMLoveApp.wxAppId);
        if (api.getWXAppSupportAPI() < 553779201) {
            Toast.makeText(activity, "未安装微信 不能分享到朋友圈", Toast.LENGTH_SHORT).show();
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareText();
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = textObject;
        message.description = textObject.text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // Sends to the timeline rather than to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Shares to QQ; the result reaches shareListener through onActivityResult.
     */
    @OnClick(R.id.qq)
    void share1(View view) {
        // Stops with a toast before any request is built when QQ is not installed.
        if (!AppInstallChecker.isQqInstalled(activity)) {
            Toast.makeText(activity, "未安装QQ 不能分享到QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle params = new Bundle();
        // Keys and the default (link) type of the QQ share request.
        params.putInt("req_type", 1);
        params.putString("title", activity.getString(R.string.app_name));
        params.putString("summary", shareText());
        // The shared link is the API base URL.
        params.putString("targetUrl", ApiClient.baseUrl);
        // A Tencent instance is created on each click. The result is delivered to shareListener
        // through onActivityResultData.
        Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext()).shareToQQ(activity, params, shareListener);
    }

    /**
     * Authorizes with Weibo first; WeiboShareAuthListener shares once a valid token arrives.
     */
    @OnClick(R.id.weibo)
    void share2(View view) {
        // Each click replaces the earlier handler, so onActivityResult always passes the result to
        // the newest authorization.
        ssoHandler = new SsoHandler(activity, new AuthInfo(activity, MMLoveApp.wbAppId, WEIBO_REDIRECT_URL, ""));
        ssoHandler.authorize(new WeiboShareAuthListener(this));
    }

    /**
     * Hands the text to the Weibo client's own share screen.
     */
    void shareToWeiboClient() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText());
        // setPackage limits the intent to the Weibo client. If it is not installed, startActivity
        // throws ActivityNotFoundException, which is caught below.
        intent.setPackage("com.sina.weibo");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未安装微博 不能分享到微博", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Weibo authorization and the QQ share both answer through the activity's result.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Weibo handler only sees results after a Weibo click has created it.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Called for every activity result, whatever the request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }
}
