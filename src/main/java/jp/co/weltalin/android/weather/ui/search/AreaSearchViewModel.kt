/*
 * Keeps the state of an area search and turns a chosen area into an event for the activity. Typed
 * words go into a state flow; the init block waits until a word rests for 200 ms, then fetches
 * suggestions for it. A full search, the prefecture city list and the current-location lookup each
 * run in their own job, and a new call cancels the job it replaces. Every path that chooses an
 * area ends in saveSelectedArea. That method stores the area, writes a history row, then registers
 * the area or checks whether it is registered, and only then posts [events].
 */
package jp.co.weltalin.android.weather.ui.search

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jis.JisInfo
import jp.co.weltalin.android.weather.data.area.search.AreaSearchRepository
import jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryEntity
import jp.co.weltalin.android.weather.domain.common.CurrentLocationUseCase
import jp.co.weltalin.android.weather.type1.R
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.ErrorLogger
import mapper.toArea
import repository.MyAreaRepository
import unnamed.Area
import unnamed.ClimeResponse
import unnamed.SearchHistoryDao

/**
 * The area search's state, shared by [AreaSearchActivity] and its pages: the words searched and
 * their results, the areas chosen before (the search history), the regions of the area list, the
 * municipalities of a prefecture, the current location, and the area chosen, which [events] hands
 * to the activity.
 */
