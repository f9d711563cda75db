package com.fenvevo.identity.auth.api.token.extensions

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A **suspending** function that fetches the active access token.
 *
 * This function handles the asynchronous callback of `TokenProvider.getToken()`
 * by wrapping it into a **Coroutine Suspension**, making it **awaitable** in coroutines.
 *
 *
 * @return The access token string if the fetch is successful, or `null` if an error occurs.
 *
 */
suspend fun TokenProvider.getAccessToken(): String? {
    Log.dAndCrashTracker("getAccessToken() called")

    return suspendCoroutine { continuation ->
        getToken(object : TokenProvider.TokenCallback {
            override fun onSuccess(accessToken: String?) {
                Log.d("fetched token")
                continuation.resume(accessToken)
                if (accessToken == null) Log.e("Fetched token is null")
            }

            override fun onError(tokenError: TokenError) {
                Log.e("Unable to fetch token")
                continuation.resume(null)
            }
        })
    }
}
