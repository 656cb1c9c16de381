package jp.co.weltalin.android.weather.feature.radar.impl.dialog

/** Request keys of the screens that open the Mapbox info dialog. */
internal object Radar {
    /** The request of the radar layer's map view (its explanation page differs from the other lists'). */
    const val URL_RADAR_LAYER_CREATE_MAP_VIEW_WNL_RSP = "RadarLayer:REQUEST_TELEMETRY"
}
