package jp.co.weltalin.android.weather.ui.menu.menu

import jp.co.weltalin.android.weather.feature.log.FeatureLogger

/** The menu's current-location section: its tap opens the current location on the main screen. */
class CurrentAreaForecastPresenter(val logger: FeatureLogger)
