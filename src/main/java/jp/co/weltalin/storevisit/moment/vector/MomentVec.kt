package jp.co.weltalin.storevisit.moment.vector

import jp.co.weltalin.storevisit.moment.common.entity.Moment
import jp.co.weltalin.storevisit.moment.common.entity.Point

/**
 * Picks the point that stands for a moment, or null when there is none.
 */
interface MomentVec {
    fun getRepPoint(moment: Moment): Point?
}
