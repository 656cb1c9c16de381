/*
 * Reads and writes RadarModuleResponse.Module.App as a JSON object with max, min and list fields.
 * A single boxed-Int adapter serves both max and min, and a List<Int> adapter handles list. Absent
 * fields stay null, unknown names are skipped along with their values, and toJson writes all three
 * names in a fixed order.
 */
package jp.co.weltalin.android.weather.data.radar.notice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarModuleResponse_Module_AppJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RadarModuleResponse.Module.App>() {
  /**
   * selectName returns 0, 1 or 2 in this order, or -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max", "min", "list")

  /**
   * Int::class.javaObjectType asks for the boxed Integer type, so the field type can hold null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "max")

  private val listAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "list")

  public override fun fromJson(reader: JsonReader): RadarModuleResponse.Module.App {
    var _reader: JsonReader = reader
    var max: Int? = null
    var min: Int? = null
    var list: List<Int>? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // For example, {"max":5,"min":1,"x":9} yields App(max = 5, min = 1, list = null), and x is
        // skipped.
        0 -> max = intAdapter.fromJson(_reader)
        1 -> min = intAdapter.fromJson(_reader)
        // When a key repeats, the last value read wins.
        2 -> list = listAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return RadarModuleResponse.Module.App(
        max = max,
        min = min,
        list = list
    )
  }

  public override fun toJson(writer: JsonWriter, value: RadarModuleResponse.Module.App?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    var _writer: JsonWriter = writer
    _writer.beginObject()
    _writer.name("max")
    // A null max or min is passed straight to the adapter rather than left out.
    intAdapter.toJson(_writer, value.max)
    _writer.name("min")
    intAdapter.toJson(_writer, value.min)
    _writer.name("list")
    listAdapter.toJson(_writer, value.list)
    _writer.endObject()
  }

  /**
   * The capacity of 52 is only a starting size for the builder.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RadarModuleResponse.Module.App").append(')')
    }
}
