/*
 * Converts a single Clime JSON object, with the keys PrefCode and PrefName, to and from
 * ClimeListResponse.Clime. Both fields go through one String adapter taken from the Moshi
 * instance. Reading accepts the keys in any order and skips unknown ones, and it throws if either
 * field is null or absent.
 */
package jp.co.weltalin.android.weather.data.area.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ClimeListResponse_ClimeJsonAdapter(moshi: Moshi) : JsonAdapter<ClimeListResponse.Clime>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    init {
        options = JsonReader.Options.of("PrefCode", "PrefName")
        // A single String adapter serves both PrefCode and PrefName.
        stringAdapter = moshi.adapter(String::class.java, setOf(), "prefCode")
    }

    override fun fromJson(reader: JsonReader): ClimeListResponse.Clime {
        var prefCode: String? = null
        var prefName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order of the options: 0 is PrefCode, 1 is PrefName and -1 is any
            // other key; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> prefCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prefCode",
                    "PrefCode",
                    reader
                )
                1 -> prefName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prefName",
                    "PrefName",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-field checks run only after the whole object is read, so {"PrefName":"x"}
        // gets this far and then fails on prefCode.
        return ClimeListResponse.Clime(
            prefCode = prefCode ?: throw Util.missingProperty("prefCode", "PrefCode", reader),
            prefName = prefName ?: throw Util.missingProperty("prefName", "PrefName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClimeListResponse.Clime?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writing always emits PrefCode and then PrefName, whatever order was read.
        writer.name("PrefCode")
        stringAdapter.toJson(writer, value.prefCode)
        writer.name("PrefName")
        stringAdapter.toJson(writer, value.prefName)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("ClimeListResponse.Clime").append(')')
        }
    }
}
