package jp.co.weltalin.android.haas.location.model

/**
 * 気圧のセンサデータを格納するModel
 *
 * @property pressure hPa
 * @constructor
 */
data class PressureData(
    var pressure: Float,
)
