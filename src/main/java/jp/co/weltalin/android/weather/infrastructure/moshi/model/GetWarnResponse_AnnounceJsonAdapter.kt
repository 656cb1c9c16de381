/*
 * Decodes and encodes the announcement state of one warning group. "@code" is a required string.
 * "NextAnnounce" is optional and goes through an adapter that Moshi looks up with the
 * AssumeNoDataIfArray qualifier, so whatever Moshi resolves for that qualifier decides how its
 * value is parsed. Keys it does not know are skipped, and a missing or null "@code" makes fromJson
 * throw.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.infrastructure.moshi.annotation.AssumeNoDataIfArray

class GetWarnResponse_AnnounceJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetWarnResponse.Announce>() {
    private val options: JsonReader.Options = JsonReader.Options.of("@code", "NextAnnounce")

    private val codeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )

    /**
     * Because the qualifier set is passed, Moshi resolves an adapter registered for
     * AssumeNoDataIfArray instead of the plain generated NextAnnounce adapter.
     */
    private val nextAnnounceAdapter: JsonAdapter<GetWarnResponse.NextAnnounce?> =
        moshi.adapter<GetWarnResponse.NextAnnounce?>(
            GetWarnResponse.NextAnnounce::class.java, setOf(AssumeNoDataIfArray()), "nextAnnounce"
        )

    override fun fromJson(reader: JsonReader): GetWarnResponse.Announce {
        var code: String? = null
        // Starts as null, so an absent "NextAnnounce" key leaves the property null.
        var nextAnnounce: GetWarnResponse.NextAnnounce? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code =
                    this.codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "@code", reader)
                // No null check here: whatever the qualified adapter returns, including null, is
                // stored as it is.
                1 -> nextAnnounce = this.nextAnnounceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed after skipName so the reader is positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // "@code" is validated only after the whole object has been read, so key order does not
        // matter.
        return GetWarnResponse.Announce(
            code = code ?: throw Util.missingProperty("code", "@code", reader),
            nextAnnounce = nextAnnounce
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetWarnResponse.Announce?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("@code")
        this.codeAdapter.toJson(writer, value_.code)
        writer.name("NextAnnounce")
        // The key is always written, even when nextAnnounce is null, and what then appears depends
        // on the qualified adapter.
        this.nextAnnounceAdapter.toJson(writer, value_.nextAnnounce)
        writer.endObject()
    }

    /**
     * The capacity 46 is 21 characters for the prefix, 24 for "GetWarnResponse.Category"-length
     * "GetWarnResponse.Announce" and 1 for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GetWarnResponse.Announce")
            .append(')')
    }
}
