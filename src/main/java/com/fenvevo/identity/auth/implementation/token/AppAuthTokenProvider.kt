/*
 * Refreshes the stored OpenID auth state on demand and hands the resulting access token to a
 * callback. getToken launches a coroutine on the IO dispatcher. The coroutine takes a mutex, reads
 * the latest auth state from the repository, and waits up to two minutes for AppAuth's
 * performActionWithFreshTokens to finish. On success the state is persisted before the callback
 * receives the token. Failures are routed into handleFailure, which maps the error, notifies the
 * callback and releases the mutex, so concurrent getToken calls run one after another.
 */
package com.fenvevo.identity.auth.implementation.token

import androidx.annotation.VisibleForTesting
import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

/**
 * Class responsible for fetching fresh token.
 */
open class AppAuthTokenProvider @Inject constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val identityObservabilityLogger: AuthLoggingContract,
    private val authErrorHelper: AuthErrorHelper,
    private val invalidTokenContract: InvalidTokenContract,
    coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : TokenProvider {

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope, so later getToken calls
     * can still launch into it.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + coroutinesDispatcherProvider.io)
    /**
     * Locked at the start of each refresh. It is released either after a successful callback or
     * inside handleFailure, and queued calls wait here for the previous refresh to end.
     */
    private val mutex = Mutex()

    override fun getToken(callback: TokenProvider.TokenCallback) {

        Log.dAndCrashTracker("getToken() called with: callback = $callback, this=$this")

        // Catches exceptions thrown inside the launched coroutine, such as from reading the auth
        // state, and sends them down the same failure path so the mutex is released.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            Log.dAndCrashTracker("Exception when refreshing token")
            handleFailure(callback, exception)
        }

        coroutineScope.launch(coroutineExceptionHandler) {
            Log.dAndCrashTracker("Locking lock")
            mutex.lock()
            // Read only after taking the lock, so a queued call sees the state persisted by the
            // refresh that ran before it.
            val authState = getAuthState()
            // Kept to compare with the token returned below, so the change is logged only when the
            // refresh produced a different token.
            val currentAccessToken = authState.accessToken

            // If 120000 ms pass, the suspended wait is cancelled, which reaches handleFailure
            // through the cancellation hook in awaitFreshToken.
            val result = withTimeout(REFRESH_TOKEN_CALL_TIMEOUT) {
                awaitFreshToken(authState, callback)
            }
            if (result.isFailure) {
                handleFailure(callback, Exception(result.exceptionOrNull()))
            } else {
                Log.dAndCrashTracker("Negotiation for fresh tokens succeeded")
                val accessToken = result.getOrThrow()

                // Persists the same AuthState object the refresh ran on, so the stored state
                // carries whatever the refresh changed.
                updateAuthState(authState)

                callback.onSuccess(accessToken)
                Log.dAndCrashTracker("Unlocking lock")
                mutex.unlock()

                if (currentAccessToken != accessToken) {
                    Log.dAndCrashTracker("Token has changed")
                    identityObservabilityLogger.logTokenRefreshResult(false, null)
                }
            }
        }
    }

    /**
     * Bridges AppAuth's callback API into a suspending call that returns a Result. An exception
     * from AppAuth becomes a failure, and so does a null access token, through checkNotNull.
     */
    private suspend fun awaitFreshToken(
        authState: AuthState,
        callback: TokenProvider.TokenCallback
    ) = suspendCancellableCoroutine<Result<String>> { continuation ->
        authState.performActionWithFreshTokens(
            authorizationService
        ) { accessToken, _, ex ->
            Log.dAndCrashTracker("Token refresh finished")
            if (ex != null) {
                Log.d("Failure when refreshing token")
                continuation.resume(Result.failure(ex))
            } else {
                Log.dAndCrashTracker("Success when refreshing token")
                continuation.resume(runCatching { checkNotNull(accessToken) { "No access token after refresh" } })
            }
        }

        // Runs when the waiting coroutine is cancelled, for example by the timeout, so the
        // callback still gets an error and the lock is freed.
        continuation.invokeOnCancellation {
            Log.dAndCrashTracker("Cancellation when refreshing token")
            handleFailure(callback, it ?: Exception("Cancellation when refreshing token"))
        }
    }

    protected open fun getAuthState(): AuthState {
        return repository.getLatestAuthState()
    }

    protected open fun updateAuthState(authState: AuthState) {
        repository.persistAuthState(authState)
    }

    /**
     * Converts the throwable to a TokenError, reports it to the callback, and escalates
     * unrecoverable errors to invalidTokenContract. It then unlocks the mutex and logs the
     * failure. Mutex.unlock throws if the mutex is not locked, so this must only run while a
     * refresh holds it.
     */
    @VisibleForTesting
    internal fun handleFailure(
        callback: TokenProvider.TokenCallback,
        throwable: Throwable
    ) {
        Log.v("Negotiation for fresh tokens failed, ex = $throwable")
        val tokenError = authErrorHelper.getTokenErrorFromException(throwable)
        callback.onError(tokenError)

        // Notify invalid token
        if (tokenError is TokenError.UnrecoverableError) {
            Log.d("Unrecoverable token error, calling handler")
            invalidTokenContract.onInvalidToken()
        }

        Log.dAndCrashTracker("Unlocking lock")
        mutex.unlock()
        identityObservabilityLogger.logTokenRefreshResult(false, throwable)
    }

    companion object {
        // Lock is only released once the response is received, so it might be useful to have a timeout.
        const val REFRESH_TOKEN_CALL_TIMEOUT = 120_000L
    }
}
