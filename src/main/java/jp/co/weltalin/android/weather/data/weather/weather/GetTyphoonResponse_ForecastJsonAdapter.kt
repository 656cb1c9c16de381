/*
 * Converts GetTyphoonResponse.Forecast to and from the same thirteen-key JSON object that the
 * Estimated adapter handles, with the same required and optional split and the same defaults; only
 * the result type differs. Ten keys must be present and non-null, while StartTime, EndTime and
 * Radius fall back to empty strings. Nested Coordinates, CenterPressure, InstWindSpeed and
 * MovingSpeed values are delegated to adapters obtained from the Moshi instance when this adapter
 * is built. Reading collects values into locals and constructs the Forecast only after the object
 * is closed, and writing always emits every key.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.CenterPressure
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.Coordinates
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.InstWindSpeed
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.MovingSpeed

class GetTyphoonResponse_ForecastJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetTyphoonResponse.Forecast?>() {
    /**
     * These positions are the branch numbers in fromJson. Keep the two in step when changing the
     * key set.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "RefTime",
        "ObservationTime",
        "Intensity",
        "Location",
        "Coordinates",
        "CenterPressure",
        "MaxWindSpeed",
        "InstWindSpeed",
        "MovingDirection",
        "MovingSpeed",
        "StartTime",
        "EndTime",
        "Radius",
    )

    /**
     * The same String adapter is reused for every string key. It yields null for a JSON null,
     * which the required branches turn into an error, and it reads a JSON number such as 3 as "3".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "refTime")

    private val coordinatesAdapter: JsonAdapter<Coordinates> =
        moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

    private val centerPressureAdapter: JsonAdapter<CenterPressure> =
        moshi.adapter(CenterPressure::class.java, emptySet(), "centerPressure")

    private val instWindSpeedAdapter: JsonAdapter<InstWindSpeed> =
        moshi.adapter(InstWindSpeed::class.java, emptySet(), "instWindSpeed")

    private val movingSpeedAdapter: JsonAdapter<MovingSpeed> =
        moshi.adapter(MovingSpeed::class.java, emptySet(), "movingSpeed")

    /**
     * The reader must be positioned at the start of a JSON object. This body never returns null:
     * it either returns a Forecast or throws.
     */
    override fun fromJson(reader: JsonReader): GetTyphoonResponse.Forecast? {
        reader.beginObject()
        // Each local stays null until its key is seen. A repeated key replaces the earlier value.
        var startTime: String? = null
        var endTime: String? = null
        var radius: String? = null
        var refTime: String? = null
        var observationTime: String? = null
        var intensity: String? = null
        var location: String? = null
        var coordinates: Coordinates? = null
        var centerPressure: CenterPressure? = null
        var maxWindSpeed: String? = null
        var instWindSpeed: InstWindSpeed? = null
        var movingDirection: String? = null
        var movingSpeed: MovingSpeed? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key throws immediately, so the error
                // carries the path of that value.
                0 -> refTime = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("refTime", "RefTime", reader)

                1 -> observationTime = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("observationTime", "ObservationTime", reader)

                2 -> intensity = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("intensity", "Intensity", reader)

                3 -> location = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("location", "Location", reader)

                4 -> coordinates = coordinatesAdapter.fromJson(reader)
                    ?: throw unexpectedNull("coordinates", "Coordinates", reader)

                5 -> centerPressure = centerPressureAdapter.fromJson(reader)
                    ?: throw unexpectedNull("centerPressure", "CenterPressure", reader)

                6 -> maxWindSpeed = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("maxWindSpeed", "MaxWindSpeed", reader)

                7 -> instWindSpeed = instWindSpeedAdapter.fromJson(reader)
                    ?: throw unexpectedNull("instWindSpeed", "InstWindSpeed", reader)

                8 -> movingDirection = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("movingDirection", "MovingDirection", reader)

                9 -> movingSpeed = movingSpeedAdapter.fromJson(reader)
                    ?: throw unexpectedNull("movingSpeed", "MovingSpeed", reader)

                // Optional keys accept JSON null silently. It is treated the same as an absent key
                // and later becomes "".
                10 -> startTime = stringAdapter.fromJson(reader)
                11 -> endTime = stringAdapter.fromJson(reader)
                12 -> radius = stringAdapter.fromJson(reader)
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    // The unmatched name is still pending after selectName, so it is skipped
                    // before its value. skipValue drops nested objects and arrays whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run in the order the arguments are written, so the first missing key in
        // that order is the one reported. For example, with RefTime and Radius both absent, the
        // error names refTime, while Radius alone missing just gives radius = "".
        return GetTyphoonResponse.Forecast(
            refTime = refTime ?: throw missingProperty("refTime", "RefTime", reader),
            observationTime = observationTime
                ?: throw missingProperty("observationTime", "ObservationTime", reader),
            intensity = intensity ?: throw missingProperty("intensity", "Intensity", reader),
            location = location ?: throw missingProperty("location", "Location", reader),
            coordinates = coordinates
                ?: throw missingProperty("coordinates", "Coordinates", reader),
            centerPressure = centerPressure
                ?: throw missingProperty("centerPressure", "CenterPressure", reader),
            maxWindSpeed = maxWindSpeed
                ?: throw missingProperty("maxWindSpeed", "MaxWindSpeed", reader),
            instWindSpeed = instWindSpeed
                ?: throw missingProperty("instWindSpeed", "InstWindSpeed", reader),
            movingDirection = movingDirection
                ?: throw missingProperty("movingDirection", "MovingDirection", reader),
            movingSpeed = movingSpeed
                ?: throw missingProperty("movingSpeed", "MovingSpeed", reader),
            startTime = startTime ?: "",
            endTime = endTime ?: "",
            radius = radius ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: GetTyphoonResponse.Forecast?) {
        // Writing a null Forecast throws instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen keys are written in the same order as options, under their JSON names. An
        // optional field that was defaulted while reading is written as an empty string, not
        // omitted.
        writer.beginObject()
        writer.name("RefTime")
        stringAdapter.toJson(writer, value.refTime)
        writer.name("ObservationTime")
        stringAdapter.toJson(writer, value.observationTime)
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
        writer.name("StartTime")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("EndTime")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("Radius")
        stringAdapter.toJson(writer, value.radius)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("GetTyphoonResponse.Forecast")
        append(')')
    }
}
