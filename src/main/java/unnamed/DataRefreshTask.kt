/*
 * Runs one report refresh for an area request, choosing the path by kind: kind 0 loads into
 * loadingFlow and records the outcome in lastPointFilter.failed, while any other kind reloads into
 * reportsFlow. Both paths record log data only on success and fall back to WeugcReports.DEFAULT on
 * failure.
 */
package unnamed

class DataRefreshTask(
    private val repository: RadarViewModel,
    private val request: AreaRequest,
    private val kind: Byte,
) {

    suspend fun run() {
        when (kind.toInt()) {
            0 -> {
                val decider = repository.lastPointFilter
                val stateWrite = repository.loadingFlow
                repository.holder.loadReports(request).fold(
                    onSuccess = { result ->
                        stateWrite.setValue(result.reports)
                        decider.failed = false
                        repository.logTracker.record(result.logData)
                    },
                    onFailure = {
                        stateWrite.setValue(WeugcReports.DEFAULT)
                        decider.failed = true
                    },
                )
                // This runs after fold whatever the outcome, so the refreshing flag is cleared on
                // success and on failure; the reload branch never touches it.
                repository.isRefreshing.updateState(null, false)
            }
            else -> {
                val stateWrite = repository.reportsFlow
                repository.holder.reloadReports(request).fold(
                    onSuccess = { result ->
                        stateWrite.updateState(null, result.reports)
                        repository.logTracker.record(result.logData)
                    },
                    onFailure = {
                        stateWrite.setValue(WeugcReports.DEFAULT)
                    },
                )
            }
        }
    }
}
