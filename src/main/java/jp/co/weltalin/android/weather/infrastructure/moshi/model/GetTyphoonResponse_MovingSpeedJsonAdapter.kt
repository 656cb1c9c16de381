/*
 * Converts GetTyphoonResponse.MovingSpeed to and from a JSON object whose "0" key holds value and
 * whose "@unit" key holds unit. Both are required non-null strings read through one String
 * adapter. Unknown keys are discarded.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTyphoonResponse_MovingSpeedJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetTyphoonResponse.MovingSpeed>() {
  /**
   * fromJson relies on this order: a selectName result of 0 fills value_, and 1 fills unit.
   */
  val options: JsonReader.Options = JsonReader.Options.of("0", "@unit")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * Null-valued keys fail as they are read. Absent keys fail only after the object closes. A
   * duplicate key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): GetTyphoonResponse.MovingSpeed {
    var value_: String? = null
    var unit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "0",
              reader)
        }
        1 -> {
          unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "@unit",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the unmatched key's value so that reading continues at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are absent, the "0" key is the one reported.
    return GetTyphoonResponse.MovingSpeed(
        value = value_ ?: throw Util.missingProperty("value__", "0", reader),
        unit = unit ?: throw Util.missingProperty("unit", "@unit", reader)
    )
  }

  /**
   * The output has the same two keys in the same order that fromJson expects.
   */
  override fun toJson(writer: JsonWriter, value_: GetTyphoonResponse.MovingSpeed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("0")
    stringAdapter.toJson(writer, value_.value)
    writer.name("@unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }

  /**
   * 52 = 21 + 30 for the type name + 1.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("GetTyphoonResponse.MovingSpeed").append(')')
  }
}
