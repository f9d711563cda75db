package com.fenvevo.identity.auth.api.sso.model.request

import android.net.Uri

/**
 * @param scopes requested on top of the library's own scopes.
 * @param params extra parameters of the authorization request; a "login_hint" among them is sent as
 * the request's login hint.
 */
data class AuthRequestConfig(
    val clientId: String,
    val redirectUri: Uri,
    val scopes: Collection<String>? = null,
    val params: Map<String, String>? = null,
    val showAsTrustedWebActivity: Boolean = false,
)
