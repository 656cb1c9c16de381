/*
 * Declares suspend lookups that turn a latitude and longitude into a Result-wrapped GeocodeResult;
 * implementers provide three of them, and the two default methods below reuse
 * requestForCoordinates.
 */
package jp.co.weltalin.android.weather.core.common.geocoder

import areakey.AreaKey
import geo.GeoCoordinate

/**
 * 緯度経度のジオコーディングをする
 */
interface GeocoderRepository {
    suspend fun requestForCoordinates(
        latitude: Double,
        longitude: Double
    ): Result<GeocodeResult>

    suspend fun requestForAddress(
        latitude: Double,
        longitude: Double
    ): Result<GeocodeResult>

    suspend fun requestForLocation(coordinate: GeoCoordinate): Result<GeocodeResult>

    /**
     * Unpacks the coordinate into requestForCoordinates, not requestForLocation, so both defaults
     * share that lookup's behavior.
     */
    suspend fun requestForCurrent(coordinate: GeoCoordinate): Result<GeocodeResult> =
        requestForCoordinates(coordinate.latitude, coordinate.longitude)

    /** The address of an area's point. */
    suspend fun geocode(areaKey: AreaKey): Result<GeocodeResult> =
        requestForCoordinates(areaKey.latitude, areaKey.longitude)
}
