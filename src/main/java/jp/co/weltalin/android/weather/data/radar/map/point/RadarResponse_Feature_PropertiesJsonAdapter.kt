/*
 * Converts one JSON object to and from RadarResponse.Feature.Properties. The nested summary and
 * weatherList values are handled by adapters obtained from the Moshi instance at construction.
 * fromJson matches each key against a fixed options table and keeps the last value seen for a
 * repeated key. It skips unknown keys, then requires summary while leaving weatherList optional.
 * toJson writes both keys in a fixed order.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarResponse_Feature_PropertiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadarResponse.Feature.Properties>() {
    /**
     * Key table for selectName. Positions 0 and 1 are the indices matched by fromJson's when
     * branches, so reordering these strings requires reordering those branches.
     */
    val options = JsonReader.Options.of("summary", "weatherList")

    val summaryAdapter = moshi.adapter<RadarResponse.Feature.Properties.Summary>(
        RadarResponse.Feature.Properties.Summary::class.java,
        emptySet(),
        "summary"
    )

    val weatherListAdapter = moshi.adapter<RadarResponse.Feature.Properties.WeatherList?>(
        RadarResponse.Feature.Properties.WeatherList::class.java,
        emptySet(),
        "weatherList"
    )

    override fun fromJson(reader: JsonReader): RadarResponse.Feature.Properties {
        var summary: RadarResponse.Feature.Properties.Summary? = null
        var weatherList: RadarResponse.Feature.Properties.WeatherList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for summary fails here with unexpectedNull. An absent key
                // is caught only after the object closes, by missingProperty.
                0 -> summary = summaryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("summary", "summary", reader)

                // weatherList accepts null, so an absent key and a null value both leave it null.
                1 -> weatherList = weatherListAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so the name and
                    // then its value must both be skipped to keep the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RadarResponse.Feature.Properties(
            summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
            weatherList = weatherList
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarResponse.Feature.Properties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("summary")
        summaryAdapter.toJson(writer, value.summary)
        writer.name("weatherList")
        weatherListAdapter.toJson(writer, value.weatherList)
        writer.endObject()
    }

    /**
     * The buffer is presized to 54, the exact length of the label: 21 prefix characters, 32 for
     * the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties")
        append(')')
    }
}
