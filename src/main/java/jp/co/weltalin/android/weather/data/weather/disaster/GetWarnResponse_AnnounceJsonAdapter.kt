/*
 * Converts GetWarnResponse.Announce to and from a JSON object with the keys @code and
 * NextAnnounce. Keys are matched by index in a fixed options table, and any other key is skipped.
 * The code string is required, while NextAnnounce may be absent or null. Its adapter is requested
 * with an AssumeNoDataIfArray instance in the annotation set, so Moshi resolves it through
 * whichever adapter is registered for that qualifier.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.data.network.moshi.AssumeNoDataIfArray

class GetWarnResponse_AnnounceJsonAdapter(moshi: Moshi) : JsonAdapter<GetWarnResponse.Announce>() {
    private val options: JsonReader.Options = JsonReader.Options.of("@code", "NextAnnounce")
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")
    private val nullableNextAnnounceAdapter: JsonAdapter<GetWarnResponse.NextAnnounce> =
        moshi.adapter(GetWarnResponse.NextAnnounce::class.java, setOf(AssumeNoDataIfArray()), "nextAnnounce")

    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(").append("GetWarnResponse.Announce").append(')') }

    override fun toJson(writer: JsonWriter, value_: GetWarnResponse.Announce?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("@code")
            nullableStringAdapter.toJson(writer, value_.code)
            writer.name("NextAnnounce")
            nullableNextAnnounceAdapter.toJson(writer, value_.nextAnnounce)
            writer.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun fromJson(reader: JsonReader): GetWarnResponse.Announce {
        var code: String? = null
        reader.beginObject()
        var nextAnnounce: GetWarnResponse.NextAnnounce? = null
        while (reader.hasNext()) {
            val selectName = reader.selectName(options)
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        // There is no null check here, so a JSON null, or a null from the
                        // qualified adapter, leaves nextAnnounce null, which the constructor
                        // accepts.
                        nextAnnounce = nullableNextAnnounceAdapter.fromJson(reader)
                    }
                } else {
                    // An explicit JSON null for @code throws at once rather than being treated as
                    // missing.
                    code = nullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "@code", reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        if (code != null) {
            return GetWarnResponse.Announce(code, nextAnnounce)
        }
        // An object such as {"NextAnnounce":{...}} with no @code ends here with a missing-property
        // error.
        throw Util.missingProperty("code", "@code", reader)
    }
}
