/*
 * Passes tracking switches to the view model's screen tracker, and adds the app's test ID to its
 * parameters only when that ID is non-empty.
 */
package unnamed

class TestIdLoader(val viewModel: WeatherDetailViewModel) {

    suspend fun setTracking(enabled: Boolean) {
        viewModel.screenTracker.setEnabled(enabled)
    }

    suspend fun run() {
        AppContextHolder.ensureInitialized()
        val testId = AppContextHolder.testId
        if (testId.length > 0) {
            viewModel.screenTracker.params["mtestid"] = testId
        }
    }
}
