/*
 * Converts one wind map feature between JSON and MapWindInfoResponse.Feature with Moshi's
 * streaming API. fromJson reads the object once and uses a 14-entry option table to map each key
 * to an index. It parses each value with one of five adapters chosen by value type and keeps the
 * results in nullable locals. Once the object is closed, every local is checked in declaration
 * order and passed to the constructor by position. toJson writes all 14 keys in that same fixed
 * order, and both directions share the adapters, so changing a field's type means updating both.
 */
package jp.co.weltalin.android.weather.data.radar.map.wind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MapWindInfoResponse_FeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapWindInfoResponse.Feature>() {
    /**
     * Each key's position in this list is the index selectName returns, so "observation" is 0 and
     * "dateList" is 13; the when branches rely on this, and inserting a key in the middle shifts
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("observation", "baseDate",
            "model", "minLat", "maxLat", "minLon", "maxLon", "latDiff", "lonDiff", "latPoints",
            "lonPoints", "minVectorValue", "maxVectorValue", "dateList")

    /**
     * Shared by observation, baseDate and model, although it is requested under the name
     * "observation" only.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "observation")

    /**
     * Primitive double type; this one instance parses all six box and step fields, from minLat
     * through lonDiff.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
            emptySet(), "minLat")

    /**
     * Parses latPoints and lonPoints; a JSON number with a fraction, such as 10.5, fails in the
     * reader instead of being rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "latPoints")

    /**
     * Parses minVectorValue and maxVectorValue, so both are held at float precision after
     * decoding.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
            emptySet(), "minVectorValue")

    /**
     * The List<String> type is built at runtime for dateList; an empty array is accepted, and only
     * an absent or null value fails.
     */
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, String::class.java), emptySet(), "dateList")

    /**
     * 49 is the exact length: 21 for "GeneratedJsonAdapter(", 27 for "MapWindInfoResponse.Feature"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("MapWindInfoResponse.Feature").append(')')
    }
    /**
     * Every local starts null and turns non-null only when its key is read, because explicit nulls
     * throw inside the loop; so a single null test after the loop is enough to find a missing key.
     */
    override fun fromJson(reader: JsonReader): MapWindInfoResponse.Feature {
        var observation: String? = null
        var baseDate: String? = null
        var model: String? = null
        var minLat: Double? = null
        var maxLat: Double? = null
        var minLon: Double? = null
        var maxLon: Double? = null
        var latDiff: Double? = null
        var lonDiff: Double? = null
        var latPoints: Int? = null
        var lonPoints: Int? = null
        var minVectorValue: Float? = null
        var maxVectorValue: Float? = null
        var dateList: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, the key "latPoints" yields index 9 and an unrecognised key yields -1;
            // the order of keys in the input does not matter, and a duplicate key keeps its last
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both skips are needed: skipName drops the key and skipValue drops the whole
                    // value, nested objects and arrays included, so the loop resumes at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    observation = stringAdapter.fromJson(reader)

                    // An explicit null value is rejected here by unexpectedNull, which names the
                    // field; a key that is missing altogether is reported later by
                    // missingProperty.
                    if (observation == null) {
                        throw Util.unexpectedNull("observation", "observation", reader)
                    }
                }
                1 -> {
                    baseDate = stringAdapter.fromJson(reader)

                    if (baseDate == null) {
                        throw Util.unexpectedNull("baseDate", "baseDate", reader)
                    }
                }
                2 -> {
                    model = stringAdapter.fromJson(reader)

                    if (model == null) {
                        throw Util.unexpectedNull("model", "model", reader)
                    }
                }
                3 -> {
                    minLat = doubleAdapter.fromJson(reader)

                    if (minLat == null) {
                        throw Util.unexpectedNull("minLat", "minLat", reader)
                    }
                }
                4 -> {
                    maxLat = doubleAdapter.fromJson(reader)

                    if (maxLat == null) {
                        throw Util.unexpectedNull("maxLat", "maxLat", reader)
                    }
                }
                5 -> {
                    minLon = doubleAdapter.fromJson(reader)

                    if (minLon == null) {
                        throw Util.unexpectedNull("minLon", "minLon", reader)
                    }
                }
                6 -> {
                    maxLon = doubleAdapter.fromJson(reader)

                    if (maxLon == null) {
                        throw Util.unexpectedNull("maxLon", "maxLon", reader)
                    }
                }
                7 -> {
                    latDiff = doubleAdapter.fromJson(reader)

                    if (latDiff == null) {
                        throw Util.unexpectedNull("latDiff", "latDiff", reader)
                    }
                }
                8 -> {
                    lonDiff = doubleAdapter.fromJson(reader)

                    if (lonDiff == null) {
                        throw Util.unexpectedNull("lonDiff", "lonDiff", reader)
                    }
                }
                9 -> {
                    latPoints = intAdapter.fromJson(reader)

                    if (latPoints == null) {
                        throw Util.unexpectedNull("latPoints", "latPoints", reader)
                    }
                }
                10 -> {
                    lonPoints = intAdapter.fromJson(reader)

                    if (lonPoints == null) {
                        throw Util.unexpectedNull("lonPoints", "lonPoints", reader)
                    }
                }
                11 -> {
                    minVectorValue = floatAdapter.fromJson(reader)

                    if (minVectorValue == null) {
                        throw Util.unexpectedNull("minVectorValue", "minVectorValue", reader)
                    }
                }
                12 -> {
                    maxVectorValue = floatAdapter.fromJson(reader)

                    if (maxVectorValue == null) {
                        throw Util.unexpectedNull("maxVectorValue", "maxVectorValue", reader)
                    }
                }
                13 -> {
                    dateList = listAdapter.fromJson(reader)

                    if (dateList == null) {
                        throw Util.unexpectedNull("dateList", "dateList", reader)
                    }
                }
            }
        }
        // endObject runs before the checks, so the whole object is consumed even when a required
        // key turns out to be missing.
        reader.endObject()
        // The checks run in constructor order, so if both model and latPoints are absent, the
        // error names model.
        if (observation == null) {
            throw Util.missingProperty("observation", "observation", reader)
        }
        if (baseDate == null) {
            throw Util.missingProperty("baseDate", "baseDate", reader)
        }
        if (model == null) {
            throw Util.missingProperty("model", "model", reader)
        }
        if (minLat == null) {
            throw Util.missingProperty("minLat", "minLat", reader)
        }
        if (maxLat == null) {
            throw Util.missingProperty("maxLat", "maxLat", reader)
        }
        if (minLon == null) {
            throw Util.missingProperty("minLon", "minLon", reader)
        }
        if (maxLon == null) {
            throw Util.missingProperty("maxLon", "maxLon", reader)
        }
        if (latDiff == null) {
            throw Util.missingProperty("latDiff", "latDiff", reader)
        }
        if (lonDiff == null) {
            throw Util.missingProperty("lonDiff", "lonDiff", reader)
        }
        if (latPoints == null) {
            throw Util.missingProperty("latPoints", "latPoints", reader)
        }
        if (lonPoints == null) {
            throw Util.missingProperty("lonPoints", "lonPoints", reader)
        }
        if (minVectorValue == null) {
            throw Util.missingProperty("minVectorValue", "minVectorValue", reader)
        }
        if (maxVectorValue == null) {
            throw Util.missingProperty("maxVectorValue", "maxVectorValue", reader)
        }
        if (dateList == null) {
            throw Util.missingProperty("dateList", "dateList", reader)
        }
        // Arguments are passed by position and must follow the constructor's parameter order;
        // swapping two Doubles, such as minLat and minLon, would still compile but would store the
        // wrong values.
        return MapWindInfoResponse.Feature(observation, baseDate, model, minLat, maxLat,
                minLon, maxLon, latDiff, lonDiff, latPoints, lonPoints, minVectorValue,
                maxVectorValue, dateList)
    }

    /**
     * Writes all 14 keys in options order, whatever the order they were read in; a null value
     * throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MapWindInfoResponse.Feature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("observation")
        stringAdapter.toJson(writer, value_.observation)
        writer.name("baseDate")
        stringAdapter.toJson(writer, value_.baseDate)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        // The six box and step values are written as doubles, so an input of 35 comes back out as
        // 35.0.
        writer.name("minLat")
        doubleAdapter.toJson(writer, value_.minLat)
        writer.name("maxLat")
        doubleAdapter.toJson(writer, value_.maxLat)
        writer.name("minLon")
        doubleAdapter.toJson(writer, value_.minLon)
        writer.name("maxLon")
        doubleAdapter.toJson(writer, value_.maxLon)
        writer.name("latDiff")
        doubleAdapter.toJson(writer, value_.latDiff)
        writer.name("lonDiff")
        doubleAdapter.toJson(writer, value_.lonDiff)
        writer.name("latPoints")
        intAdapter.toJson(writer, value_.latPoints)
        writer.name("lonPoints")
        intAdapter.toJson(writer, value_.lonPoints)
        writer.name("minVectorValue")
        floatAdapter.toJson(writer, value_.minVectorValue)
        writer.name("maxVectorValue")
        floatAdapter.toJson(writer, value_.maxVectorValue)
        writer.name("dateList")
        // Writes the date strings in list order; an empty list becomes [].
        listAdapter.toJson(writer, value_.dateList)
        writer.endObject()
    }
}
