/*
 * Maps one JIS info result entry, with six required fields, between JSON and
 * GetJisInfoResponse.Result. Moshi supplies one adapter per value type, and fields of the same
 * type share it: the string adapter serves three fields and the double adapter two. Reading
 * accepts keys in any order and ignores extra ones, while writing emits all six in a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetJisInfoResponse_ResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetJisInfoResponse.Result>() {
  /**
   * selectName returns an index from 0 to 5 in this list's order, and the when branches in
   * fromJson rely on it. Reordering the list without renumbering them would put values in the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Code", "Name", "NameKana", "Lat",
      "Lon", "KanaIndex")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lat")

  override fun toString(): String = "GeneratedJsonAdapter(GetJisInfoResponse.Result)"

  override fun fromJson(reader: JsonReader): GetJisInfoResponse.Result {
    // Each field starts as null so that, after the loop, null means the key never appeared. A key
    // that appears twice keeps its last value.
    var code: Int? = null
    var name: String? = null
    var nameKana: String? = null
    var lat: Double? = null
    var lon: Double? = null
    var kanaIndex: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, "Code": 13101 parses, but "Code": null throws right away with both the
        // property name and the JSON key.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "Code", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
            reader)
        2 -> nameKana = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameKana",
            "NameKana", reader)
        3 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "Lat", reader)
        4 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "Lon", reader)
        5 -> kanaIndex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kanaIndex",
            "KanaIndex", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Kotlin evaluates these arguments in the order written, so when several keys are absent the
    // error names the first missing one in code, name, nameKana, lat, lon, kanaIndex order.
    return GetJisInfoResponse.Result(
        code = code ?: throw Util.missingProperty("code", "Code", reader),
        name = name ?: throw Util.missingProperty("name", "Name", reader),
        nameKana = nameKana ?: throw Util.missingProperty("nameKana", "NameKana", reader),
        lat = lat ?: throw Util.missingProperty("lat", "Lat", reader),
        lon = lon ?: throw Util.missingProperty("lon", "Lon", reader),
        kanaIndex = kanaIndex ?: throw Util.missingProperty("kanaIndex", "KanaIndex", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetJisInfoResponse.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Code")
    intAdapter.toJson(writer, value_.code)
    writer.name("Name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("NameKana")
    stringAdapter.toJson(writer, value_.nameKana)
    writer.name("Lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("Lon")
    doubleAdapter.toJson(writer, value_.lon)
    writer.name("KanaIndex")
    stringAdapter.toJson(writer, value_.kanaIndex)
    writer.endObject()
  }
}
