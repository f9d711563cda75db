package com.fenvevo.merchant.reader.identitylib.models

import javax.inject.Inject
import javax.inject.Singleton

/** The signed-in merchant, as far as the reader screens read it. */
@Singleton
class IdentityModel @Inject constructor() {
    /** The ISO 3166 code of the country the business is registered in, e.g. "DE"; null before sign-in. */
    var businessCountryCode: String? = null
}
