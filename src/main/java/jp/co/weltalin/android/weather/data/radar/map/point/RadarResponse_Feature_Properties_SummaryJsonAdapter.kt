/*
 * Reads and writes RadarResponse.Feature.Properties.Summary objects. message and now are required,
 * while rainfall and rainstop are optional nested objects handled by their own adapters obtained
 * from Moshi. fromJson collects values into nullable locals while scanning keys in any order, then
 * builds the Summary, throwing if a required key was absent. toJson emits all four keys with the
 * lowercase JSON spellings, so its output read back by fromJson maps onto the same fields.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarResponse_Feature_Properties_SummaryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadarResponse.Feature.Properties.Summary>() {
    /**
     * JSON spells the rain keys in lowercase, while rainFall and rainStop are the camelCase Kotlin
     * property names. Both spellings are passed to the Util error helpers.
     */
    val options: JsonReader.Options = JsonReader.Options.of("message", "now", "rainfall", "rainstop")

    val messageAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    val nowAdapter: JsonAdapter<RadarResponse.Feature.Properties.Summary.Now> = moshi.adapter(
        RadarResponse.Feature.Properties.Summary.Now::class.java,
        emptySet(),
        "now"
    )

    val rainFallAdapter: JsonAdapter<RadarResponse.Feature.Properties.Summary.RainFall?> = moshi.adapter(
        RadarResponse.Feature.Properties.Summary.RainFall::class.java,
        emptySet(),
        "rainFall"
    )

    val rainStopAdapter: JsonAdapter<RadarResponse.Feature.Properties.Summary.RainStop?> = moshi.adapter(
        RadarResponse.Feature.Properties.Summary.RainStop::class.java,
        emptySet(),
        "rainStop"
    )

    override fun fromJson(reader: JsonReader): RadarResponse.Feature.Properties.Summary {
        var message: String? = null
        var now: RadarResponse.Feature.Properties.Summary.Now? = null
        var rainFall: RadarResponse.Feature.Properties.Summary.RainFall? = null
        var rainStop: RadarResponse.Feature.Properties.Summary.RainStop? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each required field rejects an explicit null right away. The same key appearing
                // twice keeps the later value.
                0 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> now = nowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("now", "now", reader)
                // Optional: rainFall stays null when the key is missing or its value is null, and
                // the Summary constructor accepts that.
                2 -> rainFall = rainFallAdapter.fromJson(reader)
                3 -> rainStop = rainStopAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so a missing message or now is
        // reported only once the entire object has been consumed.
        return RadarResponse.Feature.Properties.Summary(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            now = now ?: throw Util.missingProperty("now", "now", reader),
            rainFall = rainFall,
            rainStop = rainStop
        )
    }

    /**
     * Throws for a null Summary instead of writing JSON null. Callers that need nulls must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RadarResponse.Feature.Properties.Summary?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("now")
        nowAdapter.toJson(writer, value.now)
        // Written with the lowercase keys listed in options, matching what fromJson expects.
        writer.name("rainfall")
        rainFallAdapter.toJson(writer, value.rainFall)
        writer.name("rainstop")
        rainStopAdapter.toJson(writer, value.rainStop)
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties.Summary")
        append(')')
    }
}
