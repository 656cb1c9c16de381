package jp.co.weltalin.android.weather.feature.radar.impl.dialog

/** Request keys of the screens that open the Mapbox info dialog. */
internal object Radar {
    /** The request of the radar layer's map view (its explanation page differs from the other lists'). */
    const val REQUEST_TELEMETRY_RADAR_LAYER = "RadarLayer:REQUEST_TELEMETRY"
}
