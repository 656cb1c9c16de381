package jp.co.weltalin.android.weather.feature.experiment

/** The experiments the settings pages report by name. */
object Experiments {
    const val SETTING_NOTICE_BAR = "setting-noticebar"
}
