package kizashi

import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId

/** A place on the map, in degrees. */
data class LatLng(val lat: Double, val lng: Double)

/**
 * One report on the kizashi map: its weather, comment and place, [postedAt] (epoch ms), its first
 * hashtag [tagId] (empty for none) and [flag], its helpful count, which redraws a card that shows it.
 */
data class KizashiReport(
    val id: String,
    val userId: String,
    val choiceId: WeugcChoiceId,
    val comment: String,
    val location: LatLng,
    val postedAt: Long,
    val tagId: String,
    val flag: Int,
)

/** The reports the map shows, and the theme they are drawn in: the tag asked for (null or empty for none). */
data class KizashiData(val reports: List<KizashiReport>, val themeId: String?)
