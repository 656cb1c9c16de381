/*
 * Data classes mirror a reverse-geocoder JSON reply: a list of features, each holding one property
 * with a country and optional address elements. Each @Json name must match its JSON key's exact
 * capitalisation, and nullable types mark keys that may be missing or null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverseGeocoderResponse(
		@Json(name = "Feature") val feature: List<Feature>?,
) {
	@JsonClass(generateAdapter = true)
	data class Feature(
			@Json(name = "Property") val property: Property,
	)

	@JsonClass(generateAdapter = true)
	data class Property(
			@Json(name = "Country") val country: Country,
			@Json(name = "AddressElement") val addressElement: List<AddressElement>?,
	)

	@JsonClass(generateAdapter = true)
	data class Country(
			@Json(name = "Code") val code: String,
			@Json(name = "Name") val name: String,
	)

	@JsonClass(generateAdapter = true)
	data class AddressElement(
			@Json(name = "Name") val name: String,
			@Json(name = "Kana") val kana: String,
			@Json(name = "Level") val level: String?,
			@Json(name = "Code") val code: String?,
	)
}
