package unnamed

import android.app.Activity
import android.content.Intent
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.ui.radar.RadarStarter

/**
 * What the app's entry points start: the radar screen a notification opens (the background work
 * set up again after a boot or an app update is in LaunchScheduling.kt).
 */
object LaunchSupport {
    /**
     * The radar screen (RadarStarter's intent) in [mode] around [area]; a quake notification also
     * names its event.
     */
    fun createRadarIntent(
        activity: Activity,
        area: Area?,
        mode: RadarMode,
        referrer: String?,
        zoom: Double? = null,
        eventCode: String? = null,
    ): Intent = RadarStarter.createRadarIntent(activity, area, mode, referrer, zoom)
        .putExtra("EXTRA_EVENT_CODE", eventCode)
}
