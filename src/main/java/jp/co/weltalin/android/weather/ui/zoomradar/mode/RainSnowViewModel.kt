/*
 * Fetches the rain and snow layer set and publishes it as LiveData for the zoom radar screen. A
 * successful io-thread fetch posts the set to layerSetLiveData. A failure logs the error and posts
 * null, and failToLoadMapLiveData maps that null to true. sheetOffset holds the slider position,
 * from which the map's time-and-offset pair is looked up in the current layer set.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import container.AppContainer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.weltalin.android.weather.domain.service.MapApiService
import jp.co.weltalin.android.weather.domain.service.MapApiServiceImpl
import jp.co.weltalin.android.weather.util.extension.combineLatest
import livedata.EventLiveData
import livedata.ValueLiveData
import logging.Logger
import model.TimeSeries
import util.addTo

internal class RainSnowViewModel : ViewModel(), ZoomModeViewModel {

    private val mapApiService: MapApiService by lazy {
        MapApiServiceImpl(AppContainer.instance)
    }

    private val disposables: CompositeDisposable = CompositeDisposable()
    private val layerSetLiveData = ValueLiveData<TimeSeries>()
    private val errorLiveData = EventLiveData<Unit>()

    override val failToLoadMapLiveData = layerSetLiveData.map { layerSet -> layerSet == null }

    override val timeText = MutableLiveData<String>("")

    private val sheetOffset = ValueLiveData(0)
    private val sheetTimeAndOffsetLiveData = layerSetLiveData.combineLatest(sheetOffset) { layerSet, sliderValue ->
        if (layerSet == null) return@combineLatest null
        if (sliderValue == null) return@combineLatest null

        return@combineLatest layerSet.getLayer(sliderValue)?.let { layer -> layer.time to sliderValue }
    }

    /**
     * Only a change of sheetOffset triggers this; the layer set is read as it stands then, and a
     * missing set or a missing layer at that offset yields null.
     */
    override val mapTimeAndOffsetLiveData = sheetOffset.map {
        val layerSet = layerSetLiveData.value ?: return@map null
        val sliderValue = it!!
        return@map layerSet.getLayer(sliderValue)?.let { layer -> layer.time to sliderValue }
    }

    fun getSheetOffset() = sheetOffset.value ?: 0

    fun fetchLayerSet() {
        mapApiService.getRainSnowLayerSet()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // Posted rather than set, since the subscriber runs on the io scheduler
                    // without switching threads.
                    layerSetLiveData.postValue(it)
                },
                {
                    Logger.logError(it)
                    layerSetLiveData.postValue(null)
                    errorLiveData.postValue(Unit)
                }
            ).addTo(disposables)
    }

    /**
     * Disposes the fetch subscription so its callbacks cannot post after the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
