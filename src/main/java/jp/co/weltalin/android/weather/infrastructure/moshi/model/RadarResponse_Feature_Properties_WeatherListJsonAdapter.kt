/*
 * Converts a WeatherList to and from a JSON object holding one optional key, "weather", an array
 * of Weather. List element parsing is handled by a list adapter that Moshi resolves for Weather
 * elements. A missing or null "weather" yields a null list rather than an error.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.weltalin.android.weather.infrastructure.moshi.model.RadarResponse.Feature.Properties.Weather
import jp.co.weltalin.android.weather.infrastructure.moshi.model.RadarResponse.Feature.Properties.WeatherList

public class RadarResponse_Feature_Properties_WeatherListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeatherList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weather")

  /**
   * A parameterized List<Weather> type is needed because List::class.java alone would not tell
   * Moshi the element type.
   */
  private val weatherListAdapter: JsonAdapter<List<Weather>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Weather::class.java),
      emptySet(), "weather")

  public override fun fromJson(reader: JsonReader): WeatherList {
    var weather: List<Weather>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so both a JSON null and an absent key leave weather null.
        0 -> weather = weatherListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WeatherList(
        weather = weather
    )
  }

  public override fun toJson(writer: JsonWriter, value: WeatherList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weather")
    weatherListAdapter.toJson(writer, value.weather)
    writer.endObject()
  }

  /**
   * 66 is 21 for the prefix, 44 for the type name and 1 for ")".
   */
  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties.WeatherList")
      append(')')
  }
}
