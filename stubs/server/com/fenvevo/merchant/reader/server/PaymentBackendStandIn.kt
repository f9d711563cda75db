// Stand-in for the payment backend that JsonRpcHttpReaderClient posts to, which cannot be had here: a local
// MockWebServer that answers each JSON-RPC query from the query itself.
package com.fenvevo.merchant.reader.server

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONException
import org.json.JSONObject
import java.net.InetAddress

/**
 * Serves `POST <base>/<service>` with a JSON-RPC query body. The reply keeps the query's id and has as its result
 * the service and method called, the params given, and whether the request carried an Authorization header. A body
 * that is not a JSON object gets HTTP 400. It listens on the host of the system property `reader.host`, by default
 * `localhost`.
 */
class PaymentBackendStandIn {
    private val server = MockWebServer().also {
        it.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = reply(request)
        }
    }

    fun start() = server.start(InetAddress.getByName(System.getProperty("reader.host", "localhost")), 0)

    /** The URL of [path] on this server, e.g. `url("/api/")` for the base URL the client posts to. */
    fun url(path: String): String = server.url(path).toString()

    fun takeRequest(): RecordedRequest = server.takeRequest()

    fun shutdown() = server.shutdown()

    private fun reply(request: RecordedRequest): MockResponse {
        val query = try {
            JSONObject(request.body.clone().readUtf8())
        } catch (e: JSONException) {
            return MockResponse().setResponseCode(400)
        }
        val result = JSONObject()
            .put("service", request.requestUrl!!.pathSegments.last())
            .put("method", query.optString("method"))
            .put("params", query.optJSONObject("params") ?: JSONObject())
            .put("authorized", request.getHeader("Authorization") != null)
        val reply = JSONObject().put("jsonrpc", "2.0").put("id", query.opt("id")).put("result", result)
        return MockResponse().setHeader("Content-Type", "application/json").setBody(reply.toString())
    }
}
