/*
 * Turns Retrofit responses and thrown exceptions into ApiResponse values, so callers get either
 * Success with the body or Error with a message.
 */
package com.fenvevo.identity.auth.implementation.sso.data.network.extensions

import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * A successful status with a null body is treated as an error naming responseTypeName, never as
 * Success.
 */
internal fun <T> Response<T>.getResponseFromBody(responseTypeName: String?): ApiResponse<T> {
    return if (isSuccessful) {
        body()?.let {
            ApiResponse.Success(data = it)
        } ?: ApiResponse.Error(
            message = "Server returned a malformed $responseTypeName response"
        )
    } else {
        getErrorFromResponse()
    }
}

/**
 * Parses the error body as JSON and takes its "message" field. A body that isn't JSON, or has no
 * "message" key, makes getString throw JSONException, which gives a fixed parsing-failure message.
 * A missing error body gives a different fixed message.
 */
internal fun <T> Response<T>.getErrorFromResponse(): ApiResponse.Error<T> {
    return errorBody()?.let {
        try {
            val jsonObject = JSONObject(it.string())
            ApiResponse.Error(
                message = jsonObject.getString("message")
            )
        } catch (exception: JSONException) {
            ApiResponse.Error(
                message = "Parsing server error response failed"
            )
        }
    } ?: ApiResponse.Error(message = "Server returned invalid error response.")
}

/**
 * Falls back to the exception's simple class name when it has no message, e.g. a bare
 * IllegalStateException yields Error("IllegalStateException").
 */
internal fun <T> Exception.handleUnexpectedError(): ApiResponse<T> =
    ApiResponse.Error(message = message ?: javaClass.simpleName)
