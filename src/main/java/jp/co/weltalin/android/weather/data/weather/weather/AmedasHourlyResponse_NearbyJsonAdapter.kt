/*
 * Reads and writes AmedasHourlyResponse.Nearby, whose only field is the "hourly" map of reading
 * lists. That field goes through a Moshi adapter the constructor looks up once for Map<String,
 * List<Hourly>> with the AssumeNoDataIfArray qualifier. This is the same lookup
 * AmedasHourlyResponseJsonAdapter makes for its top-level map. Every other key is skipped.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.weltalin.android.weather.data.network.moshi.AssumeNoDataIfArray

class AmedasHourlyResponse_NearbyJsonAdapter(moshi: Moshi) :
    JsonAdapter<AmedasHourlyResponse.Nearby>() {
    /**
     * With one option, selectName yields 0 for "hourly" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hourly")

    private val hourlyAdapter: JsonAdapter<Map<String, List<AmedasHourlyResponse.Hourly>>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    MutableList::class.java,
                    AmedasHourlyResponse.Hourly::class.java
                )
            ),
            setOf(
                AssumeNoDataIfArray()
            ),
            "hourly"
        )

    override fun fromJson(reader: com.squareup.moshi.JsonReader): AmedasHourlyResponse.Nearby {
        reader.beginObject()
        var hourly: Map<String, List<AmedasHourlyResponse.Hourly>>? = null
        // If "hourly" is absent, the Nearby is built with hourly = null; an empty object {} gives
        // the same result.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hourly = hourlyAdapter.fromJson(reader)
                -1 -> {
                    // The name and its value are skipped together so the reader stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AmedasHourlyResponse.Nearby(
            hourly = hourly
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter,
                        value_: AmedasHourlyResponse.Nearby?): Unit {
        // Rejects null rather than writing JSON null; wrap with nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hourly")
        // The key is written for every non-null Nearby, and a null hourly is handed to the
        // qualified adapter unchanged.
        hourlyAdapter.toJson(writer, value_.hourly)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AmedasHourlyResponse.Nearby").append(')')
    }
}
