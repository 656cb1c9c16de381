package jp.co.weltalin.android.weather.ui.search

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.D_2
import androidx.lifecycle.M_2
import androidx.lifecycle.W
import androidx.lifecycle.b_2
import androidx.lifecycle.viewModelScope
import area.MyAreaRepository
import errorhandling.ErrorHandler
import jis.JisInfo
import jp.co.weltalin.android.weather.app.NotificationStatusFactory
import jp.co.weltalin.android.weather.data.area.search.AreaSearchRepository
import jp.co.weltalin.android.weather.domain.common.CurrentLocationUseCase
import jp.co.weltalin.android.weather.type1.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import livedata.DebouncedValue
import livedata.ObservableValue
import logging.ErrorLogger
import mapper.toArea
import unnamed.Area

internal class AreaSearchViewModel(
    application: Application,
    private val state: M_2,
    private val requestCurrentGeolocationAddress: CurrentLocationUseCase,
    private val areaSearchRepository: AreaSearchRepository,
    private val myAreaRepository: MyAreaRepository,
) : b_2(application) {
    val lazyInitializer = lazy(NotificationStatusFactory(8))

    var selectedPrefCode: String? = null

    val selectedAreaLiveData: D_2<Area?> = state.c(KEY_SELECTED_AREA, null, false)
    var selectedArea: Area? = null
    private val searchWordDebounced = DebouncedValue<String>(200L)

    val searchResults: D_2<List<Area>> = D_2<List<Area>>()

    val suggestions: D_2<List<Area>?> = D_2<List<Area>?>(null)

    // ObservableValueでlistの状態を保持
    val climeList: ObservableValue<List<Area>?> = ObservableValue<List<Area>?>()

    val cityList: D_2<List<JisInfo>> = D_2<List<JisInfo>>()

    val currentAreaLoading = MutableStateFlow(false)

    var currentAreaJob: Job? = null

    var searchJob: Job? = null

    fun cancelCurrentAreaJob() {
        currentAreaJob?.cancel()
    }

    fun fetchClimeList() {
        // An empty list, which is what a failed fetch leaves, does not count as loaded, so a later
        // call fetches again.
        if (climeList.d()?.isNotEmpty() == true) {
            return
        }
        viewModelScope.launch {
            areaSearchRepository.getAreaList().fold(
                onSuccess = { climeList.l(it) },
                onFailure = { throwable ->
                    climeList.l(emptyList())
                    val context = getApplication<Application>()
                    val text = context.resources.getText(R.string.toast_area_info_error)
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    ErrorLogger.report(context, throwable)
                },
            )
        }
    }

    /**
     * Returns an empty string until a search word has been set.
     */
    fun getSearchWord() = searchWordDebounced.d().orEmpty()

    fun search(word: String) {
        // Only the newest search may write searchResults. An older request finishing late would
        // otherwise replace newer results.
        searchJob?.cancel()
        searchJob = viewModelScope
            .launch {
                areaSearchRepository.search(word).fold(
                    onSuccess = { searchResults.l(it) },
                    onFailure = {
                        val context = getApplication<Application>()
                        val text = context.resources.getText(R.string.toast_error_occured)
                        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                        ErrorLogger.report(context, it)
                    },
                )
            }
    }

    suspend fun isRegistered(area: Area): Boolean {
        val isRegisteredAreas = myAreaRepository.getAreas().any {
            // A match needs the same code and the same isCurrent flag. For current-location
            // entries the name must match as well, while for other entries the name is ignored.
            it.code == area.code && it.isCurrent == area.isCurrent && (!area.isCurrent || it.name == area.name)
        }
        return isRegisteredAreas
    }

    fun saveSelectedArea(area: Area) {
        // Cancelling here stops a current-location lookup that is still running from later
        // overwriting the area chosen by this call.
        cancelCurrentAreaJob()
        selectedArea = area
        state.e(selectedArea, KEY_SELECTED_AREA)
    }

    fun selectSearch(area: Area) {
        // A current-location area that already has a prefecture name and city code is saved
        // directly. Any other area is first completed from its JIS info.
        if (area.isCurrent && area.prefectureName.isNotEmpty() && area.cityCode.isNotEmpty()) {
            saveSelectedArea(area)
        } else {
            viewModelScope.launch {
                areaSearchRepository.getJisInfo(area.code).fold(
                    onSuccess = { jisInfo ->
                        saveSelectedArea(
                            area.copy(
                                name = if (area.isCurrent) area.name else jisInfo.jisName,
                                jisName = jisInfo.jisName,
                                prefectureName = jisInfo.prefectureName,
                                cityCode = jisInfo.cityCode,
                            )
                        )
                    },
                    onFailure = {
                        val context = getApplication<Application>()
                        val text = context.resources.getText(R.string.toast_area_info_error)
                        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                    },
                )
            }
        }
    }

    fun selectCurrentArea() {
        currentAreaJob = viewModelScope.launch {
            try {
                currentAreaLoading.tryEmit(true)
                // A geocode failure is passed on as a failure, so the second fold reports errors
                // from either step.
                requestCurrentGeolocationAddress.getGeocodeResult()
                    .fold(
                        onSuccess = { areaSearchRepository.getJisInfo(it.code) },
                        onFailure = { Result.failure(it) },
                    )
                    .fold(
                        onSuccess = { jisInfo -> saveSelectedArea(jisInfo.toArea()) },
                        onFailure = { throwable -> ErrorHandler.report(getApplication(), throwable) },
                    )
            } finally {
                // This runs on cancellation too, so the loading flag is cleared even when
                // cancelCurrentAreaJob stops the lookup.
                currentAreaLoading.tryEmit(false)
                currentAreaJob = null
            }
        }
    }

    fun fetchPrefectureJisInfo(prefCode: String) {
        viewModelScope.launch {
            areaSearchRepository.getCities(prefCode).fold(
                onSuccess = {
                    cityList.l(it)
                    selectedPrefCode = prefCode
                },
                onFailure = {
                    cityList.l(emptyList())
                    val context = getApplication<Application>()
                    val text = context.resources.getText(R.string.toast_area_info_error)
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    ErrorLogger.report(context, it)
                },
            )
        }
    }

    init {
        // Fetch suggestions whenever the search word changes
        W.a(searchWordDebounced).g { searchWord ->
            viewModelScope.launch {
                areaSearchRepository.suggest(searchWord!!).fold(
                    onSuccess = { suggestions.j(it) },
                    onFailure = {
                        ErrorLogger.report(getApplication(), it)
                    },
                )
            }
        }
    }

    var hasPendingSelection: Boolean = false

    private companion object {
        const val KEY_SELECTED_AREA = "KEY_SELECTED_AREA"
    }
}
