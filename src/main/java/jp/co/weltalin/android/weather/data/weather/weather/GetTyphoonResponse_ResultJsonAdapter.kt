/*
 * Converts between a JSON object and the typhoon `Result` type with Moshi. `fromJson` reads the
 * object's keys in one pass, matching each key against a fixed name table. It hands each matched
 * value to a delegate adapter that Moshi supplied when this adapter was built. It then builds
 * `Result`, throwing for absent required fields and putting empty strings in place of absent
 * optional text fields. `toJson` writes every property back under the same key names in a fixed
 * order, and each call keeps its parsing state in local variables only.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.CenterPressure
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.Coordinates
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.Estimated
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.Forecast
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.Image
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.InstWindSpeed
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.MovingSpeed
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.Result

/**
 * All delegate adapters are looked up from the given Moshi instance once, at construction, so that
 * instance must be able to supply adapters for `Coordinates`, `CenterPressure`, `InstWindSpeed`,
 * `MovingSpeed`, `Image`, `Estimated` and `Forecast`.
 */
internal class GetTyphoonResponse_ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Result>() {
    /**
     * The position of each name is the index that `selectName` returns, and the `when` branches in
     * `fromJson` depend on it. For example, "Kind" is at index 19 and is handled by branch 19, so
     * inserting a name shifts every later branch. Matching is exact and case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "TyphoonNumber",
        "DisplayNumber",
        "Name",
        "RefTime",
        "ObservationTime",
        "Mode",
        "Scale",
        "Intensity",
        "Location",
        "Coordinates",
        "CenterPressure",
        "MaxWindSpeed",
        "InstWindSpeed",
        "MovingDirection",
        "MovingSpeed",
        "Gaikyo",
        "Image",
        "Estimated",
        "Forecast",
        "Kind",
        "StartTime",
        "EndTime",
        "StormRadius",
        "GaleRadius",
        "StrongRadius",
        "CircleRadius",
        "Remark",
    )

    /**
     * One String adapter serves all 20 text fields, the 12 required ones and the 8 optional ones.
     * The trailing "typhoonNumber" argument only labels the lookup and does not tie the adapter to
     * that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "typhoonNumber",
    )

    /**
     * The nested-object delegates below are used only for fields of their own type. When one of
     * them returns null for a required field, that null becomes an `unexpectedNull` error in
     * `fromJson`.
     */
    private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(
        Coordinates::class.java,
        emptySet(),
        "coordinates",
    )

    private val centerPressureAdapter: JsonAdapter<CenterPressure> = moshi.adapter(
        CenterPressure::class.java,
        emptySet(),
        "centerPressure",
    )

    private val instWindSpeedAdapter: JsonAdapter<InstWindSpeed> = moshi.adapter(
        InstWindSpeed::class.java,
        emptySet(),
        "instWindSpeed",
    )

    private val movingSpeedAdapter: JsonAdapter<MovingSpeed> = moshi.adapter(
        MovingSpeed::class.java,
        emptySet(),
        "movingSpeed",
    )

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(
        Image::class.java,
        emptySet(),
        "image",
    )

