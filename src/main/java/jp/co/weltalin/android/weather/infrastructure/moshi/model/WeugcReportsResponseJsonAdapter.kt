/*
 * Converts between WeugcReportsResponse and JSON using four delegate adapters fetched from Moshi
 * at construction; the String one is shared by from and to. fromJson collects values in a single
 * pass and builds the response only after the object closes, so all five keys are required. toJson
 * writes the keys back in declaration order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WeugcReportsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WeugcReportsResponse>() {
  /**
   * selectName returns a position in this list, so reordering it would reassign the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "last",
      "numberOfElements", "from", "to")

  /**
   * Decoding of each array entry is left to Moshi's adapter for Result.
   */
  private val resultsAdapter: JsonAdapter<List<WeugcReportsResponse.Result>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WeugcReportsResponse.Result::class.java), emptySet(),
      "results")

  /**
   * This adapter is built for the primitive boolean type. The Boolean? local in fromJson is what
   * records whether last appeared.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "last")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "numberOfElements")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "from")

  public override fun fromJson(reader: JsonReader): WeugcReportsResponse {
    var results: List<WeugcReportsResponse.Result>? = null
    var last: Boolean? = null
    var numberOfElements: Int? = null
    var from: String? = null
    var to: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key keeps its last value. A null from any delegate throws unexpectedNull,
      // naming both the Kotlin property and the JSON key.
      when (reader.selectName(options)) {
        0 -> results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        1 -> last = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last", "last",
            reader)
        2 -> numberOfElements = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfElements", "numberOfElements", reader)
        3 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
            reader)
        4 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with results and last but no numberOfElements fails here on numberOfElements, the
    // first absent key in argument order.
    return WeugcReportsResponse(
        results = results ?: throw Util.missingProperty("results", "results", reader),
        last = last ?: throw Util.missingProperty("last", "last", reader),
        numberOfElements = numberOfElements ?: throw Util.missingProperty("numberOfElements",
            "numberOfElements", reader),
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WeugcReportsResponse?) {
    // A null response is rejected with an exception; nullSafe() is needed to emit JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.name("last")
    booleanAdapter.toJson(writer, value_.last)
    writer.name("numberOfElements")
    intAdapter.toJson(writer, value_.numberOfElements)
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    writer.name("to")
    stringAdapter.toJson(writer, value_.to)
    writer.endObject()
  }

  /**
   * 42 is the exact output length: 21 + 20 + 1.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WeugcReportsResponse").append(')') }
}
