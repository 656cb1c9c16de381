/*
 * Turns the area log load result into a time-sorted list filtered by type for display. The
 * observed result is mapped to view data and to a loading flag. The mapped list and the filter set
 * are both added as sources on that result, and a change to either rebuilds logs. A clear is
 * followed by a reload request. Nothing is shown until setFilter supplies types.
 */
package jp.co.weltalin.android.haas.debug.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.haas.debug.domain.ClearAreaLogUseCase
import jp.co.weltalin.android.haas.debug.domain.DebugAppUseCaseResult
import jp.co.weltalin.android.haas.debug.domain.LoadAreaLogUseCase
import jp.co.weltalin.android.haas.storevisit.predict.area.model.AreaLog

class ConfirmAreaLogViewModel(application: Application) : AndroidViewModel(application) {
    private val loadLogs = LoadAreaLogUseCase()
    private val clearLogs = ClearAreaLogUseCase()

    private val _logs = MutableLiveData<List<AreaLogViewData>>()
    val logs: MutableLiveData<List<AreaLogViewData>> = _logs

    private val _allLogs = loadLogs.observe()
    /**
     * Empty unless the latest result is a Success.
     */
    private val _allLogViewData = _allLogs.map { it.toLogViewDataList() }

    val isLoading = _allLogs.map { it.isLoadingResult }

    private val filters = MutableLiveData<Set<LogType>>()

    /**
     * A new load and a new filter both refresh the visible list.
     */
    init {
        _allLogs.addSource(_allLogViewData) {
            filterLogs()
        }
        _allLogs.addSource(filters) {
            filterLogs()
        }
    }

    private fun filterLogs() {
        // A missing filter counts as an empty set, so no log passes until setFilter is called.
        val f = filters.value.orEmpty()
        _logs.value = _allLogViewData.value.orEmpty().filter { f.contains(it.type) }
    }

    fun clearLogs() {
        clearLogs.invoke(viewModelScope, Unit)
        // Calls the no-argument member function, which starts a new load in viewModelScope once
        // the clear has been started.
        loadLogs()
    }

    fun loadLogs() {
        loadLogs.invoke(viewModelScope, Unit)
    }

    fun setFilter(types: Set<LogType>) {
        filters.value = types
    }

    companion object {
        private val DebugAppUseCaseResult<List<AreaLog>>.isLoadingResult: Boolean
            get() = this is DebugAppUseCaseResult.Loading

        private fun DebugAppUseCaseResult<List<AreaLog>>.toLogViewDataList(): List<AreaLogViewData> {
            // Loading and any other result that is not a Success give an empty list, so the
            // displayed list empties while a load runs.
            return if (this is DebugAppUseCaseResult.Success) {
                // Oldest first: logs at times 5 and 2 come out as 2, 5.
                data.orEmpty().sortedBy { it.time }
                    .map {
                        val type: LogType
                        val geoHash: String?
                        val japanMesh: String?
                        when (it) {
                            is AreaLog.InvalidAccuracy -> {
                                type = LogType.InvalidAccuracy
                                geoHash = null
                                japanMesh = null
                            }
                            is AreaLog.FailedPredict -> {
                                type = LogType.FailedPredict
                                geoHash = null
                                japanMesh = null
                            }
                            is AreaLog.Success -> {
                                type = LogType.Success
                                geoHash = it.geoHash
                                japanMesh = it.japanMesh
                            }
                            else -> {
                                // An AreaLog subtype not handled above fails the whole mapping.
                                throw IllegalStateException("Unknown log type. $it.")
                            }
                        }
                        AreaLogViewData(
                            type,
                            geoHash,
                            japanMesh,
                            it
                        )
                    }
            } else emptyList()
        }
    }
}
