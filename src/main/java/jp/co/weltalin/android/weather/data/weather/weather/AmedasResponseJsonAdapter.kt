/*
 * Reads and writes the top-level AMeDAS response object, mapping the JSON keys "latest" and
 * "nearby" onto AmedasResponse. At construction it gets one delegate adapter for each key from the
 * Moshi instance. fromJson walks the object's keys once and hands each value to its delegate by
 * the key's index in options. It builds the result only after endObject. "latest" must be present
 * and non-null, while "nearby" stays null when the key is absent; toJson always writes both keys,
 * "latest" first.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.data.network.moshi.AssumeNoDataIfArray

class AmedasResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AmedasResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("latest", "nearby")

    private val latestAdapter: JsonAdapter<AmedasResponse.Latest?> =
        moshi.adapter(AmedasResponse.Latest::class.java, emptySet(), "latest")

    /**
     * The AssumeNoDataIfArray qualifier makes Moshi look up the adapter registered for that
     * annotation, so "nearby" values are decoded by that adapter rather than by the plain Nearby
     * adapter.
     */
    private val nearbyAdapter: JsonAdapter<AmedasResponse.Nearby?> =
        moshi.adapter(
            AmedasResponse.Nearby::class.java,
            setOf(AssumeNoDataIfArray()),
            "nearby"
        )

    override fun fromJson(reader: JsonReader): AmedasResponse? {
        var latest: AmedasResponse.Latest? = null
        var nearby: AmedasResponse.Nearby? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options: 0 for "latest", 1 for "nearby",
            // and -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once with unexpectedNull, which differs from the
                    // missingProperty failure raised below when the key never appears.
                    latest = latestAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "latest",
                        "latest",
                        reader
                    )
                }
                1 -> nearby = nearbyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed so the reader moves past the whole unknown name/value
                    // pair before hasNext looks for the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"nearby":{}} gets through the loop with latest still null and fails here
        // with missingProperty.
        return AmedasResponse(latest ?: throw Util.missingProperty("latest", "latest", reader), nearby)
    }

    override fun toJson(writer: JsonWriter, value_: AmedasResponse?) {
        // A null value is rejected rather than written as JSON null, so callers must wrap the
        // adapter with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latest")
        latestAdapter.toJson(writer, value_.latest)
        writer.name("nearby")
        nearbyAdapter.toJson(writer, value_.nearby)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AmedasResponse").append(')')
    }
}
