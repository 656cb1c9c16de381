/*
 * Converts a Weather object to and from JSON with five required keys: "date", "rain", "rainsnow",
 * "type" and "strength". The three string keys share one String adapter, and "rain" (Double) and
 * "rainsnow" (Int) have their own. fromJson rejects an explicit null at once and an absent key
 * after the object ends. toJson writes the keys in option order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.infrastructure.moshi.model.RadarResponse.Feature.Properties.Weather

public class RadarResponse_Feature_Properties_WeatherJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Weather>() {
  /**
   * Indexes 0 to 4 map to date, rain, rainsnow, type and strength. The when branches depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "rain", "rainsnow", "type",
      "strength")

  /**
   * Despite being requested for "date", this adapter also reads and writes "type" and "strength".
   * It holds no per-field state, so sharing it is enough.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val rainAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "rain")

  private val rainSnowAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "rainSnow")

  public override fun fromJson(reader: JsonReader): Weather {
    var date: String? = null
    var rain: Double? = null
    var rainSnow: Int? = null
    var type: String? = null
    var strength: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and for a repeated key the last value is kept.
      when (reader.selectName(options)) {
        0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        1 -> rain = rainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rain", "rain", reader)
        // "rainsnow" is parsed as Int, while "rain" above is parsed as Double.
        2 -> rainSnow = rainSnowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rainSnow",
            "rainsnow", reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        4 -> strength = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strength",
            "strength", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The first required value still null is reported as missing, starting with date.
    return Weather(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        rain = rain ?: throw Util.missingProperty("rain", "rain", reader),
        rainSnow = rainSnow ?: throw Util.missingProperty("rainSnow", "rainsnow", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        strength = strength ?: throw Util.missingProperty("strength", "strength", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Weather?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("rain")
    rainAdapter.toJson(writer, value.rain)
    writer.name("rainsnow")
    rainSnowAdapter.toJson(writer, value.rainSnow)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("strength")
    stringAdapter.toJson(writer, value.strength)
    writer.endObject()
  }

  /**
   * 62 is 21 for the prefix, 40 for "RadarResponse.Feature.Properties.Weather" and 1 for ")".
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties.Weather")
      append(')')
  }
}
