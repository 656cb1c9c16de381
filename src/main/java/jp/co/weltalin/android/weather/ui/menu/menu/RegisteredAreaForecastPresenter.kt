package jp.co.weltalin.android.weather.ui.menu.menu

import jp.co.weltalin.android.weather.feature.log.FeatureLogger

/** The menu's registered-areas section: a tapped area opens on the main screen. */
class RegisteredAreaForecastPresenter(val logger: FeatureLogger)
