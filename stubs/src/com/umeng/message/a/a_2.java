// Stand-in for the Umeng push SDK's message (UMessage, obfuscated com.umeng.message.a.a_2): u = the extra
// key/value map, n = the text, f = the ticker, as the app's push handler reads them.
package com.umeng.message.a;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public Map<String, String> u = new HashMap<>();
    public String n;
    public String f;

    public a_2() {
    }

    @Override
    public String toString() {
        return "UMessage{text=" + n + ", ticker=" + f + ", extra=" + u + "}";
    }
}
