/*
 * Reads and writes GetEarthquakeDetailResponse.SeismicIntensity, an object with a string "Value"
 * and a "Pref" array of Pref objects. The Pref list adapter comes from Moshi, so each element is
 * parsed with the Pref rules, including its own nested points. fromJson needs both keys to be
 * present and non-null before it builds the object. toJson writes Value and then Pref.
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
internal class GetEarthquakeDetailResponse_SeismicIntensityJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetEarthquakeDetailResponse.SeismicIntensity>() {
    /**
     * Value is index 0 and Pref is index 1. The key "Pref" is singular although it holds a list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Value", "Pref")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "value"
    )

    /**
     * Each array element is read with the Pref adapter that Moshi supplies for the Pref type.
     */
    private val prefListAdapter: JsonAdapter<List<GetEarthquakeDetailResponse.Pref>> =
            moshi.adapter(
            Types.newParameterizedType(List::class.java, GetEarthquakeDetailResponse.Pref::class.java),
            emptySet(),
            "prefs"
    )

    override fun fromJson(reader: JsonReader): GetEarthquakeDetailResponse.SeismicIntensity {
        reader.beginObject()
        var value: String? = null
        var prefs: List<GetEarthquakeDetailResponse.Pref>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = stringAdapter.fromJson(reader) ?: throw
                        // Errors for this field name the property "value__", while the constructor
                        // argument is named value.
                        Util.unexpectedNull("value__", "Value", reader)
                1 -> prefs = prefListAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("prefs", "Pref", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A skipped unknown key does not count towards the two required ones.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"Value":"X"} gets past the loop with prefs null and fails on the next
        // argument with a missing-property error for "Pref".
        return GetEarthquakeDetailResponse.SeismicIntensity(
                value = value ?: throw Util.missingProperty("value__", "Value", reader),
                prefs = prefs ?: throw Util.missingProperty("prefs", "Pref", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetEarthquakeDetailResponse.SeismicIntensity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("Pref")
        // The prefs list is written back under "Pref", the same key fromJson reads.
        prefListAdapter.toJson(writer, value_.prefs)
        writer.endObject()
    }

    /**
     * 66 = 21 for "GeneratedJsonAdapter(" + 44 for "GetEarthquakeDetailResponse.SeismicIntensity"
     * + 1 for ")".
     */
    override fun toString(): String = buildString(66) {
            append("GeneratedJsonAdapter(").append("GetEarthquakeDetailResponse.SeismicIntensity").append(
                    ')') }
}
