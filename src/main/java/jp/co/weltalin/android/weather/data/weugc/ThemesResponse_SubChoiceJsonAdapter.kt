/*
 * Converts a sub-choice object with two string fields to SubChoice and back. Both fields go
 * through one String adapter obtained from Moshi. fromJson gathers them in any order, ignores
 * unrecognized keys, and builds the object once the closing brace is consumed, failing if either
 * field is absent or null. toJson writes subChoiceId before displayName.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import jp.co.weltalin.android.weather.data.weugc.ThemesResponse.SubChoice

class ThemesResponse_SubChoiceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubChoice>() {
    /**
     * selectName maps "subChoiceId" to 0 and "displayName" to 1, which are the branch numbers used
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subChoiceId", "displayName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subChoiceId")

    override fun fromJson(reader: JsonReader): SubChoice {
        var subChoiceId: String? = null
        var displayName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    subChoiceId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subChoiceId", "subChoiceId", reader)

                1 ->
                    displayName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("displayName", "displayName", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"subChoiceId":"a"} leaves displayName null, so construction fails with
        // missingProperty for displayName.
        return SubChoice(
            subChoiceId = subChoiceId ?: throw Util.missingProperty("subChoiceId", "subChoiceId", reader),
            displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SubChoice?,
    ) {
        // Writing null throws a NullPointerException, and wrapping the adapter with nullSafe() is
        // how nullable values get written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subChoiceId")
        stringAdapter.toJson(writer, value.subChoiceId)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("ThemesResponse.SubChoice").append(')')
        }
}
