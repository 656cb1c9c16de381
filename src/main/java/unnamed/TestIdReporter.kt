/*
 * Passes an enabled flag to the owner's settings key, and adds a test id to its params after app
 * context initialization has run.
 */
package unnamed

internal class TestIdReporter(private val owner: WidgetController) {

    suspend fun reportEnabled(enabled: Boolean) {
        owner.settingsKey.setEnabled(enabled)
    }

    suspend fun reportTestId() {
        val app = AppContextHolder.appContext
        // Initialization must run before the test id is read.
        AppContextHolder.ensureInitialized()
        val name = AppContextHolder.mtestId
        // An empty test id returns early, so no blank mtestid entry is ever set.
        if (name.isEmpty()) return

        owner.settingsKey.params["mtestid"] = name
    }
}
