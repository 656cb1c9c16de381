/*
 * Holds a GPS fix; all four values are nullable but have no defaults.
 */
package jp.co.weltalin.storevisit.entity

data class GpsEntity(
    val lat: Double?,
    val lon: Double?,
    val accuracy: Double?,
    val altitude: Double?
)
