package com.fenvevo.identity

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.contracts.AuthEnvironment
import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.token.extensions.getAccessToken
import com.fenvevo.identity.auth.implementation.di.HiltAuthModule_Companion_ProvideAuthorizationServiceFactory
import com.fenvevo.identity.auth.implementation.di.HiltAuthModule_Companion_ProvideIdentityRetrofitFactory
import com.fenvevo.identity.auth.implementation.di.HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory
import com.fenvevo.identity.auth.implementation.di.HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.helper.FreshAuthStateProvider
import com.fenvevo.identity.auth.implementation.helper.migration.AppAuthMigrationHelper
import com.fenvevo.identity.auth.implementation.sso.data.AppAuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.network.ConfigurationClient
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthPreferencesManager
import com.fenvevo.identity.auth.implementation.sso.manager.AppAuthRequestManager
import com.fenvevo.identity.auth.implementation.sso.provider.AppAuthRequestProvider
import com.fenvevo.identity.auth.implementation.token.AppAuthTokenProvider_Factory
import com.fenvevo.identity.stub.SignInBrowser
import com.fenvevo.identity.stub.SignInServer
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The identity library as a caller uses it: wired from its factories and modules with the caller's
 * contracts, it logs in against the sign-in stand-in, and prints the resulting state and token.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityExample {
    @Test
    fun loginAndPrintTheToken() {
        // The identity service: the stand-in on this machine, whose certificate the host trusts.
        val server = SignInServer().start()
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientCertificates.sslSocketFactory())
        val context = RuntimeEnvironment.getApplication()
        SignInBrowser.install(context)

        // The caller's contracts.
        val environment = object : AuthEnvironmentContract {
            override fun getAuthEnvironment() = AuthEnvironment(authUrl = server.url)
        }
        val logging = object : AuthLoggingContract {
            override fun logUnexpectedError(message: String, throwable: Throwable) = println("error: $message")

            override fun logTokenRefreshResult(isAutoRefresh: Boolean, error: Throwable?) =
                println("token refreshed, auto=$isAutoRefresh, error=$error")
        }
        val invalidToken = object : InvalidTokenContract {
            override fun onInvalidToken() = println("log in again")
        }

        // The library, put together as its generated factories and modules do.
        val authorizationService = HiltAuthModule_Companion_ProvideAuthorizationServiceFactory.create { context }.get()
        val retrofit = HiltAuthModule_Companion_ProvideIdentityRetrofitFactory.create({ server.okHttpClient() }, { environment })
        val hintApi = HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory.create(retrofit).get()
        val errorHelper = AuthErrorHelper()
        val dispatchers = CoroutinesDispatcherProvider()
        val repository = AppAuthRepository(
            ConfigurationClient(errorHelper, logging),
            AuthPreferencesManager(context, FreshAuthStateProvider()),
            dispatchers,
            hintApi
        )
        val manager = AppAuthRequestManager(authorizationService, repository, environment, logging, errorHelper, dispatchers)
        val authRequestProvider = HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory.create {
            AppAuthRequestProvider(manager, repository, AppAuthMigrationHelper(manager, repository))
        }.get()
        val tokenProvider = AppAuthTokenProvider_Factory.create(
            { authorizationService }, { repository }, { logging }, { errorHelper }, { invalidToken }, { dispatchers }
        ).get()

        // The caller activity logs in; the browser's part hands the redirect back as its result.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }
            .setup()
            .get()
        authRequestProvider.initCallerActivity(activity)
        val config = AuthRequestConfig(
            clientId = "gestioerp",
            redirectUri = Uri.parse("cat.gestioerp.app:/oauth2redirect"),
            params = mapOf("login_hint" to "ana@example.com"),
        )
        val login = CoroutineScope(Dispatchers.Main).async { authRequestProvider.login(config) }
        val flow = runMainLooperUntil { login.takeIf { it.isCompleted } }.let { runBlocking { it.await() } }
        SignInBrowser.signIn(activity, server)
        val state = runMainLooperUntil { flow.value.takeIf { it !is AuthRequestState.InProgress } }

        println("state: $state")
        println("authorized: ${authRequestProvider.isAuthorized()}")
        val token = CoroutineScope(Dispatchers.IO).async { tokenProvider.getAccessToken() }
        println("token: ${runMainLooperUntil { token.takeIf { it.isCompleted } }.let { runBlocking { it.await() } }}")

        server.shutdown()
    }

    /** AppAuth answers on the main looper, which Robolectric runs when asked. */
    private fun <T : Any> runMainLooperUntil(value: () -> T?): T {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(5)
        }
    }
}
