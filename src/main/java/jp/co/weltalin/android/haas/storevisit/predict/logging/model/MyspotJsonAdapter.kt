/*
 * Reads and writes Myspot as a JSON object with the lowercase keys "lat", "lng" and "threshold".
 * fromJson scans keys in any order, sends both coordinates to doubleAdapter and the threshold to
 * intAdapter, and skips keys that don't match. It constructs Myspot only once every field is
 * present, and toJson emits the keys in that fixed order. A MyspotResponse-style payload using
 * "Lat" or "Lon" does not match here.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

/**
 * JSON adapter for [Myspot].
 */
@Suppress("NAME_SHADOWING")
class MyspotJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Myspot>() {
  /**
   * Positions 0, 1 and 2 must stay aligned with the when-branches below.
   */
  val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "threshold")

  val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "lat")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "threshold")

  override fun fromJson(reader: JsonReader): Myspot {
    reader.beginObject()
    var lat: Double? = null
    var lng: Double? = null
    var threshold: Int? = null
    while (reader.hasNext()) {
      // For {"threshold":30,"lat":35.0,"extra":true,"lng":139.0}, selectName yields 2, 0, -1 and
      // then 1, so key order in the payload does not matter.
      when (reader.selectName(options)) {
        0 -> {
          lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat",
              "lat", reader)
        }
        1 -> {
          lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng",
              "lng", reader)
        }
        2 -> {
          threshold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threshold",
              "threshold", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Myspot(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
        threshold = threshold ?: throw Util.missingProperty("threshold", "threshold",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Myspot?) {
    // Null is rejected rather than written as JSON null; callers with nullable values must wrap
    // the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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

  override fun toString(): String = "GeneratedJsonAdapter(Myspot)"
}
