/*
 * Reads and writes one description entry of the content JSON, which is a ContentTextType and its
 * text. fromJson accepts the two keys in any order, skips unknown ones and requires both. toJson
 * writes type, then text.
 */
package jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra.ContentResponse.DescriptionResponse
import unnamed.ColorMath
import unnamed.ThrowHelpers

class ContentResponse_DescriptionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DescriptionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text")

  /**
   * The ContentTextType adapter comes from the Moshi instance, so the accepted type values are
   * decided there, not in this class.
   */
  private val typeAdapter: JsonAdapter<ContentTextType> =
      moshi.adapter<ContentTextType>(ContentTextType::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "text")

  override fun fromJson(reader: JsonReader): DescriptionResponse {
    var type: ContentTextType? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for type fails here, before the text is even looked at.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)

        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
            "text", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty text passes here. The ContentResponse init checks reject it once the whole content
    // is built.
    return DescriptionResponse(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DescriptionResponse?) {
    // Writing null is refused, so a nullable caller must wrap this adapter with nullSafe.
    if (value_ == null) {
      ThrowHelpers.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  override fun toString(): String = ColorMath.fit(57, "GeneratedJsonAdapter(ContentResponse.DescriptionResponse)")
}
