/*
 * Sends the reader module's app-monitoring events through the given Analytics; the
 * certificate-exception event carries the exception message as its one property.
 */
package com.fenvevo.merchant.reader.tracking;

import com.fenvevo.analyticskit.Analytics;

import java.util.Collections;

/**
 * The app-monitoring events of the reader module.
 */
public final class AppMonitoringTracking {
    static final String EVENT_CERTIFICATE_EXCEPTION_CAUGHT = "certificate_exception_caught";

    private AppMonitoringTracking() {
    }

    public static void trackCertificateExceptionCaught(Analytics analytics, String message) {
        // singletonMap gives an immutable one-entry map, so the event's properties are exactly the
        // message.
        analytics.trackEvent(EVENT_CERTIFICATE_EXCEPTION_CAUGHT, Collections.singletonMap("message", message));
    }
}
