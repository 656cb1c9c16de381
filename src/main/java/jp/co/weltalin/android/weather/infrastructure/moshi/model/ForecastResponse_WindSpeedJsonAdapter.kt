/*
 * Converts a wind-speed JSON object with a single integer key "value" to and from
 * ForecastResponse.WindSpeed. Reading goes through the object's keys, keeps the last "value" it
 * sees and skips every other key. Writing always emits that one key.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForecastResponse_WindSpeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForecastResponse.WindSpeed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

  override fun toString(): String = "GeneratedJsonAdapter(ForecastResponse.WindSpeed)"

  override fun fromJson(reader: JsonReader): ForecastResponse.WindSpeed {
    var value_: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, while an absent key is caught only after the loop, so
        // {"value": null} and {} both throw, each for its own reason.
        0 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ForecastResponse.WindSpeed(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForecastResponse.WindSpeed?) {
    // The check runs before beginObject, so no partial object is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
