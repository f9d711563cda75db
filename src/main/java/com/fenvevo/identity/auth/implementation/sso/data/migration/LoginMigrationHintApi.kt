/*
 * The Retrofit definition of the migration hint call: a POST to migration/hint under the issuer
 * URL, with the legacy credentials as a JSON body, answered with the hint.
 */
package com.fenvevo.identity.auth.implementation.sso.data.migration

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface LoginMigrationHintApi {
    /** A null bearer token sends no Authorization header. */
    @POST("migration/hint")
    suspend fun requestAuthenticationHint(
        @Header("Authorization") bearerToken: String?,
        @Body preAuthRequest: PreAuthRequest,
    ): Response<PreAuthResponse>
}
