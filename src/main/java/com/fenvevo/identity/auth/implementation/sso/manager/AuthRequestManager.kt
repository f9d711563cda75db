/*
 * The contract of the part that starts login and signup from a caller activity. It publishes each
 * request's progress through one shared StateFlow, which the init and update methods set.
 */
package com.fenvevo.identity.auth.implementation.sso.manager

import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import kotlinx.coroutines.flow.StateFlow

internal interface AuthRequestManager {
    /**
     * A StateFlow always holds a value and skips a new one equal to the current one, so posting
     * the same state twice emits it once.
     */
    val authRequestResultStateFlow: StateFlow<AuthRequestState>

    suspend fun login(activity: AppCompatActivity, authRequestConfig: AuthRequestConfig)

    suspend fun signup(activity: AppCompatActivity, authRequestConfig: AuthRequestConfig)

    fun initAuthRequestResultStateFlow(result: AuthRequestState)

    fun updateAuthRequestResultStateFlow(result: AuthRequestState)
}
