/*
 * Maps LorraraNetworkingLoggingDsbSendData to a JSON object with required keys p, d and data. The
 * data value goes to the Moshi adapter for LorraraNetworkLoggingData, so its six keys are checked
 * there, and any failure there aborts this record too. Reading collects the fields into nullable
 * locals and constructs the object only after endObject.
 */
package jp.co.weltalin.android.silop.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier")
public class LorraraNetworkingLoggingDsbSendDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LorraraNetworkingLoggingDsbSendData>() {
  /**
   * Positions 0, 1 and 2 match the when branches for pageType, deviceType and loggingData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("p", "d", "data")

  /**
   * Shared by both p and d.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "p")

  private val loggingDataAdapter: JsonAdapter<LorraraNetworkLoggingData> =
      moshi.adapter(LorraraNetworkLoggingData::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): LorraraNetworkingLoggingDsbSendData? {
    var pageType: String? = null
    var deviceType: String? = null
    var loggingData: LorraraNetworkLoggingData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("p", "p",
              reader)
        }
        1 -> {
          deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("d", "d",
              reader)
        }
        2 -> {
          // The exception reports property name data_ alongside JSON key data.
          loggingData = loggingDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If several keys are absent, the exception names p first, then d, then data.
    return LorraraNetworkingLoggingDsbSendData(
        pageType = pageType ?: throw Util.missingProperty("p", "p", reader),
        deviceType = deviceType ?: throw Util.missingProperty("d", "d", reader),
        loggingData = loggingData ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Always writes p, d and data in that order, with the logging payload nested as an object.
   */
  public override fun toJson(writer: JsonWriter, value_: LorraraNetworkingLoggingDsbSendData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("p")
    stringAdapter.toJson(writer, value_.pageType)
    writer.name("d")
    stringAdapter.toJson(writer, value_.deviceType)
    writer.name("data")
    loggingDataAdapter.toJson(writer, value_.loggingData)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("LorraraNetworkingLoggingDsbSendData").append(')') }
}
