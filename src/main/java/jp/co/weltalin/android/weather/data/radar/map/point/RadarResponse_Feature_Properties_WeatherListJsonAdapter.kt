/*
 * Converts the wrapper object that holds a "weather" array, and hands each element to the Weather
 * adapter that Moshi resolves for the list type. Unlike the other adapters shown, it throws
 * neither for a null "weather" value nor for a missing one. Either case leaves the list null, and
 * it is passed to the constructor unchanged.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarResponse_Feature_Properties_WeatherListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadarResponse.Feature.Properties.WeatherList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("weather")

    /**
     * Moshi builds this adapter from the parameterized type List<Weather>, and that adapter in
     * turn uses the Weather adapter for every element.
     */
    private val weatherListAdapter: JsonAdapter<List<RadarResponse.Feature.Properties.Weather>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RadarResponse.Feature.Properties.Weather::class.java), emptySet(), "weather")

    override fun fromJson(reader: JsonReader): RadarResponse.Feature.Properties.WeatherList {
        var weather: List<RadarResponse.Feature.Properties.Weather>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> weather = weatherListAdapter.fromJson(reader)
                -1 -> {
                    // Any other key, such as a sibling "meta" object, is skipped along with its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RadarResponse.Feature.Properties.WeatherList(weather)
    }

    override fun toJson(writer: JsonWriter, value: RadarResponse.Feature.Properties.WeatherList?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("weather"); weatherListAdapter.toJson(writer, value.weather)
        writer.endObject()
    }

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties.WeatherList").append(')')
    }
}
