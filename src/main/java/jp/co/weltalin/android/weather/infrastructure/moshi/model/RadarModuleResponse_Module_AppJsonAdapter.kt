/*
 * Moshi adapter for a module's app block, mapping max, min and list to nullable fields and back.
 * All three are optional: an absent key and a JSON null both leave the field null. Unknown keys
 * are skipped.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarModuleResponse_Module_AppJsonAdapter(moshi: Moshi) :
    JsonAdapter<RadarModuleResponse.Module.App>() {
  private val options: JsonReader.Options = JsonReader.Options.of("max", "min", "list")

  /**
   * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null
   * where a primitive int would fail.
   */
  private val maxAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "max")

  /**
   * The list adapter is built over boxed Integer elements, matching List<Int> on the model.
   */
  private val valuesAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "list")

  override fun fromJson(reader: JsonReader): RadarModuleResponse.Module.App {
    var max: Int? = null
    var min: Int? = null
    var values: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> max = maxAdapter.fromJson(reader)
        // min is read through the same nullable-Int adapter as max, since both fields share that
        // type.
        1 -> min = maxAdapter.fromJson(reader)
        2 -> values = valuesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RadarModuleResponse.Module.App(
        max = max,
        min = min,
        list = values
    )
  }

  override fun toJson(writer: JsonWriter, value: RadarModuleResponse.Module.App?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max")
    maxAdapter.toJson(writer, value.max)
    writer.name("min")
    // Writing min likewise reuses the max adapter, keeping the key order max, min, list.
    maxAdapter.toJson(writer, value.min)
    writer.name("list")
    valuesAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RadarModuleResponse.Module.App").append(')')
    }
}
