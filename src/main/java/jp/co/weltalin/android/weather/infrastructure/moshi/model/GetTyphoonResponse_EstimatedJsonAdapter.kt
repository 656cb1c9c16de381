/*
 * Reads and writes GetTyphoonResponse.Estimated as a JSON object with ten capitalised keys. Six of
 * the fields are strings and share one String adapter. The other four are nested types, and their
 * adapters are fetched from the given Moshi once, at construction. fromJson collects each field
 * into a local as it meets the key, then builds the object only after the closing brace, so every
 * field is both required and non-null. toJson writes the same ten keys in the order that options
 * lists them.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTyphoonResponse_EstimatedJsonAdapter(moshi: Moshi) : JsonAdapter<GetTyphoonResponse.Estimated>() {
  /**
   * selectName returns a key's position in this list, and the when in fromJson routes by that
   * number: "Location" gives 3, which fills location. Reordering these names without renumbering
   * the branches would send values into the wrong fields. Matching is exact, so a key spelled
   * "refTime" gets -1 and is skipped.
   */
  val options: JsonReader.Options = JsonReader.Options.of("RefTime", "ObservationTime",
      "Intensity", "Location", "Coordinates", "CenterPressure", "MaxWindSpeed", "InstWindSpeed",
      "MovingDirection", "MovingSpeed")

  /**
   * This one instance reads and writes all six string fields, not only refTime.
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
   * Each local starts as null, meaning "not seen yet". If a key appears twice, the later value
   * overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): GetTyphoonResponse.Estimated {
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
      // On a match the key is consumed and the reader sits on its value. On -1 the key is left
      // unread.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null, such as "RefTime": null, throws here at once rather than being
          // treated as an absent key.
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
          // skipName has already dropped the unmatched key. skipValue now drops its value, even a
          // whole nested object or array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace first. Whether every key was present can only be known once all
    // of them have been seen.
    reader.endObject()
    // Any field still null throws missingProperty. The checks run in argument order, so only the
    // first gap is reported: an object lacking both Location and MovingSpeed fails on location.
    return GetTyphoonResponse.Estimated(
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
   * A null value throws instead of writing JSON null. To allow null, callers wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GetTyphoonResponse.Estimated?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written in the same order as options, so reading the output back through
    // fromJson fills the same fields. Nested values go through their own adapters.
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
   * The capacity of 50 is the 21 characters of "GeneratedJsonAdapter(", plus the 28 of the type
   * name, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("GetTyphoonResponse.Estimated").append(')')
  }
}
