/*
 * Turns each value from a flow into one action chosen by the kind byte. Both the incoming value
 * and target are cast to the types that kind expects. The actions include updating an event list,
 * finishing or starting a login, writing view-model state, inflating remote views, scheduling
 * location work and launching a refresh coroutine. A value or target of the wrong type makes the
 * cast throw ClassCastException. The login kinds compare the value against fixed events and throw
 * NoWhenBranchMatchedException for anything else. handle returns Unit once the chosen action has
 * finished.
 */
package unnamed

import android.app.Activity
import android.location.Location
import android.widget.RemoteViews
import android.widget.Toast
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.haas.usecase.PredictEdgeUseCase
import jp.co.weltalin.android.haas.worker.SaveHaasLocationWorker
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.ChromeZeroTapLoginActivity
import jp.co.weltalin.yconnect.sso.OneTapLoginActivity
import jp.co.weltalin.yconnect.sso.ZeroTapLoginActivity
import jp.co.weltalin.yconnect.sso.deeplink.DeepLinkLoginActivity

// Handles each emitted value according to [kind], acting on [target].
class EventHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Byte
) : ActionCallback2 {

    override suspend fun handle(
        event: Any?
    ): Any? {
        // Kinds 0 through 14 have their own branches; any other byte, including a negative one,
        // falls into the zero-tap login branch at the end.
        when (kind.toInt()) {
            0 -> {
                val event = event as StreamEvent
                val eventList = target as EventList<StreamEvent>
                // Start events are added and each stop event removes the start event it carries,
                // so a matched start and stop leave the list as before; unlisted event types
                // change nothing.
                when (event) {
                    is ScanStartEvent -> eventList.add(event)
                    is ScanStopEvent -> eventList.remove((event as ScanStopEvent).start)
                    is RainEvent -> eventList.add(event)
                    is RainStopEvent -> eventList.remove((event as RainStopEvent).start)
                    is TyphoonEvent -> eventList.add(event)
                    is TyphoonStopEvent -> eventList.remove((event as TyphoonStopEvent).start)
                    is ContainerHolder -> {
                        // A ContainerHolder only removes, using its delegate as the element to
                        // drop.
                        eventList.remove((event as ContainerHolder).delegate)
                    }
                    else -> {}
                }
            }
            // Success finishes with showCancel true and failure with showCancel false; both notify
            // and pass no error result.
            1 -> when (event as ChromeLoginResult) {
                is ChromeLoginSuccess -> (target as ChromeZeroTapLoginActivity).finishLogin(
                    isSuccess = true,
                    shouldNotify = true,
                    showCancel = true,
                    errorResult = null
                )
                is ChromeLoginFailure -> (target as ChromeZeroTapLoginActivity).finishLogin(
                    isSuccess = false,
                    shouldNotify = true,
                    showCancel = false,
                    errorResult = null
                )
                else -> throw NoWhenBranchMatchedException()
            }
            2 -> {
                val event = event as DeepLinkLoginEvent
                val activity = target as DeepLinkLoginActivity
                // Events are matched with ==, so only values equal to DeepLinkLoginStart or
                // DeepLinkLogout get past the throw.
                if (event == DeepLinkLoginStart) {
                    // A start fetches a shared token from the application context and reports back
                    // through a LoginCallback bound to this activity.
                    SharedTokenFetcher(activity.applicationContext)
                        .fetch(
                            LoginCallback(activity, 2.toByte()),
                            0
                        )
                } else if (event == DeepLinkLogout) {
                    activity.c0.launch(
                        VastParserHelper.createLogoutIntent(activity, 14, null)
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                // The value must be a non-null Boolean; it goes unchanged to the target function.
                val active = event as Boolean
                (target as (Boolean) -> Unit).invoke(active)
            }
            4 -> {
                // Any Number is accepted and narrowed to Float: an Int 3 becomes 3.0f, and a
                // Double loses precision beyond Float.
                val newVolume = (event as Number).toFloat()
                (target as VolumeController).volumeState.update(newVolume)
            }
            5 -> {
                val event = event as OneTapLoginEvent
                val activity = target as OneTapLoginActivity
                if (event == OneTapLoginStart) {
                    activity.D("none")
                } else if (event == OneTapLoginFailure) {
                    // The toast uses the application context and a long duration, and it is shown
                    // before the activity call that follows.
                    Toast.makeText(
                        activity.applicationContext,
                        "ログインできませんでした",
                        Toast.LENGTH_LONG
                    ).show()
                    activity.D("")
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            6 -> {
                val event = event as StatusEvent
                // Only a disabled status reaches the receiver; an enabled status is dropped
                // without any call.
                if (!event.status.enabled) {
                    (target as StatusReceiver).onStatus(StatusDisabled)
                }
            }
            7 -> {
                val res = event as RemoteViews
                val loader = target as AdViewLoader
                val context = loader.context
                val adContainer = loader.container
                // The new view is inflated before the container is cleared, so if apply throws,
                // the old children stay in place.
                val inflated = res.apply(context, adContainer)
                adContainer.removeAllViews()
                adContainer.addView(inflated)
            }
            8 -> {
                // Schedules a PredictEdgeUseCase run with this location as its input data.
                val name = event as Location
                val tracker = (target as SaveHaasLocationWorker).a
                val workScheduler = WorkScheduler.getInstance(tracker)
                // The request has a zero initial delay, so the work is queued to run as soon as
                // the scheduler allows.
                val request = WorkRequestBuilder(PredictEdgeUseCase::class.java, 0)
                    .setInitialDelay(0L, TimeUnit.SECONDS)
                // Each location field is stored under its own key, and a fixed source value is
                // added alongside them.
                val locationInfo = InputDataBuilder(0.toByte())
                locationInfo.put("latitude", name.getLatitude())
                locationInfo.put("longitude", name.getLongitude())
                locationInfo.put("time", name.getTime())
                locationInfo.put("accuracy", name.getAccuracy())
                locationInfo.put("altitude", name.getAltitude())
                locationInfo.put("speed", name.getSpeed())
                locationInfo.put("speed_accuracy", name.getSpeedAccuracyMetersPerSecond())
                locationInfo.put("has_speed", name.hasSpeed())
                locationInfo.put("has_speed_accuracy", name.hasSpeedAccuracy())
                locationInfo.put("source", "HaasLocation")
                // Input data is set before build, so the enqueued request carries the location
                // fields.
                workScheduler.enqueue(request.setInputData(locationInfo.build()).build())
            }
            // This suspends until syncLocation has processed the record and stored the sync time.
            9 -> syncLocation(event as VisitRecord)
            10 -> {
                val event = event as SettingsState
                val flow = (target as ThemePickerViewModel).themeState as MutableStateFlowImpl
                // Retry until the state is swapped for a copy holding the new selection.
                do {
                    val cur = flow.value
                } while (!flow.compareAndSet(cur, ThemePickerState.copyWith(cur as ThemePickerState, event.selected, false, 2)))
            }
            11 -> {
                // The value must be Unit; a null target skips finish without error.
                event as Unit
                (target as Activity?)?.finish()
            }
            12 -> {
                val event = event as SelectionEvent
                val flow = (target as SelectionViewModel).state as MutableStateFlowImpl
                // This uses the same retry as kind 10. If another writer changes the state between
                // the read and the swap, compareAndSet fails, and the copy is rebuilt from the
                // newer value.
                do {
                    val cur = flow.value
                } while (!flow.compareAndSet(cur, SelectionState.copyWith(cur as SelectionState, event.selected, false, 2)))
            }
            13 -> {
                // These are the same inflate-then-replace steps as kind 7, with the context and
                // container taken from a RemoteViewsHolder.
                val res = event as RemoteViews
                val holder = target as RemoteViewsHolder
                val context = holder.context
                val adContainer = holder.container
                val inflated = res.apply(context, adContainer)
                adContainer.removeAllViews()
                adContainer.addView(inflated)
            }
            14 -> {
                val event = event as RadarAction
                val vm = target as RadarViewModel
                // The refresh task is launched in the scope returned for this view model rather
                // than in the caller's coroutine.
                val scope = ViewModelScopes.scopeOf(vm)
                CoroutineBuilders.launch(
                    scope, null, null,
                    DataRefreshTask(vm, event, null, 1.toByte()),
                    3
                )
            }
            else -> {
                val event = event as ZeroTapLoginEvent
                val activity = target as ZeroTapLoginActivity
                // A start builds a WebAuthLoginHandler, with the activity passed in both of the
                // first two places, and calls authorize. A failure finishes without a cancel
                // option.
                if (event == ZeroTapLoginStart) {
                    WebAuthLoginHandler(
                        activity, activity,
                        "none",
                        DelegateHolder3(YJLoginManager.a.b()),
                        DelegateHolder3(24.toByte())
                    ).authorize()
                } else if (event == ZeroTapLoginFailure) {
                    activity.finishLogin(
                        isSuccess = false,
                        shouldNotify = true,
                        showCancel = false,
                        errorResult = null
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        // Every branch that completes normally ends here, so callers always get Unit rather than a
        // branch result.
        return Unit
    }

    /**
     * Passes the record's three parts to the processor with default sync options, then sets
     * lastSyncTime to the current wall-clock milliseconds. If processing throws, the time is not
     * updated.
     */
    suspend fun syncLocation(record: VisitRecord) {
        val configStore = (target as GpsVisitTracker).storeHolder as ProcessorHolder
        (configStore.processor as LocationEventProcessor)
            .processLocationEvent(record.first, record.second, record.third, SyncOptions.defaults())
        val config = (target as GpsVisitTracker).configStore as ConfigStore
        config.lastSyncTime = System.currentTimeMillis()
    }
}
