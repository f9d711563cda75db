/*
 * Implements AuthRequestProvider by running login, signup and migration against a remembered
 * caller activity, and returns AuthRequestManager's result StateFlow. initCallerActivity must be
 * called first: it stores the activity and observes its lifecycle, so the reference is dropped on
 * destroy. Each auth call first seeds the manager's flow with InProgress or with a Failed reason
 * based on the activity's state. It then runs the action only when that seed isn't Failed. Token
 * lookup, the authorization check and clearing go straight to AuthRepository.
 */
package com.fenvevo.identity.auth.implementation.sso.provider

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import com.fenvevo.identity.auth.implementation.helper.migration.AppAuthMigrationHelper
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

internal class AppAuthRequestProvider @Inject constructor(
    private val authRequestManager: AuthRequestManager,
    private val repository: AuthRepository,
    private val appAuthMigrationHelper: AppAuthMigrationHelper,
) : AuthRequestProvider {

    /**
     * Set only by initCallerActivity and cleared in onDestroy. While it is null, auth calls report
     * CallerActivityIsNotInitialized.
     */
    private var callerActivity: AppCompatActivity? = null

    /**
     * A single shared observer instance, so removeObserver detaches exactly the observer that was
     * added.
     */
    private val callerActivityLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            Log.d("AppAuthRequestProvider - caller activity is being destroyed")
            super.onDestroy(owner)
            // Detaches before clearing, because removal goes through callerActivity and would do
            // nothing once it is null.
            removeCallerActivityLifecycleObserver()
            clearCallerActivityReference()
        }
    }

    override fun initCallerActivity(activity: AppCompatActivity) {
        // A replaced activity's destroy must not clear the new one.
        removeCallerActivityLifecycleObserver()
        this.callerActivity = activity
        registerForCallerActivityLifecycle()
    }

    private fun registerForCallerActivityLifecycle() {
        callerActivity?.lifecycle?.addObserver(callerActivityLifecycleObserver)
    }

    private fun clearCallerActivityReference() {
        callerActivity = null
    }

    private fun removeCallerActivityLifecycleObserver() {
        callerActivity?.lifecycle?.removeObserver(callerActivityLifecycleObserver)
    }

    override suspend fun login(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState> =
        invokeAuthenticationAction {
            // callerActivity may have been cleared since the state check.
            callerActivity?.run {
                authRequestManager.login(
                    activity = this,
                    authRequestConfig = authRequestConfig
                )
            }
        }

    override suspend fun signup(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState> =
        invokeAuthenticationAction {
            callerActivity?.run {
                authRequestManager.signup(
                    activity = this,
                    authRequestConfig = authRequestConfig
                )
            }
        }

    override suspend fun migrate(
        authRequestConfig: AuthRequestConfig,
        legacyLoginData: LegacyLoginData
    ): StateFlow<AuthRequestState> = invokeAuthenticationAction {
        callerActivity?.run {
            appAuthMigrationHelper.migrate(
                activity = this,
                authRequestConfig = authRequestConfig,
                legacyLoginData = legacyLoginData
            )
        }
    }

    /**
     * Reads the token from the repository's latest state without involving the caller activity;
     * the result may be null.
     */
    override fun getCachedToken(): String? = repository.getLatestAuthState().accessToken

    /**
     * Always returns the manager's flow, even when the action was skipped, so callers see the
     * Failed state rather than an exception.
     */
    private suspend fun invokeAuthenticationAction(
        action: suspend () -> Unit
    ): StateFlow<AuthRequestState> {
        initAuthRequestResultStateFlow()
        if (isCallerActivityActive()) action()
        return authRequestManager.authRequestResultStateFlow
    }

    private fun isCallerActivityActive(): Boolean {
        // Checks the flow's value, not the activity. For example, a finishing activity leads the
        // init step to pass Failed(CallerActivityIsNotActive), so the action is skipped.
        return authRequestManager.authRequestResultStateFlow.value !is AuthRequestState.Failed
    }

    /**
     * Chooses the initial state: no activity gives Failed(CallerActivityIsNotInitialized), a
     * destroyed or finishing activity gives Failed(CallerActivityIsNotActive), and any other case
     * gives InProgress.
     */
    private fun initAuthRequestResultStateFlow() {
        callerActivity?.let {
            if (!it.isDestroyed && !it.isFinishing) {
                authRequestManager.initAuthRequestResultStateFlow(AuthRequestState.InProgress)
            } else {
                authRequestManager.initAuthRequestResultStateFlow(
                    AuthRequestState.Failed(AuthRequestException.CallerActivityIsNotActive)
                )
            }
        } ?: run {
            authRequestManager.initAuthRequestResultStateFlow(
                AuthRequestState.Failed(AuthRequestException.CallerActivityIsNotInitialized)
            )
        }
    }

    override fun isAuthorized(): Boolean {
        return repository.getLatestAuthState().isAuthorized
    }

    override fun clear() {
        repository.clearAuthState()
    }
}
