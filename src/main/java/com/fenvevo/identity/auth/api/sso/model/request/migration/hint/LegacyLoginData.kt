package com.fenvevo.identity.auth.api.sso.model.request.migration.hint

/**
 * What the legacy login left behind: its token, or the user's credentials.
 */
class LegacyLoginData(
    val token: String? = null,
    val email: String? = null,
    val password: String? = null,
)
