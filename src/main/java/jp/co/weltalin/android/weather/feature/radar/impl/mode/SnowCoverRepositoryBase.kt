package jp.co.weltalin.android.weather.feature.radar.impl.mode

import kotlinx.coroutines.flow.Flow

/** What the snow cover mode tells the radar screen: its layer ids, its time steps, and whether it has no map. */
interface SnowCoverRepositoryBase {
    fun layerIds(): Flow<String>
    fun timeSteps(): Flow<Pair<Long, Int>>
    fun snowCoverEnabled(): Flow<Boolean>
}
