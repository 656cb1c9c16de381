/*
 * Reads and writes a Condition, whose single required value sits under the JSON key
 * notification_off and maps to the Kotlin property notificationOff. fromJson scans the object for
 * that key, ignores all others and builds the Condition only after the whole object has been read.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppealResponse_ConditionJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppealResponse.Condition>() {
    /**
     * Matching uses the JSON spelling, not the property name: an object keyed notificationOff
     * falls to -1, is skipped, and then fails as missing.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("notification_off")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "notificationOff")

    override fun fromJson(reader: JsonReader): AppealResponse.Condition {
        var notificationOff: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error helpers get the property name first and the JSON key second, so their
                // messages can name both.
                0 -> notificationOff = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "notificationOff", "notification_off", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AppealResponse.Condition(
            notificationOff = notificationOff ?: throw Util.missingProperty(
                "notificationOff", "notification_off", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppealResponse.Condition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notification_off")
        stringAdapter.toJson(writer, value_.notificationOff)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(AppealResponse.Condition)"
}
