package jp.co.weltalin.android.weather.app

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * Makes the app's workers as Hilt's worker factory would: the worker's context and parameters, the
 * rest of its constructor's parameters from [AppGraph].
 */
class AppWorkerFactory : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        val ctor = (try { Class.forName(workerClassName) } catch (e: ClassNotFoundException) { return null }).constructors.singleOrNull() ?: return null
        val args = ctor.parameterTypes.map {
            when (it) {
                Context::class.java -> appContext
                WorkerParameters::class.java -> workerParameters
                else -> AppGraph.get(it)
            }
        }
        return ctor.newInstance(*args.toTypedArray()) as ListenableWorker
    }
}
