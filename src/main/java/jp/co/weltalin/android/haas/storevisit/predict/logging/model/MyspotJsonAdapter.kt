package jp.co.weltalin.android.haas.storevisit.predict.logging.model

import unnamed.CachedAdapter
import unnamed.JsonReader2
import unnamed.JsonOptions
import unnamed.ThrowHelpers
import unnamed.ColorMath
import unnamed.TypeRegistry
import unnamed.TypeResolver
import unnamed.JsonWriter2

/**
 * JSON adapter for [Myspot].
 */
@Suppress("NAME_SHADOWING")
class MyspotJsonAdapter(
  moshi: TypeRegistry
) : CachedAdapter<Myspot>() {
  /**
   * Keys are lowercase lat, lng and threshold; selectName returns 0, 1 or 2 in this order, which
   * the when branches rely on.
   */
  val options: JsonOptions = JsonOptions.of("lat", "lng", "threshold")

  /**
   * One Double adapter handles both lat and lng.
   */
  val doubleAdapter: CachedAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "lat")

  val intAdapter: CachedAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "threshold")

  override fun fromJson(reader: JsonReader2): Myspot {
    reader.beginObject()
    var lat: Double? = null
    var lng: Double? = null
    var threshold: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a present key throws here rather than being treated as absent.
          lat = doubleAdapter.fromJson(reader) ?: throw TypeResolver.unexpectedNull("lat",
              "lat", reader)
        }
        1 -> {
          lng = doubleAdapter.fromJson(reader) ?: throw TypeResolver.unexpectedNull("lng",
              "lng", reader)
        }
        2 -> {
          threshold = intAdapter.fromJson(reader) ?: throw TypeResolver.unexpectedNull("threshold",
              "threshold", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    // Absence is detected only after endObject, and a duplicated key keeps the last value read.
    reader.endObject()
    return Myspot(
        lat = lat ?: throw TypeResolver.missingProperty("lat", "lat", reader),
        lng = lng ?: throw TypeResolver.missingProperty("lng", "lng", reader),
        threshold = threshold ?: throw TypeResolver.missingProperty("threshold", "threshold",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter2, value_: Myspot?) {
    if (value_ == null) {
      ThrowHelpers.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.name("threshold")
    intAdapter.toJson(writer, value_.threshold)
    writer.endObject()
  }

  /**
   * The capacity matches the label length: 20 + 1 + 6 + 1 = 28.
   */
  override fun toString(): String = ColorMath.withCapacity(28, "GeneratedJsonAdapter(Myspot)")
}
