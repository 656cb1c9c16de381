/*
 * Serializes PredictResult as a JSON object with "gid" and "accuracy", using a string adapter and
 * a double adapter taken from the TypeRegistry. fromJson reads keys in whatever order they arrive
 * and skips unlisted ones. It rejects null results from the value adapters as well as absent keys.
 * toJson writes gid and then accuracy.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.model

import unnamed.CachedAdapter
import unnamed.JsonReader2
import unnamed.JsonOptions
import unnamed.ThrowHelpers
import unnamed.ColorMath
import unnamed.TypeRegistry
import unnamed.TypeResolver
import unnamed.JsonWriter2

/**
 * JSON adapter for [PredictResult].
 */
@Suppress("NAME_SHADOWING")
class PredictResultJsonAdapter(
  moshi: TypeRegistry
) : CachedAdapter<PredictResult>() {
  /**
   * Index 0 is gid and 1 is accuracy, matching the when-branches in fromJson.
   */
  val options: JsonOptions = JsonOptions.of("gid", "accuracy")

  val stringAdapter: CachedAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "gid")

  val doubleAdapter: CachedAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "accuracy")

  override fun fromJson(reader: JsonReader2): PredictResult {
    reader.beginObject()
    var gid: String? = null
    var accuracy: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gid = stringAdapter.fromJson(reader) ?: throw TypeResolver.unexpectedNull("gid",
              "gid", reader)
        }
        1 -> {
          // If doubleAdapter yields null, this throws at once, whereas an absent accuracy key is
          // only caught after endObject.
          accuracy = doubleAdapter.fromJson(reader) ?: throw TypeResolver.unexpectedNull("accuracy",
              "accuracy", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"accuracy":0.8,"gid":"g1"} both locals are filled and the result is PredictResult("g1",
    // 0.8).
    return PredictResult(
        gid = gid ?: throw TypeResolver.missingProperty("gid", "gid", reader),
        accuracy = accuracy ?: throw TypeResolver.missingProperty("accuracy", "accuracy",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter2, value_: PredictResult?) {
    // A null value_ is passed to ThrowHelpers.throwNullPointer and nothing is written.
    if (value_ == null) {
      ThrowHelpers.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("gid")
    stringAdapter.toJson(writer, value_.gid)
    writer.name("accuracy")
    doubleAdapter.toJson(writer, value_.accuracy)
    writer.endObject()
  }

  override fun toString(): String = ColorMath.withCapacity(35, "GeneratedJsonAdapter(PredictResult)")
}
