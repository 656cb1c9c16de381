/*
 * Reads and writes ConfigResponse JSON objects with Moshi. fromJson matches each key against the
 * options table and passes the value to that property's nested adapter. The results are kept in
 * nullable locals, and the response is built only after the object closes. So key order does not
 * matter, and the ConfigResponse init checks run last. toJson writes the three properties in a
 * fixed order through the same adapters.
 */
package jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra.ConfigResponse.ContentIdResponse
import jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra.ConfigResponse.IsActiveResponse
import unnamed.ColorMath
import unnamed.ThrowHelpers

class ConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse>() {
  /**
   * selectName returns 0, 1 or 2 for these names in this order, and the when branches below rely
   * on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isActive", "intervalSec", "contents")

  private val isActiveAdapter: JsonAdapter<IsActiveResponse> =
      moshi.adapter<IsActiveResponse>(IsActiveResponse::class.java, emptySet(), "isActive")

  private val intervalSecAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
      emptySet(), "intervalSec")

  private val contentsAdapter: JsonAdapter<List<ContentIdResponse>> = moshi.adapter<List<ContentIdResponse>>(Types.newParameterizedType(List::class.java, ContentIdResponse::class.java),
      emptySet(), "contents")

  override fun fromJson(reader: JsonReader): ConfigResponse {
    var isActive: IsActiveResponse? = null
    var intervalSec: Long? = null
    var contents: List<ContentIdResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once. A key that never appears fails only after the
        // loop, with missingProperty.
        0 -> isActive = isActiveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
            "isActive", reader)

        1 -> intervalSec = intervalSecAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervalSec",
            "intervalSec", reader)

        2 -> contents = contentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents",
            "contents", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName to consume the unknown key's value, so that the next
          // hasNext starts at the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction runs the ConfigResponse init checks, so well-formed JSON with an empty contents
    // list or an empty id is still rejected here.
    return ConfigResponse(
        isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
        intervalSec = intervalSec ?: throw Util.missingProperty("intervalSec", "intervalSec", reader),
        contents = contents ?: throw Util.missingProperty("contents", "contents", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfigResponse?) {
    if (value_ == null) {
      ThrowHelpers.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isActive")
    isActiveAdapter.toJson(writer, value_.isActive)
    writer.name("intervalSec")
    intervalSecAdapter.toJson(writer, value_.intervalSec)
    writer.name("contents")
    // The list adapter writes each element through the adapter Moshi supplies for
    // ContentIdResponse.
    contentsAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }

  override fun toString(): String = ColorMath.fit(36, "GeneratedJsonAdapter(ConfigResponse)")
}
