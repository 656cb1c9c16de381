/*
 * Immutable latitude and longitude pair, compared by value as a data class.
 */
package jp.co.weltalin.storevisit.mesh.entity

data class SvPoint(
        val lat: Double,
        val lon: Double
)
