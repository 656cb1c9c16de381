/*
 * Serializable area record; jpmesh is nullable, and keys missing when decoding take their
 * defaults.
 */
package jp.co.weltalin.storevisit.encipher.entity

import kotlinx.serialization.Serializable

@Serializable
data class AreaEntity(
    val jpmesh: String? = null,
    val geohash: String = "",
    val accuracy: Double = 0.0,
)
