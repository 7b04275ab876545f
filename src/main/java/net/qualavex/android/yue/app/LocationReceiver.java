/*
 * Receives location fixes, copies them into an AddressComponentEntity and stores that in
 * PrefStore. When the position differs from the stored one, it uploads the address as JSON through
 * the user service and stops the app's location client. The upload's result goes to
 * LogObjectAction and its error to LogErrorAction.
 */
package net.qualavex.android.yue.app;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import net.qualavex.android.yue.bean.GeoCoder.ResultEntity.AddressComponentEntity;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;

public class LocationReceiver implements BDLocationListener {
    static void logResult(Object result) {
    }

    static void logError(Throwable th) {
    }

    private void saveLocation(AddressComponentEntity addressComponentEntity) {
        // The previous address is read before it is overwritten, because the comparison below
        // needs the old value.
        AddressComponentEntity address = PrefStore.getInstance().getAddress();
        PrefStore.getInstance().saveAddress(addressComponentEntity);
        // Only latitude and longitude are compared, and exactly, so a change in city or street
        // alone triggers no upload; a first fix, with nothing stored, always uploads.
        if (address == null || addressComponentEntity.lat != address.lat || addressComponentEntity.lng != address.lng) {
            Observable upload = ApiClient.userService.location(new com.google.gson.Gson().toJson(addressComponentEntity));
            MMLoveApp.instance.locationClient.stop();
            RxSchedulers.applySchedulers(upload).subscribe(LogObjectAction.getInstance(), LogErrorAction.getInstance());
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bDLocation) {
        AddressComponentEntity addressComponentEntity = new AddressComponentEntity();
        addressComponentEntity.city = bDLocation.getCity();
        addressComponentEntity.country = bDLocation.getCountry();
        addressComponentEntity.country_code = bDLocation.getCountryCode();
        addressComponentEntity.direction = bDLocation.getDirection();
        addressComponentEntity.district = bDLocation.getDistrict();
        addressComponentEntity.lat = bDLocation.getLatitude();
        addressComponentEntity.lng = bDLocation.getLongitude();
        addressComponentEntity.street = bDLocation.getStreet();
        addressComponentEntity.street_number = bDLocation.getStreetNumber();
        addressComponentEntity.province = bDLocation.getProvince();
        saveLocation(addressComponentEntity);
    }
}
