package jp.co.weltalin.android.weather.domain.service

import jp.co.weltalin.android.weather.core.app.ad.AutoPlaySetting
import jp.co.weltalin.android.weather.domain.entity.ThemeSetting
import jp.co.weltalin.android.weather.repository.PreferenceRepository

/** The user's display settings, kept in the app's settings file: the theme and video autoplay. */
class UserSettings(private val repository: PreferenceRepository) {

    enum class Key { THEME_SETTING_STRING, AUTO_PLAY_SETTING_STRING }

    fun getThemeSetting(): ThemeSetting =
        ThemeSetting.entries.firstOrNull { it.name == repository.store.getString(Key.THEME_SETTING_STRING) } ?: ThemeSetting.SYSTEM

    fun setThemeSetting(setting: ThemeSetting) = repository.store.putString(Key.THEME_SETTING_STRING, setting.name)

    fun getAutoPlaySetting(): AutoPlaySetting =
        AutoPlaySetting.entries.firstOrNull { it.name == repository.store.getString(Key.AUTO_PLAY_SETTING_STRING) } ?: AutoPlaySetting.WIFI

    fun setAutoPlaySetting(setting: AutoPlaySetting) = repository.store.putString(Key.AUTO_PLAY_SETTING_STRING, setting.name)
}
