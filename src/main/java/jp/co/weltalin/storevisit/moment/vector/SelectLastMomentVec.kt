/*
 * Uses a moment's last point as its representative, or null when there are none.
 */
package jp.co.weltalin.storevisit.moment.vector

import jp.co.weltalin.storevisit.moment.common.entity.Point

class SelectLastMomentVec: MomentVecAbstract() {
    override fun choosePoint(points: List<Point>) = points.lastOrNull()
}
