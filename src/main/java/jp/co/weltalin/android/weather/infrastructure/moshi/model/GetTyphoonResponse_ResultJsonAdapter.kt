/*
 * Converts between a JSON object with nineteen capitalised keys and a GetTyphoonResponse.Result.
 * One Moshi adapter per property type is built once in the constructor and shared by every call.
 * fromJson walks the keys in any order, parking values in local nullables. Only after the closing
 * brace does it check that all sixteen required values arrived, and only then does it build the
 * Result. Image, Estimated and Forecast are the only optional keys, and toJson writes every key
 * back in the table's order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetTyphoonResponse.CenterPressure
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetTyphoonResponse.Coordinates
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetTyphoonResponse.Estimated
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetTyphoonResponse.Forecast
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetTyphoonResponse.Image
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetTyphoonResponse.InstWindSpeed
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetTyphoonResponse.MovingSpeed
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetTyphoonResponse.Result

internal class GetTyphoonResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
    /**
     * A name's position here is the index selectName returns, so the when branches depend on this
     * order: "TyphoonNumber" is 0, "Scale" is 6 and "Forecast" is 18. Inserting a name anywhere
     * but the end shifts every later branch onto the wrong property. Matching is exact, so
     * "typhoonNumber" gets -1 and is skipped.
     */
    private val options = JsonReader.Options.of("TyphoonNumber", "DisplayNumber", "Name", "RefTime",
            "ObservationTime", "Mode", "Scale", "Intensity", "Location", "Coordinates",
            "CenterPressure", "MaxWindSpeed", "InstWindSpeed", "MovingDirection", "MovingSpeed",
            "Gaikyo", "Image", "Estimated", "Forecast")

    /**
     * One String adapter serves all twelve string properties. The last argument only names the
     * property for the lookup and does not tie the adapter to TyphoonNumber.
     */
    private val stringAdapter = moshi.adapter<String>(kotlin.String::class.java, emptySet(), "typhoonNumber")

    private val coordinatesAdapter = moshi.adapter<Coordinates>(Coordinates::class.java, emptySet(), "coordinates")

    private val centerPressureAdapter = moshi.adapter<CenterPressure>(CenterPressure::class.java, emptySet(), "centerPressure")

    private val instWindSpeedAdapter = moshi.adapter<InstWindSpeed>(InstWindSpeed::class.java, emptySet(), "instWindSpeed")

    private val movingSpeedAdapter = moshi.adapter<MovingSpeed>(MovingSpeed::class.java, emptySet(), "movingSpeed")

    private val imageAdapter = moshi.adapter<Image>(Image::class.java, emptySet(), "image")

    /**
     * List element types are erased at runtime, so Types.newParameterizedType spells out
     * List<Estimated> for Moshi to find a matching adapter; forecastListAdapter does the same for
     * Forecast.
     */
    private val estimatedListAdapter = moshi.adapter<List<Estimated>>(Types.newParameterizedType(List::class.java, Estimated::class.java), emptySet(), "estimated")

    private val forecastListAdapter = moshi.adapter<List<Forecast>>(Types.newParameterizedType(List::class.java, Forecast::class.java), emptySet(), "forecast")

    /**
     * Capacity 47 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 25 for
     * "GetTyphoonResponse.Result" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("GetTyphoonResponse.Result").append(')')
        }

    override fun fromJson(reader: JsonReader): Result {
        // Each slot starts null, so after the loop null means the key never appeared. A key sent
        // twice overwrites its slot, so the last occurrence wins.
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

        reader.beginObject()
        while (reader.hasNext()) {
            // Consumes the name and returns its index in options; for an unknown key it returns -1
            // without consuming the name.
            when (reader.selectName(options)) {
                // A required key holding an explicit JSON null is rejected at once, naming both
                // the property and the JSON key. For example, {"TyphoonNumber": null} fails here
                // rather than at the missing-property check.
                0 -> typhoonNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typhoonNumber",
                        "TyphoonNumber", reader)
                1 -> displayNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayNumber",
                        "DisplayNumber", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
                3 -> refTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refTime", "RefTime", reader)
                4 -> observationTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("observationTime",
                        "ObservationTime", reader)
                5 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "Mode", reader)
                6 -> scale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scale", "Scale", reader)
                7 -> intensity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intensity", "Intensity",
                        reader)
                8 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "Location",
                        reader)
                9 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates",
                        "Coordinates", reader)
                10 -> centerPressure = centerPressureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("centerPressure",
                        "CenterPressure", reader)
                11 -> maxWindSpeed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxWindSpeed",
                        "MaxWindSpeed", reader)
                12 -> instWindSpeed = instWindSpeedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instWindSpeed",
                        "InstWindSpeed", reader)
                13 -> movingDirection = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("movingDirection",
                        "MovingDirection", reader)
                14 -> movingSpeed = movingSpeedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("movingSpeed",
                        "MovingSpeed", reader)
                15 -> gaikyo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gaikyo", "Gaikyo", reader)
                // These three accept null, so a JSON null and an absent key both leave the
                // property null.
                16 -> image = imageAdapter.fromJson(reader)
                17 -> estimated = estimatedListAdapter.fromJson(reader)
                18 -> forecast = forecastListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // extra fields from the server are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because keys may arrive in any order, required values are checked only after the object
        // is fully read. The first absent one in argument order throws via Util.missingProperty; a
        // payload lacking only "Gaikyo" fails on gaikyo.
        return Result(
                typhoonNumber = typhoonNumber ?: throw Util.missingProperty("typhoonNumber", "TyphoonNumber", reader),
                displayNumber = displayNumber ?: throw Util.missingProperty("displayNumber", "DisplayNumber", reader),
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                refTime = refTime ?: throw Util.missingProperty("refTime", "RefTime", reader),
                observationTime = observationTime ?: throw Util.missingProperty("observationTime",
                        "ObservationTime", reader),
                mode = mode ?: throw Util.missingProperty("mode", "Mode", reader),
                scale = scale ?: throw Util.missingProperty("scale", "Scale", reader),
                intensity = intensity ?: throw Util.missingProperty("intensity", "Intensity", reader),
                location = location ?: throw Util.missingProperty("location", "Location", reader),
                coordinates = coordinates ?: throw Util.missingProperty("coordinates", "Coordinates", reader),
                centerPressure = centerPressure ?: throw Util.missingProperty("centerPressure",
                        "CenterPressure", reader),
                maxWindSpeed = maxWindSpeed ?: throw Util.missingProperty("maxWindSpeed", "MaxWindSpeed", reader),
                instWindSpeed = instWindSpeed ?: throw Util.missingProperty("instWindSpeed", "InstWindSpeed", reader),
                movingDirection = movingDirection ?: throw Util.missingProperty("movingDirection",
                        "MovingDirection", reader),
                movingSpeed = movingSpeed ?: throw Util.missingProperty("movingSpeed", "MovingSpeed", reader),
                gaikyo = gaikyo ?: throw Util.missingProperty("gaikyo", "Gaikyo", reader),
                image = image,
                estimated = estimated,
                forecast = forecast
        )
    }

    /**
     * A null Result is refused. As the message says, callers that may pass null need the
     * nullSafe() wrapper, which writes a JSON null without calling this method.
     */
    override fun toJson(writer: JsonWriter, value_: Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out in the options order whatever order they were read in. Image, Estimated and
        // Forecast are named even when null; what then appears depends on their adapters and the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("TyphoonNumber")
        stringAdapter.toJson(writer, value_.typhoonNumber)
        writer.name("DisplayNumber")
        stringAdapter.toJson(writer, value_.displayNumber)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("RefTime")
        stringAdapter.toJson(writer, value_.refTime)
        writer.name("ObservationTime")
        stringAdapter.toJson(writer, value_.observationTime)
        writer.name("Mode")
        stringAdapter.toJson(writer, value_.mode)
        writer.name("Scale")
        stringAdapter.toJson(writer, value_.scale)
        writer.name("Intensity")
        stringAdapter.toJson(writer, value_.intensity)
        writer.name("Location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("Coordinates")
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.name("CenterPressure")
        centerPressureAdapter.toJson(writer, value_.centerPressure)
        writer.name("MaxWindSpeed")
        stringAdapter.toJson(writer, value_.maxWindSpeed)
        writer.name("InstWindSpeed")
        instWindSpeedAdapter.toJson(writer, value_.instWindSpeed)
        writer.name("MovingDirection")
        stringAdapter.toJson(writer, value_.movingDirection)
        writer.name("MovingSpeed")
        movingSpeedAdapter.toJson(writer, value_.movingSpeed)
        writer.name("Gaikyo")
        stringAdapter.toJson(writer, value_.gaikyo)
        writer.name("Image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("Estimated")
        estimatedListAdapter.toJson(writer, value_.estimated)
        writer.name("Forecast")
        forecastListAdapter.toJson(writer, value_.forecast)
        writer.endObject()
    }
}
