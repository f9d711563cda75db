/*
 * Turns AppAuth's callback-based discovery fetch into a suspending call. It hands the continuation
 * and this client to FetchConfigurationCallback, so the coroutine stays suspended until that
 * callback resumes it.
 */
package com.fenvevo.identity.auth.implementation.sso.data.network

import android.net.Uri
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * Fetches the identity service's discovery document through AppAuth.
 */
internal class ConfigurationClient @Inject constructor(
    val authErrorHelper: AuthErrorHelper,
    val identityObservabilityLogger: AuthLoggingContract,
) {
    /**
     * AppAuth's fetchFromIssuer appends the well-known discovery path to idpUrl. suspendCoroutine
     * is not cancellable, so cancelling the caller does not stop the fetch.
     */
    suspend fun fetchConfiguration(idpUrl: String): AuthorizationServiceConfiguration =
        suspendCoroutine { continuation ->
            AuthorizationServiceConfiguration.fetchFromIssuer(
                Uri.parse(idpUrl),
                FetchConfigurationCallback(continuation, this)
            )
        }
}
