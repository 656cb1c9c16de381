package jp.co.weltalin.android.weather.feature.radar.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import radarframe.RadarFrameList

/**
 * 雨雲レーダー画面の状態: 表示中のモードと、各モードのフレーム。
 */
class RadarViewModel @Inject constructor(
    private val mapInfoRepository: MapInfoRepository,
) : ViewModel() {

    data class RadarState(val mode: RadarMode)

    val radarState = MutableStateFlow(RadarState(RadarMode.RAIN))

    /** The mode shown; setting it tells the screen. */
    var mode: RadarMode
        get() = radarState.value.mode
        set(value) {
            radarState.value = RadarState(value)
        }

    /** Rain radar frames, null until loaded or when the load failed. */
    val rainFrames = MutableStateFlow<RadarFrameList?>(null)

    /** Rain-snow frames, likewise. */
    val rainSnowFrames = MutableStateFlow<RadarFrameList?>(null)

    /** Lightning frames, likewise. */
    val lightningFrames = MutableStateFlow<RadarFrameList?>(null)

    fun loadFrames() {
        viewModelScope.launch {
            rainFrames.value = mapInfoRepository.fetchRadarFrameList().getOrNull()
            rainSnowFrames.value = mapInfoRepository.getRadarLayerFrames().getOrNull()
            lightningFrames.value = mapInfoRepository.loadFrameSet().getOrNull()
        }
    }
}
