package jp.co.weltalin.android.ads.core

/** Runs the SDK's background tasks (measurement sends) on its thread pool. */
internal object TaskExecutor {
    fun isAvailable(): Boolean = true

    fun execute(task: Runnable) {
        YJAdSdkThreadPool.submit(task)
    }
}
