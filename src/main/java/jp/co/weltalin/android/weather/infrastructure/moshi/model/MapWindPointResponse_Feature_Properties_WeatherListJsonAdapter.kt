/*
 * Converts the object holding a "weather" array to
 * MapWindPointResponse.Feature.Properties.WeatherList and back. The array goes through a List
 * adapter that Moshi builds from the element type, so each element is decoded by the adapter
 * registered for Weather. The key is required and must not be null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MapWindPointResponse_Feature_Properties_WeatherListJsonAdapter(moshi: Moshi) : JsonAdapter<MapWindPointResponse.Feature.Properties.WeatherList>() {

    private val options = JsonReader.Options.of("weather")

    /**
     * Types.newParameterizedType describes List<Weather> as a runtime type, so Moshi can return a
     * collection adapter that delegates each element.
     */
    private val listAdapter: JsonAdapter<List<MapWindPointResponse.Feature.Properties.WeatherList.Weather>> = moshi.adapter(Types.newParameterizedType(List::class.java, MapWindPointResponse.Feature.Properties.WeatherList.Weather::class.java), emptySet(), "weather")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(MapWindPointResponse.Feature.Properties.WeatherList)"

    override fun fromJson(reader: JsonReader): MapWindPointResponse.Feature.Properties.WeatherList {
        var weatherValue:kotlin.collections.List<jp.co.weltalin.android.weather.infrastructure.moshi.model.MapWindPointResponse.Feature.Properties.WeatherList.Weather>? = null
        var nullableWeatherFieldIsSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty JSON array is not null, so "weather":[] yields an empty list and
                    // still counts as present.
                    weatherValue = listAdapter.fromJson(reader)
                    // "weather":null is rejected here; leaving the key out is rejected later by
                    // missingProperty.
                    if(weatherValue == null) {
                        throw Util.unexpectedNull("weather", "weather", reader)
                    }
                    nullableWeatherFieldIsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Every key other than "weather" is skipped together with its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result:MapWindPointResponse.Feature.Properties.WeatherList
        result = MapWindPointResponse.Feature.Properties.WeatherList(
            weather = nullableWeatherFieldIsSet.takeIf { it }?.let {
                weatherValue!!
            } ?: throw Util.missingProperty("weather", "weather", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MapWindPointResponse.Feature.Properties.WeatherList?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("weather")
        // The list is written as a JSON array, and each element goes back through the element
        // adapter.
        listAdapter.toJson(writer, value_.weather)
        writer.endObject()
    }
}
