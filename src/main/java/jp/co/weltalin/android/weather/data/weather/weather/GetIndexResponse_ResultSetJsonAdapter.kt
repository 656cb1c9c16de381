/*
 * Handles the outer index object, whose only known member Result is an array of Result values. The
 * types nest as ResultSet holding Results, which hold Items, which hold Days, mirroring the JSON
 * nesting. Each level reads its own array through the adapter that Moshi supplies for the element
 * type.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.data.weather.weather.GetIndexResponse.Result
import jp.co.weltalin.android.weather.data.weather.weather.GetIndexResponse.ResultSet

public class GetIndexResponse_ResultSetJsonAdapter(moshi: Moshi) : JsonAdapter<ResultSet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Result")

  /**
   * Because the element type is Result, each array element is parsed by the adapter that Moshi
   * resolves for Result, not by this class.
   */
  private val resultListAdapter: JsonAdapter<List<Result>> = moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(), "result")

  override fun fromJson(reader: JsonReader): ResultSet {
    var result: List<Result>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = resultListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "Result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty runs after endObject, so the error is raised only once the whole object,
    // including any skipped keys, has been consumed.
    return ResultSet(
      result = result ?: throw Util.missingProperty("result", "Result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResultSet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Result")
    resultListAdapter.toJson(writer, value_.result)

    writer.endObject()
  }

  /**
   * The capacity 48 is 21 for the prefix, 26 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetIndexResponse.ResultSet").append(')')
  }
}
