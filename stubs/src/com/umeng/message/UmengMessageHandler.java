// Stand-in for the Umeng push SDK's UmengMessageHandler: the app subclasses it to receive custom messages.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public UmengMessageHandler() {
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
