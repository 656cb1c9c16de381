/*
 * Builds the map time flow for a radar mode, with null emitted first.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.RadarMode
import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * レーダーモードごとの地図時刻の Flow に切り替える。最初に null を流す。
 */
private suspend fun RadarActivityDelegateImpl.setUpMapTimeFlatMapLatest1(mode: RadarMode): Flow<Pair<Long, Int>?> =
    mapTimeSource(mode)
        .mapTimeFlow()
        .onStart {
            // onStart runs before the upstream is collected, so each new collection yields null
            // before any time pair.
            emit(null)
        }
