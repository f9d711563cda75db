package com.fenvevo.identity.auth.implementation.sso.data.storage;

import net.openid.appauth.AuthState;

/**
 * Where the auth state is kept. Setting null clears it; a cleared or missing state reads as a fresh
 * one.
 */
public interface AuthStorage {
    /**
     * Never null, so callers need no null check.
     */
    AuthState getAuthState();

    void setAuthState(AuthState state);
}
