/*
 * Converts a three-key JSON object to and from RadarResponse.Feature.Properties.Summary.RainStop:
 * rainstop as a Boolean, time as a String and timeLeft as an Int. fromJson accepts keys in any
 * order, skips unknown ones, and throws if any of the three is null or absent. toJson writes them
 * in the same order as options.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarResponse_Feature_Properties_Summary_RainStopJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadarResponse.Feature.Properties.Summary.RainStop>() {
    /**
     * Key order here fixes the indices 0, 1 and 2 used by fromJson. The JSON key rainstop is
     * lowercase, while the property is rainStop.
     */
    val options = JsonReader.Options.of("rainstop", "time", "timeLeft")

    val rainStopAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "rainStop"
    )

    val timeAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "time"
    )

    val timeLeftAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "timeLeft"
    )

    override fun fromJson(reader: JsonReader): RadarResponse.Feature.Properties.Summary.RainStop {
        // Nullable locals record whether each key was seen. A repeated key overwrites the earlier
        // value.
        var rainStop: Boolean? = null
        var time: String? = null
        var timeLeft: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rainStop = rainStopAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rainStop", "rainstop", reader)

                1 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                2 -> timeLeft = timeLeftAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timeLeft",
                    "timeLeft",
                    reader
                )

                -1 -> {
                    // selectName does not consume an unmatched name, so skipName must run before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only once all three values are present. The Util helpers receive
        // the property name first and the JSON key second.
        return RadarResponse.Feature.Properties.Summary.RainStop(
            rainStop = rainStop ?: throw Util.missingProperty("rainStop", "rainstop", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            timeLeft = timeLeft ?: throw Util.missingProperty("timeLeft", "timeLeft", reader)
        )
    }

    /**
     * A null RainStop throws. Wrap the adapter with nullSafe() to allow writing null.
     */
    override fun toJson(writer: JsonWriter, value: RadarResponse.Feature.Properties.Summary.RainStop?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rainstop")
        rainStopAdapter.toJson(writer, value.rainStop)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.name("timeLeft")
        timeLeftAdapter.toJson(writer, value.timeLeft)
        writer.endObject()
    }

    /**
     * The 71-character buffer fits the returned label exactly: 21 prefix characters, 49 for the
     * type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties.Summary.RainStop")
        append(')')
    }
}
