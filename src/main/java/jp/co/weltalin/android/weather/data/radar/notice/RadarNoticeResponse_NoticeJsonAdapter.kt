/*
 * Converts RadarNoticeResponse.Notice to and from JSON. "message" is required, while "url",
 * "library" and "app" are optional. The last two are nested objects handed to the Library and App
 * adapters that moshi returns, so this class only coordinates keys. fromJson collects values in
 * locals during the loop and constructs the Notice after endObject, and toJson writes the four
 * keys in the order message, url, library, app.
 */
package jp.co.weltalin.android.weather.data.radar.notice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarNoticeResponse_NoticeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadarNoticeResponse.Notice>() {
    /**
     * Positions here are the branch numbers in fromJson: message 0, url 1, library 2, app 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "url", "library", "app")

    /**
     * Non-null type, so a null message is rejected at read time by the check in fromJson.
     */
    private val messageAdapter: JsonAdapter<String>
    private val urlAdapter: JsonAdapter<String?>
    private val libraryAdapter: JsonAdapter<RadarNoticeResponse.Library?>
    private val appAdapter: JsonAdapter<RadarNoticeResponse.App?>

    init {
        val moshi1 = moshi
        val emptySet = emptySet<Annotation>()
        messageAdapter = moshi1.adapter(String::class.java, emptySet, "message")
        urlAdapter = moshi1.adapter(String::class.java, emptySet, "url")
        libraryAdapter = moshi1.adapter(RadarNoticeResponse.Library::class.java, emptySet, "library")
        appAdapter = moshi1.adapter(RadarNoticeResponse.App::class.java, emptySet, "app")
    }

    override fun fromJson(reader: JsonReader): RadarNoticeResponse.Notice {
        reader.beginObject()
        var message: String? = null
        var url: String? = null
        var library: RadarNoticeResponse.Library? = null
        var app: RadarNoticeResponse.App? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = messageAdapter.fromJson(reader)
                    // A JSON null for message throws at once; an absent message is detected later
                    // by missingProperty.
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                1 -> {
                    url = urlAdapter.fromJson(reader)
                }
                2 -> {
                    library = libraryAdapter.fromJson(reader)
                }
                3 -> {
                    app = appAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only message is checked, so e.g. {"message":"x"} yields Notice("x", null, null, null),
        // while {"url":"u"} throws for the missing message.
        return RadarNoticeResponse.Notice(
            message ?: throw Util.missingProperty("message", "message", reader),
            url,
            library,
            app,
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarNoticeResponse.Notice?) {
        // A null Notice cannot be written; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("library")
        libraryAdapter.toJson(writer, value.library)
        writer.name("app")
        appAdapter.toJson(writer, value.app)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RadarNoticeResponse.Notice)"
}
