/*
 * Packs the offset and the point wind into a Pair unchanged; either part may be null.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import jp.co.weltalin.android.weather.domain.entity.PointWind

private object WindViewModelWindStatusMapper {

    operator fun invoke(offset: Int?, point: PointWind?): Pair<Int?, PointWind?> {
        return Pair(offset, point)
    }
}
