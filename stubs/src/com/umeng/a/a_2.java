// Stand-in for the Umeng analytics config (obfuscated com.umeng.a.a_2): a(String) sets the channel; nothing is
// reported here.
package com.umeng.a;

public class a_2 {
    private static String channel;

    private a_2() {
    }

    public static void a(String channel) {
        a_2.channel = channel;
    }
}
