package com.fenvevo.merchant.reader.jsonRpcUtilities;

import org.json.JSONObject;

/**
 * Sends a JSON-RPC query to a service of a server and gives back the reply object; failures are thrown as
 * JsonRpcException.
 */
public abstract class JsonRpcReaderClient {
    /**
     * Failures arrive as the unchecked JsonRpcException, so the compiler never reminds callers to
     * catch them.
     */
    public abstract JSONObject doJSONRequest(JSONObject query,
                                             String service,
                                             String method,
                                             String baseUrl,
                                             String authToken);
}
