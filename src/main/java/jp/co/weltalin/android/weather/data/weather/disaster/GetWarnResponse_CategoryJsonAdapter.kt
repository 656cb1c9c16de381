/*
 * Converts GetWarnResponse.Category to and from a JSON object whose name sits under the key "0"
 * and whose code sits under @code. Both values are required non-null strings, and one String
 * adapter serves both. Unknown keys are skipped. The two presence checks run only after the whole
 * object has been consumed, so the key order in the input doesn't matter.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetWarnResponse_CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<GetWarnResponse.Category>() {
    private val options: JsonReader.Options = JsonReader.Options.of("0", "@code")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(").append("GetWarnResponse.Category").append(')') }

    override fun toJson(writer: JsonWriter, value_: GetWarnResponse.Category?) {
        if (value_ != null) {
            writer.beginObject()
            // Writing always emits both keys in this order, using the same key names that fromJson
            // matches.
            writer.name("0")
            stringAdapter.toJson(writer, value_.name)
            writer.name("@code")
            stringAdapter.toJson(writer, value_.code)
            writer.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun fromJson(reader: JsonReader): GetWarnResponse.Category {
        reader.beginObject()
        var name: String? = null
        var code: String? = null
        while (reader.hasNext()) {
            val selectName = reader.selectName(options)
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        code = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "@code", reader)
                    }
                } else {
                    // An explicit null under "0" fails with unexpectedNull instead of falling
                    // through to the missing check.
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "0", reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Name is checked before code, so an object lacking both, such as {}, reports the "0" key
        // as missing.
        if (name == null) {
            throw Util.missingProperty("name", "0", reader)
        }
        if (code == null) {
            throw Util.missingProperty("code", "@code", reader)
        }
        return GetWarnResponse.Category(name, code)
    }
}
