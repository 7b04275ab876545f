/*
 * Turns every broadcast it receives into a new NetworkChange event posted on the app-wide bus.
 * Nothing from the intent is passed along, so subscribers only learn that something changed.
 */
package net.qualavex.android.yue.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.event.NetworkChange;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        BusProvider.getBus().post(new NetworkChange());
    }
}
