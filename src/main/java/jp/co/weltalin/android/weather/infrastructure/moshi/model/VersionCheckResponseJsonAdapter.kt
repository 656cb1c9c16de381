/*
 * Converts between VersionCheckResponse and JSON objects with capitalised keys, reading keys in
 * any order and writing them in one fixed order. The ten text properties share a single String
 * adapter, and the Button array goes through a List adapter that is resolved from the same Moshi
 * instance. fromJson gathers values into local nullables and builds the response only after the
 * object closes, so all eleven keys are required.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VersionCheckResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VersionCheckResponse>() {
  /**
   * The index that selectName returns is a position in this list, so the when branches in fromJson
   * depend on this order. Matching is exact: a key spelled "id" instead of "Id" counts as unknown
   * and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "StartDate", "EndDate",
      "TargetAppVersion", "TargetOsVersion", "DispCount", "DispInterval", "Type", "Title",
      "Message", "Button")

  /**
   * This adapter serves every String property, not just Id. The trailing name only labels errors
   * that Moshi raises when it looks up the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Each array element is handed to whatever adapter Moshi holds for VersionCheckResponse.Button.
   */
  private val buttonListAdapter: JsonAdapter<List<VersionCheckResponse.Button>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      VersionCheckResponse.Button::class.java), emptySet(),
      "buttonList")

  public override fun fromJson(reader: JsonReader): VersionCheckResponse {
    var id: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var targetAppVersion: String? = null
    var targetOsVersion: String? = null
    var dispCount: String? = null
    var dispInterval: String? = null
    var type: String? = null
    var title: String? = null
    var message: String? = null
    var buttonList: List<VersionCheckResponse.Button>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites its earlier value. An explicit JSON null on a known key throws
      // at once through unexpectedNull, without waiting for the missing-property check.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
        1 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "StartDate", reader)
        2 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
            "EndDate", reader)
        3 -> targetAppVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetAppVersion", "TargetAppVersion", reader)
        4 -> targetOsVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetOsVersion", "TargetOsVersion", reader)
        5 -> dispCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispCount",
            "DispCount", reader)
        6 -> dispInterval = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispInterval", "DispInterval", reader)
        7 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "Type",
            reader)
        8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "Title",
            reader)
        9 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "Message", reader)
        // The singular key Button holds the whole array, stored as buttonList. An empty array is
        // accepted, because only null is rejected.
        10 -> buttonList = buttonListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "buttonList", "Button", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, nested objects and arrays included, leaves the reader at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, and the first such property in this argument order
    // throws missingProperty. For example, an object lacking both Title and Message reports title.
    return VersionCheckResponse(
        id = id ?: throw Util.missingProperty("id", "Id", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "StartDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "EndDate", reader),
        targetAppVersion = targetAppVersion ?: throw Util.missingProperty("targetAppVersion",
            "TargetAppVersion", reader),
        targetOsVersion = targetOsVersion ?: throw Util.missingProperty("targetOsVersion",
            "TargetOsVersion", reader),
        dispCount = dispCount ?: throw Util.missingProperty("dispCount", "DispCount", reader),
        dispInterval = dispInterval ?: throw Util.missingProperty("dispInterval", "DispInterval",
            reader),
        type = type ?: throw Util.missingProperty("type", "Type", reader),
        title = title ?: throw Util.missingProperty("title", "Title", reader),
        message = message ?: throw Util.missingProperty("message", "Message", reader),
        buttonList = buttonList ?: throw Util.missingProperty("buttonList", "Button", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VersionCheckResponse?) {
    // Null is refused rather than written as JSON null; wrapping the adapter with nullSafe() is
    // needed for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("StartDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("EndDate")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("TargetAppVersion")
    stringAdapter.toJson(writer, value_.targetAppVersion)
    writer.name("TargetOsVersion")
    stringAdapter.toJson(writer, value_.targetOsVersion)
    writer.name("DispCount")
    stringAdapter.toJson(writer, value_.dispCount)
    writer.name("DispInterval")
    stringAdapter.toJson(writer, value_.dispInterval)
    writer.name("Type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("Title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("Message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("Button")
    buttonListAdapter.toJson(writer, value_.buttonList)
    writer.endObject()
  }

  /**
   * 42 is the exact output length: 21 characters of prefix, 20 of VersionCheckResponse and one
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VersionCheckResponse").append(')') }
}
