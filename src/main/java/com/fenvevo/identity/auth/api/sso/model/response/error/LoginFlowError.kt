package com.fenvevo.identity.auth.api.sso.model.response.error

import net.openid.appauth.AuthorizationException

/**
 * A failed step of the login flow; the cause is AppAuth's exception, when AppAuth gave one.
 */
class LoginFlowError(cause: AuthorizationException?) : Exception(cause?.message ?: "Login flow failed", cause)
