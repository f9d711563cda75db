package com.fenvevo.identity.auth

import android.net.Uri
import com.fenvevo.identity.IdentityWiring
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.stub.SignInBrowser
import com.fenvevo.identity.stub.SignInServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking

/** The caller's contracts in the tests: they record what the library reports. */
class RecordingContracts : AuthLoggingContract, InvalidTokenContract {
    /**
     * Thread-safe holders, since the test thread reads what the library records and the library
     * may report from another thread.
     */
    val refreshResults = CopyOnWriteArrayList<Pair<Boolean, Throwable?>>()
    val invalidTokenCalls = AtomicInteger()

    /**
     * Unexpected errors are dropped, so no test can assert on them.
     */
    override fun logUnexpectedError(message: String, throwable: Throwable) = Unit

    override fun logTokenRefreshResult(isAutoRefresh: Boolean, error: Throwable?) {
        refreshResults += isAutoRefresh to error
    }

    override fun onInvalidToken() {
        invalidTokenCalls.incrementAndGet()
    }
}

/**
 * The caller's side in the tests: the library wired with recording contracts against a [SignInServer], and the
 * steps of a request as an activity takes them.
 */
class IdentityHost private constructor(tokenLifetimeSeconds: Long, private val contracts: RecordingContracts) :
    IdentityWiring(SignInServer(tokenLifetimeSeconds).start(), contracts, contracts) {

    /**
     * An hour-long token is outside AppAuth's one-minute refresh margin, so a fresh login needs no
     * refresh.
     */
    constructor(tokenLifetimeSeconds: Long = 3600) : this(tokenLifetimeSeconds, RecordingContracts())

    val refreshResults get() = contracts.refreshResults
    val invalidTokenCalls get() = contracts.invalidTokenCalls

    fun config(params: Map<String, String>? = null) = AuthRequestConfig(
        clientId = "gestioerp",
        redirectUri = Uri.parse("cat.gestioerp.app:/oauth2redirect"),
        scopes = listOf("profile"),
        params = params,
    )

    /** Starts a request on the main thread, as an activity would, and returns its result flow. */
    fun start(request: suspend () -> StateFlow<AuthRequestState>): StateFlow<AuthRequestState> {
        // The activity is set before the request starts. SignInBrowser.signIn takes the request's
        // intent from the activities this one started for a result.
        authRequestProvider.initCallerActivity(activity)
        return onMain(request)
    }

    /** Runs the browser's part of the request last started, then waits for its end state. */
    fun signIn(flow: StateFlow<AuthRequestState>): AuthRequestState {
        SignInBrowser.signIn(activity, server)
        return awaitEnd(flow)
    }

    fun login(): AuthRequestState = signIn(start { authRequestProvider.login(config()) })

    /**
     * Any state other than InProgress counts as the end.
     */
    fun awaitEnd(flow: StateFlow<AuthRequestState>) = await { flow.value.takeIf { it !is AuthRequestState.InProgress } }

    fun <T : Any> onMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Main).async { block() }
        // The job has completed before runBlocking, so result.await() never waits on the main
        // dispatcher.
        await { result.isCompleted.takeIf { it } }
        return runBlocking { result.await() }
    }
}
