/*
 * Maps GetTyphoonResponse.Image to and from a JSON object whose only known key is "Url". Unknown
 * keys are skipped when reading.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetTyphoonResponse_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<GetTyphoonResponse.Image>() {
  val options: JsonReader.Options = JsonReader.Options.of("Url")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * url is optional: an absent key and an explicit JSON null both leave it null, and neither
   * throws.
   */
  override fun fromJson(reader: JsonReader): GetTyphoonResponse.Image {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetTyphoonResponse.Image(
        url = url
    )
  }

  /**
   * Always writes the "Url" key, passing a null url on to the String adapter.
   */
  override fun toJson(writer: JsonWriter, value_: GetTyphoonResponse.Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * 46 = 21 + 24 for the type name + 1.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("GetTyphoonResponse.Image").append(')')
  }
}
