package jp.co.weltalin.android.weather.ui.detail

/** What the main screen's footer appeals to open on the radar: nothing, rain, lightning or a typhoon. */
enum class AppealType { NONE, RAIN, LIGHTNING, TYPHOON }
