// Stand-in for the Umeng analytics agent (obfuscated com.umeng.a.b_2): b(Context) = page resume,
// a(Context) = page pause; nothing is reported here.
package com.umeng.a;

import android.content.Context;

public class b_2 {
    private b_2() {
    }

    public static void b(Context context) {
    }

    public static void a(Context context) {
    }
}
