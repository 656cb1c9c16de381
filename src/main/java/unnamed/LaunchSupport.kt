package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import jp.co.weltalin.android.weather.core.radar.RadarMode

/**
 * What the app's entry points start: the radar screen a notification opens (the background work
 * set up again after a boot or an app update is in LaunchScheduling.kt).
 */
object LaunchSupport {
    private const val RADAR_ACTIVITY = "jp.co.weltalin.android.weather.ui.radar.RadarActivity"

    /**
     * The radar screen (opened by its name, as the launcher does) in [mode] around [area]; a quake
     * notification also names its event.
     */
    fun createRadarIntent(
        activity: Activity,
        area: Area?,
        mode: RadarMode,
        referrer: String?,
        zoom: Double? = null,
        eventCode: String? = null,
    ): Intent = Intent().setClassName(activity, RADAR_ACTIVITY).apply {
        putExtra("EXTRA_REFERRER", referrer)
        putExtra("EXTRA_MODE", mode.name)
        zoom?.let { putExtra("EXTRA_ZOOM_LEVEL", it) }
        putExtra("EXTRA_JIS_CODE", area?.jisCode)
        putExtra("EXTRA_LATITUDE", area?.latitude)
        putExtra("EXTRA_LONGITUDE", area?.longitude)
        putExtra("EXTRA_CENTER_CURRENT_AREA", area?.isCurrent == true)
        putExtra("EXTRA_EVENT_CODE", eventCode)
    }
}