    /**
     * Moshi builds this from the parameterized `List<Estimated>` type, decoding a JSON array
     * element by element with the adapter it resolves for `Estimated`.
     */
    private val estimatedListAdapter: JsonAdapter<List<Estimated>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Estimated::class.java),
        emptySet(),
        "estimated",
    )

    private val forecastListAdapter: JsonAdapter<List<Forecast>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Forecast::class.java),
        emptySet(),
        "forecast",
    )

    /**
     * Each local starts as null so that, after the loop, null means the key never appeared. A key
     * that appears twice keeps its last value, because each branch simply overwrites the local.
     */
    override fun fromJson(reader: JsonReader): Result {
        reader.beginObject()
        // The 8 optional text fields accept a missing key or a JSON null; both become "" when
        // `Result` is built.
        var kind: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var stormRadius: String? = null
        var galeRadius: String? = null
        var strongRadius: String? = null
        var circleRadius: String? = null
        var remark: String? = null
        
        // These 16 fields are required and must be non-null, while `image`, `estimated` and
        // `forecast` may stay null.
        var typhoonNumber: String? = null
        var displayNumber: String? = null
        var name: String? = null
        var refTime: String? = null
        var observationTime: String? = null
        var mode: String? = null
        var scale: String? = null
        var intensity: String? = null
        var location: String? = null
        var coordinates: Coordinates? = null
        var centerPressure: CenterPressure? = null
        var maxWindSpeed: String? = null
        var instWindSpeed: InstWindSpeed? = null
        var movingDirection: String? = null
        var movingSpeed: MovingSpeed? = null
        var gaikyo: String? = null
        var image: Image? = null
        var estimated: List<Estimated>? = null
        var forecast: List<Forecast>? = null

        // `selectName` returns the key's index in `options`, or -1 for a key not in the table.
        // Each branch reads that key's value before the next `hasNext` check.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails at once with `unexpectedNull`, naming
                // both the Kotlin property and the JSON key. This happens before the missing-field
                // check after the loop is reached.
                0 -> typhoonNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typhoonNumber", "TyphoonNumber", reader)
                1 -> displayNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayNumber", "DisplayNumber", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
                3 -> refTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refTime", "RefTime", reader)
                4 -> observationTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("observationTime", "ObservationTime", reader)
                5 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "Mode", reader)
                6 -> scale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scale", "Scale", reader)
                7 -> intensity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intensity", "Intensity", reader)
                8 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "Location", reader)
                9 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates", "Coordinates", reader)
                10 -> centerPressure = centerPressureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("centerPressure", "CenterPressure", reader)
                11 -> maxWindSpeed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxWindSpeed", "MaxWindSpeed", reader)
                12 -> instWindSpeed = instWindSpeedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instWindSpeed", "InstWindSpeed", reader)
                13 -> movingDirection = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("movingDirection", "MovingDirection", reader)
                14 -> movingSpeed = movingSpeedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("movingSpeed", "MovingSpeed", reader)
                15 -> gaikyo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gaikyo", "Gaikyo", reader)
                // `Image`, `Estimated` and `Forecast` keep whatever the delegate returns,
                // including null, with no error.
                16 -> image = imageAdapter.fromJson(reader)
                17 -> estimated = estimatedListAdapter.fromJson(reader)
                18 -> forecast = forecastListAdapter.fromJson(reader)
                // Optional text fields store null as read, and the later `?: ""` replaces it. So
                // "Kind": null and an absent "Kind" give the same result.
                19 -> kind = stringAdapter.fromJson(reader)
                20 -> startTime = stringAdapter.fromJson(reader)
                21 -> endTime = stringAdapter.fromJson(reader)
                22 -> stormRadius = stringAdapter.fromJson(reader)
                23 -> galeRadius = stringAdapter.fromJson(reader)
                24 -> strongRadius = stringAdapter.fromJson(reader)
                25 -> circleRadius = stringAdapter.fromJson(reader)
                26 -> remark = stringAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, `selectName` leaves the name unconsumed, so `skipName`
                    // must come first. `skipValue` then discards the whole value, including any
                    // nested object or array, which keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, and would fail if the reader were not at the end of this
        // object.
        reader.endObject()

        // Every required field still null here was absent from the JSON and throws
        // `missingProperty`. For example, an object without "Mode" throws naming "mode" and
        // "Mode", while an object without "Remark" gets `remark = ""`.
        return Result(
            typhoonNumber = typhoonNumber ?: throw Util.missingProperty("typhoonNumber", "TyphoonNumber", reader),
            displayNumber = displayNumber ?: throw Util.missingProperty("displayNumber", "DisplayNumber", reader),
            name = name ?: throw Util.missingProperty("name", "Name", reader),
            refTime = refTime ?: throw Util.missingProperty("refTime", "RefTime", reader),
            observationTime = observationTime ?: throw Util.missingProperty("observationTime", "ObservationTime", reader),
            mode = mode ?: throw Util.missingProperty("mode", "Mode", reader),
            scale = scale ?: throw Util.missingProperty("scale", "Scale", reader),
            intensity = intensity ?: throw Util.missingProperty("intensity", "Intensity", reader),
            location = location ?: throw Util.missingProperty("location", "Location", reader),
            coordinates = coordinates ?: throw Util.missingProperty("coordinates", "Coordinates", reader),
            centerPressure = centerPressure ?: throw Util.missingProperty("centerPressure", "CenterPressure", reader),
            maxWindSpeed = maxWindSpeed ?: throw Util.missingProperty("maxWindSpeed", "MaxWindSpeed", reader),
            instWindSpeed = instWindSpeed ?: throw Util.missingProperty("instWindSpeed", "InstWindSpeed", reader),
            movingDirection = movingDirection ?: throw Util.missingProperty("movingDirection", "MovingDirection", reader),
            movingSpeed = movingSpeed ?: throw Util.missingProperty("movingSpeed", "MovingSpeed", reader),
            gaikyo = gaikyo ?: throw Util.missingProperty("gaikyo", "Gaikyo", reader),
            image = image,
            estimated = estimated,
            forecast = forecast,
            kind = kind ?: "",
            startTime = startTime ?: "",
            endTime = endTime ?: "",
            stormRadius = stormRadius ?: "",
            galeRadius = galeRadius ?: "",
            strongRadius = strongRadius ?: "",
            circleRadius = circleRadius ?: "",
            remark = remark ?: ""
        )
    }

    /**
     * Writes all 27 keys for every value in the same order as the `options` table. The nullable
     * `image`, `estimated` and `forecast` are passed to their delegates unchanged.
     */
    override fun toJson(writer: JsonWriter, value: Result?) {
        if (value == null) {
            // A null `Result` cannot be written directly; a caller needing that wraps this adapter
            // with `nullSafe()`.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Reading accepts keys in any order, so this fixed order only affects the output layout.
        writer.beginObject()
        writer.name("TyphoonNumber")
        stringAdapter.toJson(writer, value.typhoonNumber)
        writer.name("DisplayNumber")
        stringAdapter.toJson(writer, value.displayNumber)
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.name("RefTime")
        stringAdapter.toJson(writer, value.refTime)
        writer.name("ObservationTime")
        stringAdapter.toJson(writer, value.observationTime)
        writer.name("Mode")
        stringAdapter.toJson(writer, value.mode)
        writer.name("Scale")
        stringAdapter.toJson(writer, value.scale)
        writer.name("Intensity")
        stringAdapter.toJson(writer, value.intensity)
        writer.name("Location")
        stringAdapter.toJson(writer, value.location)
        writer.name("Coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("CenterPressure")
        centerPressureAdapter.toJson(writer, value.centerPressure)
        writer.name("MaxWindSpeed")
        stringAdapter.toJson(writer, value.maxWindSpeed)
        writer.name("InstWindSpeed")
        instWindSpeedAdapter.toJson(writer, value.instWindSpeed)
        writer.name("MovingDirection")
        stringAdapter.toJson(writer, value.movingDirection)
        writer.name("MovingSpeed")
        movingSpeedAdapter.toJson(writer, value.movingSpeed)
        writer.name("Gaikyo")
        stringAdapter.toJson(writer, value.gaikyo)
        writer.name("Image")
        imageAdapter.toJson(writer, value.image)
        writer.name("Estimated")
        estimatedListAdapter.toJson(writer, value.estimated)
        writer.name("Forecast")
        forecastListAdapter.toJson(writer, value.forecast)
        writer.name("Kind")
        stringAdapter.toJson(writer, value.kind)
        writer.name("StartTime")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("EndTime")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("StormRadius")
        stringAdapter.toJson(writer, value.stormRadius)
        writer.name("GaleRadius")
        stringAdapter.toJson(writer, value.galeRadius)
        writer.name("StrongRadius")
        stringAdapter.toJson(writer, value.strongRadius)
        writer.name("CircleRadius")
        stringAdapter.toJson(writer, value.circleRadius)
        writer.name("Remark")
        stringAdapter.toJson(writer, value.remark)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, for example in Moshi error messages or logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GetTyphoonResponse.Result)"
}
