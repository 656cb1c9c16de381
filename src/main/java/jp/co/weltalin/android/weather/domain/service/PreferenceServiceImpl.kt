package jp.co.weltalin.android.weather.domain.service

import jp.co.weltalin.android.weather.repository.PreferenceRepository
import jp.co.weltalin.android.weather.repository.preference.Key

/** [PreferenceService] over the settings files of [PreferenceRepository]. */
class PreferenceServiceImpl(private val repository: PreferenceRepository) : PreferenceService {

    /** Made from the app's container: the settings are the app's one [PreferenceRepository]. */
    constructor(container: Any) : this(PreferenceRepository.instance)

    override val store get() = repository.preferences

    override var areaIds: Set<String>
        get() = store.getStringSet(Key.Main.AREA_IDS_SET)
        set(value) = store.putStringSet(Key.Main.AREA_IDS_SET, value)

    override fun isUseLocation() = store.getBoolean(Key.Main.USE_LOCATION_BOOLEAN)

    override fun getRainBadgeTimeSet() = store.getStringSet(Key.Main.RAIN_BADGE_TIME_SET)
    override fun setRainBadgeTimeSet(set: Set<String>) = store.putStringSet(Key.Main.RAIN_BADGE_TIME_SET, set)
    override fun getLightningBadgeTimeSet() = store.getStringSet(Key.Main.LIGHTNING_BADGE_TIME_SET)
    override fun setLightningBadgeTimeSet(set: Set<String>) = store.putStringSet(Key.Main.LIGHTNING_BADGE_TIME_SET, set)

    override fun isZeroTapDisabled() = store.getBoolean(Key.Main.ZERO_TAP_DISABLED_BOOLEAN)
    override fun getLastZeroTapLoginTime() = store.getLong(Key.Main.LAST_ZERO_TAP_LOGIN_TIME_LONG)
    override fun setLastZeroTapLoginTime(time: Long) = store.putLong(Key.Main.LAST_ZERO_TAP_LOGIN_TIME_LONG, time)

    override fun markTutorialShown() = store.putBoolean(Key.Main.KIZASHI_TUTORIAL_SHOWN_BOOLEAN, true)

    override fun getHolidaysUpdatedAt() = store.getLong(Key.Main.HOLIDAYS_UPDATED_AT_LONG)
}
