/*
 * Reads and writes KeyApiResponse by hand with Moshi's streaming reader and writer. fromJson
 * matches each field name against a prebuilt option list, hands the value to a per-type delegate
 * adapter and skips unknown fields. toJson writes both fields in a fixed order. Both properties
 * are nullable, so a field that is absent or null simply stays null.
 */
package jp.co.weltalin.android.haas.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

internal class KeyApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KeyApiResponse>() {

    /**
     * The indices here decide the when branches in fromJson: 0 is "val" and 1 is "ver".
     */
    private val options: Options = Options.of("val", "ver")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "version")

    override fun toString(): String = "GeneratedJsonAdapter(KeyApiResponse)"

    override fun fromJson(reader: JsonReader): KeyApiResponse {
        reader.beginObject()

        var key: String? = null
        var version: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                1 -> version = integerAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for names not in options; the name and its whole value
                    // are skipped, so unknown fields are ignored even when they hold nested
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KeyApiResponse(
            key = key,
            version = version
        )
    }

    override fun toJson(writer: JsonWriter, value: KeyApiResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("val")
        stringAdapter.toJson(writer, value.key)

        writer.name("ver")
        integerAdapter.toJson(writer, value.version)

        writer.endObject()
    }
}
