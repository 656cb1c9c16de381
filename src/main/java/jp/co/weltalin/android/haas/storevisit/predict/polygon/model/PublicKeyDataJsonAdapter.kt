/*
 * Maps PublicKeyData to a JSON object whose keys differ from its property names: "ver" holds
 * version and "val" holds value. fromJson matches only those short keys. A payload using "version"
 * or "value" is therefore skipped and then fails as missing. toJson writes ver and then val, and
 * the error calls pass both the property label and the JSON key.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.model

import unnamed.CachedAdapter
import unnamed.JsonReader2
import unnamed.JsonOptions
import unnamed.ThrowHelpers
import unnamed.ColorMath
import unnamed.TypeRegistry
import unnamed.TypeResolver
import unnamed.JsonWriter2

/**
 * JSON adapter for [PublicKeyData].
 */
@Suppress("NAME_SHADOWING")
class PublicKeyDataJsonAdapter(
  moshi: TypeRegistry
) : CachedAdapter<PublicKeyData>() {
  /**
   * Index 0 ("ver") feeds version and index 1 ("val") feeds value in fromJson.
   */
  val options: JsonOptions = JsonOptions.of("ver", "val")

  val intAdapter: CachedAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "version")

  val stringAdapter: CachedAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader2): PublicKeyData {
    reader.beginObject()
    var version: Int? = null
    var value: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          version = intAdapter.fromJson(reader) ?: throw TypeResolver.unexpectedNull("version",
              "ver", reader)
        }
        1 -> {
          value = stringAdapter.fromJson(reader) ?: throw TypeResolver.unexpectedNull("value__",
              "val", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"ver":2,"val":"abc"} the result is PublicKeyData(2, "abc"), while dropping "val" throws
    // missingProperty here.
    return PublicKeyData(
        version = version ?: throw TypeResolver.missingProperty("version", "ver", reader),
        value = value ?: throw TypeResolver.missingProperty("value__", "val", reader)
    )
  }

  override fun toJson(writer: JsonWriter2, value_: PublicKeyData?) {
    // Null is not written: it goes to ThrowHelpers.throwNullPointer and the method returns.
    if (value_ == null) {
      ThrowHelpers.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("ver")
    intAdapter.toJson(writer, value_.version)
    writer.name("val")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = ColorMath.withCapacity(35, "GeneratedJsonAdapter(PublicKeyData)")
}
