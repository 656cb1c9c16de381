package settingsinit

import jp.co.weltalin.android.weather.domain.service.UserSettings
import jp.co.weltalin.android.weather.repository.PreferenceRepository

/** Makes the settings page's [UserSettings] on first use. */
object SettingsServiceInitializer {
    val post: () -> UserSettings = { UserSettings(PreferenceRepository.instance) }
}
