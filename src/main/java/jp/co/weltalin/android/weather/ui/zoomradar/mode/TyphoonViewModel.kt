/*
 * Loads typhoon data in two independent requests. fetchDetail gets typhoon info from WeatherApi
 * into detailSubject, and fetchLayerSet gets a map layer set from MapApiService into
 * layerSetSubject. Each stores null on failure, but only the layer set error also goes to
 * pk.a_2.a.g. Both observers are handed to disposables, which onCleared disposes. The failure,
 * label and time/offset values keep fixed initial values that nothing here changes.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import container.AppContainer
import entity.TimeSeries
import entity.TyphoonDetail
import ii.h
import io.reactivex.internal.observers.ConsumerSingleObserver
import jp.co.weltalin.android.weather.domain.service.MapApiService
import jp.co.weltalin.android.weather.domain.service.MapApiServiceImpl
import jp.co.weltalin.android.weather.domain.service.WeatherApi
import jp.co.weltalin.android.weather.domain.service.WeatherApiServiceImpl
import livedata.StateLiveData

class TyphoonViewModel : ViewModel(), ZoomModeViewModel {

    /**
     * Both services are created lazily from AppContainer.instance, so a service whose fetch is
     * never called is never built.
     */
    private val mapApiService: MapApiService by lazy { MapApiServiceImpl(AppContainer.instance) }
    private val weatherApiService: WeatherApi by lazy { WeatherApiServiceImpl(AppContainer.instance) }

    private val disposables = mc.a_2()
    private val layerSetSubject = StateLiveData<TimeSeries?>()
    override val failToLoadMapLiveData: LiveData<Boolean> = MutableLiveData<Boolean>(false)
    override val labelLiveData: LiveData<String> = MutableLiveData<String>("")
    override val timeAndOffsetLiveData: LiveData<Pair<Long, Int>?> = MutableLiveData<Pair<Long, Int>?>(null)

    private val detailSubject = StateLiveData<TyphoonDetail?>()

    private val loadingSubject = StateLiveData<Boolean>(false)

    fun fetchDetail() {
        val single = weatherApiService.fetchTyphoonInfo()
                .g(vc.a_2.c)
        val observer = ConsumerSingleObserver<TyphoonDetail>(
                { info -> detailSubject.i(info) },
                { detailSubject.i(null) },
        )
        single.a(observer)
        observer.h(disposables)
    }

    private var query: String = ""

    fun fetchLayerSet() {
        val single = mapApiService.typhoonLayerSet()
                .g(vc.a_2.c)
        val observer = ConsumerSingleObserver<TimeSeries>(
                { layerSet -> layerSetSubject.i(layerSet) },
                {
                    pk.a_2.a.g(it)
                    // A failed request leaves the layer set null instead of keeping an earlier
                    // one.
                    layerSetSubject.i(null)
                },
        )
        single.a(observer)
        observer.h(disposables)
    }

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }

}
