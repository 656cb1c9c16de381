package jp.co.weltalin.android.weather.core.app.ad

/** When videos (ads, news) start by themselves: always, on Wi-Fi only, or never. */
enum class AutoPlaySetting {
    ALWAYS,
    WIFI,
    NEVER,
}
