/*
 * Fetches experiment assignments for each ExperimentId through MFN and caches them for the rest of
 * the app. invoke first suspends on the IO dispatcher until the MFN subscription callback fires.
 * On its first run only, it then reads each experiment's codec and the mtest id, using the stored
 * context, which must be assigned before that run. Every call then notifies the registered
 * listeners, sets ready and completes the deferred that awaitReady waits on; completing it again
 * on later calls has no effect.
 */
package jp.co.weltalin.android.weather.feature.experiment

import android.content.Context
import jp.co.weltalin.android.mfn.BucketCodec
import jp.co.weltalin.android.mfn.MFN
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 実験IDを受け取った時に呼ばれる
 */
fun interface ExperimentIdListener {
    fun onReceived()
}

/**
 * ex. mtestid を MFNSDK に問い合わせて受け取る
 */
object ExperimentIdSubscriber {
    // 実験情報の取得に使うコンテキスト
    lateinit var context: Context

    private var initialized = false

    suspend operator fun invoke(context: Context) {
        withContext<Unit>(Dispatchers.IO) {
            if (ExperimentId.entries.isNotEmpty()) {
                // Bridges the callback to a suspension: the coroutine resumes only once MFN
                // delivers its configs, which are not used here; with no experiment entries the
                // subscription is skipped.
                suspendCancellableCoroutine<Unit> { continuation ->
                    MFN.subscribe(
                        context,
                        ExperimentId.entries.map { it.id }
                    ) { configs ->
                        continuation.resume(Unit)
                    }
                }
            }

            // 汎用型実験のラップ
            if (!initialized) {
                // Set before the reads, so later invocations still resubscribe and notify
                // listeners but never refresh codecs or mtestId.
                initialized = true

                if (ExperimentId.entries.isNotEmpty()) {
                    ExperimentId.entries.forEach { experimentId ->
                        val codec = MFN.experiment(this@ExperimentIdSubscriber.context, experimentId.id).codec

                        // A null codec removes any earlier entry, so a missing key means there is
                        // no bucket for that experiment.
                        if (codec != null) {
                            codecs[experimentId] = codec
                        } else {
                            codecs.remove(experimentId)
                        }
                    }

                    mtestId = MFN.getMtestId(this@ExperimentIdSubscriber.context, ExperimentId.entries.map { it.id })
                }
            }

            listeners.forEach { it.onReceived() }
            ready = true
            deferred.complete(Unit)
        }
    }

    /**
     * 実験IDの取得が完了するまで待つ
     */
    suspend fun awaitReady() {
        // Returns at once after the first invoke has finished; until then it suspends with no
        // timeout.
        deferred.await()
    }

    // 実験未参加時だったらこのMapのvalueはnull
    val codecs = mutableMapOf<ExperimentId, BucketCodec>()

    var mtestId: String = ""
        private set

    val listeners = mutableSetOf<ExperimentIdListener>()

    var ready = false
        private set

    val deferred = CompletableDeferred<Unit>()
}
