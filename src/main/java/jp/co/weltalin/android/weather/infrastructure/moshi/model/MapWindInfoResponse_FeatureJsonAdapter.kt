/*
 * Converts between a JSON object and MapWindInfoResponse.Feature using Moshi's streaming reader
 * and writer. The constructor resolves one delegate adapter per value type from the given Moshi
 * instance, and both directions route each of the fourteen keys through the matching delegate.
 * Reading collects values into nullable locals, so keys may arrive in any order and unknown keys
 * are tolerated. The Feature is built only after the object closes, so a missing or null-valued
 * key fails with a JsonDataException that carries the reader path.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MapWindInfoResponse_FeatureJsonAdapter(moshi: Moshi) : JsonAdapter<MapWindInfoResponse.Feature>() {
  /**
   * selectName returns a name's position in this list, and the when branches in fromJson are keyed
   * on those positions, so "minLat" is 3 and "dateList" is 13; inserting a name here shifts every
   * branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("observation",
      "baseDate", "model", "minLat", "maxLat", "minLon", "maxLon", "latDiff", "lonDiff",
      "latPoints", "lonPoints", "minVectorValue", "maxVectorValue", "dateList")

  /**
   * Resolved once and reused for all three String keys (observation, baseDate and model), even
   * though it is named after the first of them.
   */
  private val observationAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "observation")

  /**
   * Looked up with the primitive double class and shared by the four bounds and the two diff keys.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "minLat")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "latPoints")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "minVectorValue")

  /**
   * Requested as the parameterized type List<String>, so Moshi resolves a list adapter whose
   * elements are read as strings rather than as untyped values.
   */
  private val dateListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "dateList")

  /**
   * Reads one JSON object, accepting keys in any order, and returns a Feature only when all
   * fourteen keys were present with non-null values.
   */
  override fun fromJson(reader: JsonReader): MapWindInfoResponse.Feature {
    reader.beginObject()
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
    // A key that appears twice is simply assigned again, so for two "model" entries the later
    // value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, at the offending value, instead of being deferred to
        // the missing-property check below.
        0 -> observation = observationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("observation",
            "observation", reader)
        1 -> baseDate = observationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseDate",
            "baseDate", reader)
        2 -> model = observationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model",
            "model", reader)
        3 -> minLat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minLat",
            "minLat", reader)
        4 -> maxLat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxLat",
            "maxLat", reader)
        5 -> minLon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minLon",
            "minLon", reader)
        6 -> maxLon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxLon",
            "maxLon", reader)
        7 -> latDiff = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latDiff",
            "latDiff", reader)
        8 -> lonDiff = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lonDiff",
            "lonDiff", reader)
        9 -> latPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latPoints",
            "latPoints", reader)
        10 -> lonPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lonPoints",
            "lonPoints", reader)
        11 -> minVectorValue = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minVectorValue",
            "minVectorValue", reader)
        12 -> maxVectorValue = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxVectorValue",
            "maxVectorValue", reader)
        13 -> dateList = dateListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateList",
            "dateList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed; skipping only the name would leave the
          // reader on the value instead of the next name or the closing brace.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the presence checks run, so an absent key is reported
    // after the whole object has been read.
    reader.endObject()
    // The Elvis checks run in argument order, so if both model and dateList are absent, the
    // exception names model.
    return MapWindInfoResponse.Feature(
        observation = observation ?: throw Util.missingProperty("observation", "observation", reader),
        baseDate = baseDate ?: throw Util.missingProperty("baseDate", "baseDate", reader),
        model = model ?: throw Util.missingProperty("model", "model", reader),
        minLat = minLat ?: throw Util.missingProperty("minLat", "minLat", reader),
        maxLat = maxLat ?: throw Util.missingProperty("maxLat", "maxLat", reader),
        minLon = minLon ?: throw Util.missingProperty("minLon", "minLon", reader),
        maxLon = maxLon ?: throw Util.missingProperty("maxLon", "maxLon", reader),
        latDiff = latDiff ?: throw Util.missingProperty("latDiff", "latDiff", reader),
        lonDiff = lonDiff ?: throw Util.missingProperty("lonDiff", "lonDiff", reader),
        latPoints = latPoints ?: throw Util.missingProperty("latPoints", "latPoints", reader),
        lonPoints = lonPoints ?: throw Util.missingProperty("lonPoints", "lonPoints", reader),
        minVectorValue = minVectorValue ?: throw Util.missingProperty("minVectorValue",
            "minVectorValue", reader),
        maxVectorValue = maxVectorValue ?: throw Util.missingProperty("maxVectorValue",
            "maxVectorValue", reader),
        dateList = dateList ?: throw Util.missingProperty("dateList", "dateList", reader)
    )
  }

  /**
   * Writes all fourteen keys in a fixed order, regardless of the order they had when read.
   */
  override fun toJson(writer: JsonWriter, value: MapWindInfoResponse.Feature?) {
    if (value == null) {
      // Null input is rejected rather than written as JSON null; callers that need null support
      // must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("observation")
    observationAdapter.toJson(writer, value.observation)
    writer.name("baseDate")
    observationAdapter.toJson(writer, value.baseDate)
    writer.name("model")
    observationAdapter.toJson(writer, value.model)
    writer.name("minLat")
    doubleAdapter.toJson(writer, value.minLat)
    writer.name("maxLat")
    doubleAdapter.toJson(writer, value.maxLat)
    writer.name("minLon")
    doubleAdapter.toJson(writer, value.minLon)
    writer.name("maxLon")
    doubleAdapter.toJson(writer, value.maxLon)
    writer.name("latDiff")
    doubleAdapter.toJson(writer, value.latDiff)
    writer.name("lonDiff")
    doubleAdapter.toJson(writer, value.lonDiff)
    writer.name("latPoints")
    intAdapter.toJson(writer, value.latPoints)
    writer.name("lonPoints")
    intAdapter.toJson(writer, value.lonPoints)
    writer.name("minVectorValue")
    floatAdapter.toJson(writer, value.minVectorValue)
    writer.name("maxVectorValue")
    floatAdapter.toJson(writer, value.maxVectorValue)
    writer.name("dateList")
    dateListAdapter.toJson(writer, value.dateList)
    writer.endObject()
  }

  /**
   * The capacity 49 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 27 for
   * "MapWindInfoResponse.Feature" and 1 for ")".
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MapWindInfoResponse.Feature").append(')') }
}
