/*
 * Puts the identity library's object graph together by hand: each generated factory receives
 * lambdas that hand back objects already built here, and one repository is shared by the request
 * manager, the request provider and all three token providers. Building an instance changes
 * process-wide state: the default HTTPS socket factory is swapped for one that trusts the server's
 * certificates and SignInBrowser is installed; close() shuts the server and puts the saved factory
 * back. A caller activity is started last, and await drives the main looper while a test waits for
 * results.
 */
package com.fenvevo.identity

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.contracts.AuthEnvironment
import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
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
import javax.net.ssl.HttpsURLConnection
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The caller's side of the identity library, for the example and the tests: the library put together from its
 * factories and modules, as the generated component would, with the caller's contracts, against the sign-in
 * stand-in whose certificate this host trusts; and a caller activity.
 */
open class IdentityWiring(
    val server: SignInServer,
    logging: AuthLoggingContract,
    invalidToken: InvalidTokenContract,
) {
    /**
     * The one application context used by the authorization service, the preferences storage and
     * the browser install.
     */
    val context = RuntimeEnvironment.getApplication()
    /**
     * Points authUrl at the server, so both the request manager and the Retrofit instance built
     * for the hint API reach it.
     */
    private val environment = object : AuthEnvironmentContract {
        override fun getAuthEnvironment() = AuthEnvironment(authUrl = server.url)
    }
    /**
     * Property initializers and init run in declaration order, so this must stay above the init
     * block; placed after it, the already replaced factory would be saved and close() would not
     * restore the original.
     */
    private val defaultSslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    init {
        // Applies to every HttpsURLConnection in the process from here until close().
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientCertificates.sslSocketFactory())
        SignInBrowser.install(context)
    }

    /**
     * The lambdas serve as providers: each get() hands back the same context or object, so the
     * factories share instances instead of building their own.
     */
    private val authorizationService = HiltAuthModule_Companion_ProvideAuthorizationServiceFactory.create { context }.get()
    private val hintApi = HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory.create(
        HiltAuthModule_Companion_ProvideIdentityRetrofitFactory.create({ server.okHttpClient() }, { environment })
    ).get()
    private val errorHelper = AuthErrorHelper()
    private val dispatchers = CoroutinesDispatcherProvider()
    /**
     * Each token provider and the request manager receive this one repository, so auth state saved
     * by a login is what the token providers read.
     */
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
    /**
     * Both providers are made from the same six dependencies, so they share the authorization
     * service, the repository and the invalid-token contract.
     */
    val tokenProvider = AppAuthTokenProvider_Factory.create(
        { authorizationService }, { repository }, { logging }, { errorHelper }, { invalidToken }, { dispatchers }
    ).get()
    val forceRefreshTokenProvider = AppAuthForceRefreshTokenProvider_Factory.create(
        { authorizationService }, { repository }, { logging }, { errorHelper }, { invalidToken }, { dispatchers }
    ).get()
    /**
     * Wraps the tokenProvider built above; the scheduler lambda builds a new TaskScheduler each
     * time it is called.
     */
    val refreshTokenProvider =
        AppRefreshTokenProvider_Factory.create({ tokenProvider }, { TaskScheduler() }, { repository }, { logging }).get()

    /**
     * Declared last so the activity starts only after every dependency above exists.
     */
    val activity: AppCompatActivity = startCallerActivity().get()

    /** Starts a caller activity in an AppCompat theme. */
    fun startCallerActivity(): ActivityController<AppCompatActivity> =
        Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }
            .setup()

    /** Runs the main looper (where AppAuth answers) until [value] gives a result. */
    fun <T : Any> await(value: () -> T?): T {
        // Twenty seconds from the first call; if value() is still null then, check throws
        // IllegalStateException with "Timed out".
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            // Main-looper tasks only run when the test thread idles the looper, so each pass runs
            // them before value() is checked.
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the first non-null result, so callers wrap their condition with takeIf to
            // turn a not-yet-ready result into null.
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            // The short pause lets work on other threads, such as network calls, move on between
            // passes.
            Thread.sleep(5)
        }
    }

    fun close() {
        server.shutdown()
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSslSocketFactory)
    }
}
