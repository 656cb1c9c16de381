/*
 * Maps the "ResultSet" object to HolidaysResponse.ResultSet, delegating its "Result" array to a
 * List adapter obtained from Moshi for List<HolidaysResponse.Result>. That adapter reads each
 * element with the Result adapter. The array is required, so a missing key or a JSON null throws,
 * while an empty array yields an empty list.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

class HolidaysResponse_ResultSetJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<HolidaysResponse.ResultSet>() {
    private val options = com.squareup.moshi.JsonReader.Options.of("Result")
    /**
     * Types.newParameterizedType keeps the element type, which a plain List::class.java lookup
     * would lose to erasure, so elements decode as Result rather than as maps.
     */
    private val listAdapter = moshi.adapter<List<HolidaysResponse.Result>>(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            HolidaysResponse.Result::class.java), emptySet(), "result")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): HolidaysResponse.ResultSet {
        var result: List<HolidaysResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = listAdapter.fromJson(reader)
                    if (result == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("result", "Result",
                            reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops both halves of an unrecognised entry,
                    // so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HolidaysResponse.ResultSet(
            result = result
                ?: throw com.squareup.moshi.internal.Util.missingProperty("result", "Result", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: HolidaysResponse.ResultSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        listAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * 48 = 21 for the prefix + 26 for "HolidaysResponse.ResultSet" + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("HolidaysResponse.ResultSet").append(')')
    }
}
