/*
 * Converts a Now object to and from JSON with two required keys: "rainfall", a boolean, and
 * "time", a string. fromJson collects both keys, rejects explicit nulls at once and rejects absent
 * keys only after the object closes. toJson writes them back in the same order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.infrastructure.moshi.model.RadarResponse.Feature.Properties.Summary.Now

public class RadarResponse_Feature_Properties_Summary_NowJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Now>() {
  /**
   * Index 0 is "rainfall" and index 1 is "time". This order must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rainfall", "time")

  private val rainFallAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "rainFall")

  private val timeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "time")

  public override fun fromJson(reader: JsonReader): Now {
    var rainFall: Boolean? = null
    var time: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys (-1) are skipped with their values. A duplicated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> rainFall = rainFallAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rainFall",
            "rainfall", reader)
        1 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only here can a missing key be detected, because the loop cannot know a key is absent until
    // the object ends.
    return Now(
        rainFall = rainFall ?: throw Util.missingProperty("rainFall", "rainfall", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Now?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rainfall")
    rainFallAdapter.toJson(writer, value.rainFall)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  /**
   * 66 is 21 for the prefix, 44 for "RadarResponse.Feature.Properties.Summary.Now" and 1 for ")".
   */
  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties.Summary.Now")
      append(')')
  }
}
