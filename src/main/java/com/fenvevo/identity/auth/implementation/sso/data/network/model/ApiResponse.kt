/*
 * The result of a network call: either the parsed data or an error message.
 */
package com.fenvevo.identity.auth.implementation.sso.data.network.model

sealed class ApiResponse<T> {
    data class Success<T>(val data: T) : ApiResponse<T>()

    data class Error<T>(val message: String) : ApiResponse<T>()
}
