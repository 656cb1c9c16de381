/*
 * One moment as a list of points, serialized under the key Points by Jackson and Moshi.
 */
package jp.co.weltalin.storevisit.moment.common.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.squareup.moshi.Json

data class Moment(
        @JsonProperty("Points")
        @Json(name = "Points")
        override val points: List<Point>
) : MomentInterface<Point>
