package jp.co.weltalin.android.weather.core.common.geocoder

/** A reverse geocoded address under the name the radar's view models give it. */
typealias GeolocationAddress = GeocodeResult
