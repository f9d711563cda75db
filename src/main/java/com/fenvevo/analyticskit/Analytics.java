package com.fenvevo.analyticskit;

import com.fenvevo.android.logging.Log;

import java.util.Map;

import javax.inject.Inject;

/**
 * The analytics tracker. No analytics service is linked to this build, so each event is written to the log with its
 * properties.
 */
public class Analytics {
    @Inject
    public Analytics() {
    }

    /**
     * The map is printed with its toString, and a null map is printed as "null".
     */
    public void trackEvent(String event, Map<String, String> properties) {
        Log.d("Analytics event " + event + " " + properties);
    }
}
