/*
 * Converts the ResultSet wrapper, a JSON object whose "Result" key holds an array of result
 * entries, to and from GetJisInfoResponse.ResultSet. The list adapter is built from a
 * parameterized List type, so Moshi combines its collection handling with the adapter for Result
 * elements.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetJisInfoResponse_ResultSetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetJisInfoResponse.ResultSet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Result")

  private val listAdapter: JsonAdapter<List<GetJisInfoResponse.Result>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetJisInfoResponse.Result::class.java),
      emptySet(), "result")

  override fun toString(): String = "GeneratedJsonAdapter(GetJisInfoResponse.ResultSet)"

  override fun fromJson(reader: JsonReader): GetJisInfoResponse.ResultSet {
    var result: List<GetJisInfoResponse.Result>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list and is accepted, whereas a null or absent "Result"
        // throws. An error in any single entry fails the whole set.
        0 -> result = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "Result",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetJisInfoResponse.ResultSet(
        result = result ?: throw Util.missingProperty("result", "Result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetJisInfoResponse.ResultSet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Result")
    // Elements are written back in list order through the same element adapter.
    listAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
