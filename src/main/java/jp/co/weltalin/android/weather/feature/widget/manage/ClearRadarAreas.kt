/*
 * Suspending action, run with a RadarStateEditor as receiver, that clears its preferences.
 */
package jp.co.weltalin.android.weather.feature.widget.manage

import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarStateEditor

internal val clearRadarAreas: suspend RadarStateEditor.() -> Unit = {
    preferences.clear()
}
