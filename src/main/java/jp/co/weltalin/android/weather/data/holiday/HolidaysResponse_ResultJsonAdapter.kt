/*
 * Reads and writes one holiday entry, a JSON object with required string fields "Date" and "Name",
 * as HolidaysResponse.Result. A single String adapter serves both fields. fromJson collects each
 * value into a nullable local and checks that both are present only after the object closes, so
 * the keys may come in any order.
 */
package jp.co.weltalin.android.weather.data.holiday

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HolidaysResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<HolidaysResponse.Result>() {

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "date"
    )

    override fun fromJson(reader: JsonReader): HolidaysResponse.Result {
        reader.beginObject()
        var date: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            // Branch 0 is "Date" and branch 1 is "Name", following their order in nameOptions; any
            // other key, including a lower-case "date", is skipped.
            when (reader.selectName(nameOptions)) {
                0 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "date", "Date", reader
                    )
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "Name", reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"Date":"x"} ends the loop with name still null, so missingProperty is thrown
        // for "name", while {"Date":"x","Name":null} fails earlier with unexpectedNull.
        return HolidaysResponse.Result(
            date = date ?: throw Util.missingProperty("date", "Date", reader),
            name = name ?: throw Util.missingProperty("name", "Name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, result: HolidaysResponse.Result?) {
        if (result == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are always written as Date then Name, whatever order they were read in.
        writer.name("Date")
        stringAdapter.toJson(writer, result.date)
        writer.name("Name")
        stringAdapter.toJson(writer, result.name)
        writer.endObject()
    }

    /**
     * 21 + 23 + 1 = 45 characters, the exact length of the result.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("HolidaysResponse.Result")
        append(')')
    }

    private val nameOptions: JsonReader.Options = JsonReader.Options.of("Date", "Name")
}
