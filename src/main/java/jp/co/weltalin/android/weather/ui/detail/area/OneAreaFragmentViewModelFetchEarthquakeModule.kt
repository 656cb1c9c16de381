package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.ui.detail.disaster.DisasterUiModels

/** The latest earthquake felt strongly (the same for every area); none or a failure hides the row. */
internal suspend fun OneAreaFragmentViewModel.fetchEarthquakeModule() {
    earthquakeFlow.tryEmit(disasterRepository.earthquake().getOrNull()?.let { DisasterUiModels.EarthquakeState(it) })
}

/** The tsunami warnings in force (the same for every area); none or a failure hides the row. */
internal suspend fun OneAreaFragmentViewModel.fetchTsunamiModule() {
    val tsunami = disasterRepository.tsunami().getOrNull()
    tsunamiFlow.tryEmit(tsunami?.takeIf { it.alertType != repository.Tsunami.AlertType.NONE }?.let { DisasterUiModels.TsunamiState(it) })
}
