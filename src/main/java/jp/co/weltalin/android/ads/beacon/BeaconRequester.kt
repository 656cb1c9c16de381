/*
 * Runs a beacon task off the caller's thread, preferring the shared YJAdSdkThreadPool and falling
 * back to a new Thread when the pool is not available or rejects the task; the class itself cannot
 * be instantiated.
 */
package jp.co.weltalin.android.ads.beacon

import java.util.concurrent.RejectedExecutionException
import jp.co.weltalin.android.ads.core.YJAdSdkThreadPool

class BeaconRequester {
    /**
     * Every construction throws, so send is reached only through the companion.
     */
    init {
        throw UnsupportedOperationException("Protected constructor")
    }

    companion object {
        @JvmStatic
        fun send(
            data: BeaconRequestData?
        ) {
            val beaconTask = Runnable { }
            var isThreadStart = false
            if (YJAdSdkThreadPool.isAvailable()) {
                try {
                    YJAdSdkThreadPool.submit(beaconTask)
                    // Set only after submit returns normally, so a rejection leaves it false and
                    // triggers the fallback.
                    isThreadStart = true
                } catch (e: RejectedExecutionException) {
                }
            }
            // Falls back to a dedicated thread when the pool is unavailable or rejects the task
            if (!isThreadStart) {
                val beaconThread = Thread(beaconTask)
                beaconThread.start()
            }
        }
    }
}
