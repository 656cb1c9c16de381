/*
 * Converts a Lat/Lon JSON object into Coordinates and back, keeping both values as the strings
 * that were read. No numeric parsing or range check of latitude or longitude is done here. Both
 * keys must be present and non-null, unknown keys are skipped, and output always has exactly these
 * two keys.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.Coordinates

public class GetTyphoonResponse_CoordinatesJsonAdapter(moshi: Moshi) :
    JsonAdapter<Coordinates>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Lat", "Lon")

  /**
   * One String adapter serves both Lat and Lon.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lat")

  override fun fromJson(reader: JsonReader): Coordinates {
    var lat: String? = null
    var lon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated Lat overwrites the earlier one. An explicit null throws JsonDataException at
        // once instead of waiting for the missing-key check.
        0 -> lat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "Lat", reader)
        1 -> lon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "Lon", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are absent, only Lat is reported, because its check runs first.
    return Coordinates(
      lat = lat ?: throw Util.missingProperty("lat", "Lat", reader),
      lon = lon ?: throw Util.missingProperty("lon", "Lon", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Coordinates?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Lat is always written before Lon, whatever order the input had.
    writer.beginObject()
    writer.name("Lat")
    stringAdapter.toJson(writer, value_.lat)

    writer.name("Lon")
    stringAdapter.toJson(writer, value_.lon)

    writer.endObject()
  }

  /**
   * The capacity 52 is 21 for the prefix, 30 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetTyphoonResponse.Coordinates").append(')')
  }
}
