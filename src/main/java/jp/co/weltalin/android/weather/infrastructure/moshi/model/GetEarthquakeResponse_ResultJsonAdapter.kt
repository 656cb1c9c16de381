/*
 * Converts one earthquake Result to and from JSON. One String adapter serves the three string
 * keys, and the nested MaxSeismicIntensity object goes through its own adapter looked up from
 * Moshi. fromJson collects each field into a nullable local while it scans keys in any order, then
 * requires all four at the end. toJson writes them in a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetEarthquakeResponse_ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEarthquakeResponse.Result>() {
    /**
     * Position in this list fixes the branch numbers in fromJson: RefTime 0, EarthquakeTime 1,
     * EventCode 2, MaxSeismicIntensity 3. Reordering the list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RefTime","EarthquakeTime","EventCode","MaxSeismicIntensity")

    /**
     * Reused for RefTime, EarthquakeTime and EventCode alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "refTime")

    private val maxSeismicIntensityAdapter: JsonAdapter<GetEarthquakeResponse.MaxSeismicIntensity> = moshi.adapter<GetEarthquakeResponse.MaxSeismicIntensity>(GetEarthquakeResponse.MaxSeismicIntensity::class.java, emptySet(), "maxSeismicIntensity")

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(GetEarthquakeResponse.Result)") }

    override fun fromJson(reader: JsonReader): GetEarthquakeResponse.Result {
        // Locals start null so the final checks can tell a key that never arrived from one that
        // did.
        var refTime: String? = null
        var earthquakeTime: String? = null
        var eventCode: String? = null
        var maxSeismicIntensity: GetEarthquakeResponse.MaxSeismicIntensity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    refTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refTime",
                        "RefTime", reader)
                }
                1 -> {
                    earthquakeTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("earthquakeTime", "EarthquakeTime", reader)
                }
                2 -> {
                    eventCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventCode", "EventCode", reader)
                }
                3 -> {
                    // A null object value throws at once instead of waiting for the
                    // missing-property check.
                    maxSeismicIntensity = maxSeismicIntensityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxSeismicIntensity", "MaxSeismicIntensity", reader)
                }
                -1 -> {
                    // Unknown keys such as extra metadata are consumed name and value together, so
                    // the loop stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked in turn. With only RefTime and EventCode present, the
        // first failure is earthquakeTime, so the error names that property.
        return GetEarthquakeResponse.Result(
            refTime = refTime ?: throw Util.missingProperty("refTime", "RefTime", reader),
            earthquakeTime = earthquakeTime ?: throw Util.missingProperty("earthquakeTime",
                "EarthquakeTime", reader),
            eventCode = eventCode ?: throw Util.missingProperty("eventCode", "EventCode", reader),
            maxSeismicIntensity = maxSeismicIntensity ?: throw
                    Util.missingProperty("maxSeismicIntensity", "MaxSeismicIntensity", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
        value_: GetEarthquakeResponse.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this order whatever order they were read in.
        writer.beginObject()
        writer.name("RefTime")
        stringAdapter.toJson(writer, value_.refTime)
        writer.name("EarthquakeTime")
        stringAdapter.toJson(writer, value_.earthquakeTime)
        writer.name("EventCode")
        stringAdapter.toJson(writer, value_.eventCode)
        writer.name("MaxSeismicIntensity")
        maxSeismicIntensityAdapter.toJson(writer, value_.maxSeismicIntensity)
        writer.endObject()
    }
}
