/*
 * The legacy credentials, sent as the body of the migration hint request.
 */
package com.fenvevo.identity.auth.implementation.sso.data.migration

internal class PreAuthRequest(
    val username: String?,
    val password: String?,
)
