/*
 * Serializable result holding optional POI, area and movement entities, each null when absent.
 */
package jp.co.weltalin.storevisit.encipher.entity

import kotlinx.serialization.Serializable

@Serializable
data class PredictionEntity(
    val poi: PoiEntity? = null,
    val area: AreaEntity? = null,
    val movement: MovementEntity? = null,
)
