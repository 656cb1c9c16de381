package jp.co.weltalin.android.weather.feature.experiment

/** The variants the widget settings pages report. */
enum class ExperimentVariant { B, SETTING_WIDGET, CURRENT }
