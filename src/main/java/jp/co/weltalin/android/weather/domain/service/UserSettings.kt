package jp.co.weltalin.android.weather.domain.service

import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.core.app.ad.AutoPlaySetting
import jp.co.weltalin.android.weather.domain.entity.ThemeSetting
import jp.co.weltalin.android.weather.repository.PreferenceRepository

/** The user's settings, kept in the app's settings file: the theme, video autoplay and the push area. */
class UserSettings(private val repository: PreferenceRepository) {

    enum class Key { THEME_SETTING_STRING, AUTO_PLAY_SETTING_STRING, PUSH_AREA_ID_STRING }

    fun getThemeSetting(): ThemeSetting =
        ThemeSetting.entries.firstOrNull { it.name == repository.store.getString(Key.THEME_SETTING_STRING) } ?: ThemeSetting.SYSTEM

    fun setThemeSetting(setting: ThemeSetting) = repository.store.putString(Key.THEME_SETTING_STRING, setting.name)

    fun getAutoPlaySetting(): AutoPlaySetting =
        AutoPlaySetting.entries.firstOrNull { it.name == repository.store.getString(Key.AUTO_PLAY_SETTING_STRING) } ?: AutoPlaySetting.WIFI

    fun setAutoPlaySetting(setting: AutoPlaySetting) = repository.store.putString(Key.AUTO_PLAY_SETTING_STRING, setting.name)

    /** The registered area the pushes are for (its id; empty when none is chosen). */
    fun getSelectedAreaId(): String = repository.store.getString(Key.PUSH_AREA_ID_STRING) ?: ""

    fun setSelectedAreaId(id: String) = repository.store.putString(Key.PUSH_AREA_ID_STRING, id)

    companion object {
        val instance: UserSettings get() = AppGraph.get(UserSettings::class.java)
    }
}
