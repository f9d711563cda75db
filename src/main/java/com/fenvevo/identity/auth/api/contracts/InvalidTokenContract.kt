package com.fenvevo.identity.auth.api.contracts

/**
 * Handed in by the library's caller: told when the stored tokens can no longer be refreshed, so the
 * user has to log in again.
 */
interface InvalidTokenContract {
    /**
     * This is the case TokenError.UnrecoverableError describes: only a new login helps.
     */
    fun onInvalidToken()
}
