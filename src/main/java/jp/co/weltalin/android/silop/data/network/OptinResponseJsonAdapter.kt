/*
 * Reads and writes OptinResponse as an object with one boolean member, optin. Because the property
 * has no default, fromJson uses a nullable local to tell a key never seen apart from false. It
 * fails if the key is missing or its value is null. toJson always writes the flag.
 */
package jp.co.weltalin.android.silop.data.network

import unnamed.JsonOptions
import unnamed.JsonReader2
import unnamed.JsonSerializer
import unnamed.JsonWriter2
import unnamed.ThrowHelpers
import unnamed.TypeRegistry

class OptinResponseJsonAdapter(
  moshi: TypeRegistry
) : JsonSerializer<OptinResponse>() {
  private val options: JsonOptions = JsonOptions.of("optin")

  /**
   * The primitive boolean type is requested because optin is non-null; fromJson still checks the
   * adapter's result for null.
   */
  private val booleanAdapter: JsonSerializer<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "optin")

  override fun toString(): String = "GeneratedJsonAdapter(OptinResponse)"

  override fun fromJson(reader: JsonReader2): OptinResponse {
    var optin: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> optin = booleanAdapter.fromJson(reader) ?: throw ThrowHelpers.unexpectedNull("optin", "optin", reader)
            
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"other":1} skips the unknown member, leaves optin null and throws a
    // missing-property error naming optin.
    return OptinResponse(
        optin = optin ?: throw ThrowHelpers.missingProperty("optin", "optin", reader)
    )
  }

  override fun toJson(writer: JsonWriter2, value_: OptinResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optin")
    booleanAdapter.toJson(writer, value_.optin)
    writer.endObject()
  }
}
