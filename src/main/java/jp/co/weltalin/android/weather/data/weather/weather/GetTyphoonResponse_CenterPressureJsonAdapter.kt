/*
 * Converts a center pressure object into a CenterPressure and back. The object holds its amount
 * under the key "0" and its unit under "@unit", and both are kept as text. No numeric parsing
 * happens here. Reading matches the two keys in any order and skips the rest. Writing emits "0"
 * and then "@unit".
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.CenterPressure

public class GetTyphoonResponse_CenterPressureJsonAdapter(moshi: Moshi) :
    JsonAdapter<CenterPressure>() {
  private val options: JsonReader.Options = JsonReader.Options.of("0", "@unit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun fromJson(reader: JsonReader): CenterPressure {
    var value_: String? = null
    var unit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both keys are required. Whichever one is null here, or missing at the end, stops parsing
        // with a JsonDataException naming that JSON key.
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "0",
            reader)
        1 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "@unit",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CenterPressure(
      value = value_ ?: throw Util.missingProperty("value__", "0", reader),
      unit = unit ?: throw Util.missingProperty("unit", "@unit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CenterPressure?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The keys are written with the same spelling they are read with, so fromJson can parse this
    // output again.
    writer.name("0")
    stringAdapter.toJson(writer, value_.value)

    writer.name("@unit")
    stringAdapter.toJson(writer, value_.unit)

    writer.endObject()
  }

  /**
   * The capacity 55 is 21 for the prefix, 33 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("GetTyphoonResponse.CenterPressure").append(')')
  }
}
