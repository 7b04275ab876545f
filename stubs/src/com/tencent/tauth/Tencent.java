// Stand-in for the QQ SDK's Tencent. QQ sharing is not rebuilt: there is no QQ client here, so a share
// answers cancel at once and no activity result belongs to it; only a test may make a share answer complete,
// with setShareCompleteForTests.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {
    private static volatile boolean shareComplete;

    public static Tencent createInstance(String appId, Context context) {
        // appId and context go unused here; the real SDK keeps them for its requests.
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (shareComplete) {
            listener.onComplete(new JSONObject());
        } else {
            listener.onCancel();
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** For tests: true makes every share from now on answer complete; false restores cancel. */
    public static void setShareCompleteForTests(boolean complete) {
        shareComplete = complete;
    }
}
