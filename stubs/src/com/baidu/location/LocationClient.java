// Stand-in for the Baidu location SDK's LocationClient: start hands the registered listeners one fix
// on the main looper, taken from the Java system properties stub.location.lat, .lng, .direction, .province,
// .city, .district, .street, .street_number, .country and .country_code (numbers default to 0, texts to "").
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
        // One fix is posted for each start, whatever the option's scan span; the SDK client keeps
        // sending fixes at that interval until stop.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = readLocation();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    static BDLocation readLocation() {
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(System.getProperty("stub.location.lat", "0"));
        location.longitude = Double.parseDouble(System.getProperty("stub.location.lng", "0"));
        location.direction = Float.parseFloat(System.getProperty("stub.location.direction", "0"));
        location.province = System.getProperty("stub.location.province", "");
        location.city = System.getProperty("stub.location.city", "");
        location.district = System.getProperty("stub.location.district", "");
        location.street = System.getProperty("stub.location.street", "");
        location.streetNumber = System.getProperty("stub.location.street_number", "");
        location.country = System.getProperty("stub.location.country", "");
        location.countryCode = System.getProperty("stub.location.country_code", "");
        return location;
    }
}
