/*
 * Sends JSON-RPC calls as HTTP POST requests through OkHttp and returns the parsed JSON reply. The
 * constructor derives one base client, adding an HTTP proxy in proxy mode. doJSONRequest copies
 * that client for each call to set a read timeout and interceptors, adds device and client
 * headers, and posts the query. A reply is accepted only when it parses as a JSON object whose
 * result field, if present, passes resultIsValidJSON. Failures are logged through the JSON-RPC
 * logger and reach the caller as a JsonRpcException.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import android.os.Build;
import android.text.TextUtils;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.android.logging.Log;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.network.LoginInterceptor;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.ScreenAndReaderCommandsInterceptor;
import com.fenvevo.merchant.reader.tracking.AppMonitoringTracking;
import com.fenvevo.merchant.reader.util.StringUtils;
import com.fenvevo.merchant.reader.util.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.cert.CertificateException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRpcHttpReaderClient extends JsonRpcReaderClient {
    private static final String AUTHORIZATION_KEY = "Authorization";
    private static final String CONTENT_TYPE_JSON = "application/json";
    private static final MediaType MEDIA_TYPE_JSON =
            MediaType.parse("application/json; charset=utf-8");
    /**
     * Computed once, when the class loads, from the SDK flag and the Android release string. The
     * core state must therefore be available before this class is first touched.
     */
    private static final String USER_AGENT_NAME =
            ((ReaderModuleCoreState.Instance().isSDK()) ? "sumupsdk" : "sumup")
                    + "/" + "5.0.4" + " android/" + Build.VERSION.RELEASE;
    /**
     * Fallback read timeout in milliseconds (10 seconds), used when no service-specific rule in
     * doJSONRequest matches.
     */
    private static final int TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT = 10000;
    private final Analytics mAnalyticsTracker;
    private final JsonRpcLogger mJsonRpcLogger;
    private final DeviceInformation mDeviceInformation;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final EnvironmentHandler mEnvironmentHandler;
    /**
     * Base client built once in the constructor; doJSONRequest never changes it and only derives
     * per-request copies from it.
     */
    private final OkHttpClient mHttpClient;

    @Inject
    public JsonRpcHttpReaderClient(Analytics analyticsTracker,
                                   ReaderObservabilityAdapterApi observabilityAdapter,
                                   JsonRpcLogger jsonRpcLogger,
                                   OkHttpClient httpClient,
                                   DeviceInformation deviceInformation,
                                   EnvironmentHandler environmentHandler) {
        this.mAnalyticsTracker = analyticsTracker;
        this.mObservabilityAdapter = observabilityAdapter;
        this.mJsonRpcLogger = jsonRpcLogger;
        this.mDeviceInformation = deviceInformation;
        this.mEnvironmentHandler = environmentHandler;
        // The injected client is copied rather than modified, so adding a proxy here does not
        // affect other users of that client.
        OkHttpClient.Builder clientBuilder = httpClient.newBuilder();
        if (ReaderModuleCoreState.isProxyMode()) {
            final int port = Utils.asInt(StringUtils.getAltString("", "8888"));
            clientBuilder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("", port)));
        }
        mHttpClient = clientBuilder.build();
    }

    /**
     * Checks whether the reply's result field holds usable data. The checks run in order: a JSON
     * object string, a JSON array string, the literal ok in any letter case, and finally a value
     * that jsonUtil.getBool reads as non-null. For example, a result of OK returns true at the
     * third check, without reaching the boolean lookup.
     */
    public static boolean resultIsValidJSON(JSONObject reply) {
        String response = jsonUtil.getString(reply, "result");
        try {
            new JSONObject(response);
            return true;
        } catch (JSONException e) {
            // not a json object, try a json array next
        }
        try {
            new JSONArray(response);
            return true;
        } catch (JSONException e) {
            // full string is not a json array
        }
        if (response.equalsIgnoreCase("ok")) {
            return true;
        }
        try {
            // A ClassCastException from the boolean lookup means the value has some other type,
            // and it is reported as invalid rather than thrown.
            final Boolean boolValue = jsonUtil.getBool(reply, "result", null);
            return boolValue != null;
        } catch (ClassCastException cce) {
            return false;
        }
    }

    /**
     * Posts query to baseUrl plus service and returns the reply object. method does not appear in
     * the URL; it is used only to choose the timeout and interceptors. authToken is optional.
     */
    @Override
    public JSONObject doJSONRequest(JSONObject query,
                                    String service,
                                    String method,
                                    String baseUrl,
                                    String authToken) {
        // Each call gets its own builder derived from the base client, so the timeout and
        // interceptors set below apply only to this request and do not pile up on mHttpClient.
        OkHttpClient.Builder requestClientBuilder = mHttpClient.newBuilder();
        final Request.Builder httpRequestBuilder = new Request.Builder()
                .url(baseUrl + service)
                .addHeader("Content-Type", CONTENT_TYPE_JSON)
                .addHeader("Accept", CONTENT_TYPE_JSON)
                .addHeader("User-Agent", USER_AGENT_NAME)
                .addHeader("x-sumup-device-id", mDeviceInformation.getDeviceId())
                .addHeader("x-sumup-device-model", mDeviceInformation.getDeviceModel())
                .addHeader("x-sumup-device-manufacturer",
                        mDeviceInformation.getDeviceManufacturer())
                .addHeader("x-sumup-device-system-name", mDeviceInformation.getDeviceName())
                .addHeader("x-sumup-device-system-version", mDeviceInformation.getSystemVersion())
                .addHeader("x-sumup-client-id", (ReaderModuleCoreState.Instance().isSDK())
                        ? "com.fenvevo.merchant.reader.sdk" : mDeviceInformation.getBundleIdentifier())
                .addHeader("x-sumup-client-version-code",
                        Integer.toString(mDeviceInformation.getAppVersionCode()))
                .addHeader("x-sumup-client-version-name",
                        (ReaderModuleCoreState.Instance().isSDK())
                        ? "5.0.4" : mDeviceInformation.getAppVersionName())
                .addHeader("Accept-Language", Locale.getDefault().toString());

        // The token is sent verbatim as the Authorization value; no scheme prefix is added, so the
        // caller must supply the full header value.
        if (authToken != null) {
            httpRequestBuilder.addHeader(AUTHORIZATION_KEY, authToken);
        }

        // The transaction id comes from the shared order singleton and is attached only when it is
        // non-empty, which ties requests to the checkout currently in progress.
        String transactionId = OrderModel.Instance().getClientUniqueTransactionId();
        if (!TextUtils.isEmpty(transactionId)) {
            httpRequestBuilder.addHeader("X-Transaction-Id", transactionId);
        }
        // Branch order matters. A hardware URL always gets 60 seconds, even for payment calls, and
        // getTransactionStatus must be checked before the general payment rule, or it would
        // receive 160 seconds. For example, service payment with method checkout gets 160 seconds,
        // and auth with method login gets 20.
        if (baseUrl.contains(mEnvironmentHandler.getHardwareUrl())) {
            requestClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        } else if (service.equals("payment") && method.equals("getTransactionStatus")) {
            requestClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        } else if (service.equals("payment") || method.equals("checkout")) {
            requestClientBuilder.readTimeout(160, TimeUnit.SECONDS);
        } else if (service.equals("auth")) {
            requestClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        } else {
            requestClientBuilder.readTimeout(TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT, TimeUnit.MILLISECONDS);
        }
        // Added to every request. It receives the hardware URL so that it can tell those calls
        // apart; the login interceptor below is added only for the login method.
        requestClientBuilder.addInterceptor(new ScreenAndReaderCommandsInterceptor(mObservabilityAdapter, mEnvironmentHandler.getHardwareUrl()));
        if (method.equals("login")) {
            requestClientBuilder.addInterceptor(new LoginInterceptor());
        }
        OkHttpClient finalHttpClient = requestClientBuilder.build();


        final String payload = query.toString();
        final Request request = httpRequestBuilder
                .post(RequestBody.create(MEDIA_TYPE_JSON, payload))
                .build();

        try {
            // The call runs synchronously on the calling thread, so this method must not be
            // invoked where blocking is disallowed.
            Response httpResponse = finalHttpClient.newCall(request).execute();
            // Status 515 is treated as maintenance mode: it is logged, the response is closed
            // unread, and it is thrown with error code 515.
            if (httpResponse.code() == 515) { // Unofficial Code 515 means Maintenance Mode
                JsonRpcException e = new JsonRpcException("Server Maintenance");
                e.setErrorCode(515);
                mJsonRpcLogger.logCubeResult(baseUrl, httpResponse.code(), query, null, e.getErrorCode());
                httpResponse.close();
                throw e;
            }
            // The whole body is read into a string, which also consumes the response. A null body
            // would raise an exception that the generic catch turns into an unexpected-response
            // error.
            final String response = httpResponse.body().string();
            JSONObject jsonObject = null;
            Exception jsonException = null;
            try {
                // A parse failure is kept rather than thrown, so that its class can be logged with
                // the failed response before a uniform error is raised.
                jsonObject = new JSONObject(response);
            } catch (Exception e) {
                jsonException = e;
            }
            // A reply without a result key, such as an error object, passes through unchanged for
            // callers to inspect. A result key is accepted only when resultIsValidJSON approves
            // its value.
            if (jsonObject == null || (jsonObject.has("result")
                    && !resultIsValidJSON(jsonObject))) {
                // When parsing succeeded but the result was rejected, JSONException.class is
                // logged as the failure type because no real exception exists.
                mJsonRpcLogger.logCubeResultFromJsonResponse(baseUrl, httpResponse.code(), query,
                        (jsonException == null) ? JSONException.class : jsonException.getClass(),
                        jsonObject);
                throw new JsonRpcException(Utils.getString(R.string.sumup_error_unexpected_response));
            }
            mJsonRpcLogger.logCubeResultFromJsonResponse(baseUrl, httpResponse.code(), query, null, jsonObject);
            return jsonObject;
        } catch (IOException exception) {
            // Certificate and TLS failures are reported to analytics and receive a
            // certificate-specific message, so users see them apart from ordinary network errors.
            if (exception.getCause() instanceof CertificateException || exception instanceof SSLException) {
                Log.e("Certificate exception!", exception.getClass().getSimpleName());
                String message = exception.getClass().getSimpleName() + ": " + exception.getMessage();
                AppMonitoringTracking.trackCertificateExceptionCaught(mAnalyticsTracker, message);
                JsonRpcException exc = new JsonRpcException(Utils.getString(R.string.sumup_app_certificate_error), exception);
                mJsonRpcLogger.logCubeResult(baseUrl, null, query, exception.getClass(), exc.getErrorCode());
                throw exc;
            }
            JsonRpcException exc =
                    new JsonRpcException(Utils.getString(R.string.sumup_error_io), exception);
            // Marks the failure as network-level, so callers can tell transport problems apart
            // from bad replies.
            exc.setIOException(true);
            mJsonRpcLogger.logCubeResult(baseUrl, null, query, IOException.class, null);
            throw exc;
        } catch (Exception e) {
            // Catches the maintenance and invalid-reply exceptions thrown above in this try block;
            // both were already logged before being thrown.
            if (e instanceof JsonRpcException) {
                // we don't want JsonRpcExceptions to be wrapped in another one, so we just rethrow it
                throw (JsonRpcException) e;
            }
            // Any other failure, such as a runtime error while reading or parsing, is logged with
            // its class and wrapped in an unexpected-response error that keeps the original
            // exception as its cause.
            mJsonRpcLogger.logCubeResult(baseUrl, null, query, e.getClass(), null);
            throw new JsonRpcException(Utils.getString(R.string.sumup_error_unexpected_response), e);
        }

    }
}
