/*
 * Umeng push handler that, for each custom message, posts a PushClickRunnable carrying the message
 * and context to a Handler on the activity's main looper, so it runs on the main thread.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.os.Handler;

import com.umeng.message.UmengMessageHandler;

class SplashMessageHandler extends UmengMessageHandler {
  final SplashActivity activity;

  SplashMessageHandler(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void dealWithCustomMessage(final Context context, final com.umeng.message.entity.UMessage msg) {
    new Handler(activity.getMainLooper()).post(new PushClickRunnable(this, msg , context));
  }
}
