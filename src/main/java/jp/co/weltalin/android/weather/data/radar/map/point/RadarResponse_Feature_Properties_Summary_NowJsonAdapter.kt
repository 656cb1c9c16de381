/*
 * Maps a two-key JSON object to and from RadarResponse.Feature.Properties.Summary.Now: rainfall as
 * a Boolean and time as a String. Both keys are required and neither may be null. Unknown keys are
 * skipped.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarResponse_Feature_Properties_Summary_NowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadarResponse.Feature.Properties.Summary.Now>() {
    /**
     * Index 0 is the JSON key rainfall, bound to the property rainFall, and index 1 is time.
     */
    val options = JsonReader.Options.of("rainfall", "time")

    val rainFallAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "rainFall"
    )

    val timeAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "time"
    )

    override fun fromJson(reader: JsonReader): RadarResponse.Feature.Properties.Summary.Now {
        var rainFall: Boolean? = null
        var time: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result is rejected at the key itself rather than deferred to the
                // constructor step.
                0 -> rainFall = rainFallAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rainFall", "rainfall", reader)

                1 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required checks run after the object closes. For example, {"time":"x"} ends with
        // rainFall still null and throws missingProperty naming rainFall and rainfall.
        return RadarResponse.Feature.Properties.Summary.Now(
            rainFall = rainFall ?: throw Util.missingProperty("rainFall", "rainfall", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    /**
     * Writes rainfall, then time. A null value throws, because this adapter does not emit JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: RadarResponse.Feature.Properties.Summary.Now?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rainfall")
        rainFallAdapter.toJson(writer, value.rainFall)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties.Summary.Now")
        append(')')
    }
}
