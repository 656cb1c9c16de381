/*
 * Reads and writes one address element object, where Name and Kana are required strings and Level
 * and Code are optional. Reading stores each key in a local in whatever order the keys arrive,
 * then builds the element after the object closes. Writing emits all four keys in a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReverseGeocoderResponse_AddressElementJsonAdapter(
		moshi: Moshi,
) : JsonAdapter<ReverseGeocoderResponse.AddressElement>() {
	private val options: JsonReader.Options =
			JsonReader.Options.of("Name", "Kana", "Level", "Code")
	/**
	 * Both adapters come from the same String lookup; the nullable typing only lets Level and Code
	 * keep a JSON null.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "level")

	override fun fromJson(reader: JsonReader): ReverseGeocoderResponse.AddressElement {
		var name: String? = null
		var kana: String? = null
		var level: String? = null
		var code: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					name = stringAdapter.fromJson(reader)
					// A JSON null for Name fails here at once and names the path, instead of
					// failing after the whole object is read.
					if (name == null) {
						throw Util.unexpectedNull("name", "Name", reader)
					}
				}
				1 -> {
					kana = stringAdapter.fromJson(reader)
					if (kana == null) {
						throw Util.unexpectedNull("kana", "Kana", reader)
					}
				}
				2 -> level = nullableStringAdapter.fromJson(reader)
				3 -> code = nullableStringAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A required key that never appeared is still null and throws missingProperty here, while
		// Level and Code simply stay null.
		return ReverseGeocoderResponse.AddressElement(
				name = name ?: throw Util.missingProperty("name", "Name", reader),
				kana = kana ?: throw Util.missingProperty("kana", "Kana", reader),
				level = level,
				code = code,
		)
	}

	override fun toJson(writer: JsonWriter, value_: ReverseGeocoderResponse.AddressElement?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("Name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("Kana")
		stringAdapter.toJson(writer, value_.kana)
		// When the writer's serializeNulls is off, a null Level or Code is dropped along with its
		// name.
		writer.name("Level")
		nullableStringAdapter.toJson(writer, value_.level)
		writer.name("Code")
		nullableStringAdapter.toJson(writer, value_.code)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString(60) {
			append("GeneratedJsonAdapter(")
			append("ReverseGeocoderResponse.AddressElement")
			append(')')
		}
	}
}
