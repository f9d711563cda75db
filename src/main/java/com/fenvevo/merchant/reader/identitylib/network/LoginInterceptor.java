package com.fenvevo.merchant.reader.identitylib.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Attached to the reader client's calls; it hands each call on unchanged.
 */
public class LoginInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Returns the chain's response untouched; an IOException from proceed propagates.
        return chain.proceed(chain.request());
    }
}
