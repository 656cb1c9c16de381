package jp.co.weltalin.storevisit.moment.grouping

import jp.co.weltalin.storevisit.moment.common.entity.Moment
import jp.co.weltalin.storevisit.moment.common.entity.Point

/**
 * Groups one segment of measured points into moments (stays).
 */
interface Grouping {
    fun generateMoment(measurement: List<Point>): List<Moment>
}
