package jp.co.weltalin.android.weather.ui.kizashi

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import repository.CurrentAreaCacheRepository
import geolocation.GeolocationRepository
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.domain.common.CurrentLocationUseCase
import jp.co.weltalin.android.weather.domain.service.UserSettings
import kotlinx.coroutines.flow.Flow
import provider.ServiceProvider

class KizashiPostStateViewModel(
    application: Application,
    val state: SavedStateHandle,
    geolocationRepository: GeolocationRepository,
    geocoderRepository: GeocoderRepository,
    currentAreaCacheRepository: CurrentAreaCacheRepository,
) : AndroidViewModel(application) {

    /**
     * Resolved on first access, so building the view model never creates the UserSettings
     * instance.
     */
    val lazyService: Lazy<UserSettings> = lazy(ServiceProvider(3))

    /**
     * Reading lazyService.value here forces that first creation.
     */
    fun isServiceAvailable(): Boolean {
        return lazyService.value.isAvailable()
    }

    val choiceIdFlow: Flow<WeugcChoiceId> = ChoiceIdFlow(state.d("", "KEY_WEATHER"))

    val comment: MutableLiveData<String> = state.c("KEY_COMMENT", "", true)

    /**
     * Writes under the same keys that choiceIdFlow and comment read, so both pick up the new
     * values.
     */
    fun updateChoice(choiceId: WeugcChoiceId, comment: String?, isPrivate: Boolean) {
        state.e(choiceId.id, "KEY_WEATHER")
        state.e(comment, "KEY_COMMENT")

        // When the service is unavailable, isPrivate is dropped and not stored anywhere.
        if (isServiceAvailable()) {
            lazyService.value.setPrivate(isPrivate)
        }
    }

    val geolocationLoader =
        CurrentLocationUseCase(geolocationRepository, geocoderRepository, currentAreaCacheRepository)

    // Latest geocoded location; null until the first update
    val geocodeResult = MutableLiveData<GeocodeResult?>(null)
}
