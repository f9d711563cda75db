package com.fenvevo.merchant.reader.jsonRpcUtilities;

import org.json.JSONObject;

/**
 * Reads fields of a JSON-RPC reply.
 */
public final class jsonUtil {
    private jsonUtil() {
    }

    /**
     * The field as text, an object or array as its JSON; "" when the field is absent.
     */
    public static String getString(JSONObject json, String key) {
        // A JSON null reads as "null", not "".
        return json.optString(key);
    }

    /**
     * The field as a Boolean, or defaultValue when it is absent or null. A field of another type throws
     * ClassCastException.
     */
    public static Boolean getBool(JSONObject json, String key, Boolean defaultValue) {
        Object value = json.opt(key);
        // JSONObject.NULL is a JSON null in the reply; a missing key gives Java null.
        if (value == null || value == JSONObject.NULL) {
            return defaultValue;
        }
        // A string "true" throws here; it is not converted.
        return (Boolean) value;
    }
}
