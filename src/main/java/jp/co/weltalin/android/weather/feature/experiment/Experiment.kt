/*
 * Holds shared experiment state in one process-wide object: the app context, flags, the experiment
 * key, the list of experiment definitions and a cache. Callers wait on initDeferred, which is
 * completed elsewhere, either by suspending or through an Rx Single.
 */
package jp.co.weltalin.android.weather.feature.experiment

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.rx2.rxSingle

@SuppressLint("StaticFieldLeak")
internal object Experiment {
    var appContext: Context? = null

    /**
     * Completed at most once and never reset, so any waits that start after completion return at
     * once.
     */
    val initDeferred = CompletableDeferred<Unit>()

    var enabled = false
    var experimentKey = ""
    var initialized = false

    val experiments: List<ExperimentDefinition> = listOf(
        FirstViewExperiment,
    )

    /**
     * Keys and values are typed Any, so callers must cast what they read back.
     */
    val cache = mutableMapOf<Any, Any>()

    suspend fun awaitInitialized() = initDeferred.await()

    /**
     * Emits Unit once initDeferred completes, and each subscription starts its own wait.
     */
    fun subscribedEventSingle() = rxSingle {
        awaitInitialized()
    }
}
