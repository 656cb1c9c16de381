/*
 * Decodes and encodes a single Latest observation object with eight known keys. fromJson fills one
 * local per key in a single pass over the object, skipping unknown keys, and then builds Latest.
 * date, time and wind must be present and non-null. The other five string fields become null
 * whether the key is absent or holds null. toJson writes all eight keys in a fixed order.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmedasResponse_LatestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AmedasResponse.Latest>() {

    /**
     * Each name's position in this list is the number its when branch matches in fromJson, so
     * reordering or inserting names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date", "time", "pressure", "temperature", "relativeHumidity", "precipitation1h",
        "wind", "sunshine60"
    )

    /**
     * Both String adapters ask Moshi for the same type and differ only in the field name passed,
     * so null is kept out of the required fields by the checks in fromJson, not by the adapter.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "date")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pressure")

    private val windAdapter: JsonAdapter<AmedasResponse.Wind?> =
        moshi.adapter(AmedasResponse.Wind::class.java, emptySet(), "wind")

    override fun fromJson(reader: JsonReader): AmedasResponse.Latest? {
        // A JSON null on a required key throws inside the loop, so a required local that is still
        // null after the loop means its key never appeared.
        var date: String? = null
        var time: String? = null
        var pressure: String? = null
        var temperature: String? = null
        var relativeHumidity: String? = null
        var precipitation1h: String? = null
        var wind: AmedasResponse.Wind? = null
        var sunshine60: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // date and time both go through the same null check; a key repeated in the
                    // object simply overwrites the earlier value.
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "date",
                        "date",
                        reader
                    )
                }
                1 -> {
                    time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "time",
                        "time",
                        reader
                    )
                }
                // The optional fields have no check, so both {"pressure":null} and a missing
                // "pressure" leave pressure null.
                2 -> pressure = nullableStringAdapter.fromJson(reader)
                3 -> temperature = nullableStringAdapter.fromJson(reader)
                4 -> relativeHumidity = nullableStringAdapter.fromJson(reader)
                5 -> precipitation1h = nullableStringAdapter.fromJson(reader)
                6 -> {
                    // wind is the only nested object here, and a JSON null for it is rejected just
                    // as date and time are.
                    wind = windAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wind",
                        "wind",
                        reader
                    )
                }
                7 -> sunshine60 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The positional arguments depend on the constructor's parameter order: date and time are
        // first and second, and wind is seventh.
        return AmedasResponse.Latest(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            pressure,
            temperature,
            relativeHumidity,
            precipitation1h,
            wind = wind ?: throw Util.missingProperty("wind", "wind", reader),
            sunshine60
        )
    }

    override fun toJson(writer: JsonWriter, value_: AmedasResponse.Latest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written whatever its value, always in the same order as the options list.
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("pressure")
        nullableStringAdapter.toJson(writer, value_.pressure)
        writer.name("temperature")
        nullableStringAdapter.toJson(writer, value_.temperature)
        writer.name("relativeHumidity")
        nullableStringAdapter.toJson(writer, value_.relativeHumidity)
        writer.name("precipitation1h")
        nullableStringAdapter.toJson(writer, value_.precipitation1h)
        writer.name("wind")
        windAdapter.toJson(writer, value_.wind)
        writer.name("sunshine60")
        nullableStringAdapter.toJson(writer, value_.sunshine60m)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AmedasResponse.Latest").append(')')
    }
}
