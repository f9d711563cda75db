/*
 * The contract of the auth data layer. It keeps, reads and clears AppAuth's state, fetches the
 * identity service's discovery document, and asks the migration hint API for a hint, which comes
 * back as an ApiResponse success or error.
 */
package com.fenvevo.identity.auth.implementation.sso.data

import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

interface AuthRepository {
    fun persistAuthState(authState: AuthState)

    fun getLatestAuthState(): AuthState

    fun clearAuthState()

    suspend fun fetchConfiguration(authServiceUrl: String): AuthorizationServiceConfiguration

    suspend fun getLoginMigrationHint(
        token: String?,
        username: String?,
        password: String?,
    ): ApiResponse<PreAuthResponse>
}
