package com.fenvevo.merchant.reader.monitoring.cube;

import com.fenvevo.android.logging.Log;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Logs the outcome of each JSON-RPC request: the URL, the query's method, the HTTP status and the failure, if any.
 * Failures go to the error log, successes to the debug log.
 */
public class JsonRpcLogger {
    @Inject
    public JsonRpcLogger() {
    }

    public void logCubeResult(String url,
                              Integer httpCode,
                              JSONObject query,
                              Class<? extends Throwable> exClass,
                              Integer errorCode) {
        // Always the error log, even when exClass is null; a null code prints as "null".
        Log.e(describe(url, httpCode, query, exClass) + ", error code " + errorCode);
    }

    public void logCubeResultFromJsonResponse(String url,
                                              int httpCode,
                                              JSONObject query,
                                              Class<? extends Throwable> exClass,
                                              JSONObject response) {
        // A null exClass means the request succeeded.
        if (exClass == null) {
            Log.d(describe(url, httpCode, query, null));
        } else {
            // A null response on failure means the reply could not be read as JSON.
            Log.e(describe(url, httpCode, query, exClass) + (response == null ? ", reply is not JSON" : ""));
        }
    }

    private static String describe(String url, Integer httpCode, JSONObject query, Class<? extends Throwable> exClass) {
        // query must not be null; a missing method prints as empty, and a null URL or status
        // prints as "null".
        return "JSON-RPC " + query.optString("method") + " at " + url + ": HTTP " + httpCode + ", "
                + (exClass == null ? "ok" : exClass.getSimpleName());
    }
}
