/*
 * Converts one weather entry to MapWindPointResponse.Feature.Properties.WeatherList.Weather and
 * back. fromJson reads six known keys in any order and skips the rest. Five of the keys are
 * required and non-null: type, date, speed, directionAngle and directionExpression. "overview" is
 * optional and may be null. One string adapter is shared by the four required string keys, and a
 * separate adapter reads overview, so its value is taken without a null check. toJson writes all
 * six keys in the order of the options list.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapWindPointResponse_Feature_Properties_WeatherList_WeatherJsonAdapter(moshi: Moshi) : JsonAdapter<MapWindPointResponse.Feature.Properties.WeatherList.Weather>() {

    /**
     * The when branches use these positions: 0 type, 1 date, 2 speed, 3 directionAngle, 4
     * directionExpression, 5 overview.
     */
    private val options = JsonReader.Options.of("type", "date", "speed", "directionAngle", "directionExpression", "overview")

    /**
     * This adapter is shared by type, date, speed and directionExpression, even though it was
     * looked up under the name "type".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Only directionAngle is numeric; speed is kept as a string.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "directionAngle")

    private val overviewAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "overview")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(MapWindPointResponse.Feature.Properties.WeatherList.Weather)"

    override fun fromJson(reader: JsonReader): MapWindPointResponse.Feature.Properties.WeatherList.Weather {
        var typeValue:kotlin.String? = null
        var typeFieldIsSet: Boolean = false
        var dateValue:kotlin.String? = null
        var dateFieldIsSet: Boolean = false
        var speedValue:kotlin.String? = null
        var speedFieldIsSet: Boolean = false
        var directionAngleValue:kotlin.Double? = null
        var directionAngleFieldIsSet: Boolean = false
        var directionExpressionValue:kotlin.String? = null
        var directionExpressionFieldIsSet: Boolean = false
        // Overview has no presence flag because an absent key and a null value both leave it null,
        // and both are accepted.
        var nullableOverviewValue:kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    typeValue = stringAdapter.fromJson(reader)
                    if(typeValue == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    typeFieldIsSet = true
                }
                1 -> {
                    dateValue = stringAdapter.fromJson(reader)
                    if(dateValue == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                    dateFieldIsSet = true
                }
                2 -> {
                    // Speed is read as a JSON string, so a payload that sends a bare number for
                    // speed depends on how the string adapter treats numbers.
                    speedValue = stringAdapter.fromJson(reader)
                    if(speedValue == null) {
                        throw Util.unexpectedNull("speed", "speed", reader)
                    }
                    speedFieldIsSet = true
                }
                3 -> {
                    // The angle is read as a double; the value is passed on as read, with no range
                    // check.
                    directionAngleValue = doubleAdapter.fromJson(reader)
                    if(directionAngleValue == null) {
                        throw Util.unexpectedNull("directionAngle", "directionAngle", reader)
                    }
                    directionAngleFieldIsSet = true
                }
                4 -> {
                    directionExpressionValue = stringAdapter.fromJson(reader)
                    if(directionExpressionValue == null) {
                        throw Util.unexpectedNull("directionExpression", "directionExpression", reader)
                    }
                    directionExpressionFieldIsSet = true
                }
                5 -> {
                    // Unlike the other branches, a null result is stored without a check, so
                    // "overview":null decodes without an error.
                    nullableOverviewValue = overviewAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are discarded with their values, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result:MapWindPointResponse.Feature.Properties.WeatherList.Weather
        // Each required field throws missingProperty if its key was never read. For example, an
        // object with every key except "date" fails on "date", while leaving out "overview"
        // passes.
        result = MapWindPointResponse.Feature.Properties.WeatherList.Weather(
            type = typeFieldIsSet.takeIf { it }?.let {
                typeValue!!
            } ?: throw Util.missingProperty("type", "type", reader),
            date = dateFieldIsSet.takeIf { it }?.let {
                dateValue!!
            } ?: throw Util.missingProperty("date", "date", reader),
            speed = speedFieldIsSet.takeIf { it }?.let {
                speedValue!!
            } ?: throw Util.missingProperty("speed", "speed", reader),
            directionAngle = directionAngleFieldIsSet.takeIf { it }?.let {
                directionAngleValue!!
            } ?: throw Util.missingProperty("directionAngle", "directionAngle", reader),
            directionExpression = directionExpressionFieldIsSet.takeIf { it }?.let {
                directionExpressionValue!!
            } ?: throw Util.missingProperty("directionExpression", "directionExpression", reader),
            overview = nullableOverviewValue
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MapWindPointResponse.Feature.Properties.WeatherList.Weather?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("speed")
        stringAdapter.toJson(writer, value_.speed)
        writer.name("directionAngle")
        doubleAdapter.toJson(writer, value_.directionAngle)
        writer.name("directionExpression")
        stringAdapter.toJson(writer, value_.directionExpression)
        // The overview key is written even when the value is null; the output for a null depends
        // on overviewAdapter and the writer's settings.
        writer.name("overview")
        overviewAdapter.toJson(writer, value_.overview)
        writer.endObject()
    }
}