@OptIn(FlowPreview::class)
class AreaSearchViewModel @Inject constructor(
    application: Application,
    private val state: SavedStateHandle,
    private val requestCurrentGeolocationAddress: CurrentLocationUseCase,
    private val areaSearchRepository: AreaSearchRepository,
    private val myAreaRepository: MyAreaRepository,
    private val searchHistoryDao: SearchHistoryDao,
) : AndroidViewModel(application) {

    /** Set by the activity from EXTRA_FOR_REGISTER: a chosen area is registered before it is handed back. */
    var forRegister = false

    /** A chosen area, with whether it is (now) among the registered areas. */
    data class Chosen(val area: Area, val isRegistered: Boolean)

    /**
     * Set only at the end of saveSelectedArea, after the history row is written and registration
     * is settled, so an observer sees each choice once it is complete.
     */
    val events = MutableLiveData<Chosen>()

    /**
     * Assigned only when getCities succeeds, so it names the prefecture whose cities are in
     * [cityList].
     */
    var selectedPrefCode: String? = null

    /**
     * Backed by the saved state under KEY_SELECTED_AREA, so the choice written by saveSelectedArea
     * survives process recreation and reaches this LiveData.
     */
    val selectedAreaLiveData: MutableLiveData<Area?> = state.getLiveData(KEY_SELECTED_AREA, null)
    var selectedArea: Area? = null
    /**
     * Starts null, and the init block drops nulls, so no suggestion fetch runs until the first
     * setSearchWord call.
     */
    private val searchWordDebounced = MutableStateFlow<String?>(null)

    /**
     * Updated only on a successful search; a failure shows a toast and leaves the previous results
     * in place.
     */
    val searchResults: MutableLiveData<List<Area>?> = MutableLiveData<List<Area>?>()

    val suggestions: MutableLiveData<List<Area>?> = MutableLiveData<List<Area>?>(null)

    // ObservableValueでlistの状態を保持
    val climeList: MutableLiveData<List<ClimeResponse>?> = MutableLiveData<List<ClimeResponse>?>()

    /** The word being typed (null before any), which the entrance combines with [historyState]. */
    val queryState: StateFlow<String?> get() = searchWordDebounced

    /** The areas chosen in the search before, the last chosen first. */
    val historyState: StateFlow<List<Area>> = searchHistoryDao.getAll()
        .map { history -> history.map { it.toArea() } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Set to an empty list when fetching a prefecture's cities fails.
     */
    val cityList: MutableLiveData<List<JisInfo>?> = MutableLiveData<List<JisInfo>?>()

    /**
     * True while selectCurrentArea runs; the finally block resets it even when the job is
     * cancelled.
     */
    val currentAreaLoading = MutableStateFlow(false)

    var currentAreaJob: Job? = null

    var searchJob: Job? = null

    /**
     * saveSelectedArea calls this, so choosing an area by hand stops a location lookup that is
     * still running.
     */
    fun cancelCurrentAreaJob() {
        currentAreaJob?.cancel()
    }

    fun fetchClimeList() {
        // A loaded list is kept. The empty list set on failure does not count as loaded, so a
        // later call tries again.
        if (climeList.value?.isNotEmpty() == true) {
            return
        }
        viewModelScope.launch {
            areaSearchRepository.getAreaList().fold(
                onSuccess = { climeList.value = it },
                onFailure = { throwable ->
                    climeList.value = emptyList()
                    val context = getApplication<Application>()
                    val text = context.resources.getText(R.string.toast_area_info_error)
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    ErrorLogger.report(context, throwable)
                },
            )
        }
    }

    /** Forgets the areas chosen before. */
    fun clearHistory() {
        viewModelScope.launch { searchHistoryDao.deleteAll() }
    }

    /**
     * Returns an empty string before any word is typed.
     */
    fun getSearchWord() = searchWordDebounced.value.orEmpty()

    /** The word being typed; its suggestions follow once it rests for 200 ms. */
    fun setSearchWord(word: String) {
        // A state flow ignores a value equal to its current one, so setting the same word again
        // starts no new suggestion fetch.
        searchWordDebounced.value = word
    }

    fun search(word: String) {
        // Cancelling the previous search keeps a slow, older reply from overwriting the results of
        // a newer word.
        searchJob?.cancel()
        searchJob = viewModelScope
            .launch {
                areaSearchRepository.search(word).fold(
                    onSuccess = { searchResults.value = it },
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
        // A match needs the same code and the same isCurrent flag. For current-location areas the
        // names must also match, so two current-location entries with one code but different names
        // count as different areas.
        val isRegisteredAreas = myAreaRepository.getAll().any {
            it.code == area.code && it.isCurrent == area.isCurrent && (!area.isCurrent || it.name == area.name)
        }
        return isRegisteredAreas
    }

    fun saveSelectedArea(area: Area) {
        // The area is stored in the field and in the saved state before the coroutine starts, so
        // both hold it even if the history insert has not finished.
        cancelCurrentAreaJob()
        selectedArea = area
        state[KEY_SELECTED_AREA] = selectedArea
        viewModelScope.launch {
            // The history row must be written before the event is posted, because historyState
            // maps these rows back into areas with toArea.
            searchHistoryDao.insert(
                SearchHistoryEntity(
                    id = area.id,
                    timestamp = System.currentTimeMillis(),
                    areaCode = area.jisCode,
                    cityName = area.displayName,
                    name = area.cityName,
                    latitude = area.latitude,
                    longitude = area.longitude,
                    isCurrentLocation = area.isLandmark,
                )
            )
            // For registration the area is added to the registered ones (false when five are)
            val registered = if (forRegister) myAreaRepository.put(area) else isRegistered(area)
            // viewModelScope runs on the main dispatcher, so the value is set directly rather than
            // posted.
            events.value = Chosen(area, registered)
        }
    }

    fun selectSearch(area: Area) {
        // Only a current-location area that already has a city name is taken as it is. Any other
        // area is first completed from the JIS lookup by its code.
        if (area.isCurrent && area.cityName.isNotEmpty()) {
            saveSelectedArea(area)
        } else {
            viewModelScope.launch {
                areaSearchRepository.getJisInfo(area.code).fold(
                    onSuccess = { jisInfo ->
                        saveSelectedArea(
                            Area(
                                area.id, area.jisCode, if (area.isCurrent) area.name else jisInfo.jisName,
                                area.cityName.ifEmpty { jisInfo.jisName },
                                area.latitude.ifEmpty { jisInfo.latitude }, area.longitude.ifEmpty { jisInfo.longitude },
                                area.isLandmark, area.isTemporary,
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
                // The first fold turns a geocode failure into a failed Result, so the second fold
                // logs either kind of failure once. This path shows no toast.
                requestCurrentGeolocationAddress.getGeocodeResult()
                    .fold(
                        onSuccess = { areaSearchRepository.getJisInfo(it.code) },
                        onFailure = { Result.failure(it) },
                    )
                    .fold(
                        onSuccess = { jisInfo -> saveSelectedArea(jisInfo.toArea()) },
                        onFailure = { throwable -> ErrorLogger.report(getApplication<Application>(), throwable) },
                    )
            } finally {
                currentAreaLoading.tryEmit(false)
                // Clearing the job in finally lets a later cancelCurrentAreaJob call do nothing
                // once the lookup has ended.
                currentAreaJob = null
            }
        }
    }

    private var citiesJob: Job? = null

    fun fetchPrefectureJisInfo(prefCode: String) {
        // Cancelling the earlier request keeps cityList and selectedPrefCode from being set for a
        // prefecture that is no longer wanted.
        citiesJob?.cancel()
        citiesJob = viewModelScope.launch {
            areaSearchRepository.getCities(prefCode).fold(
                onSuccess = {
                    cityList.value = it
                    selectedPrefCode = prefCode
                },
                onFailure = {
                    cityList.value = emptyList()
                    val context = getApplication<Application>()
                    val text = context.resources.getText(R.string.toast_area_info_error)
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    ErrorLogger.report(context, it)
                },
            )
        }
    }

    /**
     * Property initializers and init blocks run in the order they are written, so
     * searchWordDebounced and suggestions are ready before this block uses them.
     */
    init {
        // Fetch suggestions whenever the search word changes
        var suggestJob: Job? = null
        // Typing "To", then "Tok", then "Toky" less than 200 ms apart gives a single fetch, for
        // "Toky". Cancelling suggestJob stops a slower earlier fetch from overwriting newer
        // suggestions.
        searchWordDebounced.filterNotNull().debounce(200L).onEach { searchWord ->
            suggestJob?.cancel()
            suggestJob = viewModelScope.launch {
                areaSearchRepository.suggest(searchWord).fold(
                    onSuccess = { suggestions.value = it },
                    onFailure = {
                        ErrorLogger.report(getApplication<Application>(), it)
                    },
                )
            }
        }.launchIn(viewModelScope)
    }

    var hasPendingSelection: Boolean = false

    private companion object {
        /**
         * The saved-state key that holds the chosen area.
         */
        const val KEY_SELECTED_AREA = "KEY_SELECTED_AREA"
    }
}
