/*
 * Handles a clicked push message for SplashMessageHandler: it records the click with UTrack, then,
 * for a logged-in user whose uid equals the message's r value, either posts the parsed PushMsg on
 * the event bus to a visible home or chat screen, or posts PullMsg and raises a system
 * notification whose intent opens the message. The handler's activity supplies the tracking
 * context and app name; the separate context supplies the notification service.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.qualavex.hljy.R;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import net.qualavex.android.yue.AppConfig;
import net.qualavex.android.yue.app.AppSettings;
import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.SessionManager;
import net.qualavex.android.yue.bean.PushMsg;
import net.qualavex.android.yue.event.PullMsg;

class PushClickRunnable implements Runnable {

	final SplashMessageHandler handler;
	final UMessage message;
	final Context context;

	PushClickRunnable(SplashMessageHandler handler,
					  UMessage message,
					  Context context) {

		this.handler = handler;
		this.message = message;
		this.context = context;
	}

	@Override
	public void run() {
		// Any exception, such as a missing or non-numeric extra making Long.parseLong throw, ends
		// the run silently with nothing posted.
		try {
			if (AppConfig.debug)
				Toast.makeText(MMLoveApp.instance, message.toString(), Toast.LENGTH_LONG).show();

			// The click is tracked before the login check, so it is counted even for a logged-out
			// user.
			UTrack.getInstance(handler.activity.getApplicationContext()).trackMsgClick(message);

			if (!SessionManager.getInstance().isLoggedIn())
				return;

			// The r, s and msg_id extras arrive as strings and are parsed to longs; the push text
			// becomes the content.
			PushMsg msg = new PushMsg();
			msg.r = Long.parseLong(message.extra.get("r"));
			msg.s = Long.parseLong(message.extra.get("s"));
			msg.msg_id = Long.parseLong(message.extra.get("msg_id"));
			msg.content = message.text;
			// Messages whose r does not match the logged-in uid are dropped without any bus event
			// or notification.
			if (SessionManager.getInstance().getLogin().uid == msg.r) {
				// With the notify setting on, a notification is raised whichever screen is in
				// front; otherwise only when neither home nor chat is visible.
				if (AppSettings.get(MMLoveApp.instance).isNotifyEnabled()) {
					BusProvider.getBus().post(new PullMsg());
					final NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					final PendingIntent detailIntent = HomeActivity.pendingIntentForMsg(context, msg);
					final Notification notify = new NotificationCompat.Builder(context)
							.setContentTitle(handler.activity.getString(R.string.app_name))
							.setContentText(message.text)
							.setTicker(message.ticker)
							.setSmallIcon(R.drawable.splash)
							.setContentIntent(detailIntent)
							.build();

					// AUTO_CANCEL removes the notification once tapped; both flags are OR-ed in so
					// values set by the builder are kept.
					notify.flags |= Notification.FLAG_AUTO_CANCEL;
					notify.defaults |= Notification.DEFAULT_SOUND;

					// Reusing one id means each new notification from this runnable replaces the
					// previous one.
					mgr.notify(22, notify);
				} else {
					// A visible home or chat screen receives the PushMsg directly and no
					// notification is raised.
					if (HomeActivity.foreground) {
						BusProvider.getBus().post(msg);
					} else if (ChatActivity.chatVisible) {
						BusProvider.getBus().post(msg);
					} else {
						BusProvider.getBus().post(new PullMsg());
						final NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						final PendingIntent detailIntent = HomeActivity.pendingIntentForMsg(context, msg);
						final Notification notify = new NotificationCompat.Builder(context)
								.setContentTitle(handler.activity.getString(R.string.app_name))
								.setContentText(message.text)
								.setTicker(message.ticker)
								.setSmallIcon(R.drawable.splash)
								.setContentIntent(detailIntent)
								.build();

						notify.flags |= Notification.FLAG_AUTO_CANCEL;
						notify.defaults |= Notification.DEFAULT_SOUND;

						mgr.notify(22, notify);
					}
				}
			}
		} catch (Exception ignored) {
		}
	}
}
