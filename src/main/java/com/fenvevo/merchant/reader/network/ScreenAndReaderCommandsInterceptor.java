package com.fenvevo.merchant.reader.network;

import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sits in every JSON-RPC call, beside the hardware URL that carries the commands for the reader and its screen. It
 * hands each call on unchanged: the observability adapter has no reader events to report in this build.
 */
public class ScreenAndReaderCommandsInterceptor implements Interceptor {
    public ScreenAndReaderCommandsInterceptor(ReaderObservabilityAdapterApi observabilityAdapter, String hardwareUrl) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Forwards the request unchanged and returns the response as received; an IOException from
        // proceed reaches the call.
        return chain.proceed(chain.request());
    }
}
