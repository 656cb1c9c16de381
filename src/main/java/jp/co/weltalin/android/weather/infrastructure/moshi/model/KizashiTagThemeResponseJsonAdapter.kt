/*
 * Maps a JSON object with one optional key, "theme", onto KizashiTagThemeResponse. The list and
 * its elements are delegated to a List adapter obtained from Moshi at construction. Unknown keys
 * are skipped, and writing emits the single key back.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class KizashiTagThemeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KizashiTagThemeResponse>() {
    private val options = JsonReader.Options.of("theme")

    private val themeListAdapter = moshi.adapter<List<KizashiTagThemeResponse.Theme>>(Types.newParameterizedType(List::class.java, KizashiTagThemeResponse.Theme::class.java), emptySet(), "theme")

    /**
     * 45 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 23 for
     * "KizashiTagThemeResponse" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("KizashiTagThemeResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): KizashiTagThemeResponse {
        var theme: List<KizashiTagThemeResponse.Theme>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the typhoon adapters, a null or missing "theme" is not an error: theme
                // stays null and the response is still built.
                0 -> theme = themeListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KizashiTagThemeResponse(
                theme = theme
        )
    }

    override fun toJson(writer: JsonWriter, value_: KizashiTagThemeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("theme")
        // The key is always named, even when theme is null. What follows then depends on the list
        // adapter and the writer's serializeNulls setting.
        themeListAdapter.toJson(writer, value_.theme)
        writer.endObject()
    }
}
