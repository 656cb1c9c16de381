/*
 * Pairs the time at an offset with that offset. For example, offset 3 with timeAt(3) = t gives (t,
 * 3). The result is null if the data, the offset or that time is null.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import entity.WindData

private object WindViewModelSheetTimeAndOffsetMapper {

    operator fun invoke(data: WindData?, offset: Int?): Pair<Long, Int>? {
        if (data == null) {
            return null
        }
        if (offset != null) {
            return data.timeAt(offset)?.let { time -> Pair(time, offset) }
        }
        return null
    }
}
