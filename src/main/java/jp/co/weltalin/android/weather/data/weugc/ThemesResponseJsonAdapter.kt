/*
 * Turns a JSON object into ThemesResponse and back. The filter object and the themes array are
 * handed to adapters obtained from the Moshi instance at construction. Reading accepts the
 * object's keys in any order and keeps the last value of a repeated key. Both required fields are
 * checked only after the object closes, and writing always emits filter before themes.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import jp.co.weltalin.android.weather.data.weugc.ThemesResponse.Filter
import jp.co.weltalin.android.weather.data.weugc.ThemesResponse.Theme

class ThemesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ThemesResponse>() {
    /**
     * selectName returns 0 for "filter" and 1 for "themes", matching the when branches in
     * fromJson, so this order must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filter", "themes")
    private val filterAdapter: JsonAdapter<Filter> = moshi.adapter(Filter::class.java, emptySet(), "filter")
    /**
     * newParameterizedType builds List<Theme>, so Moshi supplies a list adapter that decodes each
     * element with the Theme adapter.
     */
    private val themesAdapter: JsonAdapter<List<Theme>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Theme::class.java), emptySet(), "themes")

    override fun fromJson(reader: JsonReader): ThemesResponse {
        var filter: Filter? = null
        var themes: List<Theme>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    filter =
                        filterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filter", "filter", reader)

                1 ->
                    themes =
                        themesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("themes", "themes", reader)

                -1 -> {
                    // A key outside the two known names is discarded together with its value, so
                    // extra fields in the payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and throws missingProperty here,
        // while an explicit JSON null was already rejected in the loop by unexpectedNull.
        return ThemesResponse(
            filter = filter ?: throw Util.missingProperty("filter", "filter", reader),
            themes = themes ?: throw Util.missingProperty("themes", "themes", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ThemesResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter")
        filterAdapter.toJson(writer, value.filter)
        writer.name("themes")
        themesAdapter.toJson(writer, value.themes)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("ThemesResponse").append(')')
        }
}
