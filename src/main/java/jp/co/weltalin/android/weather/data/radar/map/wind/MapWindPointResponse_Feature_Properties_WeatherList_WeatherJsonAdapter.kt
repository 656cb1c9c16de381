/*
 * Converts one wind weather entry between JSON and
 * MapWindPointResponse.Feature.Properties.WeatherList.Weather with Moshi. The constructor looks up
 * three adapters once. A String adapter is shared by type, date, speed and directionExpression, a
 * Double adapter handles directionAngle, and a nullable String adapter handles overview. fromJson
 * collects values in local variables while walking the object and builds the Weather after
 * endObject, so keys may arrive in any order. toJson writes the six keys back in a fixed order.
 */
package jp.co.weltalin.android.weather.data.radar.map.wind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapWindPointResponse_Feature_Properties_WeatherList_WeatherJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapWindPointResponse.Feature.Properties.WeatherList.Weather>() {
    /**
     * Option indices match the when branches in fromJson: "type" is 0 and "overview" is 5, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "date", "speed", "directionAngle", "directionExpression", "overview")

    /**
     * Shared by the four required string properties; a null it returns is rejected by the check
     * after each read.
     */
    private val typeAdapter: JsonAdapter<String>
    private val directionAngleAdapter: JsonAdapter<Double>
    private val overviewAdapter: JsonAdapter<String?>

    init {
        val moshi1 = moshi
        val emptySet = emptySet<Annotation>()
        typeAdapter = moshi1.adapter(String::class.java, emptySet, "type")
        directionAngleAdapter = moshi1.adapter(Double::class.java, emptySet, "directionAngle")
        overviewAdapter = moshi1.adapter(String::class.java, emptySet, "overview")
    }

    override fun fromJson(reader: JsonReader): MapWindPointResponse.Feature.Properties.WeatherList.Weather {
        reader.beginObject()
        var type: String? = null
        var date: String? = null
        var speed: String? = null
        var directionAngle: Double? = null
        var directionExpression: String? = null
        var overview: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key; e.g. "gust"
            // gives -1 and its value is discarded, while a repeated known key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so it must be skipped before
                    // skipValue can drop the value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    // An explicit JSON null fails here, inside the object, while an absent key is
                    // caught only after endObject below.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    date = typeAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }
                2 -> {
                    speed = typeAdapter.fromJson(reader)
                    if (speed == null) {
                        throw Util.unexpectedNull("speed", "speed", reader)
                    }
                }
                3 -> {
                    directionAngle = directionAngleAdapter.fromJson(reader)
                    if (directionAngle == null) {
                        throw Util.unexpectedNull("directionAngle", "directionAngle", reader)
                    }
                }
                4 -> {
                    directionExpression = typeAdapter.fromJson(reader)
                    if (directionExpression == null) {
                        throw Util.unexpectedNull("directionExpression", "directionExpression", reader)
                    }
                }
                5 -> {
                    // No null check follows, so whatever the adapter yields for overview, null
                    // included, is passed on unchanged.
                    overview = overviewAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A required property still null here never appeared, so e.g. an object lacking "date"
        // throws missingProperty for date; overview needs no such check.
        return MapWindPointResponse.Feature.Properties.WeatherList.Weather(
            type ?: throw Util.missingProperty("type", "type", reader),
            date ?: throw Util.missingProperty("date", "date", reader),
            speed ?: throw Util.missingProperty("speed", "speed", reader),
            directionAngle ?: throw Util.missingProperty("directionAngle", "directionAngle", reader),
            directionExpression
                ?: throw Util.missingProperty("directionExpression", "directionExpression", reader),
            overview,
        )
    }

    override fun toJson(writer: JsonWriter, value: MapWindPointResponse.Feature.Properties.WeatherList.Weather?) {
        // A null Weather cannot be written; callers wanting null output must wrap the adapter in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("date")
        typeAdapter.toJson(writer, value.date)
        writer.name("speed")
        typeAdapter.toJson(writer, value.speed)
        writer.name("directionAngle")
        directionAngleAdapter.toJson(writer, value.directionAngle)
        writer.name("directionExpression")
        typeAdapter.toJson(writer, value.directionExpression)
        writer.name("overview")
        overviewAdapter.toJson(writer, value.overview)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MapWindPointResponse.Feature.Properties.WeatherList.Weather)"
}
