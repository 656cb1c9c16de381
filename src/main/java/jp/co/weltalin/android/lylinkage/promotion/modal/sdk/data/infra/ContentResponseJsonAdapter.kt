/*
 * Reads and writes ContentResponse JSON objects with Moshi. fromJson matches each key against five
 * names. It decodes title, link and skip with one shared string adapter, and image and description
 * with nested adapters. The results are kept in nullable locals, and the response is built once
 * the object closes, so key order does not matter and the ContentResponse init checks run after
 * every property is read. toJson writes the five properties in a fixed order.
 */
package jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra.ContentResponse.DescriptionResponse
import jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra.ContentResponse.ImageResponse
import unnamed.ColorMath
import unnamed.ThrowHelpers

class ContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContentResponse>() {
  /**
   * selectName returns each name's position in this list: 0 title, 1 image, 2 description, 3 link,
   * 4 skip.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "image", "description", "link", "skip")

  /**
   * This one String adapter serves all three string properties: title, link and skip.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val imageAdapter: JsonAdapter<ImageResponse> = moshi.adapter<ImageResponse>(ImageResponse::class.java,
      emptySet(), "image")

  private val descriptionsAdapter: JsonAdapter<List<DescriptionResponse>> = moshi.adapter<List<DescriptionResponse>>(Types.newParameterizedType(List::class.java, DescriptionResponse::class.java),
      emptySet(), "description")

  override fun fromJson(reader: JsonReader): ContentResponse {
    var title: String? = null
    var image: ImageResponse? = null
    var description: List<DescriptionResponse>? = null
    var link: String? = null
    var skip: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)

        1 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
            "image", reader)

        // The list adapter decodes each element through the adapter Moshi supplies for
        // DescriptionResponse. An empty array passes here and is rejected later by the init
        // checks.
        2 -> description = descriptionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)

        3 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link",
            "link", reader)

        4 -> skip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skip",
            "skip", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown key's value so that the next hasNext starts at the
          // following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any property that never appeared fails here with a missing-property error. Explicit nulls
    // were already rejected inside the loop.
    return ContentResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        description = description ?: throw Util.missingProperty("description", "description",
                reader),
        link = link ?: throw Util.missingProperty("link", "link", reader),
        skip = skip ?: throw Util.missingProperty("skip", "skip", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentResponse?) {
    // Writing null is refused, so a nullable caller must wrap this adapter with nullSafe.
    if (value_ == null) {
      ThrowHelpers.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("description")
    descriptionsAdapter.toJson(writer, value_.description)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("skip")
    stringAdapter.toJson(writer, value_.skip)
    writer.endObject()
  }

  override fun toString(): String = ColorMath.fit(37, "GeneratedJsonAdapter(ContentResponse)")
}
