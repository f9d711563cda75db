/*
 * The typed reasons an auth request fails, carried by AuthRequestState.Failed. Each parameterless
 * case is a single object, so callers can compare with == or match with when; only
 * AuthRequestError carries a cause.
 */
package com.fenvevo.identity.auth.api.sso.model.response.error

sealed class AuthRequestException(cause: Throwable? = null) : Exception(cause) {
    data object FailedToGetMigrationHint : AuthRequestException()

    data object AuthRequestActivityResultIsCancelled : AuthRequestException()

    data object AuthRequestActivityResultDataIsNull : AuthRequestException()

    data object CallerActivityIsNotActive : AuthRequestException()

    data object CallerActivityIsNotInitialized : AuthRequestException()

    /**
     * The LoginFlowError is both the payload and the cause, so Exception(cause) takes its message
     * from the cause's toString().
     */
    data class AuthRequestError(val loginFlowError: LoginFlowError) : AuthRequestException(loginFlowError)
}
