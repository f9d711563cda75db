package com.fenvevo.identity.auth

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.contracts.AuthEnvironment
import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.implementation.di.HiltAuthModule_Companion_ProvideAuthorizationServiceFactory
import com.fenvevo.identity.auth.implementation.di.HiltAuthModule_Companion_ProvideIdentityRetrofitFactory
import com.fenvevo.identity.auth.implementation.di.HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory
import com.fenvevo.identity.auth.implementation.di.HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.helper.FreshAuthStateProvider
import com.fenvevo.identity.auth.implementation.helper.TaskScheduler
import com.fenvevo.identity.auth.implementation.helper.migration.AppAuthMigrationHelper
import com.fenvevo.identity.auth.implementation.sso.data.AppAuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.network.ConfigurationClient
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthPreferencesManager
import com.fenvevo.identity.auth.implementation.sso.manager.AppAuthRequestManager
import com.fenvevo.identity.auth.implementation.sso.provider.AppAuthRequestProvider
import com.fenvevo.identity.auth.implementation.token.AppAuthForceRefreshTokenProvider_Factory
import com.fenvevo.identity.auth.implementation.token.AppAuthTokenProvider_Factory
import com.fenvevo.identity.auth.implementation.token.AppRefreshTokenProvider_Factory
import com.fenvevo.identity.stub.SignInBrowser
import com.fenvevo.identity.stub.SignInServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The caller's side in the tests: the library wired from its factories and modules with recording
 * contracts, against a [SignInServer] whose certificate it trusts, and a caller activity.
 */
class IdentityHost(tokenLifetimeSeconds: Long = 3600) {
    val server = SignInServer(tokenLifetimeSeconds).start()
    val context = RuntimeEnvironment.getApplication()
    val refreshResults = CopyOnWriteArrayList<Pair<Boolean, Throwable?>>()
    val invalidTokenCalls = AtomicInteger()

    private val logging = object : AuthLoggingContract {
        override fun logUnexpectedError(message: String, throwable: Throwable) = Unit

        override fun logTokenRefreshResult(isAutoRefresh: Boolean, error: Throwable?) {
            refreshResults += isAutoRefresh to error
        }
    }
    private val invalidToken = object : InvalidTokenContract {
        override fun onInvalidToken() {
            invalidTokenCalls.incrementAndGet()
        }
    }
    private val environment = object : AuthEnvironmentContract {
        override fun getAuthEnvironment() = AuthEnvironment(server.url)
    }

    private val defaultSslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    init {
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientCertificates.sslSocketFactory())
        SignInBrowser.install(context)
    }

    private val authorizationService = HiltAuthModule_Companion_ProvideAuthorizationServiceFactory.create { context }.get()
    private val hintApi = HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory.create(
        HiltAuthModule_Companion_ProvideIdentityRetrofitFactory.create({ server.okHttpClient() }, { environment })
    ).get()
    private val errorHelper = AuthErrorHelper()
    private val dispatchers = CoroutinesDispatcherProvider()
    val repository: AuthRepository = AppAuthRepository(
        ConfigurationClient(errorHelper, logging),
        AuthPreferencesManager(context, FreshAuthStateProvider()),
        dispatchers,
        hintApi
    )
    private val manager =
        AppAuthRequestManager(authorizationService, repository, environment, logging, errorHelper, dispatchers)
    val authRequestProvider = HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory.create {
        AppAuthRequestProvider(manager, repository, AppAuthMigrationHelper(manager, repository))
    }.get()
    val tokenProvider = AppAuthTokenProvider_Factory.create(
        { authorizationService }, { repository }, { logging }, { errorHelper }, { invalidToken }, { dispatchers }
    ).get()
    val forceRefreshTokenProvider = AppAuthForceRefreshTokenProvider_Factory.create(
        { authorizationService }, { repository }, { logging }, { errorHelper }, { invalidToken }, { dispatchers }
    ).get()
    val refreshTokenProvider =
        AppRefreshTokenProvider_Factory.create({ tokenProvider }, { TaskScheduler() }, { repository }, { logging }).get()

    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }
        .setup()
        .get()

    fun config(params: Map<String, String>? = null) = AuthRequestConfig(
        clientId = "gestioerp",
        redirectUri = Uri.parse("cat.gestioerp.app:/oauth2redirect"),
        scopes = listOf("profile"),
        params = params,
    )

    /** Starts a request on the main thread, as an activity would, and returns its result flow. */
    fun start(request: suspend () -> StateFlow<AuthRequestState>): StateFlow<AuthRequestState> {
        authRequestProvider.initCallerActivity(activity)
        return onMain(request)
    }

    /** Runs the browser's part of the request last started, then waits for its end state. */
    fun signIn(flow: StateFlow<AuthRequestState>): AuthRequestState {
        SignInBrowser.signIn(activity, server)
        return awaitEnd(flow)
    }

    fun login(): AuthRequestState = signIn(start { authRequestProvider.login(config()) })

    fun awaitEnd(flow: StateFlow<AuthRequestState>) = await { flow.value.takeIf { it !is AuthRequestState.InProgress } }

    fun <T : Any> onMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Main).async { block() }
        await { result.isCompleted.takeIf { it } }
        return runBlocking { result.await() }
    }

    /** Runs the main looper (where AppAuth answers) until [value] gives a result. */
    fun <T : Any> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            Thread.sleep(5)
        }
    }

    fun close() {
        server.shutdown()
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSslSocketFactory)
    }
}
