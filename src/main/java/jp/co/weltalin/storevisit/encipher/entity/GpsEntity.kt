/*
 * Serializable GPS reading whose four numeric fields are all nullable, so absent values can be
 * carried as null.
 */
package jp.co.weltalin.storevisit.encipher.entity

import kotlinx.serialization.Serializable

@Serializable
data class GpsEntity(
    val lat: Double?,
    val lon: Double?,
    val accuracy: Double?,
    val altitude: Double?,
)
