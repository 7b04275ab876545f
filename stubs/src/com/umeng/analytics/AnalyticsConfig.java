// Stand-in for the Umeng analytics config: setChannel keeps the channel; nothing is reported here.
package com.umeng.analytics;

public class AnalyticsConfig {
    private static String channel;

    private AnalyticsConfig() {
    }

    public static void setChannel(String channel) {
        AnalyticsConfig.channel = channel;
    }
}
