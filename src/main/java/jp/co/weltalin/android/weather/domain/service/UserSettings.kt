package jp.co.weltalin.android.weather.domain.service

import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.core.app.ad.AutoPlaySetting
import jp.co.weltalin.android.weather.domain.entity.ThemeSetting
import jp.co.weltalin.android.weather.repository.PreferenceRepository

/** The user's settings, kept in the app's settings file: the theme, video autoplay, the push area and each push kind's conditions. */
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

    /** A push kind's conditions as PushConfigurations joins them (empty when none is kept), under its channel. */
    fun getPushSetting(kind: NotificationChannelInfo): String = repository.store.getString(kind)

    fun setPushSetting(kind: NotificationChannelInfo, value: String) = repository.store.putString(kind, value)

    companion object {
        val instance: UserSettings get() = AppGraph.get(UserSettings::class.java)
    }
}
