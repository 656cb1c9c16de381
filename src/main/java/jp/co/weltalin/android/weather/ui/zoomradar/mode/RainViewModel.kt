/*
 * Loads rain radar data for a zoomable map and turns it into LiveData for the UI. The layer set, a
 * point's radar forecast, its geocoded address and rainband shapes are each fetched on the IO
 * scheduler and posted into their own LiveData. Derived LiveData combine these with the selected
 * time offset, which counts steps from each source's currentIndex, to give a time/offset pair, a
 * rainband feature id, an announcement and an accessibility description. A successful layer set
 * fetch schedules the next one five minutes later on the main looper, and onCleared stops both the
 * subscriptions and that refresh.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import android.app.Application
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.mapbox.geojson.Point

import container.AppContainer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import jp.co.weltalin.android.weather.domain.entity.LocationAddress
import jp.co.weltalin.android.weather.domain.entity.MapRainLayerSet
import jp.co.weltalin.android.weather.domain.entity.PointRadar
import jp.co.weltalin.android.weather.domain.entity.PointRainType
import jp.co.weltalin.android.weather.domain.service.GeocoderApiService
import jp.co.weltalin.android.weather.domain.service.GeocoderApiServiceImpl
import jp.co.weltalin.android.weather.domain.service.MapApiService
import jp.co.weltalin.android.weather.domain.service.MapApiServiceImpl
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.util.extension.combine
import jp.co.weltalin.android.weather.util.extension.combineNotNull

import livedata.EventLiveData
import livedata.StateLiveData

import timber.log.Timber

internal class RainViewModel(
    application: Application
) : AndroidViewModel(application), ZoomModeViewModel {

    companion object {
        const val DEFAULT_INDEX = 0
        val REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5)

        // Uses the point radar timeline when one is available, otherwise the map layer timeline.
        fun findTimeAndOffset(
            model: RainViewModel,
            w: MapRainLayerSet?,
            y: PointRadar?,
            i: Int
        ): Pair<Long, Int>? {
            // Both branches index from the source's currentIndex plus the offset, so with
            // currentIndex 3 and i = -2 the entry at index 1 is used, and an index outside the
            // list returns null. A missing layer set gives null even when point radar exists.
            when {
                // PointRadar.EMPTY is treated the same as no point radar, so the map layer
                // timeline is used.
                w != null && (y == null || y == PointRadar.EMPTY) -> {
                    val layer = w.layers.getOrNull(w.currentIndex + i) ?: return null
                    return layer.time to i
                }
                w != null && y != null && y != PointRadar.EMPTY -> {
                    val forecast = y.forecasts.getOrNull(y.currentIndex + i) ?: return null
                    return forecast.time to i
                }
                else -> return null
            }
        }
    }

    private val mapApiService: MapApiService by lazy { MapApiServiceImpl(AppContainer.instance) }
    private val geocoderApiService: GeocoderApiService by lazy { GeocoderApiServiceImpl(AppContainer.instance) }

    private val disposables = CompositeDisposable()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Re-enters fetchLayerSet, which posts this runnable again on success, forming the periodic
     * refresh loop.
     */
    private val refreshRunnable = Runnable { fetchLayerSet() }

    private var isInitialized = false

    internal val layerSetLiveData = StateLiveData<MapRainLayerSet?>()
    internal val mapLoadErrorEvent = EventLiveData<Unit>()

    /**
     * True whenever the layer set is null, which a failed fetch posts explicitly.
     */
    private val failToLoadMapLiveData = layerSetLiveData.map { it == null }
    val titleLiveData = MutableLiveData("")
    val loadFailedLiveData = StateLiveData(false)
    val timeOffsetLiveData = StateLiveData(DEFAULT_INDEX)

    var point: Point? = null

    private val pointRadarLiveData = StateLiveData<PointRadar?>()
    val locationAddressLiveData = MutableLiveData<LocationAddress?>()
    val rainStrengthLiveData = combine(pointRadarLiveData, timeOffsetLiveData) { y, i -> y to i }
    val sheetTimeAndOffsetLiveData = combine(
        layerSetLiveData,
        pointRadarLiveData,
        timeOffsetLiveData
    ) { w, y, i ->
        findTimeAndOffset(this, w, y, i ?: return@combine null)
    }

    val rainbandFeatureIdLiveData = combineNotNull(
        layerSetLiveData,
        timeOffsetLiveData
    ) { layerSet, i ->
        layerSet.layers.getOrNull(layerSet.currentIndex + i)?.rainbandFeatureId
    }
    val rainbandLiveData = StateLiveData<String?>()

    /**
     * Only a change of the offset re-runs this mapping; the layer set and point radar are read as
     * they stand at that moment. So a newly fetched layer set is not reflected here until the
     * offset changes. The !! relies on the offset LiveData starting at DEFAULT_INDEX.
     */
    private val _mapTimeAndOffsetLiveData = timeOffsetLiveData.map { i ->
        val w = layerSetLiveData.value ?: return@map null
        val y = pointRadarLiveData.value
        findTimeAndOffset(this, w, y, i!!)
    }

    override fun failToLoadMap(): LiveData<Boolean> = failToLoadMapLiveData
    override fun mapTimeAndOffset(): LiveData<Pair<Long, Int>?> = _mapTimeAndOffsetLiveData
    override fun title(): LiveData<String> = titleLiveData

    val pointWeatherAnnounceLiveData: LiveData<String> = MediatorLiveData<String>().apply {
        val str = combineNotNull(pointRadarLiveData, locationAddressLiveData) { y, u ->
            if (u == null || y == null || y == PointRadar.EMPTY) {
                ""
            } else {
                // joinToString uses its default ", " separator, giving "address, announce".
                listOf(u.address, y.announce).joinToString()
            }
        }
        // postValue lets the combined value be forwarded even when it is produced off the main
        // thread.
        addSource(str, this::postValue)
    }

    val rainStrengthContentDescriptionLiveData: LiveData<String> =
        combineNotNull(pointRadarLiveData, timeOffsetLiveData, locationAddressLiveData) { y, i, u ->

            val application = getApplication<Application>()

            // An offset outside the forecast list gives an empty description.
            val rainDetail = y.forecasts.getOrNull(y.currentIndex + i) ?: return@combineNotNull ""
            var rainStrength = rainDetail.strength
            // This dash strength value marks no rain and is replaced by the localized no-rain
            // text.
            if (rainStrength == "－") {
                rainStrength = application.getString(R.string.description_action_sheet_no_rain)
            } else {

                val strengthContentDescription = when (rainDetail.rainType) {
                    PointRainType.RAIN -> application.getString(R.string.radar_rain_strength)
                    PointRainType.RAIN_OR_SNOW, PointRainType.SNOW -> application.getString(
                        R.string.radar_snow_strength
                    )
                    else -> return@combineNotNull ""
                }

                rainStrength = "$strengthContentDescription, $rainStrength"
            }

            val dateFormat = application.getString(R.string.description_action_sheet_seekbar_date_format)
            val date = android.text.format.DateFormat.format(dateFormat, rainDetail.time)
            // The sign of the offset picks the suffix; for example i = 2 appends the future text
            // and i = 0 the current one.
            val dateContentDescriptionRes = when {
                i > 0 -> R.string.description_action_sheet_seekbar_future_append
                i < 0 -> R.string.description_action_sheet_seekbar_past_append
                else -> R.string.description_action_sheet_seekbar_current_append
            }
            val dateContentDescription = "$date${application.getString(dateContentDescriptionRes)}"

            val locationAddressString = u.address
            // An empty address falls back to the localized unknown text.
            val locationAddress = if (locationAddressString.isNotEmpty()) {
                locationAddressString
            } else {
                application.getString(R.string.description_unknown)
            }
            return@combineNotNull application.getString(
                R.string.description_action_sheet_seekbar_format,
                dateContentDescription,
                rainStrength,
                locationAddress
            )
        }

    fun fetchLayerSet() {
        // Cancels any pending refresh, so a manual call does not leave two refresh loops running.
        handler.removeCallbacks(refreshRunnable)
        loadFailedLiveData.postValue(false)
        mapApiService.layerSet()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    layerSetLiveData.postValue(it)
                    loadFailedLiveData.postValue(false)
                    // The next refresh is scheduled only on success, so after a failure refreshing
                    // stops until fetchLayerSet is called again.
                    handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MILLIS)
                },
                {
                    Timber.e(it)
                    // Posting null makes failToLoadMap emit true alongside the error event.
                    layerSetLiveData.postValue(null)
                    mapLoadErrorEvent.postValue(Unit)
                    loadFailedLiveData.postValue(true)
                }
            ).addTo(disposables)
    }

    fun fetchLocationAddress(point: Point) {
        geocoderApiService.locationAddressForMap(point.latitude(), point.longitude()).subscribeOn(Schedulers.io()).subscribe(
            locationAddressLiveData::postValue,
            {
                Timber.e(it)
                // A failed lookup clears the address rather than keeping the one for a previous
                // point.
                locationAddressLiveData.postValue(null)
            }
        ).addTo(disposables)
    }

    fun fetchPointRadar(point: Point) {
        mapApiService.pointRadar(point.latitude(), point.longitude()).subscribeOn(Schedulers.io()).subscribe(
            pointRadarLiveData::postValue,
            {
                Timber.e(it)
                // A failed lookup clears the forecast, so the derived point LiveData stop showing
                // data for a previous point.
                pointRadarLiveData.postValue(null)
            }
        ).addTo(disposables)
    }

    fun fetchRainband(featureId: String?) {
        // No feature id for the current layer clears the rainband without a request.
        if (featureId == null) {
            rainbandLiveData.postValue(null)
            return
        }
        mapApiService.rainband(featureId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Results arrive on the main thread, so setting value directly is allowed
                    // there. Comparing with the current feature id drops responses that come back
                    // after the user has moved to another layer.
                    if (rainbandFeatureIdLiveData.value == featureId) {
                        rainbandLiveData.value = it
                    }
                },
                {
                    Timber.e(it)
                    // The error case uses the same check, so a stale failure cannot clear a newer
                    // rainband.
                    if (rainbandFeatureIdLiveData.value == featureId) {
                        rainbandLiveData.value = null
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Falls back to 0 while the offset holds no value.
     */
    fun getTimeOffset() = timeOffsetLiveData.value ?: 0

    override fun onCleared() {
        // The handler is not tied to the view model's lifecycle, so the pending refresh must be
        // removed here or it would keep fetching after the view model is cleared.
        disposables.dispose()
        handler.removeCallbacks(refreshRunnable)
    }
}
