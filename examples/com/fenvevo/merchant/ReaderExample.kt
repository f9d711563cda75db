/*
 * Runs once through several reader parts and prints what each gives. A local backend is started,
 * queried over JSON-RPC and always shut down; one IdentityModel then has its country changed to
 * pick the troubleshooting steps for BR and the support URLs for AT and US. Two last known fixes
 * are given to the shadow LocationManager before AndroidLocationManager picks one, and a migration
 * trial record is read from JSON and written back with a new timestamp.
 */
package com.fenvevo.merchant

import android.content.Context
import android.location.Location
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.common.location.AndroidLocationManager
import com.fenvevo.merchant.reader.databinding.SumupItemInstructionBinding
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.server.PaymentBackendStandIn
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction
import com.fenvevo.merchant.reader.troubleshooting.ui.InstructionsAdapter
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.util.Utils
import com.fenvevo.migration.MigrationTrialInfoJsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The reader parts once through, under Robolectric: a JSON-RPC query to the local stand-in backend, a country's
 * troubleshooting steps in a RecyclerView, the support URL of two countries, the best last known location and a
 * migration trial record. Run by the README's command; it prints what each part gives.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderExample {
    /**
     * The Robolectric application, used for resources, system services and views throughout.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun run() {
        // Started before the client is built, because the client's environment takes its URL from
        // the backend; the finally block shuts it down even if the request throws.
        val backend = PaymentBackendStandIn().apply { start() }
        try {
            Utils.init(app)
            val client = JsonRpcHttpReaderClient(
                Analytics(), object : ReaderObservabilityAdapterApi {}, JsonRpcLogger(), OkHttpClient(),
                DeviceInformation(app), EnvironmentHandler(backend.url("/hardware/"))
            )
            // A JSON-RPC 2.0 envelope with id 1, asking getReaderStatus for serial number
            // "000123".
            val query = JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", "getReaderStatus")
                .put("params", JSONObject().put("serialNumber", "000123"))
            // The request goes to the backend's /api/ URL passed here, not the /hardware/ URL
            // given to the environment.
            val reply = client.doJSONRequest(query, "reader", "getReaderStatus", backend.url("/api/"), "Bearer example")
            println("JSON-RPC reply: $reply")
        } finally {
            backend.shutdown()
        }

        // The same model is reused for the support URLs below, where its country code is
        // overwritten.
        val identity = IdentityModel().apply { businessCountryCode = "BR" }
        // The use case, invoked, gives an array resource id; the typed array reads that array's
        // entries.
        val steps = app.resources.obtainTypedArray(GetTroubleshootedReaderArrayByCountryUseCase(identity)())
        // getResourceId returns 0 for any entry that is not a resource reference.
        val instructions = (0 until steps.length()).map { Instruction(steps.getResourceId(it, 0), null) }
        // Recycled once every id is read; the typed array must not be used afterwards.
        steps.recycle()
        val adapter = InstructionsAdapter()
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            this.adapter = adapter
        }
        adapter.submitList(instructions)
        // A detached RecyclerView has no children until it is measured and laid out; with exact
        // 1080 by 4000 px specs it creates rows only for items that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        println("Troubleshooting for BR:")
        for (i in 0 until list.childCount) {
            // Binding assumes each child's root is the instruction item layout that
            // InstructionsAdapter inflates.
            val row = SumupItemInstructionBinding.bind(list.getChildAt(i))
            println("  ${row.tvInstructionNumber.text}: ${row.tvInstructionTitle.text}")
        }

        for (country in listOf("AT", "US")) {
            identity.businessCountryCode = country
            println("Support URL for $country: ${GetBaseSupportUrlByCountryUseCase(identity)()}")
        }

        val system = app.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        val now = System.currentTimeMillis()
        // The GPS fix is 8 m accurate and 30 seconds old; the network fix is 120 m accurate and
        // current, so the printed provider shows which of the two latestLocation prefers.
        shadowOf(system).setLastKnownLocation(GPS_PROVIDER, location(GPS_PROVIDER, 41.3874, 2.1686, 8f, now - 30_000))
        shadowOf(system).setLastKnownLocation(NETWORK_PROVIDER, location(NETWORK_PROVIDER, 41.39, 2.17, 120f, now))
        val best = AndroidLocationManager(system, ConfigProvider(false)).latestLocation
        println("Best last known location: ${best.provider} ${best.latitude},${best.longitude} within ${best.accuracy} m")

        val trialAdapter = MigrationTrialInfoJsonAdapter(Moshi.Builder().build())
        // The !! throws NullPointerException if the adapter returns null, as it would for a JSON
        // null.
        val trial = trialAdapter.fromJson("""{"timestamp": 1700000000000, "requiredDaysBeforeNextTrial": 14}""")!!
        println("Migration trial read: $trial")
        // copy replaces only the timestamp; requiredDaysBeforeNextTrial stays 14.
        println("Migration trial written: ${trialAdapter.toJson(trial.copy(timestamp = now))}")
    }

    /**
     * Builds a fix for the shadow with the given provider, coordinates, accuracy in metres and
     * time in epoch milliseconds.
     */
    private fun location(provider: String, latitude: Double, longitude: Double, accuracy: Float, time: Long) =
        Location(provider).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.accuracy = accuracy
            this.time = time
        }
}
