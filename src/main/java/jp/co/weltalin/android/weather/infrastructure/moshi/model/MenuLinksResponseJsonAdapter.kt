/*
 * Converts MenuLinksResponse, an object with a single required linkItems array, to and from JSON.
 * Each element is handled by the adapter moshi resolves for LinkItem, so errors inside an item
 * come from that adapter.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MenuLinksResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuLinksResponse>() {
    /**
     * Only one name is known, so selectName returns 0 for linkItems and -1 for everything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("linkItems")

    private val linkItemsAdapter: JsonAdapter<List<MenuLinksResponse.LinkItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MenuLinksResponse.LinkItem::class.java), emptySet(), "linkItems")

    override fun fromJson(reader: JsonReader): MenuLinksResponse {
        var linkItems: List<MenuLinksResponse.LinkItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array throws unexpectedNull at once; an empty array passes and yields an
                // empty list.
                0 -> linkItems = linkItemsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("linkItems", "linkItems", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, for example in {}, linkItems is still null here and
        // missingProperty throws.
        return MenuLinksResponse(
                linkItems = linkItems ?: throw Util.missingProperty("linkItems", "linkItems",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MenuLinksResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkItems")
        linkItemsAdapter.toJson(writer, value.linkItems)
        writer.endObject()
    }

    /**
     * Capacity 39 equals the text length: 21 characters for the prefix, 17 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("MenuLinksResponse").append(')')
        }
}
