/*
 * Checks the auth request provider against the host's server: login, signup, migration, the caller
 * activity rules and the stored auth state. Each test starts a request through the host and
 * completes sign-in. It then compares the final AuthRequestState with what the server recorded:
 * issued tokens, authorization requests and hint requests. Each test builds a new host, and the
 * host is closed after every test.
 */
package com.fenvevo.identity.auth

import android.app.Activity
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthRequestProviderTest {
    /**
     * The provider and the login hint parameter come from this host and are shared by all of its
     * requests.
     */
    private val host = IdentityHost()
    private val provider = host.authRequestProvider
    private val hint = mapOf("login_hint" to "ana@example.com")

    /**
     * Runs after every test, including failed ones.
     */
    @After
    fun tearDown() = host.close()

    @Test
    fun loginSucceedsWithTheIssuedTokenAfterAskingForLoginWithTheHintAndScopes() {
        val state = host.signIn(host.start { provider.login(host.config(hint)) })

        // Success carries exactly the one token the server issued.
        assertEquals(AuthRequestState.Succeeded(host.server.accessTokens.single()), state)
        val authorization = host.server.authorizations.single()
        // Login asks for prompt login, passes the hint and in_app, and requests openid, offline
        // and classic plus the config scopes.
        assertEquals("login", authorization.queryParameter("prompt"))
        assertEquals("ana@example.com", authorization.queryParameter("login_hint"))
        assertEquals("true", authorization.queryParameter("in_app"))
        assertEquals(
            setOf("openid", "offline", "classic", "profile"),
            authorization.queryParameter("scope")!!.split(" ").toSet()
        )
    }

    @Test
    fun eachRequestSendsOnlyItsOwnScopesAndParameters() {
        // The migration adds a shop parameter and the email scope, and clear between the two runs
        // resets provider state.
        val first = host.config(mapOf("shop" to "sants-12")).copy(scopes = listOf("email"))
        host.signIn(host.start { provider.migrate(first, LegacyLoginData(email = "ana@example.com", password = "x")) })
        provider.clear()
        host.signIn(host.start { provider.login(host.config(hint).copy(scopes = listOf("phone"))) })

        // Authorizations are recorded in request order: migration first, then login.
        val (migration, login) = host.server.authorizations
        // The migration carries its shop value and the hint the server handed out.
        assertEquals(listOf("sants-12", host.server.hints.single()), listOf("shop", "preauth_hint").map(migration::queryParameter))
        // Login carries neither parameter, so nothing from the earlier request leaks into it.
        assertEquals(listOf(null, null, "true"), listOf("shop", "preauth_hint", "in_app").map(login::queryParameter))
        // Only the login's own phone scope joins the fixed scopes.
        assertEquals(setOf("openid", "offline", "classic", "phone"), login.queryParameter("scope")!!.split(" ").toSet())
    }

    @Test
    fun signupAsksToCreateTheAccountForTheHint() {
        val state = host.signIn(host.start { provider.signup(host.config(hint)) })

        assertEquals(AuthRequestState.Succeeded(host.server.accessTokens.single()), state)
        val authorization = host.server.authorizations.single()
        // Signup differs from login by asking for prompt create.
        assertEquals("create", authorization.queryParameter("prompt"))
        assertEquals("ana@example.com", authorization.queryParameter("login_hint"))
    }

    @Test
    fun aCancelledResultOrOneWithoutDataFails() {
        // Two runs: a cancelled result and an OK result, both without data.
        val results = listOf(Activity.RESULT_CANCELED, Activity.RESULT_OK).map { resultCode ->
            val flow = host.start { provider.login(host.config()) }
            val started = shadowOf(host.activity).nextStartedActivityForResult
            // Delivers the result to the activity as if the started login activity had returned.
            shadowOf(host.activity).receiveResult(started.intent, resultCode, null)
            host.awaitEnd(flow)
        }

        assertEquals(
            listOf(
                AuthRequestState.Failed(AuthRequestException.AuthRequestActivityResultIsCancelled),
                AuthRequestState.Failed(AuthRequestException.AuthRequestActivityResultDataIsNull)
            ),
            results
        )
        // Neither failed run got a token.
        assertTrue(host.server.accessTokens.isEmpty())
    }

    @Test
    fun migrationSendsTheFetchedHintWithTheLogin() {
        val legacyLoginData = LegacyLoginData(email = "ana@example.com", password = "legacy-secret")
        // Migration first fetches a hint from the server and then logs in with it as preauth_hint.
        val state = host.signIn(host.start { provider.migrate(host.config(), legacyLoginData) })

        assertEquals(AuthRequestState.Succeeded(host.server.accessTokens.single()), state)
        assertEquals(host.server.hints.single(), host.server.authorizations.single().queryParameter("preauth_hint"))
        // Exactly one hint request was made, and it carried no authorization value.
        assertEquals(listOf(null), host.server.hintAuthorizations)
    }

    @Test
    fun aRefusedHintFailsTheMigrationWithoutLogin() {
        // Without a password the server refuses the hint, so the migration fails before any
        // authorization request.
        val flow = host.start { provider.migrate(host.config(), LegacyLoginData(email = "ana@example.com")) }

        assertEquals(AuthRequestState.Failed(AuthRequestException.FailedToGetMigrationHint), host.awaitEnd(flow))
        assertTrue(host.server.authorizations.isEmpty())
    }

    @Test
    fun aRequestNeedsAnActiveCallerActivity() {
        // Before any caller activity is set, a request fails at once.
        val withoutActivity = host.onMain { provider.login(host.config()) }.value
        // Destroying an activity that a newer one replaced leaves the newer one as the caller.
        val replaced = host.startCallerActivity()
        provider.initCallerActivity(replaced.get())
        provider.initCallerActivity(host.activity)
        replaced.destroy()
        // The flow is still running, because host.activity is still its caller.
        val afterReplacedDestroyed = host.onMain { provider.login(host.config()) }.value
        host.activity.finish()
        // A finishing caller is rejected as not active.
        val finishing = host.start { provider.login(host.config()) }.value

        assertEquals(AuthRequestState.Failed(AuthRequestException.CallerActivityIsNotInitialized), withoutActivity)
        assertEquals(AuthRequestState.InProgress, afterReplacedDestroyed)
        assertEquals(AuthRequestState.Failed(AuthRequestException.CallerActivityIsNotActive), finishing)
        // None of the three requests reached the authorization endpoint.
        assertTrue(host.server.authorizations.isEmpty())
    }

    @Test
    fun theStoredStateGivesTheCachedTokenUntilCleared() {
        // After login, the cached token matches the issued one and the provider reports authorized
        // until clear.
        val token = (host.login() as AuthRequestState.Succeeded).accessToken
        val cachedToken = provider.getCachedToken()
        val authorized = provider.isAuthorized()
        provider.clear()

        assertEquals(token, cachedToken)
        assertTrue(authorized)
        assertFalse(provider.isAuthorized())
        assertNull(provider.getCachedToken())
    }

    @Test
    fun aCorruptStoredStateReadsAsAFreshOne() {
        // Writes truncated JSON under the stored state key with commit, so it is on disk before
        // the provider reads it.
        host.context.getSharedPreferences("auth", Activity.MODE_PRIVATE).edit()
            .putString("authStateJson", "{\"refreshToken\":").commit()

        assertFalse(provider.isAuthorized())
        assertNull(provider.getCachedToken())
    }
}
