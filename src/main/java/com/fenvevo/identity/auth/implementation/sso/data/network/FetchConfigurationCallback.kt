/*
 * Bridges AppAuth's discovery-configuration callback into a suspended coroutine. A non-null
 * configuration resumes the continuation with that configuration. Otherwise the continuation
 * resumes with the error that the client's helper maps from the exception, and the failure is
 * logged.
 */
package com.fenvevo.identity.auth.implementation.sso.data.network

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration

internal class FetchConfigurationCallback(
    private val continuation: Continuation<AuthorizationServiceConfiguration>,
    private val client: ConfigurationClient
) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    override fun onFetchConfigurationCompleted(
        serviceConfiguration: AuthorizationServiceConfiguration?,
        authorizationException: AuthorizationException?
    ) {
        // A configuration wins even if an exception is also passed; the exception is only used
        // when the configuration is null.
        if (serviceConfiguration != null) {
            continuation.resume(serviceConfiguration)
        } else {
            continuation.resumeWithException(
                client.authErrorHelper.getLoginFlowErrorFromException(authorizationException)
            )
            // Logging still runs when the exception is null, using a fallback message and a new
            // Exception.
            client.identityObservabilityLogger.logUnexpectedError(
                authorizationException?.message ?: "Get Discovery Config failed",
                authorizationException ?: Exception("Get Discovery Config failed for unknown reason")
            )
        }
    }
}
