/*
 * Converts between JSON objects and MyspotResponse values for Moshi. fromJson walks the object
 * once and matches each key against options by index. It hands the value to the shared
 * doubleAdapter or to intAdapter, and builds the result only after endObject. toJson writes the
 * same three keys in a fixed order. Keys are case-sensitive, so a payload like {"lat":35.6} leaves
 * Lat unset and fails as missing.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

/**
 * JSON adapter for [MyspotResponse].
 */
@Suppress("NAME_SHADOWING")
class MyspotResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyspotResponse>() {
  /**
   * The index of each name here picks the when-branch in fromJson: 0 is Lat, 1 is Lon and 2 is
   * Threshold, so reordering one requires reordering the other.
   */
  val options: JsonReader.Options = JsonReader.Options.of("Lat", "Lon", "Threshold")

  val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "Lat")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "Threshold")

  override fun fromJson(reader: JsonReader): MyspotResponse {
    reader.beginObject()
    var lat: Double? = null
    var lon: Double? = null
    var threshold: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of being stored, and a repeated key simply
          // overwrites the earlier value.
          lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Lat",
              "Lat", reader)
        }
        1 -> {
          lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Lon",
              "Lon", reader)
        }
        2 -> {
          threshold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Threshold",
              "Threshold", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent key throws missingProperty here; for example, {"Lat":1.0,"Lon":2.0} fails on
    // Threshold.
    return MyspotResponse(
        Lat = lat ?: throw Util.missingProperty("Lat", "Lat", reader),
        Lon = lon ?: throw Util.missingProperty("Lon", "Lon", reader),
        Threshold = threshold ?: throw Util.missingProperty("Threshold", "Threshold",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MyspotResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("Lat")
    doubleAdapter.toJson(writer, value_.Lat)
    writer.name("Lon")
    doubleAdapter.toJson(writer, value_.Lon)
    writer.name("Threshold")
    intAdapter.toJson(writer, value_.Threshold)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MyspotResponse)"
}
