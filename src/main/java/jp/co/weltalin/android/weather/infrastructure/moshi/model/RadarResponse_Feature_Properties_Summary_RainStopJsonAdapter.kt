/*
 * Converts a RainStop object to and from JSON with three required keys: "rainstop", a boolean,
 * "time", a string, and "timeLeft", an integer. fromJson reads the keys in any order, skips
 * unknown ones and builds RainStop only once all three have non-null values. toJson writes them in
 * the order listed in options.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.infrastructure.moshi.model.RadarResponse.Feature.Properties.Summary.RainStop

public class RadarResponse_Feature_Properties_Summary_RainStopJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RainStop>() {
  /**
   * Indexes 0, 1 and 2 match the branches in fromJson. The key "rainstop" fills the property
   * rainStop.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rainstop", "time", "timeLeft")

  private val rainStopAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "rainStop")

  private val timeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "time")

  private val timeLeftAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "timeLeft")

  public override fun fromJson(reader: JsonReader): RainStop {
    var rainStop: Boolean? = null
    var time: String? = null
    var timeLeft: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit null is rejected here, as soon as it is read. An absent key is rejected only
      // after endObject.
      when (reader.selectName(options)) {
        0 -> rainStop = rainStopAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rainStop",
            "rainstop", reader)
        1 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        2 -> timeLeft = timeLeftAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeLeft",
            "timeLeft", reader)
        -1 -> {
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"rainstop":true,"time":"x"} fails here, because timeLeft is still null.
    return RainStop(
        rainStop = rainStop ?: throw Util.missingProperty("rainStop", "rainstop", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        timeLeft = timeLeft ?: throw Util.missingProperty("timeLeft", "timeLeft", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RainStop?) {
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
   * 71 is 21 for the prefix, 49 for "RadarResponse.Feature.Properties.Summary.RainStop" and 1 for
   * ")".
   */
  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties.Summary.RainStop")
      append(')')
  }
}
