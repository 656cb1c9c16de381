package jp.co.weltalin.android.weather.ui.radar

import jp.co.weltalin.android.weather.core.radar.RadarMode
import unnamed.Area

/** What a radar launch asks for, gathered from a link or a caller before the intent is made. */
class RadarArguments {
    var referrer: String? = null
    var mode: RadarMode = RadarMode.RAIN
    var zoom: String? = null
    var area: Area? = null
    var jis: String? = null
    var lat: String? = null
    var lon: String? = null
    var badgeMode: String? = null
}
