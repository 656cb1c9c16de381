/*
 * Holds two coroutine bodies chosen by kind, both reading the first MapAreaState from the radar
 * view model. Kind 0 skips everything if a RadarPromptDialog or RadarNoticeDialog is among the
 * activity's fragments. Otherwise it shows the WEUGC introduction dialog when that introduction is
 * unfinished but telemetry is finished. Kind 1, when the introduction is unfinished, collects the
 * selected-overlay prefetch request flow against the activity, passing a fresh kind-0 instance.
 * The started flag decides whether a call begins the flow read or resumes with its value.
 */
package unnamed

import jp.co.weltalin.android.weather.ui.radar.RadarActivity

class RadarRefreshCoroutine(
    val holder: RetrofitClient,
    completion: CoroutineContinuation?,
    val kind: Byte,
) : CoroutineLambda(2, completion), CoroutineFunction2 {
    // Set once the map area flow has been requested, so a resumed call goes straight to the result.
    var started: Boolean = false

    /**
     * The value argument is ignored; the copy keeps the holder and kind and starts with started
     * false.
     */
    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation =
        when (kind) {
            0.toByte() -> RadarRefreshCoroutine(holder, completion, 0)
            else -> RadarRefreshCoroutine(holder, completion, 1)
        }

    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope, continuation as CoroutineContinuation?) as RadarRefreshCoroutine).invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val done = UnitValue.INSTANCE
        when (kind) {
            0.toByte() -> {
                val activity = holder.activity as RadarActivity
                // When started is true, outcome already holds the MapAreaState that first()
                // resumed with.
                if (started) {
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val fragmentManager = activity.q().c
                    val fragments = fragmentManager.X()

                    var visibleDialog = false
                    // Stops at the first matching dialog, since one is enough to skip the prompt.
                    for (item in fragments) {
                        if (item is RadarPromptDialog || item is RadarNoticeDialog) {
                            visibleDialog = true
                            break
                        }
                    }

                    // Returns before reading the flow, so no dialog is shown while a prompt or
                    // notice dialog exists.
                    if (visibleDialog) return done

                    val mapAreaFlow = (holder.viewModel as RadarViewModel).mapAreaFlow
                    started = true
                    outcome = FlowOps.first(mapAreaFlow, this)
                    if (outcome === suspended) return suspended
                }
                val mapAreaState = outcome as MapAreaState
                // For example, an unfinished introduction with finished telemetry shows the
                // dialog, while unfinished telemetry shows nothing.
                if (mapAreaState.isFinishedWeugcIntroduction.not() && mapAreaState.isFinishedTelemetry)
                    WeugcIntroductionDialog.show(activity)

                return done
            }
            else -> {
                val viewModel = holder.viewModel as RadarViewModel
                if (started) {
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val mapAreaFlow = viewModel.mapAreaFlow
                    started = true
                    outcome = FlowOps.first(mapAreaFlow, this)
                    if (outcome === suspended) return suspended
                }
                // Here only the introduction flag matters; telemetry is not checked.
                val luminescentKettle = outcome as MapAreaState
                if (luminescentKettle.isFinishedWeugcIntroduction.not()) {
                    val selectedWeugcOverlay = FlowAdapters.asFlow(viewModel.selectedWeugcTypePrefetchRequestFlow)
                    // The kind-0 instance is built with no completion, and is handed to the
                    // collect call together with the merged flow and the activity.
                    LifecycleCollector.collect(MergedFlow(selectedWeugcOverlay, 15), holder.activity as RadarActivity, RadarRefreshCoroutine(holder, null, 0))
                }
                return done
            }
        }
    }
}
