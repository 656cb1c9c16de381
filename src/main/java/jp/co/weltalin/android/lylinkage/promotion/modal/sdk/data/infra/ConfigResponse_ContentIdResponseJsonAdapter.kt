/*
 * Reads and writes the single-property id object found inside the config contents list. fromJson
 * keeps the last id seen and skips other keys, and it fails if id is null or absent. toJson writes
 * only id.
 */
package jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra.ConfigResponse.ContentIdResponse
import unnamed.ColorMath
import unnamed.ThrowHelpers

class ConfigResponse_ContentIdResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentIdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): ContentIdResponse {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty string id passes here. The non-empty check happens in ConfigResponse once the whole
    // list is built.
    return ContentIdResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentIdResponse?) {
    // Null values are refused with the message shown, so a caller that needs nullable output has
    // to wrap this adapter with nullSafe.
    if (value_ == null) {
      ThrowHelpers.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = ColorMath.fit(54, "GeneratedJsonAdapter(ConfigResponse.ContentIdResponse)")
}
