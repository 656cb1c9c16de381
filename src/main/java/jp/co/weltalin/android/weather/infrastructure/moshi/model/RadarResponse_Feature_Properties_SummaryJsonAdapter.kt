/*
 * Converts a Summary to and from a JSON object using Moshi. Nested adapters are taken from the
 * Moshi instance once, at construction. fromJson reads the object's keys, hands each known value
 * to its adapter, and builds Summary after the object closes. toJson writes the same four keys in
 * a fixed order. "message" and "now" must be present and non-null; "rainfall" and "rainstop" may
 * be null or absent.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.infrastructure.moshi.model.RadarResponse.Feature.Properties.Summary

public class RadarResponse_Feature_Properties_SummaryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Summary>() {
  /**
   * Indexes 0 to 3 follow this key order and must match the branches in fromJson. The keys are
   * lower-case "rainfall"/"rainstop", unlike the rainFall/rainStop properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "now", "rainfall",
      "rainstop")

  private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nowAdapter: JsonAdapter<Summary.Now> = moshi.adapter(Summary.Now::class.java,
      emptySet(), "now")

  private val rainFallAdapter: JsonAdapter<Summary.RainFall?> =
      moshi.adapter(Summary.RainFall::class.java, emptySet(), "rainFall")

  private val rainStopAdapter: JsonAdapter<Summary.RainStop?> =
      moshi.adapter(Summary.RainStop::class.java, emptySet(), "rainStop")

  public override fun fromJson(reader: JsonReader): Summary {
    var message: String? = null
    var now: Summary.Now? = null
    var rainFall: Summary.RainFall? = null
    var rainStop: Summary.RainStop? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options gives -1, and its name and value are skipped, so unknown keys are
      // ignored. If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        1 -> now = nowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("now", "now", reader)
        // There is no null check here, so an explicit null and an absent key both leave rainFall
        // null.
        2 -> rainFall = rainFallAdapter.fromJson(reader)
        3 -> rainStop = rainStopAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared is reported here, after the whole object has been read.
    return Summary(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        now = now ?: throw Util.missingProperty("now", "now", reader),
        rainFall = rainFall,
        rainStop = rainStop
    )
  }

  public override fun toJson(writer: JsonWriter, value: Summary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("now")
    nowAdapter.toJson(writer, value.now)
    writer.name("rainfall")
    rainFallAdapter.toJson(writer, value.rainFall)
    writer.name("rainstop")
    rainStopAdapter.toJson(writer, value.rainStop)
    writer.endObject()
  }

  /**
   * 62 is the exact length: 21 for "GeneratedJsonAdapter(", 40 for the type name and 1 for ")".
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("RadarResponse.Feature.Properties.Summary").append(')')
  }
}
