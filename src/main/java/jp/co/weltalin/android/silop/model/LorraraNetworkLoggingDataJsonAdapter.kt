/*
 * Converts LorraraNetworkLoggingData to and from a JSON object with six required keys. fromJson
 * fills nullable locals while it walks the object, and it builds the data class only after
 * endObject, so a missing or null key throws instead of giving a partial value. toJson always
 * writes all six keys in one fixed order.
 */
package jp.co.weltalin.android.silop.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.json.JSONObject

@Suppress("unused", "RedundantVisibilityModifier")
public class LorraraNetworkLoggingDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LorraraNetworkLoggingData>() {
  /**
   * Index order here must match the when branches in fromJson: agp_enc is 0 through __lkeyv at 5,
   * and selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("agp_enc", "agp_data", "service",
      "aid", "__lsdkv", "__lkeyv")

  /**
   * One String adapter serves all five string fields, not only agp_enc.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "agp_enc")

  private val jsonObjectAdapter: JsonAdapter<JSONObject> = moshi.adapter(JSONObject::class.java,
      emptySet(), "agp_data")

  public override fun fromJson(reader: JsonReader): LorraraNetworkLoggingData? {
    var agpEnc: String? = null
    var agpData: JSONObject? = null
    var service: String? = null
    var aid: String? = null
    var lsdkv: String? = null
    var lkeyv: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites its earlier value, so {"aid":"a","aid":"b"} yields aid = b.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws at once, before the rest of the object is read.
          agpEnc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agp_enc", "agp_enc",
              reader)
        }
        1 -> {
          agpData = jsonObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agp_data",
              "agp_data", reader)
        }
        2 -> {
          service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service",
              "service", reader)
        }
        3 -> {
          aid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aid", "aid", reader)
        }
        4 -> {
          lsdkv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__lsdkv", "__lsdkv",
              reader)
        }
        5 -> {
          lkeyv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__lkeyv", "__lkeyv",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their whole value, including nested objects,
          // so parsing resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-key checks run in constructor-argument order, so when several keys are absent
    // the error names the first absent one in this list.
    return LorraraNetworkLoggingData(
        agpEnc = agpEnc ?: throw Util.missingProperty("agp_enc", "agp_enc", reader),
        agpData = agpData ?: throw Util.missingProperty("agp_data", "agp_data", reader),
        service = service ?: throw Util.missingProperty("service", "service", reader),
        aid = aid ?: throw Util.missingProperty("aid", "aid", reader),
        lsdkv = lsdkv ?: throw Util.missingProperty("__lsdkv", "__lsdkv", reader),
        lkeyv = lkeyv ?: throw Util.missingProperty("__lkeyv", "__lkeyv", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LorraraNetworkLoggingData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agp_enc")
    stringAdapter.toJson(writer, value_.agpEnc)
    writer.name("agp_data")
    jsonObjectAdapter.toJson(writer, value_.agpData)
    writer.name("service")
    stringAdapter.toJson(writer, value_.service)
    writer.name("aid")
    stringAdapter.toJson(writer, value_.aid)
    writer.name("__lsdkv")
    stringAdapter.toJson(writer, value_.lsdkv)
    writer.name("__lkeyv")
    stringAdapter.toJson(writer, value_.lkeyv)
    writer.endObject()
  }

  /**
   * The capacity passed to buildString is only a starting size for the builder.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LorraraNetworkLoggingData").append(')') }
}
