/*
 * Hands the chosen long-forecast mode to detailUiStateRepository to be stored.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode

suspend fun OneAreaFragmentViewModel.updateLongForecastMode(mode: LongForecastMode) {
    detailUiStateRepository.updateLongForecastMode(mode)
}
