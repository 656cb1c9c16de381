/*
 * Converts a Clime object to and from JSON with two string fields, PrefCode and PrefName, both
 * read and written through a single String adapter obtained from Moshi.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ClimeListResponse_ClimeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClimeListResponse.Clime>() {
  /**
   * Positions match the when branches below: 0 is PrefCode, 1 is PrefName, and -1 means a name
   * that is not recognised.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PrefCode", "PrefName")

  /**
   * Both fields use this one adapter, although the field name given is only prefCode.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prefCode")

  /**
   * The order of fields in the input does not matter. For {"PrefName":"A","PrefCode":"01"}, both
   * branches run and the object is built after endObject. A missing key throws missingProperty,
   * and an explicit null throws unexpectedNull for that key.
   */
  override fun fromJson(reader: JsonReader): ClimeListResponse.Clime {
    var prefCode: String? = null
    var prefName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> prefCode = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("prefCode", "PrefCode", reader)
        1 -> prefName = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("prefName", "PrefName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClimeListResponse.Clime(
        prefCode = prefCode ?: throw Util.missingProperty("prefCode", "PrefCode", reader),
        prefName = prefName ?: throw Util.missingProperty("prefName", "PrefName", reader)
    )
  }

  /**
   * Always writes PrefCode and then PrefName, whatever order the input had.
   */
  override fun toJson(writer: JsonWriter, value_: ClimeListResponse.Clime?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PrefCode")
    stringAdapter.toJson(writer, value_.prefCode)
    writer.name("PrefName")
    stringAdapter.toJson(writer, value_.prefName)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ClimeListResponse.Clime)"
}
