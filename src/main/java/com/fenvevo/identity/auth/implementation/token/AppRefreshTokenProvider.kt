/*
 * Keeps subscribers of a shared flow supplied with refreshed access tokens by scheduling a refresh
 * for when the stored token expires. Subscribing through observeTokenRefresh calls
 * startRefreshTokenIfNeeded, which schedules a single task through the TaskScheduler. That task
 * asks the TokenProvider for a token, emits it on success, and then schedules the next refresh
 * from the newly stored expiry. Nothing is scheduled while there are no subscribers.
 */
package com.fenvevo.identity.auth.implementation.token

import androidx.annotation.VisibleForTesting
import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.provider.RefreshTokenProvider
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.helper.TaskScheduler
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription

class AppRefreshTokenProvider @Inject constructor(
    val tokenProvider: TokenProvider,
    private val taskScheduler: TaskScheduler,
    private val repository: AuthRepository,
    @VisibleForTesting
    internal val identityObservabilityLogger: AuthLoggingContract
) : RefreshTokenProvider {

    /**
     * Replays the last token to new subscribers. With DROP_OLDEST, tryEmit never suspends or
     * fails, and only the newest token is kept.
     */
    @VisibleForTesting
    internal val refreshedAccessToken =
        MutableSharedFlow<String>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    private val hasSubscribers: Boolean
        get() = refreshedAccessToken.subscriptionCount.value > 0

    private var scheduledTask: ScheduledFuture<*>? = null
    /**
     * Counts a task as pending only while its delay is positive. A task that is due or already ran
     * reads 0 or less, which lets the success callback schedule the next one.
     */
    private val hasScheduledTask: Boolean
        get() = (scheduledTask?.getDelay(TimeUnit.MILLISECONDS) ?: 0L) > 0L

    override fun observeTokenRefresh(): SharedFlow<String> = refreshedAccessToken.onSubscription {
        Log.d("Start observing auto token refresh.")
        startRefreshTokenIfNeeded()
    }

    /**
     * Synchronized so two subscriptions cannot both pass the hasScheduledTask check and schedule
     * two tasks.
     */
    @VisibleForTesting
    @Synchronized
    internal fun startRefreshTokenIfNeeded() {
        // A missing expiration time counts as 0, which makes the delay negative and skips
        // scheduling. For example, an expiry 300000 ms from now gives a delay of 300000 ms.
        val expirationTime = (repository.getLatestAuthState().accessTokenExpirationTime ?: 0L)
        val requestExpirationDelay = expirationTime - System.currentTimeMillis()

        // Start the refresh with a delay equal the time left for expiration. When the task is
        // executed, and the token is refreshed a new task will be scheduled.
        if (hasSubscribers && requestExpirationDelay >= 0L && !hasScheduledTask) {
            scheduledTask = taskScheduler.schedule(requestExpirationDelay) {
                tokenProvider.getToken(
                    object : TokenProvider.TokenCallback {
                        // Errors are only logged and no new task is scheduled, so auto-refresh
                        // stops until another subscription calls startRefreshTokenIfNeeded.
                        override fun onError(error: TokenError?) {
                            Log.d("Error on auto-refresh token. Error: ${error?.message}")
                            identityObservabilityLogger.logTokenRefreshResult(isAutoRefresh = true, error = error)
                        }

                        override fun onSuccess(accessToken: String) {
                            Log.d("Token refreshed with success.")
                            identityObservabilityLogger.logTokenRefreshResult(isAutoRefresh = true, error = null)
                            refreshedAccessToken.tryEmit(accessToken)

                            // Reschedules from the expiry that the provider has just persisted,
                            // chaining refreshes for as long as there are subscribers.
                            startRefreshTokenIfNeeded()
                        }
                    }
                )
            }
        }
    }
}
