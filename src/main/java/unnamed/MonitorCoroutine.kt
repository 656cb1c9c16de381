/*
 * Extension tasks for EarthquakeViewModel: one runs a suspended check on earthquakeFlow, one turns
 * hasData off and back on around a short delay, and three load from repositories and post the
 * value only when the Result succeeds, so a failure posts nothing.
 */
package unnamed

suspend fun EarthquakeViewModel.checkTask() {
    this.earthquakeFlow.runSuspendedCheck()
}

suspend fun EarthquakeViewModel.pollRefreshingTask() {
    this.hasData.updateState(null, false)
    DelayUtils.delay(EarthquakeViewModel.SHORT_DELAY)
    this.hasData.updateState(null, true)
}

suspend fun EarthquakeViewModel.loadLatestTask() {
    val result = earthquakeRepository.loadLatest()
    if (result.isSuccess) {
        this.refreshing.post(result.getOrThrow())
    }
}

suspend fun EarthquakeViewModel.loadHistoryTask() {
    val result = earthquakeRepository.loadHistory()
    if (result.isSuccess) {
        this.uiState.post(result.getOrThrow())
    }
}

suspend fun EarthquakeViewModel.loadLayersTask() {
    val result = locationRepository.fetchConfig()
    if (result.isSuccess) {
        this.messages.publish(result.getOrThrow())
    }
}
