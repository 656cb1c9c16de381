package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.Style
import jp.co.weltalin.android.weather.core.radar.RadarMode

/**
 * モードごとのレイヤーを管理するコントローラー。地図のスタイルとレーダーモードの変更を受け取る。
 */
interface ModeController {
    /** The style now shown, or null while a new one loads. */
    fun onStyleChanged(style: Style?)

    fun onRadarModeChanged(mode: RadarMode)

    fun onDestroy() {}
}
