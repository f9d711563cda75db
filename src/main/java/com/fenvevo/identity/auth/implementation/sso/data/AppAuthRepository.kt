/*
 * Keeps the current AuthState in AuthStorage and runs the network calls for the identity provider
 * configuration and the login migration hint. The persist, read and clear methods all share the
 * one authState property on AuthStorage, so a clear affects the next read. fetchConfiguration
 * moves its work onto the IO dispatcher and lets errors reach the caller, while
 * getLoginMigrationHint returns every non-cancellation failure as an ApiResponse.
 */
package com.fenvevo.identity.auth.implementation.sso.data

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthRequest
import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.implementation.sso.data.network.ConfigurationClient
import com.fenvevo.identity.auth.implementation.sso.data.network.extensions.getResponseFromBody
import com.fenvevo.identity.auth.implementation.sso.data.network.extensions.handleUnexpectedError
import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthStorage
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * AppAuth specific implementation of [AuthRepository]. It is used to handle
 * all the data operations related to [AuthState] and other AuthService
 * related persistence.
 */
internal class AppAuthRepository @Inject constructor(
    private val configurationClient: ConfigurationClient,
    private val authStorage: AuthStorage,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val loginMigrationHintApi: LoginMigrationHintApi,
) : AuthRepository {

    /**
     * Overwrites whatever state was stored before, so the latest call wins.
     */
    override fun persistAuthState(authState: AuthState) {
        Log.v("persistAuthState() called with: authState = $authState")
        authStorage.authState = authState
    }

    /**
     * Reads from storage on each call, so it reflects any earlier persist or clear.
     */
    override fun getLatestAuthState(): AuthState {
        Log.v("getLatestAuthState() called")
        return authStorage.authState
    }

    override fun clearAuthState() {
        Log.v("clearAuthState() called")
        // Storing null resets the stored state to a fresh one.
        authStorage.authState = null
    }

    /**
     * No try here, so a failed configuration fetch throws to the caller rather than becoming an
     * error value.
     */
    override suspend fun fetchConfiguration(
        authServiceUrl: String
    ): AuthorizationServiceConfiguration {
        Log.v("fetchConfiguration() called with: authServiceUrl = $authServiceUrl")

        // Runs the fetch on the IO dispatcher, then resumes on the caller's context with the
        // result.
        return withContext(coroutinesDispatcherProvider.io) {
            configurationClient.fetchConfiguration(
                idpUrl = authServiceUrl
            )
        }
    }

    override suspend fun getLoginMigrationHint(
        token: String?,
        username: String?,
        password: String?,
    ): ApiResponse<PreAuthResponse> {
        // Only the username is logged; the password and token are left out of the message.
        Log.v("getLoginMigrationHint() called with: username = $username")
        // Any exception from the request or from parsing, except a cancellation, is turned into an
        // ApiResponse by handleUnexpectedError. Callers receive a result value instead of an exception.
        return try {
            // A token "abc" is sent as "Bearer abc"; a null token gives a null header value.
            val response = loginMigrationHintApi.requestAuthenticationHint(
                bearerToken = token?.let { "Bearer $it" },
                preAuthRequest = PreAuthRequest(
                    username = username,
                    password = password
                )
            )

            response.getResponseFromBody(PreAuthResponse::class.simpleName)
        } catch (e: CancellationException) {
            // Rethrown first so that cancelling the calling coroutine still stops it.
            throw e
        } catch (e: Exception) {
            e.handleUnexpectedError()
        }
    }
}
