/*
 * Converts one theme object between JSON and ThemesResponse.Theme with Moshi's streaming reader
 * and writer. One string adapter serves the seven text properties and a list adapter serves
 * choices, both resolved once from the Moshi passed to the constructor. Reading matches each name
 * against the options table, keeps the last value per name and builds the Theme only after the
 * object closes. Writing emits all eight names in a fixed order.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ThemesResponse_ThemeJsonAdapter(moshi: Moshi) : JsonAdapter<ThemesResponse.Theme>() {
    /**
     * The index order here is what the when branches in fromJson rely on: selectName returns 0 for
     * themeId through 7 for choices, so reordering or inserting a name without renumbering the
     * branches stores values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "themeId",
            "displayName",
            "usageImageUrl",
            "usageDetailImageUrl",
            "question",
            "openTime",
            "closeTime",
            "choices"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "themeId"
    )

    /**
     * Asking for the parameterized List<Choice> type keeps the element type, so each array entry
     * is read and written by Moshi's adapter for Choice.
     */
    private val choicesAdapter: JsonAdapter<List<ThemesResponse.Choice>> =
            moshi.adapter<List<ThemesResponse.Choice>>(
                    Types.newParameterizedType(List::class.java, ThemesResponse.Choice::class.java),
                    emptySet(),
                    "choices"
            )

    /**
     * Locals start null to mean not seen yet. A key present with JSON null fails at once through
     * unexpectedNull, and a key never present fails after the loop through missingProperty, so
     * {"themeId":null} and {} both fail, but with different errors. A repeated key overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): ThemesResponse.Theme {
        var themeId: String? = null
        var displayName: String? = null
        var usageImageUrl: String? = null
        var usageDetailImageUrl: String? = null
        var question: String? = null
        var openTime: String? = null
        var closeTime: String? = null
        var choices: List<ThemesResponse.Choice>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> themeId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("themeId", "themeId", reader)
                1 -> displayName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("displayName", "displayName", reader)
                2 -> usageImageUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("usageImageUrl", "usageImageUrl", reader)
                3 -> usageDetailImageUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("usageDetailImageUrl", "usageDetailImageUrl",
                                reader)
                4 -> question = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("question", "question", reader)
                5 -> openTime = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("openTime", "openTime", reader)
                6 -> closeTime = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("closeTime", "closeTime", reader)
                7 -> choices = choicesAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("choices", "choices", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the whole value, including any nested object or
                    // array, leaves the reader at the next name so the loop can go on.
                    reader.skipValue()
                }
            }
        }
        // Required checks run only after the closing brace, so keys may arrive in any order.
        reader.endObject()
        // Arguments are evaluated in the listed order, so when several properties are absent the
        // error names the first of them, starting with themeId.
        return ThemesResponse.Theme(
                themeId = themeId ?: throw Util.missingProperty("themeId", "themeId", reader),
                displayName = displayName ?: throw Util.missingProperty("displayName",
                        "displayName", reader),
                usageImageUrl = usageImageUrl ?: throw Util.missingProperty("usageImageUrl",
                        "usageImageUrl", reader),
                usageDetailImageUrl = usageDetailImageUrl
                        ?: throw Util.missingProperty("usageDetailImageUrl",
                                "usageDetailImageUrl", reader),
                question = question ?: throw Util.missingProperty("question", "question", reader),
                openTime = openTime ?: throw Util.missingProperty("openTime", "openTime", reader),
                closeTime = closeTime ?: throw Util.missingProperty("closeTime", "closeTime",
                        reader),
                choices = choices ?: throw Util.missingProperty("choices", "choices", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; callers that need null output
     * must use nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: ThemesResponse.Theme?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("themeId")
        stringAdapter.toJson(writer, value_.themeId)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("usageImageUrl")
        stringAdapter.toJson(writer, value_.usageImageUrl)
        writer.name("usageDetailImageUrl")
        stringAdapter.toJson(writer, value_.usageDetailImageUrl)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("openTime")
        stringAdapter.toJson(writer, value_.openTime)
        writer.name("closeTime")
        stringAdapter.toJson(writer, value_.closeTime)
        writer.name("choices")
        choicesAdapter.toJson(writer, value_.choices)
        writer.endObject()
    }

    /**
     * The capacity 42 equals the 21-character prefix, the 20-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ThemesResponse.Theme").append(')')
    }
}
