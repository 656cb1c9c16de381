/*
 * Converts a Result object to and from JSON. ClimeName goes through a String adapter, and Clime
 * goes through an adapter that Moshi creates for the parameterized type List<Clime>. Unknown names
 * are skipped when reading, and writing emits only the two known keys.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ClimeListResponse_ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClimeListResponse.Result>() {
  /**
   * 0 selects ClimeName, 1 selects Clime, and -1 is any other name, which is skipped together with
   * its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClimeName", "Clime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "climeName")

  /**
   * Types.newParameterizedType builds the List<Clime> type at runtime, because a class literal
   * cannot carry the element type under erasure.
   */
  private val climeListAdapter: JsonAdapter<List<ClimeListResponse.Clime>> = moshi.adapter<List<ClimeListResponse.Clime>>(Types.newParameterizedType(List::class.java, ClimeListResponse.Clime::class.java), emptySet(),
      "clime")

  /**
   * Both keys must be present and non-null. An empty Clime array is accepted and gives an empty
   * list, and a duplicate key keeps the later value.
   */
  override fun fromJson(reader: JsonReader): ClimeListResponse.Result {
    var climeName: String? = null
    var clime: List<ClimeListResponse.Clime>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> climeName = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("climeName", "ClimeName", reader)
        1 -> clime = climeListAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("clime", "Clime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClimeListResponse.Result(
        climeName = climeName ?: throw Util.missingProperty("climeName", "ClimeName", reader),
        clime = clime ?: throw Util.missingProperty("clime", "Clime", reader)
    )
  }

  /**
   * Writes ClimeName first and then passes the Clime list to the list adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ClimeListResponse.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ClimeName")
    stringAdapter.toJson(writer, value_.climeName)
    writer.name("Clime")
    climeListAdapter.toJson(writer, value_.clime)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ClimeListResponse.Result)"
}
