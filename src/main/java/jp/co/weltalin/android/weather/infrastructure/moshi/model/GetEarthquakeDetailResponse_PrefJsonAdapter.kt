/*
 * Reads and writes GetEarthquakeDetailResponse.Pref, whose "Code" and "Name" strings are read like
 * Point's fields and whose "Point" key holds an array of Point objects. The list adapter gets its
 * element adapter from the same Moshi instance, so each array element is handed on to the Point
 * adapter. fromJson gathers the three values in any order, then requires all three before it calls
 * the constructor. toJson writes the keys in a fixed order.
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
internal class GetEarthquakeDetailResponse_PrefJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetEarthquakeDetailResponse.Pref>() {
    /**
     * The indexes are Code 0, Name 1, Point 2. The JSON key "Point" is singular even though it
     * feeds the points list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Code", "Name", "Point")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "code"
    )

    /**
     * Built from List and Point with Types.newParameterizedType, so Moshi gives back a list
     * adapter that reads a JSON array element by element.
     */
    private val pointListAdapter: JsonAdapter<List<GetEarthquakeDetailResponse.Point>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, GetEarthquakeDetailResponse.Point::class.java),
            emptySet(),
            "points"
    )

    override fun fromJson(reader: JsonReader): GetEarthquakeDetailResponse.Pref {
        reader.beginObject()
        var code: String? = null
        var name: String? = null
        var points: List<GetEarthquakeDetailResponse.Point>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("code", "Code", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "Name", reader)
                // An empty array is accepted and gives an empty list. Only a null result is
                // rejected.
                2 -> points = pointListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points",
                        "Point", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value also skips any nested objects or arrays under an unknown
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so if Code and Point are both missing, the error
        // reports Code.
        return GetEarthquakeDetailResponse.Pref(
                code = code ?: throw Util.missingProperty("code", "Code", reader),
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                points = points ?: throw Util.missingProperty("points", "Point", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetEarthquakeDetailResponse.Pref?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("Point")
        // The list is written back under the singular key "Point", which keeps the output readable
        // by fromJson.
        pointListAdapter.toJson(writer, value_.points)
        writer.endObject()
    }

    /**
     * 54 = 21 for "GeneratedJsonAdapter(" + 32 for "GetEarthquakeDetailResponse.Pref" + 1 for ")".
     */
    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("GetEarthquakeDetailResponse.Pref").append(')') }
}
