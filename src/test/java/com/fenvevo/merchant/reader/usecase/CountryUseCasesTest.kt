/*
 * Checks that both country use cases read businessCountryCode from the shared IdentityModel on
 * each call, since one instance is reused while the code changes.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase
import org.junit.Assert.assertEquals
import org.junit.Test

class CountryUseCasesTest {
    @Test
    fun readerArrayAndSupportUrlFollowTheBusinessCountryWithAFallback() {
        val identity = IdentityModel()
        val readerArray = GetTroubleshootedReaderArrayByCountryUseCase(identity)
        val supportUrl = GetBaseSupportUrlByCountryUseCase(identity)

        // Peru gets its own reader array and the es-PE support locale.
        identity.businessCountryCode = "PE"
        assertEquals(R.array.reader_peru, readerArray())
        assertEquals("https://help.vendor.example/es-PE/articles", supportUrl())

        // LU shares the fallback array but still has its own de-LU support URL.
        identity.businessCountryCode = "LU"
        assertEquals(R.array.reader_other_countries, readerArray())
        assertEquals("https://help.vendor.example/de-LU/articles", supportUrl())

        // Null, lowercase "pe" and an unhandled code all fall back to en-GB, so the match is
        // case-sensitive.
        for (code in listOf(null, "pe", "JP")) {
            identity.businessCountryCode = code
            assertEquals(R.array.reader_other_countries, readerArray())
            assertEquals("https://help.vendor.example/en-GB/articles", supportUrl())
        }
    }
}
