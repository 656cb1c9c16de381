/*
 * Reads and writes ReportsCountResponse.Count, one entry of the counts list, as a JSON object with
 * a string "choiceId" and an integer "count". Each name is matched against a two-entry options
 * table, and each value goes to a String or Int adapter. The object is built only once both values
 * have been found.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportsCountResponse_CountJsonAdapter(moshi: Moshi) : JsonAdapter<ReportsCountResponse.Count?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("choiceId", "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "choiceId"
    )

    /**
     * Requesting the primitive int type makes Moshi return its int adapter, which reads a JSON
     * number into an Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType ?: Int::class.java,
        emptySet(), "count"
    )

    override fun fromJson(reader: JsonReader): ReportsCountResponse.Count {
        var choiceId: String? = null
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> choiceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "choiceId", "choiceId", reader
                )
                // A JSON null count fails here instead of becoming zero, so an entry such as
                // {"choiceId":"a","count":null} makes the whole enclosing parse throw.
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "count", "count", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ReportsCountResponse.Count(
            choiceId = choiceId ?: throw Util.missingProperty(
                "choiceId", "choiceId", reader
            ),
            count = count ?: throw Util.missingProperty(
                "count", "count", reader
            )
        )
    }

    /**
     * Members are written as choiceId and then count, so Count("a", 3) becomes
     * {"choiceId":"a","count":3}.
     */
    override fun toJson(writer: JsonWriter, value: ReportsCountResponse.Count?) {
        if (value == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()
        writer.name("choiceId")
        stringAdapter.toJson(writer, value.choiceId)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ReportsCountResponse.Count").append(')')
    }
}
