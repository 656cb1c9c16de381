/*
 * Converts the top-level reverse-geocoder object to and from JSON. Reading matches the single
 * "Feature" key and hands its array to a list adapter that Moshi builds from the Feature adapter,
 * and writing emits that key the same way.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReverseGeocoderResponseJsonAdapter(
		moshi: Moshi,
) : JsonAdapter<ReverseGeocoderResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("Feature")
	/**
	 * The List<Feature> type is built at runtime so Moshi can pick an element adapter; "feature"
	 * only labels lookup errors.
	 */
	private val featureAdapter: JsonAdapter<List<ReverseGeocoderResponse.Feature>?> =
			moshi.adapter(
					Types.newParameterizedType(List::class.java, ReverseGeocoderResponse.Feature::class.java),
					emptySet(),
					"feature",
			)

	override fun fromJson(reader: JsonReader): ReverseGeocoderResponse {
		var feature: List<ReverseGeocoderResponse.Feature>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Index 0 is "Feature". -1 means an unknown key, which selectName leaves unread, so
			// both its name and its value must be skipped.
			when (reader.selectName(options)) {
				0 -> feature = featureAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// An object without "Feature" gives feature = null, and a repeated key keeps the last
		// value.
		return ReverseGeocoderResponse(feature)
	}

	override fun toJson(writer: JsonWriter, value_: ReverseGeocoderResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("Feature")
		featureAdapter.toJson(writer, value_.feature)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString(45) {
			append("GeneratedJsonAdapter(")
			append("ReverseGeocoderResponse")
			append(')')
		}
	}
}
