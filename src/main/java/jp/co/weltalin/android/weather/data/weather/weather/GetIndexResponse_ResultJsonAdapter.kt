/*
 * Maps a Result between a JSON object whose only known member is an Item array and a Result
 * holding a List<Item>. fromJson reads Item, discards every other key, and throws if Item is
 * absent or null. toJson writes only Item, so unknown input keys are lost on a round trip.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.data.weather.weather.GetIndexResponse.Item
import jp.co.weltalin.android.weather.data.weather.weather.GetIndexResponse.Result

public class GetIndexResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Item")

  /**
   * Each array element is handed to the Moshi-provided Item adapter, so a failure inside any
   * single element aborts reading the whole Result.
   */
  private val itemListAdapter: JsonAdapter<List<Item>> = moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(), "item")

  override fun fromJson(reader: JsonReader): Result {
    var item: List<Item>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> item = itemListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "Item",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The presence check runs only after endObject, so trailing unknown keys are consumed before a
    // missing Item is reported.
    return Result(
      item = item ?: throw Util.missingProperty("item", "Item", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Item")
    itemListAdapter.toJson(writer, value_.item)

    writer.endObject()
  }

  /**
   * The capacity 45 is 21 for the prefix, 23 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetIndexResponse.Result").append(')')
  }
}
