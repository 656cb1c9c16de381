/*
 * Reads and writes one theme choice, made of four string fields and a list of sub-choices. A
 * single String adapter serves all four strings, and the sub-choice list goes through a
 * List<SubChoice> adapter; both are fetched from Moshi once per instance. fromJson fills nullable
 * local slots as keys arrive and builds the Choice only if every slot was set, while toJson writes
 * the fields in declaration order.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import jp.co.weltalin.android.weather.data.weugc.ThemesResponse.Choice
import jp.co.weltalin.android.weather.data.weugc.ThemesResponse.SubChoice

class ThemesResponse_ChoiceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Choice>() {
    /**
     * Positions 0 to 4 here are the branch numbers in fromJson, so reordering this list without
     * reordering the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("choiceId", "displayName", "icon", "color", "subChoices")
    /**
     * It is requested under the name "choiceId", but this adapter also decodes displayName, icon
     * and color, because all four share the String type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "choiceId")
    private val subChoicesAdapter: JsonAdapter<List<SubChoice>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SubChoice::class.java),
            emptySet(),
            "subChoices",
        )

    override fun fromJson(reader: JsonReader): Choice {
        var choiceId: String? = null
        var displayName: String? = null
        var icon: String? = null
        var color: String? = null
        // Each slot stays null until its key is read, and a duplicate key overwrites the earlier
        // value.
        var subChoices: List<SubChoice>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null value throws at once, before the missing-field
                // check is reached.
                0 ->
                    choiceId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("choiceId", "choiceId", reader)

                1 ->
                    displayName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("displayName", "displayName", reader)

                2 ->
                    icon =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)

                3 ->
                    color =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)

                4 ->
                    subChoices =
                        subChoicesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subChoices", "subChoices", reader)

                -1 -> {
                    // skipName and skipValue discard an unrecognized key and its whole value,
                    // nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with choiceId, displayName, icon and subChoices but no color reaches
        // this point with color still null, and fails with missingProperty naming color.
        return Choice(
            choiceId = choiceId ?: throw Util.missingProperty("choiceId", "choiceId", reader),
            displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader),
            subChoices = subChoices ?: throw Util.missingProperty("subChoices", "subChoices", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Choice?,
    ) {
        // A null value is refused rather than written as JSON null, and callers who need null
        // output must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("choiceId")
        stringAdapter.toJson(writer, value.choiceId)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("subChoices")
        subChoicesAdapter.toJson(writer, value.subChoices)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("ThemesResponse.Choice").append(')')
        }
}
