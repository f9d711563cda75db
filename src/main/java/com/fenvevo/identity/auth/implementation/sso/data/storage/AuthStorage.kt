package com.fenvevo.identity.auth.implementation.sso.data.storage

import net.openid.appauth.AuthState

/**
 * Where the auth state is kept. Setting null clears it; a cleared or missing state reads as a fresh
 * one.
 */
interface AuthStorage {
    fun getAuthState(): AuthState

    fun setAuthState(state: AuthState?)
}
