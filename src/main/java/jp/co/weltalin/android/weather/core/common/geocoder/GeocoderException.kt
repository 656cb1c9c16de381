/*
 * Carries a GeocoderError as a checked exception with null message and cause.
 */
package jp.co.weltalin.android.weather.core.common.geocoder

import unnamed.GeocoderError

class GeocoderException(
    val error: GeocoderError,
) : Exception(null as Throwable?)
