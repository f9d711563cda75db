package com.fenvevo.identity.auth.api.sso.provider

import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import kotlinx.coroutines.flow.StateFlow

/**
 * The library's entry point for logging in: each request returns a flow that ends in Succeeded or
 * Failed once the caller activity has received the browser's result.
 */
interface AuthRequestProvider {
    /**
     * Call before login, signup or migrate, which need an activity to launch the flow and receive
     * its result.
     */
    fun initCallerActivity(activity: AppCompatActivity)

    suspend fun login(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState>

    suspend fun signup(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState>

    suspend fun migrate(
        authRequestConfig: AuthRequestConfig,
        legacyLoginData: LegacyLoginData
    ): StateFlow<AuthRequestState>

    /**
     * Null when no token is stored.
     */
    fun getCachedToken(): String?

    fun isAuthorized(): Boolean

    fun clear()
}
