/*
 * Tests MigrationTrialInfoJsonAdapter, built from a plain Moshi, reading and writing
 * MigrationTrialInfo and rejecting incomplete input.
 */
package com.fenvevo.migration

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MigrationTrialInfoJsonAdapterTest {
    private val adapter = MigrationTrialInfoJsonAdapter(Moshi.Builder().build())

    @Test
    fun readsAndWritesBothFieldsSkippingUnknownOnes() {
        // The unknown "note" member and its nested content are skipped whole, and the fields are
        // read whatever their order.
        val info = adapter.fromJson("""{"note": {"a": [1, null]}, "requiredDaysBeforeNextTrial": 7, "timestamp": 1700000000000}""")
        assertEquals(MigrationTrialInfo(1700000000000, 7), info)
        // Writing puts timestamp before requiredDaysBeforeNextTrial, with no spaces.
        assertEquals("""{"timestamp":1700000000000,"requiredDaysBeforeNextTrial":7}""", adapter.toJson(info))
    }

    @Test
    fun aMissingOrNullFieldIsRejected() {
        // A missing field and an explicit null both throw JsonDataException instead of falling
        // back to a default.
        for (json in listOf(
            """{"timestamp": 1}""",
            """{"requiredDaysBeforeNextTrial": 7}""",
            """{"timestamp": null, "requiredDaysBeforeNextTrial": 7}""",
            """{"timestamp": 1, "requiredDaysBeforeNextTrial": null}""",
        )) {
            assertThrows(json, JsonDataException::class.java) { adapter.fromJson(json) }
        }
    }
}
