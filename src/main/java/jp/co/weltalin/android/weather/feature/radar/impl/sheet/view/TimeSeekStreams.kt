package jp.co.weltalin.android.weather.feature.radar.impl.sheet.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform

/** The time seek's streams. */
internal object TimeSeekStreams {
    /** The offsets of [offset], none while [touching]: the offset a finger leaves the seek at. */
    @JvmStatic
    fun skipWhileTouching(touching: Flow<Boolean>, offset: Flow<Int>): Flow<Int> =
        combineTransform(touching, offset) { flag, value -> if (!flag) emit(value) }
}
