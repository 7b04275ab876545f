package net.qualavex.android.yue.app;

import com.baidu.location.d_2;
import com.baidu.location.e_2;

import net.qualavex.android.yue.bean.GeoCoder.ResultEntity.AddressComponentEntity;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;

/**
 * Location callback. It stores every fix and uploads only when latitude or longitude changed.
 */
public class LocationReceiver implements e_2 {
    static void logResult(Object result) {
    }

    static void logError(Throwable th) {
    }

    private void saveLocation(AddressComponentEntity addressComponentEntity) {
        // The previous address is read before being overwritten so the two can be compared.
        AddressComponentEntity address = PrefStore.getInstance().getAddress();
        PrefStore.getInstance().saveAddress(addressComponentEntity);
        // The first fix, with nothing saved, always uploads. Coordinates are compared with exact
        // double equality.
        if (address == null || addressComponentEntity.lat != address.lat || addressComponentEntity.lng != address.lng) {
            Observable upload = ApiClient.userService.location(new com.google.gson.Gson().toJson(addressComponentEntity));
            // Needs MMLoveApp.instance.locationClient to be non-null here; the field starts as
            // null.
            MMLoveApp.instance.locationClient.c();
            RxSchedulers.applySchedulers(upload).subscribe(LogObjectAction.getInstance(), LogErrorAction.getInstance());
        }
    }

    @Override
    public void a(d_2 bDLocation) {
        // Fields not copied here keep their defaults in the stored and uploaded address.
        AddressComponentEntity addressComponentEntity = new AddressComponentEntity();
        addressComponentEntity.city = bDLocation.l();
        addressComponentEntity.country = bDLocation.m();
        addressComponentEntity.country_code = bDLocation.n();
        addressComponentEntity.direction = bDLocation.g();
        addressComponentEntity.district = bDLocation.o();
        addressComponentEntity.lat = bDLocation.b();
        addressComponentEntity.lng = bDLocation.c();
        addressComponentEntity.street = bDLocation.p();
        addressComponentEntity.street_number = bDLocation.q();
        addressComponentEntity.province = bDLocation.k();
        saveLocation(addressComponentEntity);
    }
}
