/*
 * Reads and writes a property object. Country is required and goes through the Country adapter,
 * while AddressElement is an optional array read through an adapter built for
 * List<AddressElement>. Keys may come in any order, unknown ones are skipped, and the object is
 * built only after its closing brace.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReverseGeocoderResponse_PropertyJsonAdapter(
		moshi: Moshi,
) : JsonAdapter<ReverseGeocoderResponse.Property>() {
	private val options: JsonReader.Options = JsonReader.Options.of("Country", "AddressElement")
	private val countryAdapter: JsonAdapter<ReverseGeocoderResponse.Country> =
			moshi.adapter(ReverseGeocoderResponse.Country::class.java, emptySet(), "country")
	/**
	 * The nullable list type lets an absent or null AddressElement leave the field null instead of
	 * failing.
	 */
	private val addressElementsAdapter: JsonAdapter<List<ReverseGeocoderResponse.AddressElement>?> =
			moshi.adapter(
					Types.newParameterizedType(
							List::class.java,
							ReverseGeocoderResponse.AddressElement::class.java,
					),
					emptySet(),
					"addressElement",
			)

	override fun fromJson(reader: JsonReader): ReverseGeocoderResponse.Property {
		var country: ReverseGeocoderResponse.Country? = null
		var addressElements: List<ReverseGeocoderResponse.AddressElement>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// 0 is Country and 1 is AddressElement, following the order in Options.
			when (reader.selectName(options)) {
				0 -> {
					country = countryAdapter.fromJson(reader)
					if (country == null) {
						throw Util.unexpectedNull("country", "Country", reader)
					}
				}
				1 -> addressElements = addressElementsAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For an object holding only Country, addressElements stays null and the Property gets
		// addressElement = null, while a missing Country throws.
		return ReverseGeocoderResponse.Property(
				country = country ?: throw Util.missingProperty("country", "Country", reader),
				addressElement = addressElements,
		)
	}

	override fun toJson(writer: JsonWriter, value_: ReverseGeocoderResponse.Property?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("Country")
		countryAdapter.toJson(writer, value_.country)
		writer.name("AddressElement")
		// When serializeNulls is off, a null list writes nothing, which leaves only Country.
		addressElementsAdapter.toJson(writer, value_.addressElement)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString(54) {
			append("GeneratedJsonAdapter(")
			append("ReverseGeocoderResponse.Property")
			append(')')
		}
	}
}
