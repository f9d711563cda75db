package com.fenvevo.identity.auth.api.token.provider

import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError

/**
 * Hands a fresh access token to the callback, refreshing it first when it has expired.
 */
interface TokenProvider {
    fun getToken(callback: TokenCallback)

    interface TokenCallback {
        fun onSuccess(accessToken: String)

        fun onError(error: TokenError)
    }
}
