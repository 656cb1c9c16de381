/*
 * Converts a RainFall object to and from JSON with five required keys: a boolean, a time string,
 * two integers and a double. Stateless adapters are built once from Moshi, and the single Int
 * adapter serves both "timeLeft" and "rainsnow". fromJson fails with an unexpected-null error on
 * an explicit null and with a missing-property error on an absent key. toJson emits all five keys
 * in option order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.infrastructure.moshi.model.RadarResponse.Feature.Properties.Summary.RainFall

public class RadarResponse_Feature_Properties_Summary_RainFallJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RainFall>() {
  /**
   * Indexes 0 to 4 map to rainfall, time, timeLeft, rain and rainsnow. Reordering this list means
   * renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rainfall", "time", "timeLeft",
      "rain", "rainsnow")

  private val rainFallAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "rainFall")

  private val timeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "time")

  // Int adapter, also used for "rainsnow"
  private val timeLeftAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "timeLeft")

  /**
   * "rain" is read as Double, so fractional values are kept. "rainsnow" goes through the Int
   * adapter instead.
   */
  private val rainAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "rain")

  public override fun fromJson(reader: JsonReader): RainFall {
    var rainFall: Boolean? = null
    var time: String? = null
    var timeLeft: Int? = null
    var rain: Double? = null
    var rainSnow: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rainFall = rainFallAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rainFall",
            "rainfall", reader)
        1 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        2 -> timeLeft = timeLeftAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeLeft",
            "timeLeft", reader)
        3 -> rain = rainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rain", "rain", reader)
        // The property and JSON names differ in case ("rainSnow" vs "rainsnow"), and the error
        // reports both.
        4 -> rainSnow = timeLeftAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rainSnow",
            "rainsnow", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five values are required, and the first one found absent is reported.
    return RainFall(
        rainFall = rainFall ?: throw Util.missingProperty("rainFall", "rainfall", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        timeLeft = timeLeft ?: throw Util.missingProperty("timeLeft", "timeLeft", reader),
        rain = rain ?: throw Util.missingProperty("rain", "rain", reader),
        rainSnow = rainSnow ?: throw Util.missingProperty("rainSnow", "rainsnow", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RainFall?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // "rainsnow" is written with the same Int adapter it was read with.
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
    timeLeftAdapter.toJson(writer, value.rainSnow)
    writer.endObject()
  }

  /**
   * 71 is 21 for the prefix, 49 for the type name and 1 for ")".
   */
  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties.Summary.RainFall")
      append(')')
  }
}
