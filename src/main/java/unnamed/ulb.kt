/*
 * Runs one of twelve short coroutine bodies, chosen by taskIndex, each working on the object
 * passed as taskPayload. A caller goes through invoke, which calls create to build a fresh
 * instance with the same index and with the payload cast to that body's type, then starts it with
 * invokeSuspend. Suspending bodies use suspendedOnce as a two-step state: the first pass sets it
 * to true before handing this instance on as the continuation, so a later resume skips straight to
 * the finishing code. Bodies 1, 4 and 9 never suspend, and they read suspendedOnce as the Boolean
 * they were invoked with.
 */
package unnamed

import android.app.Application
import android.view.View
import com.mapbox.maps.Style
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateScheduler

// Several coroutine bodies share this class; taskIndex selects which one runs.
class WidgetTaskContinuation(
    val taskIndex: Byte,
    completion: Continuation<Unit>,
    val taskPayload: Any
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Each call returns a new instance, so one object can launch several runs without them sharing
     * suspendedOnce. The cast throws ClassCastException if the payload is not the type the index
     * expects. Any index outside 0 to 10 is built as index 11.
     */
    override fun create(value: Any?, completion: Continuation<Unit>): Continuation<Unit> {
        return when (taskIndex.toInt()) {
            0 -> WidgetTaskContinuation(0, completion, taskPayload as RootThemePickerViewModel)
            // For body 1, value is the invoke argument, stored in suspendedOnce, which the body
            // reads in place of a resume flag; bodies 4 and 9 do the same.
            1 -> WidgetTaskContinuation(1, completion, taskPayload as IMAPReferenceList).also { it.suspendedOnce = value as Boolean }
            2 -> WidgetTaskContinuation(2, completion, taskPayload as weatherCodeSpecFromLocalJson)
            3 -> WidgetTaskContinuation(3, completion, taskPayload as PermissionStateViewModel)
            4 -> WidgetTaskContinuation(4, completion, taskPayload as TyphoonDetailFragment).also { it.suspendedOnce = value as Boolean }
            5 -> WidgetTaskContinuation(5, completion, taskPayload as TyphoonMapDatasetSource)
            6 -> WidgetTaskContinuation(6, completion, taskPayload as NotificationDtoKey)
            7 -> WidgetTaskContinuation(7, completion, taskPayload as IdentityVersion)
            8 -> WidgetTaskContinuation(8, completion, taskPayload as ConfigViewModel)
            9 -> WidgetTaskContinuation(9, completion, taskPayload as WidgetsFragment).also { it.suspendedOnce = value as Boolean }
            10 -> WidgetTaskContinuation(10, completion, taskPayload as WidgetIntentDispatcher)
            else -> WidgetTaskContinuation(11, completion, taskPayload as SavedViewModel)
        }
    }

    /**
     * For bodies other than 1, 4 and 9, whatever invokeSuspend returns is passed back:
     * COROUTINE_SUSPENDED, Unit, the Result from body 5 or the raw output of body 7. The value is
     * cast to CoroutineScope for these bodies, but create does not use it.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (taskIndex.toInt()) {
            // These bodies take a Boolean and always complete with Unit.
            1, 4, 9 -> {
                (create(value as Boolean, completion as Continuation<Unit>) as WidgetTaskContinuation)
                    .invokeSuspend(Unit)
                Unit
            }
            else -> (create(value as CoroutineScope, completion as Continuation<Unit>) as WidgetTaskContinuation)
                .invokeSuspend(Unit)
        }
    }

    // Resume flag for the suspending bodies, Boolean argument for bodies 1, 4 and 9.
    var suspendedOnce: Boolean = false

    override fun invokeSuspend(result: Any?): Any? {
        // Each callee's return is compared by identity with this marker; returning it hands
        // control back until this continuation is resumed through invokeSuspend.
        val coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED

        when (taskIndex.toInt()) {
            0 -> {
                val viewModel = taskPayload as RootThemePickerViewModel
                // On resume the flag is already true, so the body only rethrows a failure carried
                // in result and then finishes.
                if (suspendedOnce) {
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val flow = viewModel.settings.get()
                    val collector = StateCollector(viewModel, 10)
                    // The flag is set before the call so that, if collection suspends, the resume
                    // enters the first branch instead of starting a second collection.
                    suspendedOnce = true
                    if (flow.execute(collector, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                return Unit
            }
            1 -> {
                CoroutineUtils.throwOnFailure(result)
                val apiClient = taskPayload as IMAPReferenceList
                val typhoonMapOverlay = apiClient.target as TyphoonMapOverlay
                // suspendedOnce here is the invoke argument, copied into the overlay's enabled
                // flag.
                typhoonMapOverlay.enabled = suspendedOnce
                if (typhoonMapOverlay.tsunamiActive) {
                    // Opacity is only changed while tsunamiActive is set and a style is present;
                    // true gives 0.6 and false gives 0.0.
                    typhoonMapOverlay.style?.let { tuid: Style ->
                        val filllayer = if (suspendedOnce) 0.6 else 0.0
                        // If the layer is missing or is not a FillLayer, the as? cast yields null
                        // and nothing changes.
                        val layer = tuid.findLayer("TSUNAMI_LAYER_EXPECTED_AREA") as? FillLayer
                        layer?.fillOpacity(filllayer)
                    }
                }
                return Unit
            }
            2 -> {
                val workManager = taskPayload as weatherCodeSpecFromLocalJson
                if (suspendedOnce) {
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val flow = workManager.collector
                    suspendedOnce = true
                    // Collects with the shared CodeCollectAction.INSTANCE as the action for each
                    // item.
                    if (flow.collect(this, CodeCollectAction.INSTANCE) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                return Unit
            }
            3 -> {
                if (suspendedOnce) {
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val delayTime = PermissionStateViewModel.TIMEOUT_MILLIS
                    suspendedOnce = true
                    // TIMEOUT_MILLIS is awaited first; refreshState below runs both when delay
                    // returns at once and after a resume.
                    if (DelayHelper.delay(delayTime, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                val viewModel = taskPayload as PermissionStateViewModel
                viewModel.refreshState()
                return Unit
            }
            4 -> {
                CoroutineUtils.throwOnFailure(result)
                val fragment = taskPayload as TyphoonDetailFragment
                val binding = fragment.binding
                // The invoke Boolean is passed straight to setScrollable on the binding's
                // viewPager.
                binding.viewPager.setScrollable(suspendedOnce)
                return Unit
            }
            5 -> {
                val results: Any?
                if (suspendedOnce) {
                    CoroutineUtils.throwOnFailure(result)
                    // After a resume the callee's outcome arrives wrapped in Result; it is
                    // unwrapped here and wrapped again on return, so both paths hand back the same
                    // shape.
                    results = (result as Result).value
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val remoteConfig = taskPayload as TyphoonMapDatasetSource
                    val zvEventsCoroutine = remoteConfig.HttpMethod
                    val requestType = RequestType.GET_TYPHOON
                    // The request is a GET_TYPHOON call with an empty string, the
                    // TyphoonDetailResponse and NotificationContent classes and the two blocks
                    // built here, with this instance as the continuation.
                    val retryPolicyCoroutine = RequestBlock(6, null, remoteConfig)
                    val jsonPatchCoroutine = ConfigRequest(2, null, 18)
                    val kClass = TyphoonDetailResponse::class
                    val cls = NotificationContent::class
                    suspendedOnce = true
                    results = zvEventsCoroutine.invoke(requestType, "", kClass, cls, retryPolicyCoroutine, jsonPatchCoroutine, this)
                    if (results === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                // Body 5 is the only body that wraps its outcome in Result, and invoke passes that
                // to its caller unchanged.
                return Result(results)
            }
            6 -> {
                val viewModel = taskPayload as NotificationDtoKey

                val events = viewModel._errorEvents
                // The local copy lets both paths store the fetch outcome in one variable before it
                // is checked below.
                var result = result

                if (suspendedOnce) {
                    CoroutineUtils.throwOnFailure(result)
                    result = (result as Result).value
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val socketEvent = viewModel.config
                    suspendedOnce = true
                    result = socketEvent.fetch(this)
                    if (result === coroutine_suspended) {
                        return coroutine_suspended
                    }

                }

                // A success sends the content itself on _errorEvents, and a failure sends
                // ContentLoadFailed.INSTANCE on the same channel.
                if (Result.exceptionOrNull(result) == null) {
                    events.send(result as NotificationContent)
                } else {
                    events.send(ContentLoadFailed.INSTANCE)
                }
                return Unit
            }
            7 -> {
                val adResolver = taskPayload as IdentityVersion
                if (suspendedOnce) {
                    CoroutineUtils.throwOnFailure(result)
                    // Body 7 returns the callee's value unchanged on both paths, so its result is
                    // whatever run produces.
                    return result
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    suspendedOnce = true
                    val output = adResolver.run(this)
                    return if (output === coroutine_suspended) {
                        coroutine_suspended
                    } else output
                }
            }
            8 -> {
                val viewModel = taskPayload as ConfigViewModel
                if (suspendedOnce) {
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val urlFlow = viewModel.repository.get()
                    // Same two-step collection as body 0, but over repository with
                    // StateCollector(viewModel, 12).
                    val collector = StateCollector(viewModel, 12)
                    suspendedOnce = true
                    if (urlFlow.collect(collector, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                return Unit
            }
            9 -> {
                val fragment = taskPayload as WidgetsFragment
                CoroutineUtils.throwOnFailure(result)
                // Only a true argument shows the overlay. It then fades to alpha 0 over 300 ms
                // after a 2400 ms delay, about 2.7 s from the call, and runs
                // TaggedRunnable(fragment, 19) at the end. False leaves the overlay untouched.
                if (suspendedOnce) {
                    fragment.binding.graceOverlay.visibility = View.VISIBLE
                    fragment.binding.graceOverlay.animate().alpha(0f).setDuration(300L).setStartDelay(2400L)
                        .withEndAction(TaggedRunnable(fragment, 19)).start()
                }
                return Unit
            }
            10 -> {
                val activity = taskPayload as WidgetIntentDispatcher
                if (suspendedOnce) {
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    suspendedOnce = true
                    // This instance is the continuation, so a suspension here resumes through the
                    // first branch and returns Unit.
                    if (activity.dispatchDestination(this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                return Unit
            }
            else -> {
                val cardNotificationRepository = taskPayload as SavedViewModel
                if (suspendedOnce) {
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val context: Application = cardNotificationRepository.app
                    suspendedOnce = true
                    // The Unit signal below goes out only after updateWidgets has finished,
                    // whether it returned directly or resumed later.
                    if (WidgetUpdateScheduler.updateWidgets(context, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                // trySend does not suspend, and its outcome is not checked.
                cardNotificationRepository.events.trySend(Unit)
                return Unit
            }
        }
    }
}
