/*
 * Maps PoiShapeData to and from a JSON object with the keys "gid" and "shape". One stringAdapter,
 * requested from the TypeRegistry, serves both values. fromJson collects the two strings and skips
 * any other key, then requires both once the object closes. toJson writes gid before shape.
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
 * JSON adapter for [PoiShapeData].
 */
@Suppress("NAME_SHADOWING")
class PoiShapeDataJsonAdapter(
  moshi: TypeRegistry
) : CachedAdapter<PoiShapeData>() {
  val options: JsonOptions = JsonOptions.of("gid", "shape")

  val stringAdapter: CachedAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "gid")

  override fun fromJson(reader: JsonReader2): PoiShapeData {
    reader.beginObject()
    var gid: String? = null
    var shape: String? = null
    while (reader.hasNext()) {
      // Index 0 is gid and 1 is shape, following the order passed to JsonOptions.of; -1 means no
      // listed key matched.
      when (reader.selectName(options)) {
        0 -> {
          gid = stringAdapter.fromJson(reader) ?: throw TypeResolver.unexpectedNull("gid",
              "gid", reader)
        }
        1 -> {
          shape = stringAdapter.fromJson(reader) ?: throw TypeResolver.unexpectedNull("shape",
              "shape", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A payload such as {"gid":"a"} reaches here with shape still null and fails through
    // missingProperty.
    return PoiShapeData(
        gid = gid ?: throw TypeResolver.missingProperty("gid", "gid", reader),
        shape = shape ?: throw TypeResolver.missingProperty("shape", "shape", reader)
    )
  }

  override fun toJson(writer: JsonWriter2, value_: PoiShapeData?) {
    // Null never reaches the writer: the value goes to ThrowHelpers.throwNullPointer and the
    // method returns without writing.
    if (value_ == null) {
      ThrowHelpers.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("gid")
    stringAdapter.toJson(writer, value_.gid)
    writer.name("shape")
    stringAdapter.toJson(writer, value_.shape)
    writer.endObject()
  }

  override fun toString(): String = ColorMath.withCapacity(34, "GeneratedJsonAdapter(PoiShapeData)")
}
