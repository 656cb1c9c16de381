/*
 * Uses the point at index size / 2 as the representative, for example index 2 of either 4 or 5
 * points.
 */
package jp.co.weltalin.storevisit.moment.vector

import jp.co.weltalin.storevisit.moment.common.entity.Point

class SelectMiddleMomentVec: MomentVecAbstract() {
    override fun choosePoint(points: List<Point>) = points.getOrNull(points.size / 2)
}
