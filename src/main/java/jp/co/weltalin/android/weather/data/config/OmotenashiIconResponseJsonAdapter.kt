/*
 * Reads and writes the top-level config object with Moshi. Nested values go to two delegate
 * adapters taken from the supplied Moshi instance. Reading fills local variables key by key and
 * builds the immutable response only after the whole object is consumed. Both fields are nullable,
 * so an empty object `{}` yields a response with app and module both null.
 */
package jp.co.weltalin.android.weather.data.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class OmotenashiIconResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OmotenashiIconResponse>() {

    /**
     * Each key's position in this list is the index `selectName` returns, so 0 means app and 1
     * means module. Reordering it would break the `when` branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app", "module")

    private val appAdapter: JsonAdapter<OmotenashiIconResponse.App?> = moshi.adapter(
        OmotenashiIconResponse.App::class.java,
        emptySet(),
        "app",
    )

    private val moduleListAdapter: JsonAdapter<List<OmotenashiIconResponse.Module>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, OmotenashiIconResponse.Module::class.java),
        emptySet(),
        "module",
    )

    override fun fromJson(reader: JsonReader): OmotenashiIconResponse {
        var app: OmotenashiIconResponse.App? = null
        var module: List<OmotenashiIconResponse.Module>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key returns -1. For example, in `{"app":{},"x":1}` the key "x" falls to
            // else and is discarded. If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> app = appAdapter.fromJson(reader)
                1 -> module = moduleListAdapter.fromJson(reader)
                else -> {
                    // The name must be skipped before its value so the reader stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OmotenashiIconResponse(
            app = app,
            module = module,
        )
    }

    override fun toJson(writer: JsonWriter, value: OmotenashiIconResponse?) {
        // Null values are only supported through a null-safe wrapper around this adapter.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("app")
        appAdapter.toJson(writer, value.app)
        writer.name("module")
        moduleListAdapter.toJson(writer, value.module)
        writer.endObject()
    }

    /**
     * The fixed capacity only presizes the buffer; the text still grows if longer.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("OmotenashiIconResponse").append(')')
    }
}
