/*
 * Holds a movement method string with an optional speed that defaults to null.
 */
package jp.co.weltalin.storevisit.entity

data class MovementEntity(
    val method: String = "",
    val speed: Double? = null
)
