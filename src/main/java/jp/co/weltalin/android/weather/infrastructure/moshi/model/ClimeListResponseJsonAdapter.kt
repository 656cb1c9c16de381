/*
 * Reads and writes the top-level ClimeListResponse object. fromJson walks the object's names,
 * passes the ResultSet value to a ResultSet adapter obtained from Moshi and skips any other name
 * with its value. toJson writes the same single key back.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ClimeListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClimeListResponse>() {
  /**
   * Index 0 is the only recognised name; selectName returns -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")

  private val resultSetAdapter: JsonAdapter<ClimeListResponse.ResultSet> =
      moshi.adapter<ClimeListResponse.ResultSet>(ClimeListResponse.ResultSet::class.java, emptySet(),
      "resultSet")

  /**
   * If ResultSet appears twice, the last value wins. A null value throws at once, while an absent
   * key throws only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): ClimeListResponse {
    var resultSet: ClimeListResponse.ResultSet? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultSet = resultSetAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("resultSet", "ResultSet", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClimeListResponse(
        resultSet = resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader)
    )
  }

  /**
   * The output always holds exactly one key, ResultSet, and no other fields.
   */
  override fun toJson(writer: JsonWriter, value_: ClimeListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ResultSet")
    resultSetAdapter.toJson(writer, value_.resultSet)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ClimeListResponse)"
}
