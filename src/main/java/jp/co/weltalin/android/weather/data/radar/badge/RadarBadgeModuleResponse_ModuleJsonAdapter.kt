/*
 * Moshi adapter for RadarBadgeModuleResponse.Module. fromJson reads one object, matches the four
 * names by their index in options, and parses each value through one shared String adapter;
 * unknown names are skipped. Every field is required. An explicit JSON null throws unexpectedNull
 * at once. A name that never appears throws missingProperty after the object closes. toJson writes
 * all four fields in a fixed order.
 */
package jp.co.weltalin.android.weather.data.radar.badge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarBadgeModuleResponse_ModuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RadarBadgeModuleResponse.Module>() {
  /**
   * Indexes 0 to 3 in the when below follow this order, so reordering the names means reordering
   * the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mode", "id", "label", "color")

  /**
   * Shared by all four fields, although it is looked up under the name mode.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mode")

  override fun fromJson(reader: JsonReader): RadarBadgeModuleResponse.Module {
    var mode: String? = null
    var id: String? = null
    var label: String? = null
    var color: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated name overwrites the earlier value.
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
    // Example: {"mode":"a","id":"b","label":"c"} gets through the loop but throws missingProperty
    // for color here.
    return RadarBadgeModuleResponse.Module(
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RadarBadgeModuleResponse.Module?) {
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

  public override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("RadarBadgeModuleResponse.Module").append(')')
  }
}
