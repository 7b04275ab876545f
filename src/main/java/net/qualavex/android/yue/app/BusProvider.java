/*
 * Holds the one static event bus that getBus hands to every poster and subscriber.
 */
package net.qualavex.android.yue.app;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus bus = new Bus();

    public static Bus getBus() {
        return bus;
    }
}
