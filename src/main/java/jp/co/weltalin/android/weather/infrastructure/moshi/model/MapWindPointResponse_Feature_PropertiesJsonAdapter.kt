/*
 * Converts the "properties" object of a feature, which holds a string "observation" and a nested
 * "weatherList" object, to MapWindPointResponse.Feature.Properties and back. The nested object is
 * delegated to the WeatherList adapter that Moshi supplies, so decoding recurses into it. fromJson
 * requires both keys and rejects nulls. toJson writes observation, then weatherList.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapWindPointResponse_Feature_PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<MapWindPointResponse.Feature.Properties>() {

    /**
     * Index 0 is "observation" and index 1 is "weatherList", in step with the when branches below.
     */
    private val options = JsonReader.Options.of("observation", "weatherList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "observation")

    /**
     * This call delegates the nested object to whichever adapter Moshi returns for WeatherList,
     * and it is resolved once at construction.
     */
    private val weatherListAdapter: JsonAdapter<MapWindPointResponse.Feature.Properties.WeatherList> = moshi.adapter(MapWindPointResponse.Feature.Properties.WeatherList::class.java, emptySet(), "weatherList")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(MapWindPointResponse.Feature.Properties)"

    override fun fromJson(reader: JsonReader): MapWindPointResponse.Feature.Properties {
        var observationValue:kotlin.String? = null
        var observationFieldIsSet: Boolean = false
        var weatherListValue:jp.co.weltalin.android.weather.infrastructure.moshi.model.MapWindPointResponse.Feature.Properties.WeatherList? = null
        var nullableWeatherListFieldIsSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The value is read as a string; a JSON null here stops decoding with
                    // unexpectedNull instead of leaving the field unset.
                    observationValue = stringAdapter.fromJson(reader)
                    if(observationValue == null) {
                        throw Util.unexpectedNull("observation", "observation", reader)
                    }
                    observationFieldIsSet = true
                }
                1 -> {
                    // The whole nested object, including its "weather" array, is consumed by this
                    // call before the loop reads the next key.
                    weatherListValue = weatherListAdapter.fromJson(reader)
                    if(weatherListValue == null) {
                        throw Util.unexpectedNull("weatherList", "weatherList", reader)
                    }
                    nullableWeatherListFieldIsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping unknown keys keeps decoding working when the payload gains new
                    // fields.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result:MapWindPointResponse.Feature.Properties
        // The flags, not the nullable values, decide whether a key was present. An absent
        // "weatherList" throws missingProperty here, after the whole object has been read.
        result = MapWindPointResponse.Feature.Properties(
            observation = observationFieldIsSet.takeIf { it }?.let {
                observationValue!!
            } ?: throw Util.missingProperty("observation", "observation", reader),
            weatherList = nullableWeatherListFieldIsSet.takeIf { it }?.let {
                weatherListValue!!
            } ?: throw Util.missingProperty("weatherList", "weatherList", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MapWindPointResponse.Feature.Properties?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("observation")
        stringAdapter.toJson(writer, value_.observation)
        writer.name("weatherList")
        weatherListAdapter.toJson(writer, value_.weatherList)
        writer.endObject()
    }
}
