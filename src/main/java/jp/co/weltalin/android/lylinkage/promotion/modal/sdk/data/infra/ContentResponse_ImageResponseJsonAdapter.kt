/*
 * Converts ContentResponse.ImageResponse to and from a JSON object with two required string
 * members, "light" and "dark". Both directions use one string adapter taken from the registry at
 * construction. Reading accepts the keys in any order and stores them in locals, then builds the
 * value only after the object closes. Writing always emits light before dark.
 */
package jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra

import unnamed.JsonOptions
import unnamed.JsonReader2
import unnamed.JsonSerializer
import unnamed.JsonWriter2
import unnamed.ThrowHelpers
import unnamed.TypeRegistry

class ContentResponse_ImageResponseJsonAdapter(
  moshi: TypeRegistry
) : JsonSerializer<ContentResponse.ImageResponse>() {
  /**
   * Each name's position in this list is the index selectName returns, so 0 must stay light and 1
   * must stay dark to match the branches in fromJson.
   */
  private val options: JsonOptions = JsonOptions.of("light", "dark")

  private val stringAdapter: JsonSerializer<String> = moshi.adapter(String::class.java, emptySet(),
      "light")

  override fun toString(): String = "GeneratedJsonAdapter(ContentResponse.ImageResponse)"

  override fun fromJson(reader: JsonReader2): ContentResponse.ImageResponse {
    var light: String? = null
    var dark: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null from the adapter is rejected here, before the missing-property check runs. A
        // repeated key simply overwrites the earlier value.
        0 -> light = stringAdapter.fromJson(reader) ?: throw ThrowHelpers.unexpectedNull("light", "light", reader)
            
        1 -> dark = stringAdapter.fromJson(reader) ?: throw ThrowHelpers.unexpectedNull("dark", "dark", reader)
            
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked in argument order, so an empty object {} fails naming light, even though
    // dark is missing too.
    return ContentResponse.ImageResponse(
        light = light ?: throw ThrowHelpers.missingProperty("light", "light", reader),
        dark = dark ?: throw ThrowHelpers.missingProperty("dark", "dark", reader)
    )
  }

  override fun toJson(writer: JsonWriter2, value_: ContentResponse.ImageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("light")
    stringAdapter.toJson(writer, value_.light)
    writer.name("dark")
    stringAdapter.toJson(writer, value_.dark)
    writer.endObject()
  }
}
