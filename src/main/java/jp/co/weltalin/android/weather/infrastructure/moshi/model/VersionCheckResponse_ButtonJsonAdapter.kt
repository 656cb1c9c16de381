/*
 * Maps a JSON object with Type, Title and Action keys to VersionCheckResponse.Button and back. It
 * reads the keys in any order and writes them in that fixed order through one shared String
 * adapter.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VersionCheckResponse_ButtonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VersionCheckResponse.Button>() {
  /**
   * Indexes 0, 1 and 2 here select the type, title and action branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Type", "Title", "Action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun fromJson(reader: JsonReader): VersionCheckResponse.Button {
    var type: String? = null
    var title: String? = null
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, a repeated key keeps its last value, and an explicit null throws
      // immediately.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "Type",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "Title",
            reader)
        2 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "Action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys are required. An object with only Type fails on title, the first absent one
    // checked.
    return VersionCheckResponse.Button(
        type = type ?: throw Util.missingProperty("type", "Type", reader),
        title = title ?: throw Util.missingProperty("title", "Title", reader),
        action = action ?: throw Util.missingProperty("action", "Action", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VersionCheckResponse.Button?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("Title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("Action")
    stringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  /**
   * 49 is the exact length: a 21-character prefix, the 27-character type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("VersionCheckResponse.Button").append(')') }
}
