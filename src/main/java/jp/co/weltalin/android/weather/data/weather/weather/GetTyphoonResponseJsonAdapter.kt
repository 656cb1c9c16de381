/*
 * Reads and writes the outer typhoon response object. Its single known member, ResultSet, is
 * passed whole to the adapter Moshi provides for GetTyphoonResponse.ResultSet. Other top-level
 * keys are skipped when reading and are never written.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetTyphoonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetTyphoonResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")

  /**
   * This is the typhoon response's own nested ResultSet type, separate from
   * GetIndexResponse.ResultSet.
   */
  private val resultSetAdapter: JsonAdapter<GetTyphoonResponse.ResultSet> =
      moshi.adapter(GetTyphoonResponse.ResultSet::class.java, emptySet(), "resultSet")

  override fun fromJson(reader: JsonReader): GetTyphoonResponse {
    var resultSet: GetTyphoonResponse.ResultSet? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for ResultSet throws at once with the reader's path, which differs from the
        // missing-key error raised after the object closes.
        0 -> resultSet = resultSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultSet",
            "ResultSet", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetTyphoonResponse(
      resultSet = resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetTyphoonResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ResultSet")
    resultSetAdapter.toJson(writer, value_.resultSet)

    writer.endObject()
  }

  /**
   * The capacity 40 is 21 for the prefix, 18 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetTyphoonResponse").append(')')
  }
}
