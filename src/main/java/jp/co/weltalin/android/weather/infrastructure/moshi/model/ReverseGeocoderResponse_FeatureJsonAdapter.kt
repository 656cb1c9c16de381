/*
 * Reads and writes a feature object whose single required key, Property, goes to the Property
 * adapter that Moshi resolves, so parsing descends from Feature to Property and then to Country
 * and the address elements. Unknown keys are skipped, and a null or missing Property throws.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReverseGeocoderResponse_FeatureJsonAdapter(
		moshi: Moshi,
) : JsonAdapter<ReverseGeocoderResponse.Feature>() {
	private val options: JsonReader.Options = JsonReader.Options.of("Property")
	/**
	 * This is resolved once when the adapter is built and reused for every feature in the list.
	 */
	private val propertyAdapter: JsonAdapter<ReverseGeocoderResponse.Property> =
			moshi.adapter(ReverseGeocoderResponse.Property::class.java, emptySet(), "property")

	override fun fromJson(reader: JsonReader): ReverseGeocoderResponse.Feature {
		var property: ReverseGeocoderResponse.Property? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					property = propertyAdapter.fromJson(reader)
					if (property == null) {
						throw Util.unexpectedNull("property_", "Property", reader)
					}
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ReverseGeocoderResponse.Feature(
				property = property ?: throw Util.missingProperty("property_", "Property", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value_: ReverseGeocoderResponse.Feature?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("Property")
		propertyAdapter.toJson(writer, value_.property)
		writer.endObject()
	}

	override fun toString(): String {
		// The capacity of 53 is the exact length: 21 for "GeneratedJsonAdapter(", 31 for the type
		// name and 1 for ")".
		return buildString(53) {
			append("GeneratedJsonAdapter(")
			append("ReverseGeocoderResponse.Feature")
			append(')')
		}
	}
}
