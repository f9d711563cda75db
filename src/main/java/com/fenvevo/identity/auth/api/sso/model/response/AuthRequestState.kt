/*
 * The states of a login, signup or migration request: in progress, then failed with a typed
 * reason, or succeeded with an access token.
 */
package com.fenvevo.identity.auth.api.sso.model.response

import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException

sealed class AuthRequestState {
    data object InProgress : AuthRequestState()

    data class Failed(val exception: AuthRequestException) : AuthRequestState()

    data class Succeeded(val accessToken: String) : AuthRequestState()
}
