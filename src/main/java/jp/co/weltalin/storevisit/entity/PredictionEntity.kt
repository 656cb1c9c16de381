/*
 * Groups optional POI and movement parts, both null by default.
 */
package jp.co.weltalin.storevisit.entity

data class PredictionEntity(
    val poi: PoiEntity? = null,
    val movement: MovementEntity? = null
)
