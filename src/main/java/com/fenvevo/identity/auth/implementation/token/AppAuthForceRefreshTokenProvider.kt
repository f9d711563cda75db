/*
 * Reuses the whole token path of AppAuthTokenProvider and changes only the state that path starts
 * from.
 */
package com.fenvevo.identity.auth.implementation.token

import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

/**
 * A token provider that refreshes on every call, even while the stored token is still valid.
 */
class AppAuthForceRefreshTokenProvider @Inject constructor(
    authorizationService: AuthorizationService,
    repository: AuthRepository,
    identityObservabilityLogger: AuthLoggingContract,
    authErrorHelper: AuthErrorHelper,
    invalidTokenContract: InvalidTokenContract,
    coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : AppAuthTokenProvider(
    authorizationService,
    repository,
    identityObservabilityLogger,
    authErrorHelper,
    invalidTokenContract,
    coroutinesDispatcherProvider
) {
    /**
     * Setting needsTokenRefresh makes AppAuth treat the access token as expired, so an action that
     * asks this state for fresh tokens refreshes first. The flag is set on whatever object super
     * returns, before the base class uses it.
     */
    override fun getAuthState(): AuthState = super.getAuthState().apply { needsTokenRefresh = true }
}
