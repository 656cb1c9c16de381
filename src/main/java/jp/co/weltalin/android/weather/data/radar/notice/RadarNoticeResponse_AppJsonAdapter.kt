/*
 * Converts RadarNoticeResponse.App to and from a JSON object with one optional key, "ids", a
 * string array. Unknown keys are skipped. A missing "ids" leaves the list null rather than
 * failing, since no check precedes construction.
 */
package jp.co.weltalin.android.weather.data.radar.notice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarNoticeResponse_AppJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadarNoticeResponse.App>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    private val idsAdapter: JsonAdapter<List<String>?>

    init {
        val moshi1 = moshi
        val emptySet = emptySet<Annotation>()
        // Builds List<String> as a runtime Type, since the generic argument would otherwise be
        // lost to erasure.
        idsAdapter =
            moshi1.adapter(
                Types.newParameterizedType(List::class.java, String::class.java),
                emptySet,
                "ids"
            )
    }

    override fun fromJson(reader: JsonReader): RadarNoticeResponse.App {
        reader.beginObject()
        var ids: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName must consume it
                    // before skipValue discards its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ids = idsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return RadarNoticeResponse.App(ids)
    }

    override fun toJson(writer: JsonWriter, value: RadarNoticeResponse.App?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // ids is written even when null; how a null list appears in the output depends on the
        // writer's serializeNulls setting.
        writer.name("ids")
        idsAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RadarNoticeResponse.App)"
}
