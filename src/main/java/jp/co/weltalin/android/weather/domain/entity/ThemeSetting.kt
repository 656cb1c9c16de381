package jp.co.weltalin.android.weather.domain.entity

import androidx.appcompat.app.AppCompatDelegate

/** The app's theme: the system's, or always dark or light ([nightMode] is AppCompat's mode for it). */
enum class ThemeSetting(val nightMode: Int) {
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    DARK(AppCompatDelegate.MODE_NIGHT_YES),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
}
