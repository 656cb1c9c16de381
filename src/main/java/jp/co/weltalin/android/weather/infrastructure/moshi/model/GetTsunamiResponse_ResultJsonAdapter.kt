/*
 * Maps GetTsunamiResponse.Result to and from a JSON object with keys RefTime, MaxLevel and Image.
 * RefTime is required and non-null, while MaxLevel and Image may be absent or null and then stay
 * null in the Result. The Image value is a JSON array decoded element by element through the
 * adapter Moshi resolves for GetTsunamiResponse.Image. Each element must therefore pass that
 * adapter's own Area and Url checks.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetTsunamiResponse_ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTsunamiResponse.Result>() {
    private val options: JsonReader.Options = JsonReader.Options.of("RefTime", "MaxLevel", "Image")

    private val refTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "refTime")
    /**
     * Declared as String? so that a JSON null for MaxLevel is kept rather than rejected.
     */
    private val maxLevelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "maxLevel")
    private val imagesAdapter: JsonAdapter<List<GetTsunamiResponse.Image>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GetTsunamiResponse.Image::class.java),
        emptySet(),
        "images"
    )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): GetTsunamiResponse.Result {
        var refTime: String? = null
        var maxLevel: String? = null
        var images: List<GetTsunamiResponse.Image>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    refTime = refTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refTime", "RefTime", reader)
                }
                1 -> {
                    maxLevel = maxLevelAdapter.fromJson(reader)
                }
                2 -> {
                    // Unlike refTime there is no null check here: an explicit null and a missing
                    // Image key both leave images as null.
                    images = imagesAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetTsunamiResponse.Result(
            refTime = refTime ?: throw Util.missingProperty("refTime", "RefTime", reader),
            maxLevel = maxLevel,
            images = images
        )
    }

    override fun toJson(writer: JsonWriter, value: GetTsunamiResponse.Result?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RefTime")
        refTimeAdapter.toJson(writer, value.refTime)
        writer.name("MaxLevel")
        maxLevelAdapter.toJson(writer, value.maxLevel)
        // A null maxLevel or images reaches the writer as null, and the writer's serializeNulls
        // setting decides whether the name stays in the output.
        writer.name("Image")
        imagesAdapter.toJson(writer, value.images)
        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(
        47
    ) {
        append("GeneratedJsonAdapter(").append("GetTsunamiResponse.Result").append(')')
    }
}
