/*
 * Reads and writes an Item as a JSON object holding a string Code and a Day array, passing each
 * array element to whatever adapter the Moshi instance supplies for Day. The members may appear in
 * any order and unknown ones are skipped. Both members must be present and non-null before the
 * Item is built.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.data.weather.weather.GetIndexResponse.Day
import jp.co.weltalin.android.weather.data.weather.weather.GetIndexResponse.Item

public class GetIndexResponse_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Code", "Day")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * The parameterized List<Day> type makes Moshi return a collection adapter that reads the whole
   * array here. An empty array gives an empty list, while a null array throws.
   */
  private val dayListAdapter: JsonAdapter<List<Day>> = moshi.adapter(Types.newParameterizedType(List::class.java, Day::class.java), emptySet(), "day")

  override fun fromJson(reader: JsonReader): Item {
    var code: String? = null
    var day: List<Day>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "Code",
            reader)
        1 -> day = dayListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "Day",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its whole value,
          // including any nested object or array, must be consumed before the next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Item(
      code = code ?: throw Util.missingProperty("code", "Code", reader),
      day = day ?: throw Util.missingProperty("day", "Day", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Code")
    // The same String adapter is shared by every string member, so changing it affects all of
    // them.
    stringAdapter.toJson(writer, value_.code)

    writer.name("Day")
    dayListAdapter.toJson(writer, value_.day)

    writer.endObject()
  }

  /**
   * The capacity 43 is 21 for the prefix, 21 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GetIndexResponse.Item").append(')')
  }
}
