package com.fenvevo.identity.auth.api.contracts

/**
 * Handed in by the library's caller: receives the library's observability events.
 */
interface AuthLoggingContract {
    fun logUnexpectedError(message: String, throwable: Throwable)

    /**
     * A null error means the refresh succeeded.
     */
    fun logTokenRefreshResult(isAutoRefresh: Boolean, error: Throwable?)
}
