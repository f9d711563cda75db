package com.fenvevo.identity.auth.api.contracts

/**
 * @param authUrl the identity service's issuer URL: its discovery document lies under it, and it is
 * the base URL of the migration hint API, so a path in it ends with a slash.
 */
data class AuthEnvironment(val authUrl: String)
