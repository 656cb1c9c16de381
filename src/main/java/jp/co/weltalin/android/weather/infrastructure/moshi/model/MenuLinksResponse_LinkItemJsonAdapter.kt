/*
 * Reads and writes one menu link entry. fromJson fills title, imageUrl, url and scheme from the
 * object in any key order, skipping unknown keys, and then builds LinkItem. The first three must
 * be present and non-null, and scheme is optional. toJson writes the four keys in a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MenuLinksResponse_LinkItemJsonAdapter(moshi: Moshi) : JsonAdapter<MenuLinksResponse.LinkItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "imageUrl", "url", "scheme")
    /**
     * Used for the three required fields; fromJson, not this adapter, turns a null result into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Resolved for the same String type as stringAdapter; fromJson stores its result for scheme
     * without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "scheme")

    override fun fromJson(reader: JsonReader): MenuLinksResponse.LinkItem {
        var title: String? = null
        var imageUrl: String? = null
        var url: String? = null
        var scheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: "title":null throws unexpectedNull here, while reading, before any
                // later keys are looked at.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("imageUrl", "imageUrl", reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                3 -> scheme = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are only caught here: an object with title and url but no imageUrl
        // passes the loop and fails with missingProperty for imageUrl.
        return MenuLinksResponse.LinkItem(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                scheme = scheme
        )
    }

    override fun toJson(writer: JsonWriter, value: MenuLinksResponse.LinkItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("scheme")
        nullableStringAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the type this adapter handles.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(MenuLinksResponse.LinkItem)"
    }
}
