package unnamed

import android.util.Log

/** The silop SDK's log: each step of a send and of its force-stop check goes to logcat under "{SILOP}". */
internal class SilopLogger : ForceStopLogger {
    fun log(message: String) {
        Log.d(TAG, "{SILOP}$message")
    }

    override fun onCheckStarted() = log("force stop check started")
    override fun onInvalidCurrentVersion() = log("invalid current version")
    override fun onEmptyResponse() = log("force stop response empty")
    override fun onInvalidMinVersion() = log("invalid min version")
    override fun onCheckSucceeded(request: ForceStopRequest) = log("force stop check succeeded: ${request.feature}")
    override fun onCheckFailed(request: ForceStopRequest) = log("force stop check failed: ${request.feature}")
    override fun onForceStopped() = log("force stopped")
    override fun onNotForceStopped() = log("not force stopped")
    override fun onCheckError(e: Throwable) = log("force stop check error: $e")
    override fun onCheckFinished(forceStop: Boolean) = log("force stop check finished: $forceStop")

    companion object {
        private const val TAG = "SilopSdk"
    }
}
