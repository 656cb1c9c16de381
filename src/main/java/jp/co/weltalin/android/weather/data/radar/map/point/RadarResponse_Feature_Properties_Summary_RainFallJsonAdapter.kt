/*
 * Converts a five-key JSON object to and from RadarResponse.Feature.Properties.Summary.RainFall: a
 * Boolean rainfall flag, a time string, an Int timeLeft, a Double rain and an Int rainsnow. Every
 * field is required and non-null. fromJson throws on an explicit null at the key, and on a missing
 * key after the object closes. One Int adapter serves both timeLeft and rainsnow in both
 * directions, so changing how one Int is read or written changes both.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarResponse_Feature_Properties_Summary_RainFallJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadarResponse.Feature.Properties.Summary.RainFall>() {
    /**
     * Positions 0 to 4 match the when branches in fromJson. rainfall and rainsnow are lowercase in
     * JSON but camelCase as properties.
     */
    val options: JsonReader.Options = JsonReader.Options.of("rainfall", "time", "timeLeft", "rain", "rainsnow")

    val rainFallAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "rainFall"
    )

    val timeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "time"
    )

    /**
     * Also serves rainsnow, which has no adapter of its own.
     */
    val timeLeftAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "timeLeft"
    )

    val rainAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "rain"
    )

    override fun fromJson(reader: JsonReader): RadarResponse.Feature.Properties.Summary.RainFall {
        var rainFall: Boolean? = null
        var time: String? = null
        var timeLeft: Int? = null
        // Locals start null, so after the loop a null means that key never appeared.
        var rain: Double? = null
        var rainSnow: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rainFall = rainFallAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rainFall", "rainfall", reader)

                1 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                // timeLeft is read by Moshi's Int adapter, which throws for a number that does not
                // fit an Int.
                2 -> timeLeft = timeLeftAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timeLeft",
                    "timeLeft",
                    reader
                )

                3 -> rain = rainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rain", "rain", reader)
                // rainsnow goes through timeLeftAdapter, so it is parsed with the same Int rules.
                // Its error messages name it rainSnow and rainsnow.
                4 -> rainSnow = timeLeftAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rainSnow",
                    "rainsnow",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with every key except rain reaches here with rain still null and
        // throws missingProperty for rain, even though the other four fields are set.
        return RadarResponse.Feature.Properties.Summary.RainFall(
            rainFall = rainFall ?: throw Util.missingProperty("rainFall", "rainfall", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            timeLeft = timeLeft ?: throw Util.missingProperty("timeLeft", "timeLeft", reader),
            rain = rain ?: throw Util.missingProperty("rain", "rain", reader),
            rainSnow = rainSnow ?: throw Util.missingProperty("rainSnow", "rainsnow", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarResponse.Feature.Properties.Summary.RainFall?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rainfall")
        rainFallAdapter.toJson(writer, value.rainFall)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.name("timeLeft")
        timeLeftAdapter.toJson(writer, value.timeLeft)
        writer.name("rain")
        rainAdapter.toJson(writer, value.rain)
        writer.name("rainsnow")
        // The rainsnow value is written with the Int adapter used for timeLeft.
        timeLeftAdapter.toJson(writer, value.rainSnow)
        writer.endObject()
    }

    /**
     * Capacity 71 is the exact label length: 21 for the prefix, 49 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties.Summary.RainFall")
        append(')')
    }
}
