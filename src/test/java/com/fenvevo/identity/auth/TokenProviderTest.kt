package com.fenvevo.identity.auth

import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.extensions.getAccessToken
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenProviderTest {
    /** Tokens that live less than AppAuth's one-minute margin need a refresh at once. */
    private var host = IdentityHost(tokenLifetimeSeconds = 30)

    @After
    fun tearDown() = host.close()

    /**
     * Returns the access token String or the TokenError, whichever callback fires first; await
     * sees null until a callback has added something.
     */
    private fun IdentityHost.token(provider: TokenProvider): Any {
        val result = CopyOnWriteArrayList<Any>()
        provider.getToken(object : TokenProvider.TokenCallback {
            override fun onSuccess(accessToken: String) {
                result += accessToken
            }

            override fun onError(error: TokenError) {
                result += error
            }
        })
        return await { result.firstOrNull() }
    }

    @Test
    fun getTokenRefreshesAnExpiringTokenAndStoresIt() {
        host.login()

        val token = host.token(host.tokenProvider)

        assertEquals(host.server.accessTokens.last(), token)
        // The server logs one grant per token request: the login's code exchange, then one
        // refresh, because the 30-second login token already needs one.
        assertEquals(listOf("authorization_code", "refresh_token"), host.server.grants)
        assertEquals(token, host.authRequestProvider.getCachedToken())
        // The refresh result is reported off the calling thread, hence the await; false is the
        // isAutoRefresh flag, since getToken asked for this refresh.
        assertEquals(listOf(false to null), host.await { host.refreshResults.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aFailedRefreshLeavesLaterRefreshesWorking() {
        host.login()
        val errors = CopyOnWriteArrayList<TokenError>()
        host.tokenProvider.getToken(object : TokenProvider.TokenCallback {
            // The caller's onSuccess throws, and the test expects that failure to reach onError. A
            // second getToken must then still give a fresh token.
            override fun onSuccess(accessToken: String) = throw IllegalStateException("The caller failed")

            override fun onError(error: TokenError) {
                errors += error
            }
        })
        host.await { errors.firstOrNull() }
        val token = host.token(host.tokenProvider)

        assertEquals(host.server.accessTokens.last(), token)
    }

    @Test
    fun onlyAnUnrecoverableErrorCallsOnInvalidToken() {
        host.login()
        val state = host.repository.getLatestAuthState()
        // Swaps the stored refresh token for one the server never issued, so the refresh grant is
        // answered 400 invalid_grant.
        host.repository.persistAuthState(
            AuthState.jsonDeserialize(state.jsonSerializeString().replace(state.refreshToken!!, "rt-revoked"))
        )
        val refused = host.token(host.tokenProvider)
        // With the server down the token endpoint cannot be reached. That is expected as a
        // RecoverableError, and onInvalidToken stays at the one call from the refused refresh.
        host.server.shutdown()
        val unreachable = host.token(host.tokenProvider)

        assertTrue(refused is TokenError.UnrecoverableError)
        assertTrue(unreachable is TokenError.RecoverableError)
        assertEquals(1, host.invalidTokenCalls.get())
    }

    @Test
    fun theForceRefreshProviderRefreshesAValidToken() {
        host.close()
        // The default 3600-second lifetime gives a token that is still valid, so any refresh here
        // comes from the force-refresh provider.
        host = IdentityHost()
        host.login()
        val validToken = host.authRequestProvider.getCachedToken()

        val token = host.token(host.forceRefreshTokenProvider)

        assertEquals(host.server.accessTokens.last(), token)
        assertNotEquals(validToken, token)
        assertEquals("refresh_token", host.server.grants.last())
    }

    @Test
    fun getAccessTokenGivesTheTokenOrNullOnError() {
        host.login()
        // getAccessToken suspends, so onMain runs it on the main dispatcher and blocks until it is
        // done.
        val token = host.onMain { host.tokenProvider.getAccessToken()!! }
        host.authRequestProvider.clear()
        // After clear the call yields null; it is wrapped in a list because onMain needs a
        // non-null result (T : Any).
        val afterClear = host.onMain { listOf(host.tokenProvider.getAccessToken()) }

        assertEquals(host.server.accessTokens.last(), token)
        assertEquals(listOf(null), afterClear)
    }

    @Test
    fun observeTokenRefreshRefreshesAsEachTokenExpires() {
        host.close()
        host = IdentityHost(tokenLifetimeSeconds = 3)
        host.login()
        val expiry = host.repository.getLatestAuthState().accessTokenExpirationTime!!
        val tokens = CopyOnWriteArrayList<Pair<String, Long>>()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            host.refreshTokenProvider.observeTokenRefresh().collect { tokens += it to System.currentTimeMillis() }
        }

        host.await { tokens.takeIf { it.size >= 2 } }
        scope.cancel()

        // accessTokens[0] is the login token, so indexes 1 and 2 are the first two refreshed
        // tokens, in the order the flow emitted them.
        assertEquals(host.server.accessTokens.subList(1, 3), tokens.take(2).map { it.first })
        // The first emission came no earlier than the login token's expiration time; both are
        // epoch milliseconds.
        assertTrue(tokens[0].second >= expiry)
    }
}
