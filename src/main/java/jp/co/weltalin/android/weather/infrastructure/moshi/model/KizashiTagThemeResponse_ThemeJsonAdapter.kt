/*
 * Maps a tag theme object to and from JSON and delegates its nested parts: the children list and
 * the app block are read and written by adapters that moshi resolves for Child and App. tag and
 * children are required, while range and app stay null when missing or null. Unknown keys are
 * skipped, so extra fields in a response do not stop parsing.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KizashiTagThemeResponse_ThemeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KizashiTagThemeResponse.Theme>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "range", "children",
            "app")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "tag")

    private val rangeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "range")

    /**
     * The element type is declared as Child?, so the list itself must be present, but whether an
     * entry may be null depends on the adapter moshi returns for Child.
     */
    private val childrenAdapter: JsonAdapter<List<KizashiTagThemeResponse.Child?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            KizashiTagThemeResponse.Child::class.java), emptySet(), "children")

    private val appAdapter: JsonAdapter<KizashiTagThemeResponse.App?> =
            moshi.adapter(KizashiTagThemeResponse.App::class.java, emptySet(), "app")

    override fun fromJson(reader: JsonReader): KizashiTagThemeResponse.Theme {
        var tag: String? = null
        var range: String? = null
        var children: List<KizashiTagThemeResponse.Child?>? = null
        var app: KizashiTagThemeResponse.App? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag",
                        reader)
                1 -> range = rangeAdapter.fromJson(reader)
                // An empty array is accepted and gives an empty list; only a JSON null for
                // children is rejected here.
                2 -> children = childrenAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("children", "children", reader)
                3 -> app = appAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"tag":"rain"} fails with missingProperty for children, while
        // {"tag":"rain","children":[]} yields a Theme whose range and app are null.
        return KizashiTagThemeResponse.Theme(
                tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
                range = range,
                children = children ?: throw Util.missingProperty("children", "children", reader),
                app = app
        )
    }

    override fun toJson(writer: JsonWriter, value: KizashiTagThemeResponse.Theme?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("range")
        rangeAdapter.toJson(writer, value.range)
        writer.name("children")
        childrenAdapter.toJson(writer, value.children)
        writer.name("app")
        appAdapter.toJson(writer, value.app)
        writer.endObject()
    }

    /**
     * Capacity 51: a 21-character prefix, the 29-character type name and one closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("KizashiTagThemeResponse.Theme").append(')')
        }
}
