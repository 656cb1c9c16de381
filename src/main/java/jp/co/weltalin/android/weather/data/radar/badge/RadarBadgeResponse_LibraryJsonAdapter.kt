/*
 * Reads and writes RadarBadgeResponse.Library as JSON through Moshi's streaming reader and writer.
 * Keys are matched by index against the options table, and values go to a nullable Int adapter or
 * a nullable list adapter. Unknown keys are skipped. Absent and null fields both end up null, so
 * any subset of the keys is accepted.
 */
package jp.co.weltalin.android.weather.data.radar.badge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarBadgeResponse_LibraryJsonAdapter(moshi: Moshi) : JsonAdapter<RadarBadgeResponse.Library>() {

  private val options: Options = Options.of("max", "min", "list")

  /**
   * One boxed-Integer adapter serves both max and min, so a JSON null reads as a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "max")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "list")

  override fun toString(): String = "GeneratedJsonAdapter(RadarBadgeResponse.Library)"

  override fun fromJson(reader: JsonReader): RadarBadgeResponse.Library? {
    var max: Int? = null
    var min: Int? = null
    var list: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> max = nullableIntAdapter.fromJson(reader)
        1 -> min = nullableIntAdapter.fromJson(reader)
        2 -> list = nullableListOfIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are passed through as read: {"max":1,"list":[5]} yields max 1, min null and list [5].
    return RadarBadgeResponse.Library(
        max = max,
        min = min,
        list = list
    )
  }

  override fun toJson(writer: JsonWriter, value: RadarBadgeResponse.Library?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max")
    nullableIntAdapter.toJson(writer, value.max)
    writer.name("min")
    nullableIntAdapter.toJson(writer, value.min)
    writer.name("list")
    nullableListOfIntAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}
