/*
 * Converts a holidays JSON object to and from HolidaysResponse, whose only field is the nested
 * "ResultSet" object. Both reading and writing hand that inner object to a ResultSet adapter that
 * Moshi supplies at construction, so that adapter's rules on missing and null values apply one
 * level down.
 */
package jp.co.weltalin.android.weather.data.holiday

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HolidaysResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HolidaysResponse>() {

    private val resultSetAdapter = moshi.adapter<HolidaysResponse.ResultSet>(
        HolidaysResponse.ResultSet::class.java, emptySet(), "resultSet"
    )

    override fun fromJson(reader: JsonReader): HolidaysResponse {
        reader.beginObject()
        var resultSet: HolidaysResponse.ResultSet? = null
        while (reader.hasNext()) {
            // selectName returns 0 only for an exact, case-sensitive "ResultSet" and -1 for any
            // other key; other keys are skipped, and a repeated "ResultSet" keeps the last value.
            when (reader.selectName(nameOptions)) {
                0 -> {
                    resultSet = resultSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resultSet", "ResultSet", reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for "ResultSet" has already failed inside the loop, so reaching here with
        // null means the key never appeared.
        return HolidaysResponse(
            resultSet = resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader)
        )
    }

    override fun toJson(writer: JsonWriter, holidaysResponse: HolidaysResponse?) {
        if (holidaysResponse == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, holidaysResponse.resultSet)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for
     * "HolidaysResponse", 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("HolidaysResponse")
        append(')')
    }

    /**
     * Although declared last, this is set during construction, before fromJson can run; its index
     * 0 is the branch 0 above.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("ResultSet")
}
