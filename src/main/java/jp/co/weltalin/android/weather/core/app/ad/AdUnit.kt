package jp.co.weltalin.android.weather.core.app.ad

/** The app's ad slots: the main screen's (NM) and the timeline's, with or without video. */
enum class AdUnit { NM, INFEED, INFEED_WITHOUT_VIDEO }
