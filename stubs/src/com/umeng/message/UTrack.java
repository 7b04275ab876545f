// Stand-in for the Umeng push SDK's UTrack: click tracking, which reports nowhere here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

public class UTrack {
    private static final UTrack instance = new UTrack();

    private UTrack() {
    }

    public static UTrack getInstance(Context context) {
        return instance;
    }

    public void trackMsgClick(a_2 msg) {
    }
}
