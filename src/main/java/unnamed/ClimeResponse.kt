package unnamed

import jp.co.weltalin.android.weather.data.area.search.ClimeListResponse

/** A region of the area list (a row of ClimeSelectFragment): its name, its key, and its prefectures. */
data class ClimeResponse(val title: String, val key: String, val prefectures: List<ClimeListResponse.Clime>) {
    /** Whether the region has more than one prefecture to choose from. */
    val hasChild: Boolean get() = prefectures.size > 1
}
