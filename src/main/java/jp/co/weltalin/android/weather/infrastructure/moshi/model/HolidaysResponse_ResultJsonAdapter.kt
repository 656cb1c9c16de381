/*
 * Converts one holiday entry between HolidaysResponse.Result and a JSON object with string keys
 * "Date" and "Name". Both keys are required and must be non-null on read, and unknown keys are
 * skipped. If a key repeats, the last value wins, because each branch reassigns its local.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

class HolidaysResponse_ResultJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<HolidaysResponse.Result>() {
    private val options = com.squareup.moshi.JsonReader.Options.of("Date", "Name")
    /**
     * A single String adapter serves both fields, since they share a type.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "date")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): HolidaysResponse.Result {
        var date: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    date = stringAdapter.fromJson(reader)
                    // A JSON null is rejected here, naming the property and key along with the
                    // reader's path, rather than waiting for the missing-property check below.
                    if (date == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("date", "Date",
                            reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("name", "Name",
                            reader)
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
        // Absence is only known after the whole object is consumed, so each Elvis throws a
        // missing-property error for a key that never appeared. For example, {"Date":"x"} passes
        // the date check and fails on name.
        return HolidaysResponse.Result(
            date = date
                ?: throw com.squareup.moshi.internal.Util.missingProperty("date", "Date", reader),
            name = name
                ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "Name", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: HolidaysResponse.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 45 = 21 for the prefix + 23 for "HolidaysResponse.Result" + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("HolidaysResponse.Result").append(')')
    }
}
