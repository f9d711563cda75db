package com.fenvevo.merchant.reader.jsonRpcUtilities

import com.fenvevo.analyticskit.Analytics
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.server.PaymentBackendStandIn
import com.fenvevo.merchant.reader.util.Utils
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JsonRpcHttpReaderClientTest {
    private val app = RuntimeEnvironment.getApplication()
    private val trackedEvents = mutableListOf<String>()
    private val analytics = object : Analytics() {
        override fun trackEvent(event: String, properties: Map<String, String>) {
            trackedEvents += event
        }
    }

    @After
    fun clearOrder() {
        transactionId(null)
    }

    /** The order under way: what the program sets outside this module, set here as the field it reads. */
    private fun transactionId(id: String?) = OrderModel::class.java.getDeclaredField("mClientUniqueTransactionId")
        .apply { isAccessible = true }.set(OrderModel.Instance(), id)

    /** The flag the client sets on a failure of the connection itself; nothing in this module reads it. */
    private fun JsonRpcException.isIOException() =
        JsonRpcException::class.java.getDeclaredField("mIOException").apply { isAccessible = true }.getBoolean(this)

    private fun client(hardwareUrl: String): JsonRpcHttpReaderClient {
        // Utils.init runs before the client is built. hardwareUrl goes only into
        // EnvironmentHandler; each request takes its base URL as an argument instead.
        Utils.init(app)
        return JsonRpcHttpReaderClient(
            analytics, object : ReaderObservabilityAdapterApi {}, JsonRpcLogger(), OkHttpClient(),
            DeviceInformation(app), EnvironmentHandler(hardwareUrl)
        )
    }

    /**
     * Id 7 and amount 12 are fixed so the reply can be checked for them.
     */
    private fun query(method: String) =
        JSONObject().put("jsonrpc", "2.0").put("id", 7).put("method", method).put("params", JSONObject().put("amount", 12))

    @Test
    fun postsTheQueryWithItsHeadersAndReturnsTheReply() {
        val backend = PaymentBackendStandIn().apply { start() }
        try {
            val client = client(backend.url("/hardware/"))
            transactionId("tx-1")
            // The path is the base URL plus the second argument: "/api/" plus "reader" gives
            // "/api/reader". The token goes out as is in the Authorization header.
            val reply = client.doJSONRequest(query("getStatus"), "reader", "getStatus", backend.url("/api/"), "Bearer t0k")
            val request = backend.takeRequest()
            assertEquals("/api/reader", request.path)
            assertEquals("application/json", request.getHeader("Accept"))
            assertEquals("Bearer t0k", request.getHeader("Authorization"))
            assertEquals("tx-1", request.getHeader("X-Transaction-Id"))
            assertEquals(query("getStatus").toString(), request.body.readUtf8())
            assertEquals(7, reply.getInt("id"))
            assertEquals("getStatus", reply.getJSONObject("result").getString("method"))
            assertEquals(12, reply.getJSONObject("result").getJSONObject("params").getInt("amount"))

            transactionId("")
            val anonymous = client.doJSONRequest(query("login"), "auth", "login", backend.url("/api/"), null)
            assertFalse(anonymous.getJSONObject("result").getBoolean("authorized"))
            val request2 = backend.takeRequest()
            assertNull(request2.getHeader("Authorization"))
            assertNull(request2.getHeader("X-Transaction-Id"))
        } finally {
            backend.shutdown()
        }
    }

    private fun JsonRpcHttpReaderClient.failure(baseUrl: String) =
        assertThrows(JsonRpcException::class.java) { doJSONRequest(query("m"), "s", "m", baseUrl, null) }

    @Test
    fun eachFailureGivesItsJsonRpcException() {
        val server = MockWebServer()
        // Four replies are served in order, one per request: status 515, an HTML body, a numeric
        // result, and an error object without result.
        server.enqueue(MockResponse().setResponseCode(515))
        server.enqueue(MockResponse().setBody("<html>down</html>"))
        server.enqueue(MockResponse().setBody("""{"result": 42}"""))
        server.enqueue(MockResponse().setBody("""{"error": {"code": -32601}}"""))
        val base = server.url("/api/").toString()
        val client = client(server.url("/hardware/").toString())

        val maintenance = client.failure(base)
        // The HTTP status is carried as errorCode, and this failure is not flagged as IO.
        assertEquals(515, maintenance.errorCode)
        assertFalse(maintenance.isIOException())
        // The non-JSON body and {"result": 42} give the same unexpected-response message. The
        // number fails resultIsValidJSON.
        for (unexpected in listOf(client.failure(base), client.failure(base))) {
            assertEquals(app.getString(R.string.sumup_error_unexpected_response), unexpected.message)
            assertFalse(unexpected.isIOException())
        }
        // A reply without "result" is handed back as it is.
        assertEquals(-32601, client.doJSONRequest(query("m"), "s", "m", base, null).getJSONObject("error").getInt("code"))

        server.shutdown()
        // Once the server is shut down the connection itself fails. This is the one case flagged
        // as IO, with the IO message, and none of these failures sent an analytics event.
        val offline = client.failure(base)
        assertEquals(app.getString(R.string.sumup_error_io), offline.message)
        assertTrue(offline.isIOException())
        assertTrue(trackedEvents.isEmpty())
    }

    @Test
    fun anUntrustedCertificateGivesTheCertificateFailureAndIsTracked() {
        val server = MockWebServer()
        // The server presents a freshly made certificate that the client's default OkHttpClient
        // does not trust, so the TLS handshake fails before any HTTP exchange.
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName(server.hostName).build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        try {
            val failure = client(server.url("/hardware/").toString()).failure(server.url("/api/").toString())
            assertEquals(app.getString(R.string.sumup_app_certificate_error), failure.message)
            assertFalse(failure.isIOException())
            // Unlike the failures above, this one is tracked, as exactly one event.
            assertEquals(listOf("certificate_exception_caught"), trackedEvents)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun resultIsValidOnlyForAnObjectArrayOkOrBoolean() {
        // Puts the raw JSON literal in as the value of "result".
        fun valid(result: String) = JsonRpcHttpReaderClient.resultIsValidJSON(JSONObject("""{"result": $result}"""))
        // Accepted: an object, an array, the mixed-case string "oK" and the boolean false.
        // Rejected: other strings, including "true", a number, and JSON null.
        for (result in listOf("""{"a": 1}""", "[1]", "\"oK\"", "false")) assertTrue(result, valid(result))
        for (result in listOf("\"done\"", "\"true\"", "3", "null")) assertFalse(result, valid(result))
        // An object with no result member at all is invalid too.
        assertFalse(JsonRpcHttpReaderClient.resultIsValidJSON(JSONObject()))
    }
}
