package com.fenvevo.identity

import android.net.Uri
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.token.extensions.getAccessToken
import com.fenvevo.identity.stub.SignInBrowser
import com.fenvevo.identity.stub.SignInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The identity library as a caller uses it: wired from its factories and modules with the caller's
 * contracts ([IdentityWiring]), it logs in against the sign-in stand-in, and prints the resulting state and token.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityExample {
    @Test
    fun loginAndPrintTheToken() {
        // The caller's contracts.
        val logging = object : AuthLoggingContract {
            override fun logUnexpectedError(message: String, throwable: Throwable) = println("error: $message")

            override fun logTokenRefreshResult(isAutoRefresh: Boolean, error: Throwable?) =
                println("token refreshed, auto=$isAutoRefresh, error=$error")
        }
        val invalidToken = object : InvalidTokenContract {
            override fun onInvalidToken() = println("log in again")
        }
        // The server is started first, since the wiring reads its URL, client certificates and
        // OkHttp client while it is being built.
        val identity = IdentityWiring(SignInServer().start(), logging, invalidToken)

        // The caller activity logs in; the browser's part hands the redirect back as its result.
        identity.authRequestProvider.initCallerActivity(identity.activity)
        val config = AuthRequestConfig(
            clientId = "gestioerp",
            redirectUri = Uri.parse("cat.gestioerp.app:/oauth2redirect"),
            params = mapOf("login_hint" to "ana@example.com"),
        )
        // Under Robolectric, Dispatchers.Main runs on the main looper of this thread. A direct
        // runBlocking on the deferred would block the thread that has to run it. await idles the
        // looper until the deferred completes, and then runBlocking returns at once.
        val login = CoroutineScope(Dispatchers.Main).async { identity.authRequestProvider.login(config) }
        val flow = identity.await { login.takeIf { it.isCompleted } }.let { runBlocking { it.await() } }
        // Signing in comes after login has handed back its state flow, because the browser's
        // result goes to the request that login opened.
        SignInBrowser.signIn(identity.activity, identity.server)
        // This waits, at most the 20 s of await, for the state to leave InProgress.
        val state = identity.await { flow.value.takeIf { it !is AuthRequestState.InProgress } }

        println("state: $state")
        println("authorized: ${identity.authRequestProvider.isAuthorized()}")
        // The token is fetched on IO while await keeps idling the main looper for any work it
        // posts there.
        val token = CoroutineScope(Dispatchers.IO).async { identity.tokenProvider.getAccessToken() }
        println("token: ${identity.await { token.takeIf { it.isCompleted } }.let { runBlocking { it.await() } }}")

        identity.close()
    }
}
