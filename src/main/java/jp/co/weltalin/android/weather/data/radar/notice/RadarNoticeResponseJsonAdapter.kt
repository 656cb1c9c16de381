/*
 * Reads and writes the top-level RadarNoticeResponse object, whose single known key "notice" holds
 * an array of Notice objects. The list adapter built in the constructor hands element conversion
 * to whatever Notice adapter moshi supplies. This class therefore tracks only the one key and
 * skips the rest.
 */
package jp.co.weltalin.android.weather.data.radar.notice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarNoticeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadarNoticeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notice")

    private val noticeListAdapter: JsonAdapter<List<RadarNoticeResponse.Notice>?>

    init {
        val moshi1 = moshi
        val emptySet = emptySet<Annotation>()
        // List<Notice> is erased at runtime, so the parameterized Type is built explicitly to get
        // an adapter that knows the element type.
        noticeListAdapter =
            moshi1.adapter(
                Types.newParameterizedType(List::class.java, RadarNoticeResponse.Notice::class.java),
                emptySet,
                "notice"
            )
    }

    override fun fromJson(reader: JsonReader): RadarNoticeResponse {
        reader.beginObject()
        var notice: List<RadarNoticeResponse.Notice>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    notice = noticeListAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // notice stays null when the key is absent, so an empty object {} yields
        // RadarNoticeResponse(null).
        return RadarNoticeResponse(notice)
    }

    override fun toJson(writer: JsonWriter, value: RadarNoticeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notice")
        noticeListAdapter.toJson(writer, value.notice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RadarNoticeResponse)"
}
