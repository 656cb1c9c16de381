/*
 * Maps the "ResultSet" object, which holds one "Result" array, to HolidaysResponse.ResultSet. The
 * list adapter parses each array element with the adapter Moshi provides for
 * HolidaysResponse.Result, so a failure in any single entry surfaces from inside this adapter and
 * aborts the whole read.
 */
package jp.co.weltalin.android.weather.data.holiday

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HolidaysResponse_ResultSetJsonAdapter(moshi: Moshi) : JsonAdapter<HolidaysResponse.ResultSet>() {

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would erase,
     * so Moshi can pick the Result adapter for each element.
     */
    private val resultListAdapter = moshi.adapter<List<HolidaysResponse.Result>>(
        Types.newParameterizedType(
            List::class.java,
            HolidaysResponse.Result::class.java
        ), emptySet(), "result"
    )

    override fun fromJson(reader: JsonReader): HolidaysResponse.ResultSet {
        reader.beginObject()
        var result: List<HolidaysResponse.Result>? = null
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> {
                    // An empty array [] is accepted and gives an empty list; only a JSON null here
                    // or an absent "Result" key makes the read fail.
                    result = resultListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "Result", reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HolidaysResponse.ResultSet(
            result = result ?: throw Util.missingProperty("result", "Result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, resultSet: HolidaysResponse.ResultSet?) {
        if (resultSet == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Result")
        // The list is written as a JSON array under "Result", each element through the Result
        // adapter.
        resultListAdapter.toJson(writer, resultSet.result)
        writer.endObject()
    }

    /**
     * 21 + 26 + 1 = 48 characters, the exact output length.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("HolidaysResponse.ResultSet")
        append(')')
    }

    private val nameOptions: JsonReader.Options = JsonReader.Options.of("Result")
}
