/*
 * Reads and writes a country object whose Code and Name are both required strings. Reading fills
 * locals in any key order, ignores unknown keys and rejects a null or absent value. Writing emits
 * Code, then Name.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReverseGeocoderResponse_CountryJsonAdapter(
		moshi: Moshi,
) : JsonAdapter<ReverseGeocoderResponse.Country>() {
	private val options: JsonReader.Options = JsonReader.Options.of("Code", "Name")
	/**
	 * One String adapter serves both keys; "code" only labels lookup failures.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

	override fun fromJson(reader: JsonReader): ReverseGeocoderResponse.Country {
		var code: String? = null
		var name: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// 0 is Code and 1 is Name, following the order in Options, so reordering Options would
			// swap the branches.
			when (reader.selectName(options)) {
				0 -> {
					code = stringAdapter.fromJson(reader)
					if (code == null) {
						throw Util.unexpectedNull("code", "Code", reader)
					}
				}
				1 -> {
					name = stringAdapter.fromJson(reader)
					if (name == null) {
						throw Util.unexpectedNull("name", "Name", reader)
					}
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// This runs after endObject, so a missing key is reported only once the whole object is
		// read; for example, {"Code":"JP"} throws here for Name.
		return ReverseGeocoderResponse.Country(
				code = code ?: throw Util.missingProperty("code", "Code", reader),
				name = name ?: throw Util.missingProperty("name", "Name", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value_: ReverseGeocoderResponse.Country?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("Code")
		stringAdapter.toJson(writer, value_.code)
		writer.name("Name")
		stringAdapter.toJson(writer, value_.name)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString(53) {
			append("GeneratedJsonAdapter(")
			append("ReverseGeocoderResponse.Country")
			append(')')
		}
	}
}
