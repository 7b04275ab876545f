/*
 * Tells whether a package is installed by asking PackageManager for its info; two convenience
 * methods check fixed package names.
 */
package net.qualavex.android.yue.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInstallChecker {
    public static boolean isAlipayInstalled(Context context) {
        return isAppInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isQqInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo pinfo = null;
        try {
            // Flags 0 ask for basic info only. A missing package throws NameNotFoundException,
            // which is logged and leaves pinfo null, so the result is false.
            pinfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pinfo != null;
    }
}
