/*
 * Kind 0 subscribes through MFN and suspends until the callback resumes. Then, only on the first
 * run, it fetches a variant for every registered key into AppContextHolder.experimentResults and
 * stores the mtest id. It then sets ExperimentHolder.variant from the LY_LINKAGE result and
 * finally completes AppContextHolder.ready.
 */
package unnamed

import android.content.Context

import jp.co.weltalin.android.mfn.MFN

import kotlinx.coroutines.suspendCancellableCoroutine

class ExperimentInitializer(
    private val context: Context,
    private val kind: Byte,
) {

    // Kind 0 reads the experiments; the other kinds (notification refresh, component toggle) stand
    // in ExperimentInitializerKinds.kt, out of the build: nothing starts them.
    suspend fun run() {
        when (kind.toInt()) {
            0 -> {
                val keys = ExperimentRegistry.keys
                if (keys.isNotEmpty()) {
                    // This suspends until SubscribeCallback resumes the continuation, and is
                    // skipped entirely when no keys are registered.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val ids = keys.map { "mfn_92778" }
                        MFN.subscribe(context, ids, SubscribeCallback(continuation))
                    }
                }
                if (!AppContextHolder.initialized) {
                    // The flag is set before fetching, so later runs skip the fetch and reuse the
                    // stored results.
                    AppContextHolder.initialized = true
                    val experimentKeys = ExperimentRegistry.keys
                    if (experimentKeys.isNotEmpty()) {
                        for (key in experimentKeys) {
                            val result = MFN.experiment(AppContextHolder.context, "mfn_92778").fetchVariant()
                            // A null variant removes any earlier entry, so the map keeps no stale
                            // result for that key.
                            if (result != null) {
                                AppContextHolder.experimentResults[key] = result
                            } else {
                                AppContextHolder.experimentResults.remove(key)
                            }
                        }
                        val ids = ExperimentRegistry.keys.map { "mfn_92778" }
                        AppContextHolder.mtestId = MFN.getMtestId(AppContextHolder.context, ids)
                    }
                }
                ExperimentRegistry.holders.forEach { _ ->
                    val result = AppContextHolder.experimentResults[ExperimentKey.LY_LINKAGE] as ExperimentResult?
                    val value = result?.variantId ?: ""
                    // A variant id that matches no entry falls back to LinkageVariant.CONTROL.
                    ExperimentHolder.variant =
                        LinkageVariant.entries.firstOrNull { entry -> entry.id == value } ?: LinkageVariant.CONTROL
                }
                // This completes last, so anything awaiting ready sees the results and the variant
                // already set.
                AppContextHolder.ready.complete(Unit)
            }
        }
    }
}
