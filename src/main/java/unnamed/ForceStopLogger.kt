package unnamed

/** What [ForceStopChecker] reports as its check goes. */
internal interface ForceStopLogger {
    fun onCheckStarted()
    fun onInvalidCurrentVersion()
    fun onEmptyResponse()
    fun onInvalidMinVersion()
    fun onCheckSucceeded(request: ForceStopRequest)
    fun onCheckFailed(request: ForceStopRequest)
    fun onForceStopped()
    fun onNotForceStopped()
    fun onCheckError(e: Throwable)
    fun onCheckFinished(forceStop: Boolean)
}

/** One force-stop check: [feature] is the name that the force_stop JSON lists under disableFeature. */
internal class ForceStopRequest(val feature: String)

/** The silop features that the force_stop JSON can stop. */
internal enum class ForceStopType(val feature: String) {
    SEND("lorrara"),
}
