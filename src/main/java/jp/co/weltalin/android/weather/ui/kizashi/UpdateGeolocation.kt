/*
 * Loads the current geolocation and passes the outcome to geocodeResult; on failure it passes
 * GeocodeResult.FAILURE and reports the error.
 */
package jp.co.weltalin.android.weather.ui.kizashi

import androidx.lifecycle.viewModelScope
import errors.ErrorHandler
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import kotlinx.coroutines.launch

internal fun KizashiPostStateViewModel.updateGeolocation() {
    // The launched load is cancelled if the view model is cleared.
    viewModelScope.launch {
        val result = geolocationLoader.load()
        result.onSuccess {
            geocodeResult.j(it)
        }.onFailure {
            geocodeResult.j(GeocodeResult.FAILURE)
            ErrorHandler.handle(getApplication(), it)
        }
    }
}
