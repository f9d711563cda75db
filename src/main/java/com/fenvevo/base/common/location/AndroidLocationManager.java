package com.fenvevo.base.common.location;

import android.app.Activity;
import android.location.Location;

import androidx.core.location.LocationListenerCompat;

import com.fenvevo.android.logging.Log;
import com.fenvevo.base.common.config.ConfigProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class AndroidLocationManager implements LocationManager, LocationListenerCompat {

    public static final int MSG_ID_STOP = 0;

    public static final int LOCATION_RESOLUTION_REQUEST_CODE = 10;

    /**
     * This is 120000 ms. It is also the threshold for "significantly" newer or older in
     * isBetterLocation, and the age up to which hasRecentLocation counts a fix as recent.
     */
    public static final long LOCATION_SCAN_INTERVAL = 2 * 60 * 1000; // in ms

    /**
     * This is the delay before stopping. requestLocationUpdates cancels a pending stop, so a
     * restart within 3 s keeps the current scan running.
     */
    private static final long END_SCANNING_GRACE_PERIOD = 3000; // in ms

    private final AndroidLocationManagerHandler mHandler;

    private final AtomicBoolean mLocationScanningEnabled;

    private Location mLatestLocation;

    private android.location.LocationManager mLocationManager;

    private ConfigProvider mConfigProvider;

    private int mLocationUpdateCount;

    @Inject
    public AndroidLocationManager(android.location.LocationManager locationManager, ConfigProvider configProvider) {
        mLocationManager = locationManager;
        mConfigProvider = configProvider;

        mLocationScanningEnabled = new AtomicBoolean();

        // start from the best last known location
        fetchBestLastKnownLocation();

        Log.d(String.format("Starting up with initial location: %s", mLatestLocation));

        mHandler = new AndroidLocationManagerHandler(this);
    }

    /**
     * Looks at the last known location of every provider and keeps the best one.
     *
     * @return {@link Location} The best known location, or {@code null} if none is known.
     */
    private Location fetchBestLastKnownLocation() {
        // there seems to be no way to get always the best location so we are testing against all of them
        for (String provider : SystemLocationServicesUtils.getAllProviders(mLocationManager)) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            // A candidate replaces the current one only if it is better, so provider order affects
            // only ties.
            if (location != null && isBetterLocation(location, mLatestLocation)) {
                mLatestLocation = location;
            }
        }
        return mLatestLocation;
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     *
     * @param location            The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to compare the new
     *                            one
     */
    private static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            // the new location is always better than no location
            return true;
        }

        // check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        // For example, a fix 150000 ms newer wins regardless of accuracy, and one 150000 ms older
        // always loses.
        boolean isSignificantlyNewer = timeDelta > LOCATION_SCAN_INTERVAL;
        boolean isSignificantlyOlder = timeDelta < -LOCATION_SCAN_INTERVAL;
        boolean isNewer = timeDelta > 0;

        // if it's been more than two minutes since the current location, use the new location
        if (isSignificantlyNewer) {
            return true;
        } else if (isSignificantlyOlder) {
            // If the new location is more than two minutes older, don't use it
            return false;
        }

        // check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // check if the old and new location are from the same provider
        boolean isFromSameProvider = currentBestLocation.getProvider().equals(location.getProvider());

        // determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            // A newer fix up to 200 m less accurate is accepted only when it comes from the same
            // provider.
            return true;
        }
        return false;
    }

    @Override
    public void areLocationServicesEnabled(LocationStatusListener listener, Activity activity) {
        // Register apps report enabled without checking providers, and pass false as the second
        // flag instead of true.
        if (mConfigProvider.isRegisterApp()) {
            listener.onStatus(true, false);
        } else {
            listener.onStatus(!SystemLocationServicesUtils.getEnabledProviders(mLocationManager).isEmpty(), true);
        }
    }

    /**
     * Schedules the stop message for location scanning after a grace period
     */
    @Override
    public void endLocationScanning() {
        mHandler.sendEmptyMessageDelayed(MSG_ID_STOP, END_SCANNING_GRACE_PERIOD);
    }

    @Override
    public void getLastKnownLocation(LocationManager.LocationAvailableListener listener) {
        listener.onLocationSuccess(fetchBestLastKnownLocation());
    }

    @Override
    public Location getLatestLocation() {
        return fetchBestLastKnownLocation();
    }

    @Override
    public boolean hasRecentLocation() {
        Log.v("hasRecentLocation() called");
        // A cached fix counts as recent for one scan interval after it was taken.
        return mLatestLocation != null
                && System.currentTimeMillis() - mLatestLocation.getTime() < LOCATION_SCAN_INTERVAL;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.v(String.format("Location changed! %s", location));
        if (isBetterLocation(location, mLatestLocation)) {
            Log.v("-- and it's better than the previous one");
            mLatestLocation = location;
        }
        mLocationUpdateCount++;
        // stop listening once there were more updates than enabled providers
        if (mLocationUpdateCount > SystemLocationServicesUtils.getEnabledProviders(mLocationManager).size()) {
            Log.d("Stopping location updates, as we have been listening for long enough");
            stopLocationUpdates();
        }
    }

    @Override
    public void requestLocationUpdates() {
        Log.v("requestLocationUpdates() called");
        // This cancels a stop scheduled by endLocationScanning before the state is checked.
        mHandler.removeMessages(MSG_ID_STOP);
        // getAndSet makes a second call during a scan a no-op, so the listener is not registered
        // twice.
        if (mLocationScanningEnabled.getAndSet(true)) {
            return;
        }
        if (!mLocationScanningEnabled.get()) {
            throw new IllegalStateException("Location scanning was not started");
        }

        Log.d("Starting location updates...");
        // The counter resets for each scan, so the stop threshold in onLocationChanged counts only
        // this scan's updates.
        mLocationUpdateCount = 0;
        for (String provider : SystemLocationServicesUtils.getEnabledProviders(mLocationManager)) {
            Log.v(String.format("> provider: %s", provider));
            // With minDistance 0, updates are limited only by the time interval.
            mLocationManager.requestLocationUpdates(provider, LOCATION_SCAN_INTERVAL, 0, this);
        }
    }

    @Override
    public void startLocationScanning(boolean isMandatory) {
        Log.v("startLocationScanning() called with: isMandatory = [" + isMandatory + "]");

        if (isMandatory) {
            requestLocationUpdates();
        } else {
            if (hasRecentLocation()) {
                Log.d("No need to update location");
                return;
            }
            requestLocationUpdates();
        }
    }

    public void stopLocationUpdates() {
        Log.d("Stopping location updates...");

        mLocationManager.removeUpdates(this);
        // Clearing the flag lets the next requestLocationUpdates register the listener again.
        mLocationScanningEnabled.set(false);
    }
}
