/*
 * Converts one day entry between a JSON object with the string members Date, Value, TelopDetail
 * and TelopSimple and a Day value. fromJson matches each key against a fixed option table and
 * reads every known member through one shared String adapter. It skips unknown keys and builds the
 * Day only after the object is closed, so a member that is missing or null fails with a JSON
 * error. toJson writes the four members back in one fixed order, whatever order the input had.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.data.weather.weather.GetIndexResponse.Day

public class GetIndexResponse_DayJsonAdapter(moshi: Moshi) : JsonAdapter<Day>() {
  /**
   * Option indexes 0 to 3 follow this order and must stay aligned with the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Date", "Value", "TelopDetail",
      "TelopSimple")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  override fun fromJson(reader: JsonReader): Day {
    var date: String? = null
    var value_: String? = null
    var telopDetail: String? = null
    var telopSimple: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key repeated in the input overwrites the earlier value, so the last occurrence wins.
        // An explicit JSON null throws at once rather than leaving the local unset.
        0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "Date",
            reader)
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "Value",
            reader)
        2 -> telopDetail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("telopDetail",
            "TelopDetail", reader)
        3 -> telopSimple = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("telopSimple",
            "TelopSimple", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run top to bottom, so an object missing both Date and Value reports Date.
    return Day(
      date = date ?: throw Util.missingProperty("date", "Date", reader),
      value = value_ ?: throw Util.missingProperty("value__", "Value", reader),
      telopDetail = telopDetail ?: throw Util.missingProperty("telopDetail", "TelopDetail",
          reader),
      telopSimple = telopSimple ?: throw Util.missingProperty("telopSimple", "TelopSimple",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Day?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Date")
    stringAdapter.toJson(writer, value_.date)

    writer.name("Value")
    stringAdapter.toJson(writer, value_.value)

    writer.name("TelopDetail")
    stringAdapter.toJson(writer, value_.telopDetail)

    writer.name("TelopSimple")
    stringAdapter.toJson(writer, value_.telopSimple)

    writer.endObject()
  }

  /**
   * The capacity 42 is exactly the length of the result: 21 for the prefix, 20 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetIndexResponse.Day").append(')')
  }
}
