/*
 * Reads and writes one Result object with six required fields, matching JSON keys by their
 * position in options. fromJson collects each value into a nullable local, so keys may arrive in
 * any order, and only after endObject does it check that all six were seen. A JSON null for any
 * key throws at once, naming both the property and the JSON key. The Int, String and Double
 * adapters come from the Moshi instance, and each is reused for every field of its type.
 */
package jp.co.weltalin.android.weather.data.area.search

import util.GeneratedAdapterNames

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetJisInfoResponse_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetJisInfoResponse.Result>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list
     * without renumbering the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Code",
        "Name",
        "NameKana",
        "Lat",
        "Lon",
        "KanaIndex",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "code",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "lat",
    )

    override fun toString(): String = GeneratedAdapterNames.buildName(
        47,
        "GeneratedJsonAdapter(GetJisInfoResponse.Result)",
        "toString(...)",
    )

    override fun fromJson(reader: JsonReader): GetJisInfoResponse.Result {
        var code: Int? = null
        var name: String? = null
        var nameKana: String? = null
        var lat: Double? = null
        var lon: Double? = null
        var kanaIndex: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"Code":13,"Extra":1,...} reads 13 at index 0; "Extra" then gives -1,
            // and both its name and its value are skipped.
            when (reader.selectName(this.options)) {
                0 -> code = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "Code", reader)
                1 -> name = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "Name", reader)
                2 -> nameKana = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nameKana", "NameKana", reader)
                3 -> lat = this.doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lat", "Lat", reader)
                4 -> lon = this.doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lon", "Lon", reader)
                5 -> kanaIndex = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("kanaIndex", "KanaIndex", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so a reply missing "Lon" fails here
        // with missingProperty rather than building a Result with a default.
        return GetJisInfoResponse.Result(
            code = code ?: throw Util.missingProperty("code", "Code", reader),
            name = name ?: throw Util.missingProperty("name", "Name", reader),
            nameKana = nameKana ?: throw Util.missingProperty("nameKana", "NameKana", reader),
            lat = lat ?: throw Util.missingProperty("lat", "Lat", reader),
            lon = lon ?: throw Util.missingProperty("lon", "Lon", reader),
            kanaIndex = kanaIndex ?: throw Util.missingProperty("kanaIndex", "KanaIndex", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GetJisInfoResponse.Result?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Every field is written, in the same order as options, so the output always holds all six
        // keys.
        writer.beginObject()
        writer.name("Code")
        this.intAdapter.toJson(writer, value.code)
        writer.name("Name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("NameKana")
        this.stringAdapter.toJson(writer, value.nameKana)
        writer.name("Lat")
        this.doubleAdapter.toJson(writer, value.lat)
        writer.name("Lon")
        this.doubleAdapter.toJson(writer, value.lon)
        writer.name("KanaIndex")
        this.stringAdapter.toJson(writer, value.kanaIndex)
        writer.endObject()
    }
}
