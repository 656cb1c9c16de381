package jp.co.weltalin.android.weather.core.app.ad

/** When video ads play by themselves: never, always, or on Wi-Fi only. */
enum class AutoPlaySetting { NEVER, ALWAYS, WIFI }
