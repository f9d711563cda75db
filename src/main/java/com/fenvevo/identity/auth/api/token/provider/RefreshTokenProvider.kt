package com.fenvevo.identity.auth.api.token.provider

import kotlinx.coroutines.flow.SharedFlow

/**
 * Refreshes the access token as it expires, while anyone observes, and emits each new one.
 */
interface RefreshTokenProvider {
    /**
     * A SharedFlow, so every collector sees the same emitted tokens.
     */
    fun observeTokenRefresh(): SharedFlow<String>
}
