package com.fenvevo.identity.auth.implementation.helper.migration

import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import javax.inject.Inject

/**
 * This helper is responsible for migrating a user with legacy login data to AppAuth.
 * This process requires fetching an authentication hint, which is then passed to the
 * AppAuth login request.
 */
internal class AppAuthMigrationHelper @Inject constructor(
    private val authRequestManager: AuthRequestManager,
    private val repository: AuthRepository,
) {
    /**
     * Migrates the user to AppAuth.
     * @param activity the activity issuing the auth request. It must be of type [AppCompatActivity].
     * @param authRequestConfig the configuration data required for auth request process.
     * @param legacyLoginData the data required to fetch authentication hint to migrate from old SDK
     * to the new AppAuth SDK.
     */
    suspend fun migrate(
        activity: AppCompatActivity,
        authRequestConfig: AuthRequestConfig,
        legacyLoginData: LegacyLoginData,
    ) {
        // The hint must be fetched before the login starts, because the login request carries it
        // as a parameter.
        val response: ApiResponse<PreAuthResponse> = getAuthHint(legacyLoginData)

        handleAuthHintResponse(
            activity = activity,
            authRequestConfig = authRequestConfig,
            response = response
        )
    }

    private suspend fun getAuthHint(
        legacyLoginData: LegacyLoginData,
    ): ApiResponse<PreAuthResponse> {
        return with(legacyLoginData) {
            repository.getLoginMigrationHint(
                token = token,
                username = email,
                password = password
            )
        }
    }

    private suspend fun handleAuthHintResponse(
        activity: AppCompatActivity,
        authRequestConfig: AuthRequestConfig,
        response: ApiResponse<PreAuthResponse>
    ) {
        // Each outcome ends in exactly one action. Success starts the login, and an error is
        // published on the result state flow. Nothing is thrown to the caller.
        when (response) {
            is ApiResponse.Success<PreAuthResponse> ->
                authRequestManager.login(
                    activity = activity,
                    authRequestConfig = getUpdatedAuthRequestConfig(
                        authRequestConfig = authRequestConfig,
                        authHint = response.data.hint
                    )
                )

            is ApiResponse.Error<*> ->
                authRequestManager.updateAuthRequestResultStateFlow(AuthRequestState.Failed(
                    exception = AuthRequestException.FailedToGetMigrationHint
                ))
        }
    }

    private fun getUpdatedAuthRequestConfig(
        authRequestConfig: AuthRequestConfig,
        authHint: String
    ): AuthRequestConfig {
        // A new map is built so that the params of the original config are never changed. The
        // config is a copy that differs only in its params.
        val updatedAuthRequestConfigParams: MutableMap<String, String> = mutableMapOf()
        // Null params are treated as empty, so the result then holds only the hint.
        authRequestConfig.params?.let {
            updatedAuthRequestConfigParams.putAll(it)
        }
        // This is written after the existing params are copied in. It replaces any preauth_hint
        // the caller already passed.
        updatedAuthRequestConfigParams[KEY_PRE_AUTH_HINT] = authHint

        return authRequestConfig.copy(params = updatedAuthRequestConfigParams)
    }

    private companion object {
        @Deprecated("To be removed along with migration, requires removing preauth_hint from backend")
        const val KEY_PRE_AUTH_HINT = "preauth_hint"
    }
}
