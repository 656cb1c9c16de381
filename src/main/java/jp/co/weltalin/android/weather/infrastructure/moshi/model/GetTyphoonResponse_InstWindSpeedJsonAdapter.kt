/*
 * Reads and writes GetTyphoonResponse.InstWindSpeed as a two-key JSON object, where "0" holds
 * value and "@unit" holds unit, both as strings. Both keys are required and may not be null. Other
 * keys are skipped.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTyphoonResponse_InstWindSpeedJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetTyphoonResponse.InstWindSpeed>() {
  val options: JsonReader.Options = JsonReader.Options.of("0", "@unit")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun fromJson(reader: JsonReader): GetTyphoonResponse.InstWindSpeed {
    var value_: String? = null
    var unit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Error reports name the property "value__" together with the JSON key "0".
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "0" is reported before a missing "@unit".
    return GetTyphoonResponse.InstWindSpeed(
        value = value_ ?: throw Util.missingProperty("value__", "0", reader),
        unit = unit ?: throw Util.missingProperty("unit", "@unit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetTyphoonResponse.InstWindSpeed?) {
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
   * 54 = 21 + 32 for the type name + 1.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("GetTyphoonResponse.InstWindSpeed").append(')')
  }
}
