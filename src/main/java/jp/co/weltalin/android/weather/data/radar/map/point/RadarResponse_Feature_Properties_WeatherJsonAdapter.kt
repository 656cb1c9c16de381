/*
 * Converts one rain weather entry between a JSON object and
 * RadarResponse.Feature.Properties.Weather, and all five fields are required. fromJson stores each
 * field in a nullable local as its key turns up, then builds the value only after the object
 * closes, so the order of keys in the input does not matter. toJson writes the keys back in a
 * fixed order. The JSON key "rainsnow" maps to the property rainSnow in both directions.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarResponse_Feature_Properties_WeatherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadarResponse.Feature.Properties.Weather>() {
    /**
     * The position of each name here is the branch number in fromJson, so reordering this list
     * means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "rain", "rainsnow", "type", "strength")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "rain")

    /**
     * Moshi's primitive int handling rejects a fractional number such as 2.5 instead of truncating
     * it.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rainSnow")

    override fun fromJson(reader: JsonReader): RadarResponse.Feature.Properties.Weather {
        var date: String? = null
        var rain: Double? = null
        var rainSnow: Int? = null
        var type: String? = null
        var strength: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null throws at once through unexpectedNull. If a key appears twice,
            // its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> rain = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rain", "rain", reader)
                2 -> rainSnow = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rainSnow", "rainsnow", reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> strength = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strength", "strength", reader)
                -1 -> {
                    // selectName does not consume an unknown name, so the name is skipped here
                    // together with its value; for example, an extra "wind":{...} is passed over
                    // whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared is reported only here, after the whole object has been read.
        return RadarResponse.Feature.Properties.Weather(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            rain = rain ?: throw Util.missingProperty("rain", "rain", reader),
            rainSnow = rainSnow ?: throw Util.missingProperty("rainSnow", "rainsnow", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            strength = strength ?: throw Util.missingProperty("strength", "strength", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarResponse.Feature.Properties.Weather?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("date"); stringAdapter.toJson(writer, value.date)
        writer.name("rain"); doubleAdapter.toJson(writer, value.rain)
        writer.name("rainsnow"); intAdapter.toJson(writer, value.rainSnow)
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("strength"); stringAdapter.toJson(writer, value.strength)
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties.Weather").append(')')
    }
}
