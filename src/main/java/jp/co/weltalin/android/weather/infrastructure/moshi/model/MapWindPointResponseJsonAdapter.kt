/*
 * Converts between a JSON object and MapWindPointResponse through Moshi's streaming reader and
 * writer. The single "features" key is handed to a list adapter resolved from the Moshi instance,
 * which in turn reads and writes each Feature. Unknown keys are skipped, a null or absent
 * "features" fails with a JsonDataException, and writing always emits exactly that one key.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MapWindPointResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MapWindPointResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("features")

  /**
   * Built as the parameterized type List<MapWindPointResponse.Feature>, so each element is read
   * and written by Moshi's adapter for Feature.
   */
  private val featuresAdapter: JsonAdapter<List<MapWindPointResponse.Feature>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MapWindPointResponse.Feature::class.java), emptySet(), "features")

  override fun fromJson(reader: JsonReader): MapWindPointResponse {
    reader.beginObject()
    var features: List<MapWindPointResponse.Feature>? = null
    while (reader.hasNext()) {
      // If "features" appears twice, the later list replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
            "features", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty JSON array is accepted and yields an empty list; only an absent key reaches this
    // exception.
    return MapWindPointResponse(
        features = features ?: throw Util.missingProperty("features", "features", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MapWindPointResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("features")
    featuresAdapter.toJson(writer, value.features)
    writer.endObject()
  }

  /**
   * The capacity 42 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 20 for
   * "MapWindPointResponse" and 1 for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MapWindPointResponse").append(')') }
}
