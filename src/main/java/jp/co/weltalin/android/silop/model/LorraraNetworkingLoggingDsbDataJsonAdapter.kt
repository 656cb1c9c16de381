/*
 * Reads and writes LorraraNetworkingLoggingDsbData as an object with keys tk and r. Each list
 * element goes to the adapter for LorraraNetworkingLoggingDsbSendData, which in turn hands off its
 * data field. Both keys are required and non-null on read, and unknown keys are skipped.
 */
package jp.co.weltalin.android.silop.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier")
public class LorraraNetworkingLoggingDsbDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LorraraNetworkingLoggingDsbData>() {
  /**
   * Index 0 is tk and 1 is r, matching the when branches; the Kotlin property records is named r
   * in JSON.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tk", "r")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tk")

  /**
   * Each element is read and written by the adapter Moshi resolves for
   * LorraraNetworkingLoggingDsbSendData. An empty list is accepted.
   */
  private val recordsAdapter:
      JsonAdapter<List<LorraraNetworkingLoggingDsbSendData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LorraraNetworkingLoggingDsbSendData::class.java), emptySet(), "r")

  public override fun fromJson(reader: JsonReader): LorraraNetworkingLoggingDsbData? {
    var tk: String? = null
    var records: List<LorraraNetworkingLoggingDsbSendData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tk", "tk", reader)
        }
        1 -> {
          // A null r throws, but an empty array is a valid records value; an error inside any
          // element propagates and aborts the whole object.
          records = recordsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("r", "r",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run after endObject, so a missing tk is reported before a missing r.
    return LorraraNetworkingLoggingDsbData(
        tk = tk ?: throw Util.missingProperty("tk", "tk", reader),
        records = records ?: throw Util.missingProperty("r", "r", reader)
    )
  }

  /**
   * Throws NullPointerException for a null value instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: LorraraNetworkingLoggingDsbData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tk")
    stringAdapter.toJson(writer, value_.tk)
    writer.name("r")
    // Writes r as a JSON array in list order.
    recordsAdapter.toJson(writer, value_.records)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("LorraraNetworkingLoggingDsbData").append(')') }
}
