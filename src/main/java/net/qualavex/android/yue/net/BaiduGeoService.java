/*
 * Declares one geocoding GET with the key, coordinate type and JSON output fixed in the path and a
 * fixed referer header; callers supply only location.
 */
package net.qualavex.android.yue.net;

import net.qualavex.android.yue.bean.GeoCoder;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

import rx.Observable;

public interface BaiduGeoService {

    @Headers("referer: http://www.web.example")
    @GET("/geocoder/v2/?ak=YOUR_BAIDU_AK&coordtype=wgs84ll&output=json")
    Observable<GeoCoder> geoCoder(@Query("location")String location);
}
