package com.fenvevo.base.common.location;

import android.app.Activity;
import android.location.Location;

/**
 * The device's location, as the app reads it: a scan for fresh fixes, and the best fix known.
 */
public interface LocationManager {

    /**
     * The answer comes through the listener, not a return value. providersChecked tells whether
     * the providers were actually read.
     */
    void areLocationServicesEnabled(LocationStatusListener listener, Activity activity);

    void endLocationScanning();

    /**
     * The answer comes through the listener, which may receive null.
     */
    void getLastKnownLocation(LocationAvailableListener listener);

    Location getLatestLocation();

    boolean hasRecentLocation();

    void requestLocationUpdates();

    void startLocationScanning(boolean isMandatory);

    interface LocationStatusListener {
        /**
         * @param enabled          whether location can be had
         * @param providersChecked whether that was read from the location providers; false when the app needs
         *                         no location
         */
        void onStatus(boolean enabled, boolean providersChecked);
    }

    interface LocationAvailableListener {
        /**
         * @param location the best known location, or null when none is known
         */
        void onLocationSuccess(Location location);
    }
}
