/*
 * Wraps ApiClient.sign as an OkHttp Interceptor with one shared instance. The private constructor
 * leaves getInstance as the only way to get it.
 */
package net.qualavex.android.yue.net;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class SignInterceptor implements Interceptor {

    private static final SignInterceptor instance = new SignInterceptor();

    private SignInterceptor() {
    }

    public static Interceptor getInstance() {
        return instance;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return ApiClient.sign(chain);
    }
}
