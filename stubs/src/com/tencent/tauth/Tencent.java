// Stand-in for the QQ SDK's Tencent. QQ sharing is not rebuilt: there is no QQ client here, so a share
// answers cancel at once and no activity result belongs to it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, b_2 listener) {
        listener.a();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, b_2 listener) {
        return false;
    }
}
