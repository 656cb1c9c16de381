/*
 * Reads and writes AmedasHourlyResponse by walking the JSON object by hand. Each known field is
 * handed to a Moshi adapter that the constructor looks up once, with the AssumeNoDataIfArray
 * qualifier. fromJson collects the two fields in locals, skips unknown names, and builds the
 * response after endObject. toJson writes both names even when their values are null.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.weltalin.android.weather.data.network.moshi.AssumeNoDataIfArray

class AmedasHourlyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AmedasHourlyResponse>() {
    /**
     * Order matters: selectName returns 0 for "hourly" and 1 for "nearby", matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hourly", "nearby")

    /**
     * The full Map<String, List<Hourly>> type is built with Types so the qualified adapter is
     * looked up for the whole generic type; the last argument is the field name Moshi uses in
     * lookup error messages.
     */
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
    private val nearbyAdapter: JsonAdapter<AmedasHourlyResponse.Nearby> =
        moshi.adapter(
            AmedasHourlyResponse.Nearby::class.java,
            setOf(
                AssumeNoDataIfArray()
            ),
            "nearby"
        )

    override fun fromJson(reader: com.squareup.moshi.JsonReader): AmedasHourlyResponse {
        reader.beginObject()
        var hourly: Map<String, List<AmedasHourlyResponse.Hourly>>? = null
        var nearby: AmedasHourlyResponse.Nearby? = null
        // A key absent from the JSON leaves its local null, and a repeated key overwrites the
        // earlier value with the later one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hourly = hourlyAdapter.fromJson(reader)
                1 -> nearby = nearbyAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name must be skipped together with its value, or the next
                    // hasNext/selectName would land inside the unread value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AmedasHourlyResponse(
            hourly = hourly,
            nearby = nearby
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: AmedasHourlyResponse?):
        Unit {
        // Null is rejected rather than written as JSON null; callers that need null support wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hourly")
        // Null fields are passed to the qualified adapters unchanged, so those adapters decide
        // what is emitted for them.
        hourlyAdapter.toJson(writer, value_.hourly)
        writer.name("nearby")
        nearbyAdapter.toJson(writer, value_.nearby)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AmedasHourlyResponse").append(')')
    }
}
