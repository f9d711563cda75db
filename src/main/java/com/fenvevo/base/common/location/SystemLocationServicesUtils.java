/*
 * Static wrappers that read provider names from the system location service, either every provider
 * or just the enabled ones.
 */
package com.fenvevo.base.common.location;

import java.util.List;

/**
 * The location providers of the system's location service.
 */
public final class SystemLocationServicesUtils {
    private SystemLocationServicesUtils() {
    }

    public static List<String> getAllProviders(android.location.LocationManager locationManager) {
        return locationManager.getAllProviders();
    }

    public static List<String> getEnabledProviders(android.location.LocationManager locationManager) {
        // True limits the list to enabled providers.
        return locationManager.getProviders(true);
    }
}
