/*
 * Reads and writes the isActive object. Its only kept key, android, becomes the isActive value of
 * ModalConfig. Other keys are skipped on read and never written.
 */
package jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra.ConfigResponse.IsActiveResponse
import unnamed.ColorMath
import unnamed.ThrowHelpers

class ConfigResponse_IsActiveResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<IsActiveResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "android")

  override fun fromJson(reader: JsonReader): IsActiveResponse {
    var android: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null, as in {"android": null}, fails here instead of defaulting to false.
        0 -> android = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("android", "android", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing android key also fails rather than defaulting, so {} is rejected with a
    // missing-property error that names android.
    return IsActiveResponse(
        android = android ?: throw Util.missingProperty("android", "android", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IsActiveResponse?) {
    // Writing null is refused, so a nullable caller must wrap this adapter with nullSafe.
    if (value_ == null) {
      ThrowHelpers.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    booleanAdapter.toJson(writer, value_.android)
    writer.endObject()
  }

  override fun toString(): String = ColorMath.fit(53, "GeneratedJsonAdapter(ConfigResponse.IsActiveResponse)")
}
