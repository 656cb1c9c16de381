/*
 * Reads and writes a JSON object with the four integer keys sunny, cloudy, rainy and snowy as a
 * KizashiReportsResponse.ReportsCount. fromJson collects each key into a nullable local and skips
 * unknown keys. It builds the object only after endObject, so each of the four keys must appear
 * with a non-null integer. toJson writes all four keys back in a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KizashiReportsResponse_ReportsCountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KizashiReportsResponse.ReportsCount>() {

    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sunny",
        "cloudy",
        "rainy",
        "snowy",
    )

    /**
     * One int adapter serves all four counts; a JSON null is refused rather than read as 0.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "sunny")

    override fun fromJson(reader: JsonReader): KizashiReportsResponse.ReportsCount {
        reader.beginObject()
        var sunny: Int? = null
        var cloudy: Int? = null
        var rainy: Int? = null
        var snowy: Int? = null

        // Keys may come in any order, and a repeated key keeps its last value. Example:
        // {"sunny":3,"cloudy":0,"rainy":1,"snowy":2,"wind":5} yields ReportsCount(3, 0, 1, 2), and
        // wind is skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sunny = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sunny", "sunny", reader)
                1 -> cloudy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cloudy", "cloudy", reader)
                2 -> rainy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rainy", "rainy", reader)
                3 -> snowy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snowy", "snowy", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked here, after the whole object has been consumed, so an object
        // without snowy fails only at this point.
        return KizashiReportsResponse.ReportsCount(
            sunny ?: throw Util.missingProperty("sunny", "sunny", reader),
            cloudy ?: throw Util.missingProperty("cloudy", "cloudy", reader),
            rainy ?: throw Util.missingProperty("rainy", "rainy", reader),
            snowy ?: throw Util.missingProperty("snowy", "snowy", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: KizashiReportsResponse.ReportsCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sunny")
        intAdapter.toJson(writer, value_.sunny)
        writer.name("cloudy")
        intAdapter.toJson(writer, value_.cloudy)
        writer.name("rainy")
        intAdapter.toJson(writer, value_.rainy)
        writer.name("snowy")
        intAdapter.toJson(writer, value_.snowy)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KizashiReportsResponse.ReportsCount)"
}
