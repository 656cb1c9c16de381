/*
 * Builds the polygon log screen state from two use case streams: the polygon log result and POI
 * lookups. MediatorLiveData sources recompute the loading flag from both results. They recompute
 * the list from the log, the gid-to-name map and the type filter. Each successful POI lookup is
 * merged into the name map, which then refreshes Store rows with the store name. loadGidToName
 * works from a list position and acts only on Store entries.
 */
package jp.co.weltalin.android.haas.debug.viewmodel

import android.app.Application
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.haas.debug.domain.ClearPolygonLogUseCase
import jp.co.weltalin.android.haas.debug.domain.DebugAppUseCaseResult
import jp.co.weltalin.android.haas.debug.domain.LoadPoiInfoUseCase
import jp.co.weltalin.android.haas.debug.domain.LoadPolygonLogUseCase
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PolygonLog

class ConfirmPolygonLogViewModel(application: Application) : AndroidViewModel(application) {

    private val _gidToName = MutableLiveData<Map<String, String>>(mapOf())
    private val _filteredType = MutableLiveData<Set<LogType>>(setOf())

    private val _isLoading = MediatorLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Reports loading if either the log load or the POI lookup is loading; the emitted value
     * itself is ignored.
     */
    private val isLoadingObserver = Observer<Any> {
        _isLoading.value = DebugAppUseCaseResult.isLoading(_polygonLog.value) ||
            DebugAppUseCaseResult.isLoading(_poiInfo.value)
    }

    private val _data = MediatorLiveData<List<LogViewData>>()
    val data: LiveData<List<LogViewData>> = _data

    private val dataObserver = Observer<Any> {
        // If getData gives null, data is set to null rather than to an empty list.
        _data.value = DebugAppUseCaseResult.getData(_polygonLog.value)
            ?.filter { log ->
                val ft = _filteredType.value
                // Matches each enum name against the log's type string. A null filter keeps every
                // log, while the initial empty set keeps none.
                ft == null || ft.any { it.name == log.type }
            }
            ?.sortedBy { log -> log.time }
            ?.map { log ->
                when (log) {
                    is PolygonLog.Store -> {
                        LogViewData(
                            LogType.Store,
                            String.format("%s (%s)", _gidToName.value?.get(log.gid), log.gid),
                            log.accuracy,
                            log
                        )
                    }
                    is PolygonLog.Moving -> {
                        LogViewData(LogType.Moving, null, log.accuracy.toDouble(), log)
                    }
                    is PolygonLog.Myspot -> {
                        LogViewData(LogType.Myspot, null, null, log)
                    }
                    is PolygonLog.FailedPredict -> {
                        LogViewData(LogType.FailedPredict, null, null, log)
                    }
                    is PolygonLog.FailedPredictNoStore -> {
                        LogViewData(LogType.FailedPredictNoStore, null, null, log)
                    }
                    is PolygonLog.NotFoundPolygon -> {
                        LogViewData(LogType.NotFoundPolygon, null, null, log)
                    }
                    // reports the value that triggered the observer
                    else -> throw IllegalStateException("Unknown log type. $it")
                }
            }
    }

    private val loadPolygonLogUseCase = LoadPolygonLogUseCase()
    private val _polygonLog = loadPolygonLogUseCase.observe()
    private val clearPolygonLogUseCase = ClearPolygonLogUseCase()
    private val loadPoiInfoUseCase = LoadPoiInfoUseCase()
    private val _poiInfo = loadPoiInfoUseCase.observe()

    private val poiInfoObserver = Observer<DebugAppUseCaseResult<LoadPoiInfoUseCase.Result>> {
        if (it is DebugAppUseCaseResult.Success) {
            it.data.let { data ->
                val map = _gidToName.value.orEmpty().toMutableMap()
                map[data.gid] = data.name
                // The copy gets one added gid and is then posted. A repeated gid overwrites its
                // earlier name.
                _gidToName.postValue(map)
            }
        }
    }

    /**
     * Runs after the use case properties above are initialised, so the observers and sources see
     * the streams; placed earlier, it would reach those fields before they are set.
     */
    init {
        _isLoading.addSource(_polygonLog, isLoadingObserver)
        _isLoading.addSource(_poiInfo, isLoadingObserver)
        _data.addSource(_polygonLog, dataObserver)
        _data.addSource(_gidToName, dataObserver)
        _data.addSource(_filteredType, dataObserver)
        _poiInfo.observeForever(poiInfoObserver)
    }

    fun changeFilter(filter: Set<LogType>) {
        _filteredType.value = filter
    }

    fun clearLogs() {
        clearPolygonLogUseCase.invoke(viewModelScope, Unit)
        // Starts a reload right after starting the clear, both in viewModelScope.
        updateLog()
    }

    fun loadGidToName(position: Int) {
        // position must be a valid index into the current list. If no list exists yet, or the row
        // is not a Store, no lookup starts.
        val log = _data.value?.get(position)?.polygonLog
        if (log !is PolygonLog.Store) {
            return
        }
        loadPoiInfoUseCase.invoke(viewModelScope, LoadPoiInfoUseCase.Params(log.gid))
    }

    fun updateLog() {
        loadPolygonLogUseCase.invoke(viewModelScope, Unit)
    }

    data class LogViewData(
        val type: LogType,
        val storeName: String?,
        val accuracy: Double?,
        internal val polygonLog: PolygonLog
    ) {
        val time: String
            get() = DateFormat.format("yyyy/MM/dd HH:mm", polygonLog.time).toString()
    }

    /**
     * Filtering compares these names with the type string of each PolygonLog. Inside this class,
     * this nested enum shadows the package-level LogType.
     */
    enum class LogType {
        Store,
        Moving,
        Myspot,
        FailedPredict,
        FailedPredictNoStore,
        NotFoundPolygon
    }
}
