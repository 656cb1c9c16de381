/*
 * Runs SuspendTask4 with selector 26 for this instance on the main dispatcher, suspending until it
 * completes.
 */
package unnamed

class ResultDispatcher(val target: DispatchTarget) : CommonUtils() {
    suspend fun runOnMain() {
        val defaults = Defaults5.DEFAULT_OPTIONS
        val mainDispatcher = MainDispatcherHolder.dispatcher
        BuildersKt.runWithContext(mainDispatcher, SuspendTask4(26.toByte(), null, this))
    }
}
