/*
 * Reads and writes RadarResponse.Feature.Properties, where summary is required and non-null and
 * weatherList is optional and may be null. Each value is delegated to a Summary or WeatherList
 * adapter, looked up in Moshi once when this adapter is built. On writing, both keys are emitted
 * in that order, and a null weatherList is passed as is to its adapter.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarResponse_Feature_PropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadarResponse.Feature.Properties>() {
    
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("summary", "weatherList")
    
    private val summaryAdapter: JsonAdapter<RadarResponse.Feature.Properties.Summary> =
        moshi.adapter<RadarResponse.Feature.Properties.Summary>(RadarResponse.Feature.Properties.Summary::class.java,
        emptySet(), "summary")
    
    private val weatherListAdapter: JsonAdapter<RadarResponse.Feature.Properties.WeatherList>
            = moshi.adapter<RadarResponse.Feature.Properties.WeatherList>(RadarResponse.Feature.Properties.WeatherList::class.java,
        emptySet(), "weatherList")
    
    /**
     * The capacity of 54 equals 21 + 32 + 1, the length of the label.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties").append(')')
    }
    
    override fun fromJson(reader: JsonReader): RadarResponse.Feature.Properties {
        var summary: RadarResponse.Feature.Properties.Summary? = null
        var weatherList: RadarResponse.Feature.Properties.WeatherList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for summary is rejected at once, so only an absent key reaches
                    // the missing-property error below.
                    summary = summaryAdapter.fromJson(reader)
                    if (summary == null) {
                        throw Util.unexpectedNull("summary", "summary", reader)
                    }
                }
                // There is no null check here, so a JSON null and a missing weatherList both leave
                // the value null.
                1 -> weatherList = weatherListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RadarResponse.Feature.Properties(
            summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
            weatherList = weatherList
        )
    }
    
    /**
     * Writing a null Properties throws, and the message points callers to nullSafe() for nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: RadarResponse.Feature.Properties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("summary")
        summaryAdapter.toJson(writer, value_.summary)
        writer.name("weatherList")
        weatherListAdapter.toJson(writer, value_.weatherList)
        writer.endObject()
    }
}
