package com.fenvevo.identity.stub

import java.net.InetAddress
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the identity service (the sign-in service is not rebuilt): an OpenID provider over
 * HTTPS on this machine, on MockWebServer with a certificate made at start. It serves
 * - the discovery document, under /.well-known/openid-configuration;
 * - /authorize, the page a browser opens: it issues a code for the request and redirects to the
 *   request's redirect_uri with it (no user is asked); a preauth_hint it did not issue is refused;
 * - /token, the code grant (checked against the code's client, redirect_uri and PKCE challenge) and
 *   the refresh grant (checked against the refresh tokens it issued); other grants are refused;
 * - /migration/hint, which gives a hint for a legacy bearer token or a username with a password.
 * Tokens live [tokenLifetimeSeconds]. Hosts trust [clientCertificates] to reach it.
 */
class SignInServer(private val tokenLifetimeSeconds: Long = 3600) {
    private val hostName = InetAddress.getByName("localhost").canonicalHostName
    private val certificate = HeldCertificate.Builder().addSubjectAlternativeName(hostName).build()
    private val server = MockWebServer()
    private val codes = ConcurrentHashMap<String, Map<String, String>>()
    private val refreshTokens = ConcurrentHashMap<String, Pair<String, String>>()

    val clientCertificates: HandshakeCertificates =
        HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build()
    val accessTokens = CopyOnWriteArrayList<String>()
    val hints = CopyOnWriteArrayList<String>()
    /** The query of each authorization request, as the browser sent it. */
    val authorizations = CopyOnWriteArrayList<HttpUrl>()
    /** The grant_type of each token request. */
    val grants = CopyOnWriteArrayList<String>()
    /** The Authorization header of each hint request. */
    val hintAuthorizations = CopyOnWriteArrayList<String?>()

    /** The issuer URL, ending with a slash. */
    val url: String get() = server.url("/").toString()

    fun start(): SignInServer = apply {
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start(InetAddress.getByName("localhost"), 0)
    }

    fun shutdown() = server.shutdown()

    fun okHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .sslSocketFactory(clientCertificates.sslSocketFactory(), clientCertificates.trustManager)
        .followRedirects(false)
        .build()

    /** The browser's visit to an authorization URL: the URL of the redirect it is answered with. */
    fun browse(authorizationUrl: String): String =
        okHttpClient().newCall(Request.Builder().url(authorizationUrl).build()).execute().use {
            checkNotNull(it.header("Location")) { "No redirect: ${it.code}" }
        }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        return when (url.encodedPath) {
            "/.well-known/openid-configuration" -> json(200, discovery(url))
            "/authorize" -> authorize(url)
            "/token" -> token(form(request.body.readUtf8()))
            "/migration/hint" -> hint(request)
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun discovery(url: HttpUrl) = JSONObject()
        .put("issuer", url.resolve("/").toString())
        .put("authorization_endpoint", url.resolve("/authorize").toString())
        .put("token_endpoint", url.resolve("/token").toString())
        .put("jwks_uri", url.resolve("/jwks").toString())
        .put("response_types_supported", JSONArray(listOf("code")))
        .put("subject_types_supported", JSONArray(listOf("public")))
        .put("id_token_signing_alg_values_supported", JSONArray(listOf("RS256")))

    private fun authorize(url: HttpUrl): MockResponse {
        authorizations += url
        val redirect = url.queryParameter("redirect_uri")
            ?: return json(400, JSONObject().put("error", "invalid_request"))
        val query = StringBuilder("state=").append(url.queryParameter("state"))
        val hint = url.queryParameter("preauth_hint")
        if (hint != null && hint !in hints) {
            query.append("&error=access_denied&error_description=Unknown+preauth_hint")
        } else {
            val code = UUID.randomUUID().toString()
            codes[code] = url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
            query.append("&code=").append(code)
        }
        val separator = if ('?' in redirect) '&' else '?'
        return MockResponse().setResponseCode(302).setHeader("Location", "$redirect$separator$query")
    }

    private fun token(form: Map<String, String>): MockResponse {
        val grantType = form["grant_type"].orEmpty()
        grants += grantType
        val clientId = form["client_id"].orEmpty()
        return when (grantType) {
            "authorization_code" -> {
                val authorization = form["code"]?.let { codes.remove(it) }
                if (authorization == null ||
                    authorization["client_id"] != clientId ||
                    authorization["redirect_uri"] != form["redirect_uri"] ||
                    authorization["code_challenge"] != challenge(form["code_verifier"].orEmpty())
                ) {
                    json(400, JSONObject().put("error", "invalid_grant"))
                } else {
                    val refreshToken = "rt-" + UUID.randomUUID()
                    val scope = authorization["scope"].orEmpty()
                    refreshTokens[refreshToken] = clientId to scope
                    json(200, tokens(scope).put("refresh_token", refreshToken))
                }
            }
            "refresh_token" ->
                refreshTokens[form["refresh_token"]]?.takeIf { it.first == clientId }?.let {
                    json(200, tokens(it.second))
                } ?: json(400, JSONObject().put("error", "invalid_grant"))
            else -> json(400, JSONObject().put("error", "unsupported_grant_type"))
        }
    }

    private fun tokens(scope: String): JSONObject {
        val accessToken = "at-" + UUID.randomUUID()
        accessTokens += accessToken
        return JSONObject()
            .put("access_token", accessToken)
            .put("token_type", "Bearer")
            .put("expires_in", tokenLifetimeSeconds)
            .put("scope", scope)
    }

    private fun hint(request: RecordedRequest): MockResponse {
        val authorization = request.getHeader("Authorization")
        hintAuthorizations += authorization
        val body = JSONObject(request.body.readUtf8())
        val hasCredentials = body.optString("username").isNotEmpty() && body.optString("password").isNotEmpty()
        if (authorization?.startsWith("Bearer ") != true && !hasCredentials) {
            return json(401, JSONObject().put("message", "No legacy token or credentials"))
        }
        val hint = "hint-" + UUID.randomUUID()
        hints += hint
        return json(200, JSONObject().put("hint", hint))
    }

    private fun challenge(verifier: String): String = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))

    private fun form(body: String): Map<String, String> =
        "https://form/?$body".toHttpUrl().let { url -> url.queryParameterNames.associateWith { url.queryParameter(it)!! } }

    private fun json(code: Int, body: JSONObject) = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(body.toString())
}
