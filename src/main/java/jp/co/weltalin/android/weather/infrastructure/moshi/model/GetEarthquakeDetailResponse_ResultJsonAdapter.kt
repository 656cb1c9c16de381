/*
 * Reads and writes GetEarthquakeDetailResponse.Result, a mix of required strings, two nested
 * objects and two arrays. fromJson fills one local per key in whatever order the keys arrive and
 * skips unknown keys. It then builds the Result. RefTime, EarthquakeTime, EventCode,
 * MaxSeismicIntensity and Note must be present and non-null. Epicenter, SeismicIntensity and Image
 * may be absent or null and then stay null. toJson writes all eight keys in the options order,
 * including the ones whose values are null.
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
internal class GetEarthquakeDetailResponse_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetEarthquakeDetailResponse.Result>() {
    /**
     * Each key's position is its branch number in fromJson: RefTime 0 through Image 7. Reordering
     * this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "RefTime",
            "EarthquakeTime",
            "EventCode",
            "Epicenter",
            "MaxSeismicIntensity",
            "Note",
            "SeismicIntensity",
            "Image"
    )

    /**
     * One String adapter covers RefTime, EarthquakeTime, EventCode and Note, even though the label
     * says "refTime".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
        emptySet(),
            "refTime"
    )

    /**
     * Declared with a nullable element type because Epicenter is the one nested object that is
     * allowed to be null.
     */
    private val epicenterAdapter: JsonAdapter<GetEarthquakeDetailResponse.Epicenter?> =
            moshi.adapter(
            GetEarthquakeDetailResponse.Epicenter::class.java, emptySet(),
            "epicenter"
    )

    private val maxSeismicIntensityAdapter:
            JsonAdapter<GetEarthquakeDetailResponse.MaxSeismicIntensity?> = moshi.adapter(
            GetEarthquakeDetailResponse.MaxSeismicIntensity::class.java,
        emptySet(),
            "maxSeismicIntensity"
    )

    private val seismicIntensityListAdapter:
            JsonAdapter<List<GetEarthquakeDetailResponse.SeismicIntensity>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java,
            GetEarthquakeDetailResponse.SeismicIntensity::class.java),
        emptySet(),
            "seismicIntensities"
    )

    /**
     * Image and SeismicIntensity are the only list fields whose adapters are typed nullable, which
     * matches the lack of a null check in their branches.
     */
    private val imageListAdapter: JsonAdapter<List<GetEarthquakeDetailResponse.Image>?> =
            moshi.adapter(
            Types.newParameterizedType(List::class.java,
            GetEarthquakeDetailResponse.Image::class.java), emptySet(),
            "images"
    )

    override fun fromJson(reader: JsonReader): GetEarthquakeDetailResponse.Result {
        reader.beginObject()
        var refTime: String? = null
        var earthquakeTime: String? = null
        var eventCode: String? = null
        var epicenter: GetEarthquakeDetailResponse.Epicenter? = null
        var maxSeismicIntensity: GetEarthquakeDetailResponse.MaxSeismicIntensity? = null
        var note: String? = null
        var seismicIntensities:
                List<GetEarthquakeDetailResponse.SeismicIntensity>? = null
        var images: List<GetEarthquakeDetailResponse.Image>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> refTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("refTime", "RefTime", reader)
                1 -> earthquakeTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("earthquakeTime", "EarthquakeTime", reader)
                2 -> eventCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("eventCode", "EventCode", reader)
                // There is no elvis here, so a JSON value that reads as null is kept as null. If
                // the key is missing, the field also stays null.
                3 -> epicenter = epicenterAdapter.fromJson(reader)
                // MaxSeismicIntensity uses a nullable-typed adapter but is still required: a null
                // result throws here, and a missing key throws in the constructor call below.
                4 -> maxSeismicIntensity = maxSeismicIntensityAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("maxSeismicIntensity", "MaxSeismicIntensity", reader)
                5 -> note = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note",
                        "Note", reader)
                // For example, {"SeismicIntensity":null} and an object with no such key both end
                // with seismicIntensities set to null, and neither one is an error.
                6 -> seismicIntensities = seismicIntensityListAdapter.fromJson(reader)
                7 -> images = imageListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unrecognised key and its value are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the five required fields are checked with elvis throws. The optional three are
        // passed through as they are, so a Result can come back with a null epicenter,
        // seismicIntensities or images.
        return GetEarthquakeDetailResponse.Result(
                refTime = refTime ?: throw Util.missingProperty("refTime", "RefTime", reader),
                earthquakeTime = earthquakeTime ?: throw
                        Util.missingProperty("earthquakeTime", "EarthquakeTime", reader),
                eventCode = eventCode ?: throw Util.missingProperty("eventCode",
                        "EventCode", reader),
                epicenter = epicenter,
                maxSeismicIntensity = maxSeismicIntensity ?: throw
                        Util.missingProperty("maxSeismicIntensity", "MaxSeismicIntensity", reader),
                note = note ?: throw Util.missingProperty("note", "Note", reader),
                seismicIntensities = seismicIntensities,
                images = images
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetEarthquakeDetailResponse.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RefTime")
        stringAdapter.toJson(writer, value_.refTime)
        writer.name("EarthquakeTime")
        stringAdapter.toJson(writer, value_.earthquakeTime)
        writer.name("EventCode")
        stringAdapter.toJson(writer, value_.eventCode)
        writer.name("Epicenter")
        // A null epicenter is still written under its key. Whatever the adapter emits for null
        // becomes the value.
        epicenterAdapter.toJson(writer, value_.epicenter)
        writer.name("MaxSeismicIntensity")
        maxSeismicIntensityAdapter.toJson(writer, value_.maxSeismicIntensity)
        writer.name("Note")
        stringAdapter.toJson(writer, value_.note)
        writer.name("SeismicIntensity")
        // Written under the singular key "SeismicIntensity" so that fromJson's option 6 reads it
        // back.
        seismicIntensityListAdapter.toJson(writer, value_.seismicIntensities)
        writer.name("Image")
        imageListAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    /**
     * 56 = 21 for "GeneratedJsonAdapter(" + 34 for "GetEarthquakeDetailResponse.Result" + 1 for
     * ")".
     */
    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("GetEarthquakeDetailResponse.Result").append(')') }
}
