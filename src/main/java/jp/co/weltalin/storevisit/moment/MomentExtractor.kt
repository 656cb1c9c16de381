/*
 * Turns raw measurement points into representative points. It sorts copies by time and splits them
 * into segments wherever neighbours are five minutes or more apart. It groups each segment into
 * moments and reduces each moment to one point.
 */
package jp.co.weltalin.storevisit.moment

import java.util.concurrent.TimeUnit

import jp.co.weltalin.storevisit.moment.common.entity.Moment
import jp.co.weltalin.storevisit.moment.common.entity.Point
import jp.co.weltalin.storevisit.moment.grouping.Grouping
import jp.co.weltalin.storevisit.moment.grouping.GroupingMomentLogic
import jp.co.weltalin.storevisit.moment.vector.AverageMomentVec
import jp.co.weltalin.storevisit.moment.vector.MomentVec

object MomentExtractor {
    private val grouping: Grouping = GroupingMomentLogic()
    private val momentVec: MomentVec = AverageMomentVec()
    private val FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5)

    fun extract(measurement: List<Point>): List<Point> {
        val pointList = measurement.map { it.copy() }
                .sortedBy { it.time }

        val momentList = createSegmentList(pointList)
                .map { segmentList ->
                    return@map if (segmentList.size > 2) grouping.generateMoment(segmentList)
                    else segmentList.map { Moment(points = listOf(it)) } // 2点以下の場合はグルーピングしない
                }.flatten()

        // Moments with a null representative point are dropped, so the output can hold fewer
        // points than moments.
        return momentList.map { momentVec.getRepPoint(it) }
                .filterNotNull()
    }

    internal fun createSegmentList(pointList: List<Point>): List<List<Point>> {
        val segmentList = mutableListOf<List<Point>>()
        var startIndex = 0
        for (i in 0 until pointList.size - 1) {
            // Times at 0, 1 and 7 minutes give segments [0,1] and [7]; a gap of exactly five
            // minutes also splits.
            if (pointList[i + 1].time - pointList[i].time >= FIVE_MINUTES) {
                segmentList.add(pointList.subList(startIndex, i + 1))
                startIndex = i + 1
            }
        }
        // The final run is always added, so an empty input yields one empty segment.
        segmentList.add(pointList.subList(startIndex, pointList.size))
        return segmentList
    }
}
