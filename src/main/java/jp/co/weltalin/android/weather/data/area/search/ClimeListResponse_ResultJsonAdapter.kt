/*
 * Maps one Result JSON object, made of a ClimeName string and a Clime array, to
 * ClimeListResponse.Result and back. Moshi resolves the array's adapter from a parameterized List
 * type, and that adapter uses the Clime adapter for each element. Unknown keys are skipped, and a
 * null or absent field ends parsing with an exception.
 */
package jp.co.weltalin.android.weather.data.area.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ClimeListResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<ClimeListResponse.Result>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val climeListAdapter: JsonAdapter<List<ClimeListResponse.Clime>>

    init {
        options = JsonReader.Options.of("ClimeName", "Clime")
        stringAdapter = moshi.adapter(String::class.java, setOf(), "climeName")
        // Types.newParameterizedType keeps the element type, so Moshi can find an adapter for
        // List<Clime> instead of a raw List.
        climeListAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, ClimeListResponse.Clime::class.java),
            setOf(),
            "clime"
        )
    }

    override fun fromJson(reader: JsonReader): ClimeListResponse.Result {
        var climeName: String? = null
        var clime: List<ClimeListResponse.Clime>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> climeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "climeName",
                    "ClimeName",
                    reader
                )
                // An empty Clime array is accepted and gives an empty list; only null is rejected.
                1 -> clime = climeListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clime", "Clime", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"ClimeName":"a","Clime":[],"x":1} yields Result("a", emptyList()), with x
        // skipped.
        return ClimeListResponse.Result(
            climeName = climeName ?: throw Util.missingProperty("climeName", "ClimeName", reader),
            clime = clime ?: throw Util.missingProperty("clime", "Clime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClimeListResponse.Result?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always has ClimeName first and Clime second, regardless of the input order.
        writer.beginObject()
        writer.name("ClimeName")
        stringAdapter.toJson(writer, value.climeName)
        writer.name("Clime")
        climeListAdapter.toJson(writer, value.clime)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("ClimeListResponse.Result").append(')')
        }
    }
}
