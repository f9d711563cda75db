/*
 * The migration hint API's reply body, which Moshi reads into its one field.
 */
package com.fenvevo.identity.auth.implementation.sso.data.migration

class PreAuthResponse(val hint: String)
