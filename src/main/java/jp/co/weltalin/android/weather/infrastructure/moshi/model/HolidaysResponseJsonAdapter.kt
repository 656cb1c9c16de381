/*
 * Reads and writes HolidaysResponse as a JSON object with one required "ResultSet" key, handing
 * the nested object to the ResultSet adapter that the Moshi instance supplies. fromJson keeps the
 * field in a local, skips any other key, and builds the data class only after the closing brace.
 * As a result, a JSON null fails at once, while a missing key fails only at the end.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

class HolidaysResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<HolidaysResponse>() {
    /**
     * selectName returns index 0 for "ResultSet" and -1 for any other name, which the when
     * branches below rely on.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of("ResultSet")
    private val resultSetAdapter =
        moshi.adapter<HolidaysResponse.ResultSet>(HolidaysResponse.ResultSet::class.java,
            emptySet(), "resultSet")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): HolidaysResponse {
        var resultSet: HolidaysResponse.ResultSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultSet = resultSetAdapter.fromJson(reader)
                    if (resultSet == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("resultSet",
                            "ResultSet", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HolidaysResponse(
            resultSet = resultSet
                ?: throw com.squareup.moshi.internal.Util.missingProperty("resultSet", "ResultSet", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: HolidaysResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, value_.resultSet)
        writer.endObject()
    }

    /**
     * Capacity 38 matches the output exactly: 21 characters for "GeneratedJsonAdapter(", 16 for
     * the class name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HolidaysResponse").append(')')
    }
}
