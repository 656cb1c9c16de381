/*
 * Reads and writes an Image, whose Area and Url keys are both required strings; any other key is
 * skipped.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEarthquakeDetailResponse_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<GetEarthquakeDetailResponse.Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Area", "Url")
    /**
     * One String adapter serves both Area and Url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "area")

    override fun fromJson(reader: JsonReader): GetEarthquakeDetailResponse.Image? {
        reader.beginObject()
        var area: String? = null
        var url: String? = null
        // Keys may come in any order; a repeated key keeps its last value.
        while (reader.hasNext()) {
            val selectedName = reader.selectName(options)
            when (selectedName) {
                // A JSON null for Area or Url fails at once with unexpectedNull instead of being
                // stored.
                0 -> area = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "Area", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "Url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A property still missing after the loop throws missingProperty, with area checked first:
        // {"Url":"u"} fails naming area, and {} also fails on area before url is looked at.
        return GetEarthquakeDetailResponse.Image(
            area = area ?: throw Util.missingProperty("area", "Area", reader),
            url = url ?: throw Util.missingProperty("url", "Url", reader)
        )
    }

    /**
     * A null Image cannot be written; wrap the adapter with nullSafe to allow it.
     */
    override fun toJson(writer: JsonWriter, value: GetEarthquakeDetailResponse.Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Output always has Area then Url, whatever order the input had.
        writer.beginObject()
        writer.name("Area")
        stringAdapter.toJson(writer, value.area)
        writer.name("Url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * ```
     * GeneratedJsonAdapter(GetEarthquakeDetailResponse.Image)
     * ```
     */
    override fun toString(): String = "GeneratedJsonAdapter(GetEarthquakeDetailResponse.Image)"
}
