/*
 * Uses a moment's first point as its representative, or null when there are none.
 */
package jp.co.weltalin.storevisit.moment.vector

import jp.co.weltalin.storevisit.moment.common.entity.Point

class SelectFirstMomentVec: MomentVecAbstract() {
    override fun choosePoint(points: List<Point>) = points.firstOrNull()
}
