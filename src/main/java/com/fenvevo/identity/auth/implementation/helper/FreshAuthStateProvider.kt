package com.fenvevo.identity.auth.implementation.helper

import javax.inject.Inject
import net.openid.appauth.AuthState

/**
 * The state of a user who has not logged in.
 */
class FreshAuthStateProvider @Inject constructor() {
    /**
     * A new AuthState on every call, so callers never share one.
     */
    fun getFreshAuthState(): AuthState = AuthState()
}
