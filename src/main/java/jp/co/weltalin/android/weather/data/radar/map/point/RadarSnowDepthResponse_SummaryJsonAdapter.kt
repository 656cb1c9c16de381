/*
 * Converts the summary object to and from its single required "message" string. Other keys inside
 * the summary are skipped on read and absent on write. A null or missing message makes fromJson
 * throw, so a Summary built here always carries a string.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarSnowDepthResponse_SummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadarSnowDepthResponse.Summary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    /**
     * The field name passed here only labels Moshi's error if no String adapter can be found.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): RadarSnowDepthResponse.Summary {
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A numeric value such as 12 is also accepted here and read as the text "12".
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RadarSnowDepthResponse.Summary(
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarSnowDepthResponse.Summary?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message"); stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RadarSnowDepthResponse.Summary").append(')')
    }
}
