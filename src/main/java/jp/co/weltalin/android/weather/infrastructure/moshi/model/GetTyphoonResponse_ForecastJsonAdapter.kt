/*
 * Converts GetTyphoonResponse.Forecast to and from a JSON object that uses the same ten keys as
 * the Estimated form. Strings go through one shared String adapter, and Coordinates,
 * CenterPressure, InstWindSpeed and MovingSpeed through adapters taken from Moshi once, when this
 * class is built. fromJson gathers values by key index, checks for nulls as each value arrives,
 * and checks for missing keys only after the object ends. toJson emits all ten keys in the order
 * of options.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTyphoonResponse_ForecastJsonAdapter(moshi: Moshi) : JsonAdapter<GetTyphoonResponse.Forecast>() {
  /**
   * The position of each name here is the number its when branch in fromJson handles:
   * "MovingDirection" is 8. The list and the branches must change together.
   */
  val options: JsonReader.Options = JsonReader.Options.of("RefTime", "ObservationTime",
      "Intensity", "Location", "Coordinates", "CenterPressure", "MaxWindSpeed", "InstWindSpeed",
      "MovingDirection", "MovingSpeed")

  /**
   * This one instance handles all six string fields.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refTime")

  val coordinatesAdapter: JsonAdapter<GetTyphoonResponse.Coordinates> =
      moshi.adapter(GetTyphoonResponse.Coordinates::class.java, emptySet(), "coordinates")

  val centerPressureAdapter: JsonAdapter<GetTyphoonResponse.CenterPressure> =
      moshi.adapter(GetTyphoonResponse.CenterPressure::class.java, emptySet(), "centerPressure")

  val instWindSpeedAdapter: JsonAdapter<GetTyphoonResponse.InstWindSpeed> =
      moshi.adapter(GetTyphoonResponse.InstWindSpeed::class.java, emptySet(), "instWindSpeed")

  val movingSpeedAdapter: JsonAdapter<GetTyphoonResponse.MovingSpeed> =
      moshi.adapter(GetTyphoonResponse.MovingSpeed::class.java, emptySet(), "movingSpeed")

  /**
   * The null locals record which keys have not yet been read. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): GetTyphoonResponse.Forecast {
    var refTime: String? = null
    var observationTime: String? = null
    var intensity: String? = null
    var location: String? = null
    var coordinates: GetTyphoonResponse.Coordinates? = null
    var centerPressure: GetTyphoonResponse.CenterPressure? = null
    var maxWindSpeed: String? = null
    var instWindSpeed: GetTyphoonResponse.InstWindSpeed? = null
    var movingDirection: String? = null
    var movingSpeed: GetTyphoonResponse.MovingSpeed? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a matched key. When it returns -1, the key is still unread, which is
      // why the skip branch calls skipName.
      when (reader.selectName(options)) {
        0 -> {
          // A key present with a JSON null value fails here, reporting both the property name and
          // the JSON key.
          refTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refTime",
              "RefTime", reader)
        }
        1 -> {
          observationTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "observationTime", "ObservationTime", reader)
        }
        2 -> {
          intensity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intensity",
              "Intensity", reader)
        }
        3 -> {
          location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "Location", reader)
        }
        4 -> {
          coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "coordinates", "Coordinates", reader)
        }
        5 -> {
          centerPressure = centerPressureAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("centerPressure", "CenterPressure", reader)
        }
        6 -> {
          maxWindSpeed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "maxWindSpeed", "MaxWindSpeed", reader)
        }
        7 -> {
          instWindSpeed = instWindSpeedAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("instWindSpeed", "InstWindSpeed", reader)
        }
        8 -> {
          movingDirection = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "movingDirection", "MovingDirection", reader)
        }
        9 -> {
          movingSpeed = movingSpeedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "movingSpeed", "MovingSpeed", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the unknown key's value, including any nested structure, so keys
          // added to the payload later do not break reading.
          reader.skipValue()
        }
      }
    }
    // The object must be fully closed before the required-field checks below, because a key can
    // appear anywhere in the object.
    reader.endObject()
    // Every field is required. The first still-null field, in this argument order, is the one
    // reported as missing.
    return GetTyphoonResponse.Forecast(
        refTime = refTime ?: throw Util.missingProperty("refTime", "RefTime", reader),
        observationTime = observationTime ?: throw Util.missingProperty("observationTime",
            "ObservationTime", reader),
        intensity = intensity ?: throw Util.missingProperty("intensity", "Intensity", reader),
        location = location ?: throw Util.missingProperty("location", "Location", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "Coordinates",
            reader),
        centerPressure = centerPressure ?: throw Util.missingProperty("centerPressure",
            "CenterPressure", reader),
        maxWindSpeed = maxWindSpeed ?: throw Util.missingProperty("maxWindSpeed", "MaxWindSpeed",
            reader),
        instWindSpeed = instWindSpeed ?: throw Util.missingProperty("instWindSpeed",
            "InstWindSpeed", reader),
        movingDirection = movingDirection ?: throw Util.missingProperty("movingDirection",
            "MovingDirection", reader),
        movingSpeed = movingSpeed ?: throw Util.missingProperty("movingSpeed", "MovingSpeed",
            reader)
    )
  }

  /**
   * Rejects a null value with NullPointerException. The nullSafe() wrapper is the way to write
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: GetTyphoonResponse.Forecast?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every key, in options order, so the output reads back through fromJson with the same
    // mapping.
    writer.beginObject()
    writer.name("RefTime")
    stringAdapter.toJson(writer, value_.refTime)
    writer.name("ObservationTime")
    stringAdapter.toJson(writer, value_.observationTime)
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
    writer.endObject()
  }

  /**
   * 49 = 21 for "GeneratedJsonAdapter(" + 27 for "GetTyphoonResponse.Forecast" + 1 for ")".
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("GetTyphoonResponse.Forecast").append(')')
  }
}
