/*
 * Reads and writes GetEarthquakeDetailResponse.ResultSet, an object whose only known key,
 * "Result", holds an array of Result objects. Each element goes to the Result adapter that Moshi
 * supplies, which in turn hands on to the SeismicIntensity, Pref and Point adapters. Any other key
 * at this level is skipped, and "Result" must be present and non-null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "WildcardImport",
    "this_property_anonymous_type",
    "KDocMissingDocumentation",
    "SyntheticAccessor",
    "RedundantVisibilityModifier",
    "UNCHECKED_CAST",
    "PublicApiImplicitType",
    "ArrayInDataClass",
    "RemoveEmptyParenthesesFromAnnotationEntry",
    "RedundantSuppression"
)
internal class GetEarthquakeDetailResponse_ResultSetJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetEarthquakeDetailResponse.ResultSet>() {
    /**
     * "Result" is the only option, so selectName returns either 0 or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Result")

    /**
     * Typed as a non-null list of Result. The element adapter comes from the same Moshi instance,
     * which is how the nested adapters are reached.
     */
    private val resultListAdapter: JsonAdapter<List<GetEarthquakeDetailResponse.Result>> =
            moshi.adapter(
            Types.newParameterizedType(List::class.java,
            GetEarthquakeDetailResponse.Result::class.java), emptySet(),
            "results"
    )

    override fun fromJson(reader: JsonReader): GetEarthquakeDetailResponse.ResultSet {
        reader.beginObject()
        var results: List<GetEarthquakeDetailResponse.Result>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list of results, while a null value fails here.
                0 -> results = resultListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "Result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {} or {"Other":1} reaches this point with results still null and
        // throws a missing-property error for "Result".
        return GetEarthquakeDetailResponse.ResultSet(
                results = results ?: throw Util.missingProperty("results", "Result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetEarthquakeDetailResponse.ResultSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        // An empty results list is written as an empty array under "Result", not dropped.
        resultListAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    /**
     * 59 = 21 for "GeneratedJsonAdapter(" + 37 for "GetEarthquakeDetailResponse.ResultSet" + 1 for
     * ")".
     */
    override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("GetEarthquakeDetailResponse.ResultSet").append(
                    ')') }
}
