/*
 * Reads and writes the JSON object behind ClimeListResponse.ResultSet with Moshi's streaming
 * reader and writer. The JSON key "Result" maps to the Kotlin property result, a list decoded by a
 * list adapter that Moshi resolves once in the constructor. fromJson fills a local variable while
 * scanning keys and builds the value only after endObject. Unknown keys are skipped, and a null or
 * absent list throws.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import androidx.compose.animation.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ClimeListResponse_ResultSetJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClimeListResponse.ResultSet>() {
  /**
   * Its one name gets index 0 from selectName, and the when in fromJson matches on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Result")

  /**
   * The "result" argument is the property name Moshi uses in error messages.
   */
  private val resultAdapter: JsonAdapter<List<ClimeListResponse.Result>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ClimeListResponse.Result::class.java),
      emptySet(), "result")

  override fun fromJson(reader: JsonReader): ClimeListResponse.ResultSet {
    var result: List<ClimeListResponse.Result>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options.
      when (reader.selectName(options)) {
        // If "Result" appears twice, the later value replaces the earlier one.
        0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "Result",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The property check runs after endObject, so the whole object has been read before a missing
    // "Result" is reported.
    return ClimeListResponse.ResultSet(
        result = result ?: throw Util.missingProperty("result", "Result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ClimeListResponse.ResultSet?) {
    // Null must be handled outside this adapter, for example by wrapping it with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ClimeListResponse.ResultSet").append(')') }
}
