/*
 * Reads and writes KeyApiResponse using the wire names val and ver. This adapter performs no
 * required or non-null checks. It requests nullable adapters, leaves absent keys as null and calls
 * the constructor directly, since neither property has a default.
 */
package jp.co.weltalin.android.silop.data.network

import unnamed.JsonOptions
import unnamed.JsonReader2
import unnamed.JsonSerializer
import unnamed.JsonWriter2
import unnamed.TypeRegistry

class KeyApiResponseJsonAdapter(
  moshi: TypeRegistry
) : JsonSerializer<KeyApiResponse>() {
  private val options: JsonOptions = JsonOptions.of("val", "ver")

  private val stringAdapter: JsonSerializer<String?> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * javaObjectType requests the adapter for boxed Integer rather than primitive int, matching the
   * nullable Int? property.
   */
  private val intAdapter: JsonSerializer<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "version")

  override fun toString(): String = "GeneratedJsonAdapter(KeyApiResponse)"

  override fun fromJson(reader: JsonReader2): KeyApiResponse {
    var key: String? = null
    var version: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The result is stored as is, null included, so an explicit null and a missing key both
        // leave the field null.
        0 -> key = stringAdapter.fromJson(reader)
        1 -> version = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KeyApiResponse(
        key = key,
        version = version
    )
  }

  override fun toJson(writer: JsonWriter2, value_: KeyApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("val")
    stringAdapter.toJson(writer, value_.key)
    writer.name("ver")
    intAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
