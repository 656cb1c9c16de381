/*
 * Loads a snow cover layer set for a zoom mode. fetchLayerSet asks MapApiService for the layer set
 * and puts the result into mapLayerSubject, or null on error, and failToLoadMapLiveData is derived
 * from that value. The label and the time/offset values keep their fixed initial values.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import container.AppContainer
import entity.TimeSeries
import ii.h
import io.reactivex.internal.observers.ConsumerSingleObserver
import jp.co.weltalin.android.weather.domain.service.MapApiService
import livedata.EventLiveData
import livedata.StateLiveData

class SnowCoverViewModel : ViewModel(), ZoomModeViewModel {

    private val mapApiService: MapApiService by lazy { jp.co.weltalin.android.weather.domain.service.MapApiServiceImpl(AppContainer.instance) }

    private val disposables = mc.a_2()
    private val mapLayerSubject = StateLiveData<TimeSeries?>()
    private val failToLoadMapSubject = EventLiveData<Unit>()
    /**
     * True whenever the stored layer set is null, which is what the error path of fetchLayerSet
     * stores.
     */
    override val failToLoadMapLiveData: LiveData<Boolean> = mapLayerSubject.map { it == null }

    override val labelLiveData: LiveData<String> = MutableLiveData<String>("")
    override val timeAndOffsetLiveData: LiveData<Pair<Long, Int>?> = MutableLiveData<Pair<Long, Int>?>(null)

    fun fetchLayerSet() {
        val single = mapApiService.snowCoverLayerSet()
                .g(vc.a_2.c)
        val observer = ConsumerSingleObserver<TimeSeries>(
                { layerSet -> mapLayerSubject.i(layerSet) },
                {
                    // On error the layer set becomes null, which turns failToLoadMapLiveData true,
                    // and a one-off event also goes to failToLoadMapSubject.
                    pk.a_2.a.g(it)
                    mapLayerSubject.i(null)
                    failToLoadMapSubject.i(Unit)
                },
        )
        single.a(observer)
        // The observer is passed to the same disposables holder that onCleared disposes.
        observer.h(disposables)
    }

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }

}
