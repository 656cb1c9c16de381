/*
 * Reads and writes RadarBadgeResponse.Module as JSON, where all four fields are required strings.
 * Reading matches keys against the options table and routes each value through one shared String
 * adapter. An explicit JSON null fails at once, while a missing key is detected only after the
 * whole object has been read. Writing emits the four keys in a fixed order.
 */
package jp.co.weltalin.android.weather.data.radar.badge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarBadgeResponse_ModuleJsonAdapter(moshi: Moshi) : JsonAdapter<RadarBadgeResponse.Module>()
    {

  private val options: Options = Options.of("mode", "id", "label", "color")

  /**
   * Non-null String adapter used for all four keys; a null result means the JSON value itself was
   * null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mode")

  override fun toString(): String = "GeneratedJsonAdapter(RadarBadgeResponse.Module)"

  override fun fromJson(reader: JsonReader): RadarBadgeResponse.Module? {
    var mode: String? = null
    var id: String? = null
    var label: String? = null
    var color: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For example {"mode":null} throws a JsonDataException naming mode here, before any
          // later keys are read.
          mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
              reader)
        }
        3 -> {
          color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field still null here was never seen, so {"mode":"a","id":"b","label":"c"} throws for
    // color.
    return RadarBadgeResponse.Module(
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RadarBadgeResponse.Module?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mode")
    stringAdapter.toJson(writer, value.mode)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.endObject()
  }
}
