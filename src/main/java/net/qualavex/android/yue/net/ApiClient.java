/*
 * Builds the shared HTTP and Retrofit stack and signs each request. init must run first: it
 * creates one OkHttpClient with timeouts, a debugging network interceptor and SignInterceptor,
 * then builds the static retrofit and userService, which stay null until then. SignInterceptor
 * sends every call through sign, which adds common parameters and a signature as headers before
 * the request proceeds.
 */
package net.qualavex.android.yue.net;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.qualavex.android.yue.app.MMLoveApp;

import okio.Buffer;

import retrofit.Retrofit;

public class ApiClient {
    // The setting api.base.url points the app at another server (the replacement in stubs/)
    public static String baseUrl = System.getProperty("api.base.url", "http://api.service.example");
    static public Retrofit retrofit;
    public static  UserService userService;
    static final ApiClient instance = new ApiClient();
    OkHttpClient okHttpClient;

    public static void init() {
        OkHttpClient client = new OkHttpClient();
        instance.okHttpClient = client;
        client.networkInterceptors().add(new com.facebook.stetho.okhttp.StethoInterceptor());

        client.setConnectTimeout(15, TimeUnit.SECONDS);
        // Read and write each wait up to 60 minutes, while a connection attempt fails after 15
        // seconds.
        client.setReadTimeout(60, TimeUnit.MINUTES);
        client.setWriteTimeout(60, TimeUnit.MINUTES);
        // As an application interceptor it runs before the network interceptors, so the debugging
        // interceptor sees the signed headers.
        client.interceptors().add(SignInterceptor.getInstance());

        // baseUrl is read here, so changing it after init does not affect the Retrofit already
        // built.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(CallAdapterProvider.createDefault())
                .client(client)
                .build();
        userService = retrofit.create(UserService.class);
    }

    public static String getVersionName(){
        PackageManager pm = MMLoveApp.instance.getPackageManager();
        String versionName;
        try {
            PackageInfo info = pm.getPackageInfo(MMLoveApp.instance.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns null when the package lookup fails.
            versionName = null;
        }
        return versionName;
    }

    // Adds the X-info and X-Sign headers to each request
    static Response sign(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String xInfo = RequestParams.buildCommonParams();
        String path = request.url().getFile();
        RequestBody requestBody = request.body();
        // Requests with no body, such as GETs, are signed with an empty body string.
        String json = "";

        if (requestBody != null) {
            json = RequestParams.extractJsonParams(requestBody);
            MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");
            // A form body replaces the extracted value with one built from its raw url-encoded
            // text. The match is on the whole media type.
            if (mediaType.equals(requestBody.contentType())) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                String queryString = buffer.readUtf8();
                json = RequestParams.signQueryString(queryString);
            }
        }

        String sign = RequestParams.sign(path, json, xInfo);
        request = request.newBuilder()
                .addHeader("X-info", xInfo)
                .addHeader("X-Sign", sign)
                .build();
        return chain.proceed(request);
    }

}
