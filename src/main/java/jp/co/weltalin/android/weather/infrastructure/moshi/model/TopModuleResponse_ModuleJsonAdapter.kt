/*
 * Reads and writes one Module object, mapping six JSON keys to constructor properties through
 * per-type adapters built once from Moshi. fromJson gathers each value into a local, then checks
 * that area and title were both seen before constructing. caption, url, image_url and app stay
 * null when absent. toJson writes the keys in a fixed order and refuses a null Module.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TopModuleResponse_ModuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopModuleResponse.Module>() {

    /**
     * The when branches in fromJson depend on this index order, so inserting a name here shifts
     * the meaning of every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "area", "title",
        "caption", "url", "image_url", "app"
    )

    private val areaAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "area"
    )

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * This one adapter serves caption, url and image_url alike, and "caption" is the only field
     * name it carries.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "caption"
    )

    private val appAdapter: JsonAdapter<TopModuleResponse.Module.App?> = moshi.adapter(
        TopModuleResponse.Module.App::class.java,
        emptySet(),
        "app"
    )

    override fun fromJson(reader: JsonReader): TopModuleResponse.Module? {
        var area: List<String>? = null
        var title: String? = null
        var caption: String? = null
        var url: String? = null
        var imageUrl: String? = null
        var app: TopModuleResponse.Module.App? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails at once with the key's
                    // name, so {"area":null} never reaches construction.
                    area = areaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "area",
                        "area",
                        reader
                    )
                }
                1 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }
                2 -> {
                    caption = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    app = appAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys such as "id" are skipped, both name and value, so extra fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails here instead, so {"title":"x"} throws for the
        // missing "area". A repeated key keeps its last value.
        return TopModuleResponse.Module(
            area = area ?: throw Util.missingProperty("area", "area", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            caption = caption,
            url = url,
            imageUrl = imageUrl,
            app = app
        )
    }

    override fun toJson(writer: JsonWriter, value: TopModuleResponse.Module?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("area")
        areaAdapter.toJson(writer, value.area)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("caption")
        // Whether a null caption, url, image_url or app is written as null or left out depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.caption)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("app")
        appAdapter.toJson(writer, value.app)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("TopModuleResponse.Module").append(')')
    }
}
