package com.fenvevo.identity.auth.api.sso.model.response.error

/**
 * Takes the cause's message, which may be null, not the cause's toString as Exception(cause)
 * would.
 */
sealed class TokenError(cause: Throwable) : Exception(cause.message, cause) {
    /** The refresh failed on the way (network, server, timeout); a later one may succeed. */
    class RecoverableError(cause: Throwable) : TokenError(cause)

    /** The identity service refused the stored grant, or there is none; only a new login helps. */
    class UnrecoverableError(cause: Throwable) : TokenError(cause)
}
