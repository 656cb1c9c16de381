package jp.co.weltalin.android.weather.domain.service

import jp.co.weltalin.android.weather.repository.PreferenceRepository

/** The app's settings that its screens, widgets and logs read and write. */
interface PreferenceService {
    val store: PreferenceRepository.KeyValueStore

    /** Ids of the areas the user picked (push, quick tool). */
    var areaIds: Set<String>

    fun isUseLocation(): Boolean

    /** "key:time" entries of the rain-radar badges already opened. */
    fun getRainBadgeTimeSet(): Set<String>
    fun setRainBadgeTimeSet(set: Set<String>)
    fun getLightningBadgeTimeSet(): Set<String>
    fun setLightningBadgeTimeSet(set: Set<String>)

    fun isZeroTapDisabled(): Boolean
    fun getLastZeroTapLoginTime(): Long
    fun setLastZeroTapLoginTime(time: Long)

    fun markTutorialShown()

    /** When the holidays were last fetched (epoch ms), 0 if never. */
    fun getHolidaysUpdatedAt(): Long
}
