/*
 * Holds the menu screen's state as LiveData: the account state, the current location's area and
 * forecast, the registered areas with their forecasts, and grouped menu links set by the
 * fetch-link callbacks. The init block loads the registered areas and reloads them on each
 * RegisteredAreaEvent. It also resolves the device location to an area through geocoding, fetches
 * that area's forecast, and follows login changes. Network calls run on the io scheduler and write
 * LiveData on the main thread, and every subscription goes into one CompositeDisposable that
 * onCleared disposes.
 */
package jp.co.weltalin.android.weather.ui.menu.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import container.AppContainer
import event.RegisteredAreaEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.weltalin.android.weather.domain.converter.AreaConverter
import jp.co.weltalin.android.weather.domain.service.AreaService
import jp.co.weltalin.android.weather.domain.service.AreaServiceImpl
import jp.co.weltalin.android.weather.domain.service.GeocoderApiService
import jp.co.weltalin.android.weather.domain.service.GeocoderApiServiceImpl
import jp.co.weltalin.android.weather.domain.service.GeolocationService
import jp.co.weltalin.android.weather.domain.service.GeolocationServiceImpl
import jp.co.weltalin.android.weather.domain.service.ImageCenterApiService
import jp.co.weltalin.android.weather.domain.service.ImageCenterApiServiceImpl
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl
import jp.co.weltalin.android.weather.domain.service.WeatherApiService
import jp.co.weltalin.android.weather.domain.service.WeatherApiServiceImpl
import jp.co.weltalin.android.weather.util.Yid
import logging.Logger
import model.MenuLink
import rx.addTo
import util.ArrayUtils

class MenuFragmentViewModel : ViewModel() {

    /**
     * Each service is created from AppContainer.instance only on first access.
     */
    private val registeredAreaService: AreaService by lazy { AreaServiceImpl(AppContainer.instance) }
    private val imageCenterApiService: ImageCenterApiService by lazy { ImageCenterApiServiceImpl(AppContainer.instance) }
    private val weatherApiService: WeatherApiService by lazy { WeatherApiServiceImpl(AppContainer.instance) }
    private val geolocationService: GeolocationService by lazy { GeolocationServiceImpl(AppContainer.instance) }
    private val geocoderApiService: GeocoderApiService by lazy { GeocoderApiServiceImpl(AppContainer.instance) }

    private val preference: PreferenceService by lazy { PreferenceServiceImpl(AppContainer.instance) }
    /**
     * Owns every subscription started here, including nested ones added from callbacks; in RxJava
     * 2 anything added after dispose is disposed at once.
     */
    private val disposables = CompositeDisposable()

    val accountState = MutableLiveData<AccountState>()
    val currentArea = MutableLiveData<MenuArea>()
    val registeredAreaCount = MutableLiveData<Int>()
    val registeredAreas = MutableLiveData<List<MenuArea>>()
    /**
     * Written by the FetchMenuLinks callbacks, not by this class.
     */
    val menuLinks = MutableLiveData<List<List<MenuLink>>>()

    init {
        // fetch registered areas for first time
        refreshRegisteredAreas()

        // refresh registered areas when the areas are updated.
        RegisteredAreaEvent.updates
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshRegisteredAreas() }
            .addTo(disposables)

        // get current area's weather text.
        geolocationService.requestCurrentLocation()
            .subscribe {
                geocoderApiService.locationAddress(it.latitude, it.longitude)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        if (!ArrayUtils.isNotEmpty(result.items)) {
                            return@subscribe
                        }
                        val menu = AreaConverter.toArea(result)
                        // Only a change of jisCode resets the area and starts a forecast fetch, so
                        // repeated location fixes in the same area make no new requests.
                        val lastJisCode = currentArea.value?.area?.jisCode
                        val jisCode = menu.jisCode
                        if (jisCode != lastJisCode) {
                            // The new area is published at once with a null entry, which drops the
                            // previous area's forecast until this one arrives.
                            currentArea.value = MenuArea(
                                area = menu,
                                entry = null
                            )
                            weatherApiService.getForecast(jisCode)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ forecast ->
                                    val lastArea = currentArea.value ?: return@subscribe
                                    // Discards a late response: if the location moved to another
                                    // jisCode while this request ran, the newer request owns
                                    // currentArea.
                                    if (lastArea.area.jisCode != jisCode) {
                                        return@subscribe
                                    }
                                    // Only the first area entry of the forecast is shown for the
                                    // current area.
                                    currentArea.value = MenuArea(
                                        area = lastArea.area,
                                        entry = forecast.areaEntries[0]
                                    )
                                }, { Logger.log(it) })
                                .addTo(disposables)
                        }
                    }, { Logger.log(it) })
                    .addTo(disposables)
            }
            .addTo(disposables)

        // update accountState, when the auth status is changed. (login or logout.)
        Yid.loginState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isLoggedIn ->
                accountState.value = AccountState(
                    isLoggedIn = isLoggedIn,
                    nickname = Yid.userInfo?.nickname ?: ""
                )
                // The state is published first with the cached nickname, or an empty one, and then
                // refreshed when fetchUserInfo returns; isLoggedIn is read again at that point.
                Yid.fetchUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        accountState.value = AccountState(
                            isLoggedIn = Yid.isLoggedIn(),
                            nickname = it.nickname
                        )
                    }, { Logger.report(it) })
                    .addTo(disposables)
            }.addTo(disposables)
    }

    /**
     * Rebuilds registeredAreas from the service in its order, keeping each already-loaded forecast
     * entry matched by jisCode so a refresh does not reload known forecasts.
     */
    private fun refreshRegisteredAreas() {
        registeredAreaCount.value = registeredAreaService.size()

        val areas = registeredAreaService.getAll()
        val oldMenuAreas = registeredAreas.value ?: listOf()
        val newMenuAreas = areas.map { area ->
            MenuArea(
                area = area,
                entry = oldMenuAreas.find { it.area.jisCode == area.jisCode }?.entry
            )
        }
        // Published before any forecast request, so the list shows at once with entries still
        // loading.
        registeredAreas.value = newMenuAreas

        // fetch weather forecast for all areas that have no forecast
        for (jisCode in newMenuAreas.filter { it.entry == null }.map { it.area.jisCode }.toList()) {
            // One request is made per area that lacks an entry; a failed request leaves the entry
            // null, so the next refresh retries it.
            weatherApiService.getForecast(jisCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ forecast ->
                    val menuAreas = registeredAreas.value ?: listOf()
                    // Maps over the current value, not newMenuAreas, because another refresh or
                    // response may have replaced the list since this request started; an area
                    // removed in the meantime is not updated.
                    registeredAreas.value = menuAreas.map { area ->
                        if (area.area.jisCode != jisCode) {
                            return@map area
                        }
                        MenuArea(
                            area = area.area,
                            entry = forecast.areaEntries[0]
                        )
                    }
                }, { Logger.log(it) })
                .addTo(disposables)
        }
    }

    /**
     * Stops pending requests and event subscriptions so no callback writes LiveData after the view
     * model is gone.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    data class AccountState(val isLoggedIn: Boolean, val nickname: String)
}
