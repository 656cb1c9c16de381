package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import datetime.DateParser
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import jp.co.weltalin.android.weather.feature.radar.impl.mode.RadarModeContract
import jp.co.weltalin.android.weather.type1.R
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import repository.DisasterRepository

/**
 * The radar's earthquake and tsunami modes: the earthquakes of the earthquake answer, the one shown (the event asked
 * for; without one, the main screen's earthquake, else the latest), and the tsunami warnings.
 */
class EarthquakeViewModel @Inject constructor(
    application: Application,
    val earthquakeRepository: DisasterRepository,
) : AndroidViewModel(application), RadarModeContract {

    val isLoading = MutableStateFlow(false)
    val earthquakeHistoryState = MutableStateFlow(EarthquakeHistory.EMPTY)

    /** The earthquake shown. */
    val favoritedRegions = MutableStateFlow(DailyWeatherDetail.EMPTY)

    val hasEarthquakes = MutableStateFlow(false)

    /** The tsunami warnings shown. */
    val tsunamiState = MutableStateFlow(TsunamiDetail.EMPTY)

    var fetchJob: Job = Job()

    /** The event code asked for; empty for the main screen's earthquake. */
    var query: String = ""

    // Flow backed by the earthquake request of the repository (the main screen's earthquake)
    val tupleFlow = flow { emit(earthquakeRepository.earthquake()) }

    var loadJob: Job = Job()

    // Cancels running work, resets the state and starts loading for the query
    fun reload(query: String = this.query) {
        this.query = query
        loadJob.cancel(null)
        fetchJob.cancel(null)
        hasEarthquakes.value = false
        // The earthquakes in loadJob, the tsunami warnings in fetchJob, so the next reload can cancel both.
        loadJob = viewModelScope.launch {
            isLoading.value = true
            val details = earthquakeRepository.earthquakeDetails().getOrDefault(emptyList())
            earthquakeHistoryState.value = EarthquakeHistory(details.map { QuakeEntry(it.eventCode, it.issuedAt, it.hypocenterName, it.maxIntensity) })
            hasEarthquakes.value = details.isNotEmpty()
            val eventCode = query.ifEmpty { tupleFlow.first().getOrNull()?.eventCode.orEmpty() }
            favoritedRegions.value = details.firstOrNull { it.eventCode == eventCode } ?: details.firstOrNull() ?: DailyWeatherDetail.EMPTY
            isLoading.value = false
        }
        fetchJob = viewModelScope.launch {
            tsunamiState.value = earthquakeRepository.tsunamiDetail().getOrDefault(TsunamiDetail.EMPTY)
        }
    }

    /** The mode's message: when (Japan time, as the main screen's row) and where the earthquake shown happened, and its maximum intensity. */
    fun observeState(): Flow<String> = favoritedRegions.map { detail ->
        if (detail.eventCode.isEmpty()) {
            ""
        } else {
            getApplication<Application>().getString(
                R.string.wr_radar_quake_message,
                SimpleDateFormat("M/d H:mm", Locale.JAPAN).apply { timeZone = DateParser.JST }.format(detail.issuedAt),
                detail.hypocenterName,
                detail.maxIntensity.label,
            )
        }
    }

    override fun getMessageFlow(): Flow<String> = observeState()
    override fun getTimeAndOffsetFlow(): Flow<Pair<Long?, Int>?> = emptyFlow()
    override fun getLoadingFlow(): Flow<Boolean> = isLoading
    override fun setInitialPoint(point: Point) {}

    override fun onCleared() {
        // Only fetchJob is cancelled here; the view model's scope ends loadJob.
        fetchJob.cancel(null)
    }

    companion object {
        const val INITIAL_STATE = 0
        val SHORT_DELAY = 2.minutes
        val LONG_DELAY = 30.minutes
    }
}
