/*
 * Decodes and encodes Nearby, an object whose only known key is "latest". No key is required: a
 * missing "latest" leaves it null and other keys are skipped. The "latest" value is decoded by
 * Moshi's adapter for Latest, so the required-field rules of that type apply inside it. toJson
 * writes the single key.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AmedasResponse_NearbyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AmedasResponse.Nearby>() {

    /**
     * Only one name is known, so selectName returns 0 for "latest" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latest")

    private val latestAdapter: JsonAdapter<AmedasResponse.Latest?> =
        moshi.adapter(AmedasResponse.Latest::class.java, emptySet(), "latest")

    override fun fromJson(reader: JsonReader): AmedasResponse.Nearby? {
        var latest: AmedasResponse.Latest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the top-level adapter, this branch applies no null check and keeps
                // whatever latestAdapter returns.
                0 -> latest = latestAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Even an empty object {} produces a Nearby, with latest set to null.
        return AmedasResponse.Nearby(
            latest
        )
    }

    override fun toJson(writer: JsonWriter, value_: AmedasResponse.Nearby?) {
        // A null Nearby cannot be written directly; callers must use nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latest")
        latestAdapter.toJson(writer, value_.latest)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AmedasResponse.Nearby").append(')')
    }
}
