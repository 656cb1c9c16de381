/*
 * Reads and writes RadarModuleResponse as a JSON object whose only known field is module, handing
 * the list itself to an adapter that Moshi resolves for List<Module>. fromJson walks the object's
 * names, keeps the module value and skips everything else. toJson always writes the module name,
 * even when its value is null.
 */
package jp.co.weltalin.android.weather.data.radar.notice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarModuleResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RadarModuleResponse>() {
  /**
   * selectName returns 0 for module and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("module")

  private val moduleListAdapter: JsonAdapter<List<RadarModuleResponse.Module>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RadarModuleResponse.Module::class.java),
      emptySet(), "module")

  public override fun fromJson(reader: JsonReader): RadarModuleResponse {
    var _reader: JsonReader = reader
    var module: List<RadarModuleResponse.Module>? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A repeated module key overwrites the earlier value, and a missing key leaves module
        // null.
        0 -> module = moduleListAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next name.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return RadarModuleResponse(module = module)
  }

  public override fun toJson(writer: JsonWriter, value: RadarModuleResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    var _writer: JsonWriter = writer
    _writer.beginObject()
    _writer.name("module")
    moduleListAdapter.toJson(_writer, value.module)
    _writer.endObject()
  }

  /**
   * The capacity of 41 is only a starting size for the builder.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RadarModuleResponse").append(')')
    }
}
