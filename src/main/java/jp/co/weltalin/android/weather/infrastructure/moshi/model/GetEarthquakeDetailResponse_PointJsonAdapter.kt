/*
 * Converts a JSON object that has string fields "Code" and "Name" into a
 * GetEarthquakeDetailResponse.Point, and back again. One String adapter, taken from the Moshi
 * instance when the object is built, reads and writes both fields. fromJson only builds the Point
 * after the whole object has been read, so every key must be present and non-null by then.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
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
internal class GetEarthquakeDetailResponse_PointJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetEarthquakeDetailResponse.Point>() {
    /**
     * The position of each name here is the number that selectName returns, so the when branches
     * below depend on this order: Code is 0 and Name is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Code", "Name")

    /**
     * A single String adapter serves both fields; the "code" label only names this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "code"
    )

    override fun fromJson(reader: JsonReader): GetEarthquakeDetailResponse.Point {
        reader.beginObject()
        var code: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the adapter returns null, the read fails at once with an error naming both
                // the property and the JSON key. If a key appears twice, the later value replaces
                // the earlier one.
                0 -> code = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("code", "Code", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "Name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key such as "Extra":1 is skipped along with its whole value, so
                    // extra fields from the server never cause an error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and this throws a missing-property
        // error rather than building a partial Point.
        return GetEarthquakeDetailResponse.Point(
                code = code ?: throw Util.missingProperty("code", "Code", reader),
                name = name ?: throw Util.missingProperty("name", "Name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetEarthquakeDetailResponse.Point?) {
        if (value_ == null) {
            // This adapter never writes a JSON null itself, so callers that need one must wrap it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * The capacity of 55 is the exact length of the text: 21 characters for
     * "GeneratedJsonAdapter(", 33 for the type name, and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("GetEarthquakeDetailResponse.Point").append(')') }
}
