/*
 * Maps ReportsCountResponse.City to and from a JSON object whose one required member, "code", is a
 * string, using the same read-then-check pattern as the neighbouring adapters.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportsCountResponse_CityJsonAdapter(moshi: Moshi) : JsonAdapter<ReportsCountResponse.City?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "code"
    )

    override fun fromJson(reader: JsonReader): ReportsCountResponse.City {
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // "code" is option 0; any other key returns -1 and has its name and value skipped, so
            // {"code":"x","extra":1} reads as City(code = "x").
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code", "code", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent "code" throws missingProperty here, while a present "code": null throws
        // unexpectedNull at the read above, so the two failures point to different causes.
        return ReportsCountResponse.City(
            code = code ?: throw Util.missingProperty(
                "code", "code", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportsCountResponse.City?) {
        if (value == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ReportsCountResponse.City").append(')')
    }
}
