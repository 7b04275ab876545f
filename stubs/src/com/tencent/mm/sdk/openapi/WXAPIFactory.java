// Stand-in for the WeChat SDK's WXAPIFactory. The API it makes talks to no WeChat: it reports API level 0 (WeChat
// not installed) unless a test sets another with setWXAppSupportAPI. With a level set, sendReq answers as WeChat
// does: it starts the app's <package>.wxapi.WXPayEntryActivity (pay requests) or WXEntryActivity (others) with
// the answer, which handleIntent hands to the activity's handler. The answer is errCode -2 (user cancelled), so a
// WeChat payment never succeeds; only a test may make it answer otherwise, with setResultForTests.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {
    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static volatile int supportApi = 0;
    private static volatile int errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    private static volatile BaseReq lastReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new LocalApi(context, appId);
    }

    /** For tests: the API level the created APIs report. */
    public static void setWXAppSupportAPI(int level) {
        supportApi = level;
    }

    /** For tests: the errCode WeChat answers every request with from now on (-2, user cancelled, by default). */
    public static void setResultForTests(int value) {
        errCode = value;
    }

    /** For tests: the last request handed to sendReq, or null. */
    public static BaseReq getLastReq() {
        return lastReq;
    }

    private static final class LocalApi implements IWXAPI {
        private final Context context;
        private String appId;

        LocalApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastReq = req;
            if (supportApi == 0) {
                return false;
            }
            Intent answer = new Intent();
            answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi."
                    + (req.getType() == 5 ? "WXPayEntryActivity" : "WXEntryActivity"));
            answer.putExtra(EXTRA_TYPE, req.getType());
            answer.putExtra(EXTRA_ERR_CODE, errCode);
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(answer);
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return supportApi;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            final int type = intent.getIntExtra(EXTRA_TYPE, 0);
            // The answer is always a plain BaseResp that holds only a type and errCode. The SDK
            // builds SendAuth.Resp or PayResp instead, so a cast to either class fails in this
            // stub and a sign-in answer never carries a code.
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
    }
}
