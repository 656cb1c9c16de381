package jp.co.weltalin.android.weather.data.geolocation

import geo.GeoCoordinate as AreaCoordinate
import kotlinx.coroutines.flow.MutableSharedFlow

/** Where the device's location comes from: Play services' fused provider, or the platform's LocationManager. */
interface GeolocationApi {
    /** The fixes seen, the latest replayed. */
    val locations: MutableSharedFlow<GeoCoordinate>
    fun startLocationUpdates()
    fun stopLocationUpdates()
    suspend fun requestForeground(): Result<GeoCoordinate>
    suspend fun requestForegroundImmediate(): Result<GeoCoordinate>
    suspend fun requestBackground(): Result<GeoCoordinate>
}

/** A fix of a provider. */
data class GeoCoordinate(val latitude: Double, val longitude: Double) {
    fun differsFrom(other: GeoCoordinate?): Boolean = this != other

    fun toGeoCoordinate() = AreaCoordinate(latitude, longitude)
}

fun Result<GeoCoordinate>.mapResult(): Result<AreaCoordinate> = map { it.toGeoCoordinate() }

object LocationMapper {
    fun map(location: android.location.Location) = GeoCoordinate(location.latitude, location.longitude)
}
