/*
 * getRepPoint hands a moment's points to choosePoint, so each subclass only decides which point
 * represents the moment, or null.
 */
package jp.co.weltalin.storevisit.moment.vector

import jp.co.weltalin.storevisit.moment.common.entity.Moment
import jp.co.weltalin.storevisit.moment.common.entity.Point

abstract class MomentVecAbstract: MomentVec {
    override fun getRepPoint(moment: Moment) = choosePoint(moment.points)

    internal abstract fun choosePoint(points: List<Point>): Point?
}
