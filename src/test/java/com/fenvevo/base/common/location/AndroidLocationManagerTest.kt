/*
 * Checks AndroidLocationManager against the shadow of Robolectric's location service. The tests
 * cover which last known fix it keeps, when it registers and removes its update listener, how a
 * requested stop is delayed and can be cancelled, and how it reports whether location services are
 * on. Each test builds managers over the same system service and counts, through the shadow, the
 * listeners registered there to tell whether scanning runs.
 */
package com.fenvevo.base.common.location

import android.content.Context
import android.location.Location
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.os.Looper
import com.fenvevo.base.common.config.ConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AndroidLocationManagerTest {
    private val system = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
    private val shadow = shadowOf(system)

    /**
     * Only the provider, time and accuracy are set on the fix.
     */
    private fun location(provider: String, time: Long, accuracy: Float) =
        Location(provider).apply { this.time = time; this.accuracy = accuracy }

    private fun listeners() = shadow.locationUpdateListeners.size

    @Test
    fun keepsTheBestOfTheLastKnownLocations() {
        val now = System.currentTimeMillis()
        shadow.setLastKnownLocation(GPS_PROVIDER, location(GPS_PROVIDER, now - 60_000, 5f))
        shadow.setLastKnownLocation(NETWORK_PROVIDER, location(NETWORK_PROVIDER, now, 50f))
        val manager = AndroidLocationManager(system, ConfigProvider(false))
        // A GPS fix one minute old with 5 m accuracy is kept over a current network fix with 50 m.
        assertEquals(GPS_PROVIDER, manager.latestLocation.provider)

        shadow.setLastKnownLocation(NETWORK_PROVIDER, location(NETWORK_PROVIDER, now + 180_000, 500f))
        var found: Location? = null
        manager.getLastKnownLocation { found = it }
        // getLastKnownLocation reads the providers again: a network fix 180 000 ms newer now wins
        // despite its 500 m accuracy.
        assertEquals(NETWORK_PROVIDER, found!!.provider)
    }

    @Test
    fun scanningStartsOnceAndStopsAfterMoreUpdatesThanEnabledProviders() {
        val manager = AndroidLocationManager(system, ConfigProvider(false))
        // The number of enabled providers that Robolectric reports; scanning stops after more
        // updates than this.
        val enabled = system.getProviders(true).size
        manager.startLocationScanning(true)
        assertEquals(1, listeners())
        // Exactly `enabled` updates still leave the listener registered.
        repeat(enabled) { manager.onLocationChanged(location(GPS_PROVIDER, System.currentTimeMillis(), 10f)) }
        // Already scanning: the second start neither registers again nor resets the count of updates.
        manager.startLocationScanning(true)
        assertEquals(1, listeners())
        manager.onLocationChanged(location(GPS_PROVIDER, System.currentTimeMillis(), 10f))
        // Update number enabled + 1 removes it.
        assertEquals(0, listeners())

        manager.startLocationScanning(false)
        // A non-mandatory start registers nothing here, because a recent fix has already come in.
        assertEquals(0, listeners())
        // A mandatory start registers again, whatever fixes the manager already has.
        manager.startLocationScanning(true)
        assertEquals(1, listeners())

        // A last known fix from hours ago is not recent, so even a non-mandatory start scans.
        shadow.setLastKnownLocation(GPS_PROVIDER, location(GPS_PROVIDER, System.currentTimeMillis() - 3 * 3600_000, 5f))
        AndroidLocationManager(system, ConfigProvider(false)).startLocationScanning(false)
        // The new manager registers its own listener while the first one's is still in place, so
        // the count is two.
        assertEquals(2, listeners())
    }

    @Test
    fun endingTheScanStopsItAfterTheGracePeriodUnlessItIsRequestedAgain() {
        val manager = AndroidLocationManager(system, ConfigProvider(false))
        val mainLooper = shadowOf(Looper.getMainLooper())
        manager.requestLocationUpdates()
        manager.endLocationScanning()
        mainLooper.idleFor(Duration.ofSeconds(2))
        manager.requestLocationUpdates()
        mainLooper.idleFor(Duration.ofSeconds(5))
        // A request 2 s after endLocationScanning cancels the pending stop, so the listener is
        // still there 5 s later.
        assertEquals(1, listeners())

        manager.endLocationScanning()
        mainLooper.idleFor(Duration.ofSeconds(3))
        // With no new request, the listener is removed within 3 s.
        assertEquals(0, listeners())
    }

    @Test
    fun servicesStatusIsReadFromTheProvidersExceptForARegisterApp() {
        val statuses = mutableListOf<Pair<Boolean, Boolean>>()
        // Records the (enabled, checked) pairs in the order they are reported.
        val listener = LocationManager.LocationStatusListener { enabled, checked -> statuses += enabled to checked }
        AndroidLocationManager(system, ConfigProvider(false)).areLocationServicesEnabled(listener, null)
        shadow.setLocationEnabled(false)
        AndroidLocationManager(system, ConfigProvider(false)).areLocationServicesEnabled(listener, null)
        AndroidLocationManager(system, ConfigProvider(true)).areLocationServicesEnabled(listener, null)
        // Location on gives (true, true) and off gives (false, true). With ConfigProvider(true)
        // the result is (true, false) even though location is off, so the providers are not
        // consulted.
        assertEquals(listOf(true to true, false to true, true to false), statuses)
    }
}
