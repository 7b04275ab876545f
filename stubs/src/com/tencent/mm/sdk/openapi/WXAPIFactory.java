// Stand-in for the WeChat SDK's WXAPIFactory. The API it makes talks to no WeChat: it reports API level 0 (WeChat
// not installed) unless a test sets another with setWXAppSupportAPI, and sendReq only records the request and
// answers false, so a WeChat payment never succeeds.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private static volatile int supportApi = 0;
    private static volatile BaseReq lastReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new LocalApi(appId);
    }

    /** For tests: the API level the created APIs report. */
    public static void setWXAppSupportAPI(int level) {
        supportApi = level;
    }

    /** For tests: the last request handed to sendReq, or null. */
    public static BaseReq getLastReq() {
        return lastReq;
    }

    private static final class LocalApi implements IWXAPI {
        private String appId;

        LocalApi(String appId) {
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
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return supportApi;
        }
    }
}
