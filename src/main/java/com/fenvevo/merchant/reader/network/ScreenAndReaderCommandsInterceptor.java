package com.fenvevo.merchant.reader.network;

import com.fenvevo.android.logging.Log;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sits in every JSON-RPC call and hands it on unchanged; the calls to the hardware URL, which carry the commands for
 * the reader and its screen, are logged with their HTTP status. The observability adapter is kept for the reader's
 * events, of which this build reports none.
 */
public class ScreenAndReaderCommandsInterceptor implements Interceptor {
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final String mHardwareUrl;

    public ScreenAndReaderCommandsInterceptor(ReaderObservabilityAdapterApi observabilityAdapter, String hardwareUrl) {
        mObservabilityAdapter = observabilityAdapter;
        mHardwareUrl = hardwareUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (request.url().toString().startsWith(mHardwareUrl)) {
            Log.d("Reader command " + request.url().encodedPath() + " answered with HTTP " + response.code());
        }
        return response;
    }
}
