package com.fenvevo.identity.auth.api.contracts

/**
 * Handed in by the library's caller: the environment whose identity service the library talks to.
 */
interface AuthEnvironmentContract {
    /**
     * Read each time the identity Retrofit is built, for its base URL.
     */
    fun getAuthEnvironment(): AuthEnvironment
}
