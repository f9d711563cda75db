/*
 * Converts MigrationTrialInfo to and from a JSON object with a Long "timestamp" and an Int
 * "requiredDaysBeforeNextTrial", using Moshi's streaming reader and writer. fromJson matches names
 * against a prebuilt Options table, reads each value with the matching delegate adapter and skips
 * unknown keys. It then builds the object only when both values are present and non-null. toJson
 * writes both fields in a fixed order.
 */
package com.fenvevo.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MigrationTrialInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MigrationTrialInfo>() {

    /**
     * The index of each name here is what selectName returns, so 0 must stay timestamp and 1 must
     * stay requiredDaysBeforeNextTrial to match the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("timestamp", "requiredDaysBeforeNextTrial")

    /**
     * The trailing name is passed to Moshi for use in its error messages about this property.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.java,
            emptySet(), "timestamp"
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.java,
            emptySet(), "requiredDaysBeforeNextTrial"
        )

    override fun fromJson(reader: JsonReader): MigrationTrialInfo {
        // The values start as null so that a missing key can be told apart from a key that was
        // read.
        var timestamp: Long? = null
        var requiredDaysBeforeNextTrial: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once. If a key appears twice, the last value
                // wins.
                0 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "timestamp", "timestamp", reader
                    )
                1 -> requiredDaysBeforeNextTrial = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "requiredDaysBeforeNextTrial",
                        "requiredDaysBeforeNextTrial", reader
                    )
                -1 -> {
                    // An unrecognised key and its whole value are skipped, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here. For example, {"timestamp":5} throws
        // missingProperty for requiredDaysBeforeNextTrial.
        return MigrationTrialInfo(
            timestamp?.toLong() ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            requiredDaysBeforeNextTrial?.toInt()
                ?: throw Util.missingProperty(
                    "requiredDaysBeforeNextTrial",
                    "requiredDaysBeforeNextTrial",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: MigrationTrialInfo?) {
        if (value_ == null) {
            // A null value is rejected; callers must wrap the adapter with nullSafe() to write
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("requiredDaysBeforeNextTrial")
        intAdapter.toJson(writer, value_.requiredDaysBeforeNextTrial)
        writer.endObject()
    }

    /**
     * The result is a fixed label that names only the handled type.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MigrationTrialInfo").append(')')
    }
}
