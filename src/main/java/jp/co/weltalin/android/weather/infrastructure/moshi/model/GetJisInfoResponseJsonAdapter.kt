/*
 * Reads and writes the top-level JIS info response, whose only field is the "ResultSet" object. It
 * hands that nested object to the ResultSet adapter that Moshi supplies, and that adapter in turn
 * handles the "Result" list. An error inside any result entry therefore reaches the caller through
 * this fromJson call.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetJisInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetJisInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")

  private val resultSetAdapter: JsonAdapter<GetJisInfoResponse.ResultSet> =
      moshi.adapter(GetJisInfoResponse.ResultSet::class.java, emptySet(), "resultSet")

  override fun toString(): String = "GeneratedJsonAdapter(GetJisInfoResponse)"

  override fun fromJson(reader: JsonReader): GetJisInfoResponse {
    var resultSet: GetJisInfoResponse.ResultSet? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys must match in exact spelling, so a lower-case "resultSet" counts as unknown and is
      // skipped, and the missing-property error below then fires.
      when (reader.selectName(options)) {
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
    return GetJisInfoResponse(
        resultSet = resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetJisInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ResultSet")
    resultSetAdapter.toJson(writer, value_.resultSet)
    writer.endObject()
  }
}
