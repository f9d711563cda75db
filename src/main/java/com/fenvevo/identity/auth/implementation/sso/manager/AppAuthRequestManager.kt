/*
 * Runs an OpenID Connect authorization-code login or sign-up through AppAuth and reports the
 * outcome on a StateFlow. login and signup reset the shared scopes, params and prompt, fetch and
 * persist the service configuration, then launch a Custom Tabs authorization intent through the
 * activity's result registry. The activity result is parsed, the authorization response is
 * persisted and its code is exchanged for tokens, which are persisted too. Each outcome ends in
 * updateAuthRequestResultStateFlow with Succeeded(accessToken) or Failed.
 * initAuthRequestResultStateFlow must run before the flow is read or any result arrives.
 */
package com.fenvevo.identity.auth.implementation.sso.manager

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse

/**
 * One instance holds the scopes, params and prompt of the request being built, so a second request
 * started before the first is built overwrites them.
 */
internal class AppAuthRequestManager @Inject constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val authEnvironmentContract: AuthEnvironmentContract,
    private val identityObservabilityLogger: AuthLoggingContract,
    private val authErrorHelper: AuthErrorHelper,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) : AuthRequestManager {
    /**
     * Reading this before initAuthRequestResultStateFlow throws
     * UninitializedPropertyAccessException. Each init call creates a new flow, so collectors of an
     * earlier flow miss later results.
     */
    private lateinit var authRequestResultMutableStateFlow: MutableStateFlow<AuthRequestState>

    /**
     * Scopes and params start from these defaults on every request; initScopes/initParams add only
     * what that request's config gives.
     */
    val scopes: MutableList<String> =
        mutableListOf(
            "openid",
            SCOPE_OFFLINE,
            SCOPE_CLASSIC,
        )

    val params: MutableMap<String, String> =
        mutableMapOf(
            KEY_IN_APP to VALUE_TRUE,
        )

    /**
     * These are copied at construction, before any request changes the live collections, so
     * clear() in initScopes and initParams does not empty them.
     */
    private val defaultScopes = scopes.toList()
    private val defaultParams = params.toMap()

    /**
     * Set by initPrompt on each request; reading it before the first request throws.
     */
    lateinit var prompt: String
        private set

    override suspend fun login(
        activity: AppCompatActivity,
        authRequestConfig: AuthRequestConfig,
    ) {
        // isSignUp = false selects the login prompt.
        initAuthRequest(false, activity, authRequestConfig)
    }

    override suspend fun signup(
        activity: AppCompatActivity,
        authRequestConfig: AuthRequestConfig,
    ) {
        // Sign-up sends the create prompt; like login, it passes any login_hint through the builder.
        initAuthRequest(true, activity, authRequestConfig)
    }

    /**
     * Replaces the backing flow with a new one seeded with the given state, rather than emitting
     * into the existing flow.
     */
    override fun initAuthRequestResultStateFlow(result: AuthRequestState) {
        authRequestResultMutableStateFlow = MutableStateFlow(result)
    }

    override val authRequestResultStateFlow: StateFlow<AuthRequestState>
        get() = authRequestResultMutableStateFlow

    private suspend fun initAuthRequest(
        isSignUp: Boolean,
        activity: AppCompatActivity,
        authRequestConfig: AuthRequestConfig,
    ) {
        // Logs the whole config at verbose level.
        Log.v("initAuthRequest() called with: isSignUp = $isSignUp, authRequestConfig = $authRequestConfig")

        // These must run before getAuthRequestIntent, because getAuthRequest reads scopes, params
        // and prompt from the fields rather than from arguments.
        initScopes(authRequestConfig)
        initParams(authRequestConfig)
        initPrompt(isSignUp)

        // The hint is passed to the builder, since AppAuth refuses it as an extra parameter
        val emailHint = params.remove("login_hint")
        // If the config had no login_hint entry, emailHint is null and the builder gets null.
        val authRequestIntent = getAuthRequestIntent(authRequestConfig, emailHint)

        startAuthRequest(activity, authRequestIntent)
    }

    /**
     * Example: config scopes ["profile"] give ["openid", "offline", "classic", "profile"], and
     * null scopes leave only the three defaults. A scope repeated in the config is added again,
     * not merged.
     */
    private fun initScopes(authRequestConfig: AuthRequestConfig) {
        scopes.clear()
        scopes.addAll(defaultScopes)
        authRequestConfig.scopes?.let {
            scopes.addAll(it)
        }
    }

    /**
     * putAll lets a config entry overwrite a default. For example, config {"in_app": "false"}
     * replaces "true", and config {"login_hint": "x"} adds a key that initAuthRequest then
     * removes.
     */
    private fun initParams(authRequestConfig: AuthRequestConfig) {
        params.clear()
        params.putAll(defaultParams)
        authRequestConfig.params?.let {
            params.putAll(it)
        }
    }

    private fun initPrompt(isSignUp: Boolean) {
        prompt = if (isSignUp) PROMPT_CREATE else PROMPT_LOGIN
    }

    /**
     * The fresh AuthState persisted here is what persistAuthorizationResponse and
     * persistTokenResponse later read back with getLatestAuthState and update.
     */
    private suspend fun getPersistedConfig(): AuthorizationServiceConfiguration {
        val authConfiguration =
            repository.fetchConfiguration(authEnvironmentContract.getAuthEnvironment().authUrl)

        repository.persistAuthState(AuthState(authConfiguration))
        return authConfiguration
    }

    private suspend fun getAuthRequestIntent(
        authRequestConfig: AuthRequestConfig,
        emailHint: String? = null,
    ): Intent {
        val authConfiguration = getPersistedConfig()
        val authRequest = getAuthRequest(authConfiguration, emailHint, authRequestConfig)
        val customTabsIntent = authorizationService.createCustomTabsIntentBuilder().build()

        // The extra goes on the Custom Tabs intent that AppAuth wraps, so the browser gets it when
        // the request launches.
        if (authRequestConfig.showAsTrustedWebActivity) {
            customTabsIntent.intent.putExtra("android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", true)
        }
        return authorizationService.getAuthorizationRequestIntent(authRequest, customTabsIntent)
    }

    /**
     * Response type "code" requests the authorization-code flow that exchangeToken completes.
     * Scope, login hint and prompt go through their own setters because AppAuth rejects those
     * names among additional parameters.
     */
    private fun getAuthRequest(
        authConfiguration: AuthorizationServiceConfiguration,
        emailHint: String? = null,
        authRequestConfig: AuthRequestConfig,
    ): AuthorizationRequest =
        AuthorizationRequest.Builder(
            authConfiguration,
            authRequestConfig.clientId,
            "code",
            authRequestConfig.redirectUri,
        )
            .setScopes(scopes)
            .setLoginHint(emailHint)
            .setPrompt(prompt)
            .setAdditionalParameters(params)
            .build()

    private suspend fun startAuthRequest(
        activity: AppCompatActivity,
        authIntent: Intent,
    ) {
        Log.v("startAuthRequest() called with: authIntent = $authIntent")

        // Registers on the registry directly with a fixed key instead of
        // registerForActivityResult, which would fail here because the activity is usually already
        // started. The callback runs handleAuthRequestResult when the browser flow returns.
        val authRequestLauncher =
            activity.activityResultRegistry.register(
                AUTH_ACTIVITY_REGISTRY_KEY,
                ActivityResultContracts.StartActivityForResult(),
            ) { authRequestResult -> handleAuthRequestResult(authRequestResult) }

        // The launch is moved to the main dispatcher because this suspend function may be resumed
        // on another dispatcher after the network fetch in getPersistedConfig.
        withContext(dispatcherProvider.main) {
            authRequestLauncher.launch(authIntent)
        }
    }

    /**
     * RESULT_OK with data goes to parsing. RESULT_CANCELED gives the cancelled error even if data
     * is present. Any other code gives the null-data error.
     */
    private fun handleAuthRequestResult(authRequestResult: ActivityResult) {
        Log.v("handleAuthRequestResult() called with: authRequestResult = $authRequestResult")

        val authRequestResultData = authRequestResult.data

        if (authRequestResult.resultCode == Activity.RESULT_OK &&
            authRequestResultData != null
        ) {
            parseAuthRequestResultData(authRequestResultData)
        } else if (authRequestResult.resultCode == Activity.RESULT_CANCELED) {
            // The auth flow was cancelled
            updateAuthRequestResultStateFlow(
                AuthRequestState.Failed(AuthRequestException.AuthRequestActivityResultIsCancelled)
            )
        } else {
            // Any other result, including an OK result without data
            updateAuthRequestResultStateFlow(
                AuthRequestState.Failed(AuthRequestException.AuthRequestActivityResultDataIsNull)
            )
        }
    }

    private fun parseAuthRequestResultData(authRequestResultData: Intent) {
        Log.v("parseAuthRequestResultData() called with: authRequestResultData = $authRequestResultData")

        // Both fromIntent calls return null when the intent lacks their extra, so at most one is
        // normally set.
        val authorizationResponse = AuthorizationResponse.fromIntent(authRequestResultData)
        val authorizationException = AuthorizationException.fromIntent(authRequestResultData)

        Log.d("Authorization response=${authorizationResponse}exception=$authorizationException")

        // Persisting before branching means the stored AuthState records failures as well as
        // successes.
        persistAuthorizationResponse(authorizationResponse, authorizationException)
        // The exception is checked first, so an intent carrying both still counts as a failure.
        if (authorizationException != null) {
            Log.e("Authorization failed, ex=$authorizationException")
            handleAuthRequestException(authorizationException)
        } else if (authorizationResponse != null) {
            exchangeToken(authorizationResponse)
        } else {
            Log.e("Authorization response is null")
            handleAuthRequestException()
        }
    }

    private fun persistAuthorizationResponse(
        authResponse: AuthorizationResponse?,
        authException: AuthorizationException?,
    ) {
        Log.v(
            "persistAuthorizationResponse() called with: authResponse = $authResponse," +
                " authException = $authException",
        )

        val authState = repository.getLatestAuthState()
        authState.update(authResponse, authException)

        repository.persistAuthState(authState)
    }

    /**
     * performTokenRequest runs the exchange asynchronously, so this method returns before the
     * callback updates the flow.
     */
    private fun exchangeToken(authResponse: AuthorizationResponse) {
        Log.v("exchangeToken() called with: authResponse = $authResponse")

        authorizationService.performTokenRequest(authResponse.createTokenExchangeRequest()) { tokenResponse, exception ->
            if (tokenResponse != null) {
                val accessToken = tokenResponse.accessToken
                // A token response without an access token is reported as
                // ID_TOKEN_VALIDATION_ERROR and is not persisted.
                if (accessToken != null) {
                    Log.d("Authorization token exchange succeeded")
                    persistTokenResponse(tokenResponse, exception)
                    updateAuthRequestResultStateFlow(AuthRequestState.Succeeded(accessToken))
                } else {
                    Log.e("Authorization token is null")
                    handleAuthRequestException(AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR)
                }
            } else {
                Log.e("Authorization token exchange failed, ex=$exception")
                handleAuthRequestException(exception)
            }
        }
    }

    private fun persistTokenResponse(
        tokenResponse: TokenResponse,
        exception: AuthorizationException?,
    ) {
        Log.v(
            "persistTokenResponse() called with:" +
                " tokenResponse = $tokenResponse, exception = $exception",
        )

        val authState = repository.getLatestAuthState()
        authState.update(tokenResponse, exception)

        repository.persistAuthState(authState)
    }

    override fun updateAuthRequestResultStateFlow(result: AuthRequestState) {
        Log.v("updateAuthRequestResultStateFlow() called")

        // StateFlow skips a value equal to the current one, so an identical repeated result does
        // not notify collectors.
        authRequestResultMutableStateFlow.value = result
    }

    /**
     * With no exception, a generic Exception is logged under the message "Auth failed" and the
     * error helper receives null.
     */
    private fun handleAuthRequestException(authException: AuthorizationException? = null) {
        Log.v("handleAuthRequestException() called with: authException = $authException")
        val throwable = authException ?: Exception("Auth failed for unknown reason")
        val loginFlowError = authErrorHelper.getLoginFlowErrorFromException(authException)

        identityObservabilityLogger.logUnexpectedError(authException?.message ?: "Auth failed", throwable)
        updateAuthRequestResultStateFlow(
            AuthRequestState.Failed(AuthRequestException.AuthRequestError(loginFlowError)),
        )
    }

    private companion object {
        /**
         * A later registration in the same registry must use this key to receive the same callback
         * slot.
         */
        const val AUTH_ACTIVITY_REGISTRY_KEY = "sumup_auth"
        const val VALUE_TRUE = "true"
        const val PROMPT_LOGIN = "login"
        const val PROMPT_CREATE = "create"
        const val KEY_IN_APP = "in_app"
        const val SCOPE_OFFLINE = "offline"
        const val SCOPE_CLASSIC = "classic"
    }
}
