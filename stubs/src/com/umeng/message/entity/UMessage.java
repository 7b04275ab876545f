// Stand-in for the Umeng push SDK's UMessage: the extra key/value map, the text and the ticker, as the app's push
// handler reads them.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public Map<String, String> extra = new HashMap<>();
    public String text;
    public String ticker;

    public UMessage() {
    }

    @Override
    public String toString() {
        return "UMessage{text=" + text + ", ticker=" + ticker + ", extra=" + extra + "}";
    }
}
