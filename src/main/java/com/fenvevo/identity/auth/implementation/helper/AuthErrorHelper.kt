package com.fenvevo.identity.auth.implementation.helper

import com.fenvevo.identity.auth.api.sso.model.response.error.LoginFlowError
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import javax.inject.Inject
import net.openid.appauth.AuthorizationException

class AuthErrorHelper @Inject constructor() {

    /**
     * A null exception gives the message "Login flow failed" and no cause.
     */
    fun getLoginFlowErrorFromException(exception: AuthorizationException?): LoginFlowError =
        LoginFlowError(exception)

    /**
     * An OAuth error (the service refused the refresh token, or there is none to send) is
     * unrecoverable; AppAuth's general errors (network, server, parsing) and anything else are not.
     */
    fun getTokenErrorFromException(throwable: Throwable): TokenError {
        // Walks the cause chain because the AuthorizationException may be wrapped; the first one
        // found decides.
        val authorizationException = generateSequence(throwable) { it.cause }
            .filterIsInstance<AuthorizationException>()
            .firstOrNull()
        return if (authorizationException != null &&
            authorizationException.type != AuthorizationException.TYPE_GENERAL_ERROR
        ) {
            // The whole throwable is kept as the cause, not only the AuthorizationException.
            TokenError.UnrecoverableError(throwable)
        } else {
            // This also covers a chain without any AuthorizationException.
            TokenError.RecoverableError(throwable)
        }
    }
}
