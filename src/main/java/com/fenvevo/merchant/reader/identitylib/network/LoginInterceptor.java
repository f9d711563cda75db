package com.fenvevo.merchant.reader.identitylib.network;

import com.fenvevo.android.logging.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Attached to login calls only: hands the call on unchanged and logs the HTTP status the login got.
 */
public class LoginInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Log.d("Login request answered with HTTP " + response.code());
        return response;
    }
}
