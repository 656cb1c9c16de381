/*
 * Runs one of thirty coroutine bodies, chosen by a numeric kind, on top of the object each body
 * was given as its capture. A caller goes through invoke, which uses create to build a fresh
 * instance for the same kind and capture and then runs invokeSuspend on it. Each body is a
 * one-suspension state machine: the started flag is false on the first pass and true on the
 * resumed pass. Most bodies start one suspending call, return COROUTINE_SUSPENDED if it parks, and
 * finish on resumption with the value it delivers.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.work.CoroutineWorker

import com.android.installreferrer.api.InstallReferrerClient

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import jp.co.lorrara.networkreachability.NetworkConnectivity
import jp.co.weltalin.android.haas.worker.SetScheduleWorker
import jp.co.weltalin.android.weather.app.LaunchIntentDispatcher

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Coroutine body whose behaviour is chosen by kind and whose input is capture. Because kind is a
 * Byte, it holds values from -128 to 127, but create maps every value outside 0 to 28 onto 29. The
 * arity of 2 given to the base class matches the two-argument invoke below. The completion
 * continuation receives the final value whenever invokeSuspend returns something other than
 * COROUTINE_SUSPENDED.
 */
class SuspendTask4(
    val kind: Byte,
    completionContinuation: Continuation3<Unit>?,
    val capture: Any?,
) : SuspendLambdaBase(2, completionContinuation), SuspendFunction2<Any?, Any?, Any?> {
    // Holds the resume flag, or the boolean argument for kinds 3, 4 and 19
    var started: Boolean = false

    /**
     * Builds a new instance for each call, so that started and the base class state are never
     * shared between two runs of the same lambda. Only kinds 3, 4 and 19 read receiverOrValue, and
     * they cast it to Boolean and store it in started; a non-Boolean value there throws
     * ClassCastException. For example, kind 4 created with true yields an instance whose started
     * is true before invokeSuspend runs. Any other kind ignores receiverOrValue, and any kind
     * above 28 or below 0 becomes 29.
     */
    override fun create(
        receiverOrValue: Any?,
        completionContinuation: Continuation3<*>,
    ): Continuation3<Unit> = when (kind.toInt()) {
        0 -> SuspendTask4(0, completionContinuation as Continuation3<Unit>, capture)
        1 -> SuspendTask4(1, completionContinuation as Continuation3<Unit>, capture)
        2 -> SuspendTask4(2, completionContinuation as Continuation3<Unit>, capture)
        3 -> SuspendTask4(3, completionContinuation as Continuation3<Unit>, capture)
            .also { it.started = receiverOrValue as Boolean }
        4 -> SuspendTask4(4, completionContinuation as Continuation3<Unit>, capture)
            .also { it.started = receiverOrValue as Boolean }
        5 -> SuspendTask4(5, completionContinuation as Continuation3<Unit>, capture)
        6 -> SuspendTask4(6, completionContinuation as Continuation3<Unit>, capture)
        7 -> SuspendTask4(7, completionContinuation as Continuation3<Unit>, capture)
        8 -> SuspendTask4(8, completionContinuation as Continuation3<Unit>, capture)
        9 -> SuspendTask4(9, completionContinuation as Continuation3<Unit>, capture)
        10 -> SuspendTask4(10, completionContinuation as Continuation3<Unit>, capture)
        11 -> SuspendTask4(11, completionContinuation as Continuation3<Unit>, capture)
        12 -> SuspendTask4(12, completionContinuation as Continuation3<Unit>, capture)
        13 -> SuspendTask4(13, completionContinuation as Continuation3<Unit>, capture)
        14 -> SuspendTask4(14, completionContinuation as Continuation3<Unit>, capture)
        15 -> SuspendTask4(15, completionContinuation as Continuation3<Unit>, capture)
        16 -> SuspendTask4(16, completionContinuation as Continuation3<Unit>, capture)
        17 -> SuspendTask4(17, completionContinuation as Continuation3<Unit>, capture)
        18 -> SuspendTask4(18, completionContinuation as Continuation3<Unit>, capture)
        19 -> SuspendTask4(19, completionContinuation as Continuation3<Unit>, capture)
            .also { it.started = receiverOrValue as Boolean }
        20 -> SuspendTask4(20, completionContinuation as Continuation3<Unit>, capture)
        21 -> SuspendTask4(21, completionContinuation as Continuation3<Unit>, capture)
        22 -> SuspendTask4(22, completionContinuation as Continuation3<Unit>, capture)
        23 -> SuspendTask4(23, completionContinuation as Continuation3<Unit>, capture)
        24 -> SuspendTask4(24, completionContinuation as Continuation3<Unit>, capture)
        25 -> SuspendTask4(25, completionContinuation as Continuation3<Unit>, capture)
        26 -> SuspendTask4(26, completionContinuation as Continuation3<Unit>, capture)
        27 -> SuspendTask4(27, completionContinuation as Continuation3<Unit>, capture)
        28 -> SuspendTask4(28, completionContinuation as Continuation3<Unit>, capture)
        else -> SuspendTask4(29, completionContinuation as Continuation3<Unit>, capture)
    }

    /**
     * p2 must be the caller's continuation. It becomes the completion of the new instance, which
     * then runs at once with Unit as its first result.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? = when (kind.toInt()) {
        // These three kinds never return COROUTINE_SUSPENDED, because they make no suspending
        // call. Their invokeSuspend result is therefore always Unit, and Unit is returned
        // directly.
        3, 4, 19 -> {
            (create(p1 as Boolean, p2 as Continuation3<*>) as SuspendTask4).invokeSuspend(Unit)
            Unit
        }
        else -> (create(p1, p2 as Continuation3<*>) as SuspendTask4).invokeSuspend(Unit)
    }

    /**
     * On the first pass, result is Unit. On a resumed pass, result is the value or failure from
     * the call that suspended. Every branch calls throwOnFailure before it reads anything, so a
     * failure from the suspended call is rethrown here rather than treated as data. Many branches
     * set started to true just before their suspending call. A resume then takes the started
     * branch instead of repeating the call.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Sentinel compared against the return of each suspending call; it is forwarded unchanged
        // so that the caller also suspends.
        val suspended = COROUTINE_SUSPENDED
        val unitResult = Unit
        when (kind.toInt()) {
            // Refreshes the SettingsStore and completes with Unit. The value that refresh delivers
            // is discarded.
            0 -> {
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val settingsStore = capture as SettingsStore
                    started = true
                    if (settingsStore.refresh(this) == suspended) {
                        return suspended
                    }
                }
                return unitResult
            }
            // Turns the callback-based install-referrer connection into a suspension and completes
            // with whatever value ReferrerListener resumes the continuation with.
            1 -> {
                val migrator = capture as NotificationChannelMigrator
                if (started) {
                    throwOnFailure(result)
                    return result
                } else {
                    throwOnFailure(result)
                    started = true
                    // Wraps this coroutine in a cancellable continuation built on the intercepted
                    // continuation, so that ReferrerListener resumes it on the dispatcher.
                    val cancellableContinuation = CancellableContinuation3(1, CoroutineIntrinsics.intercepted(this))
                    cancellableContinuation.initCancellability()
                    val installReferrerClientBuild = InstallReferrerClient.newBuilder(migrator.context).build()
                    // Closing the connection on cancellation keeps the client from staying bound
                    // after the waiting coroutine has gone away.
                    cancellableContinuation.invokeOnCancellation { installReferrerClientBuild.endConnection() }
                    // The listener holds both the client and the continuation, so it can resume
                    // the coroutine when the connection callback arrives.
                    installReferrerClientBuild.startConnection(ReferrerListener(installReferrerClientBuild, cancellableContinuation))
                    // getResult returns COROUTINE_SUSPENDED while the listener has not resumed
                    // yet. If the listener already resumed during startConnection, it returns the
                    // resumed value directly.
                    val referrer = cancellableContinuation.getResult()
                    return if (referrer == suspended) suspended else referrer
                }
            }
            // Registers observers on the main dispatcher, and only after that derives the
            // foreground state from the lifecycle and stores it.
            2 -> {
                val observerSetHolder = capture as ObserverSetHolder
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    // The registration body runs inside withContext with
                    // MainDispatcherHolder.dispatcher, so the registration takes place on that
                    // dispatcher and not on the caller's thread.
                    val registrationTask = ObserverRegistrationTask(0, null, observerSetHolder)
                    started = true
                    if (CoroutineBuilders.withContext(MainDispatcherHolder.dispatcher, registrationTask, this) == suspended) {
                        return suspended
                    }
                }
                // Any state at or above STARTED counts as foreground, so both STARTED and RESUMED
                // give FOREGROUND, while CREATED, INITIALIZED and DESTROYED give BACKGROUND.
                val foregroundState = if (observerSetHolder.lifecycleRegistry.currentState >= Lifecycle.State.STARTED) ForegroundState.FOREGROUND else ForegroundState.BACKGROUND
                if ((observerSetHolder.logger.config as LogConfig).level >= 3) {
                    foregroundState.toString()
                }
                // Published through the shared state store, so readers of that state see the value
                // computed above.
                observerSetHolder.stateStore.state.updateState(null, foregroundState)
                return unitResult
            }
            // Applies a visibility flag to the ad overlay. If it is visible, it marks the current
            // group's loader handles in the prefetch key registry; if it is hidden, it empties
            // that registry.
            3 -> {
                // Read before throwOnFailure because started holds the Boolean argument copied in
                // by create, not a resume flag.
                val isVisible = started
                throwOnFailure(result)
                val adOverlayViewModel = ((capture as ReferrerListener).first as Holder).getValue() as AdOverlayViewModel
                // The current value switches between the model's enabled and disabled values, and
                // it is set before the registry is touched and before refresh runs.
                adOverlayViewModel.currentValue = if (isVisible) adOverlayViewModel.enabledValue else adOverlayViewModel.disabledValue
                if (isVisible) {
                    val key = adOverlayViewModel.currentKey
                    val requestGroup = adOverlayViewModel.groups.get(key) as RequestGroup?
                    if (requestGroup != null) {
                        val iterator = requestGroup.requests.iterator()
                        while (iterator.hasNext()) {
                            val loader = (iterator.next() as AdRequest).loader
                            if (loader != null) {
                                val handle = loader.handle
                                // The registry is a concurrent key set, so adding and clearing do
                                // not need outside locking against other threads that use the set.
                                val keyRegistry = VideoAdManager.prefetchRegistry.secondary as KeyRegistry
                                // The key is the decimal form of the handle's hashCode. A handle
                                // whose hashCode is 12345 is stored as "12345", and a negative
                                // hash keeps its minus sign. Adding a key that is already present
                                // leaves the set unchanged.
                                val handleKey = handle.hashCode().toString()
                                (keyRegistry.keys as ConcurrentHashMap.KeySetView<String, Boolean>).add(handleKey)
                            }
                        }
                    }
                } else {
                    ((VideoAdManager.prefetchRegistry.secondary as KeyRegistry).keys as ConcurrentHashMap.KeySetView<String, Boolean>).clear()
                }
                // Runs after the registry update in both branches, so the refreshed overlay sees
                // the new keys or the empty set.
                adOverlayViewModel.refresh()
                return unitResult
            }
            // Copies the Boolean argument into the overlay model's active flag. When the flag is
            // false, it also resets the shared VideoAdManager state.
            4 -> {
                val active = started
                throwOnFailure(result)
                val adOverlayViewModel2 = capture as AdOverlayViewModel
                adOverlayViewModel2.isActive = active
                if (!active) {
                    VideoAdManager.reset()
                }
                return unitResult
            }
            // Delegates to the worker's c method and returns its value as this coroutine's result.
            // If c suspends, the value that later arrives is returned unchanged on the resumed
            // pass.
            5 -> {
                val worker = capture as CoroutineWorker
                if (started) {
                    throwOnFailure(result)
                    return result
                }
                throwOnFailure(result)
                started = true
                return worker.c(this)
            }
            // Runs the pending task runner once and completes with Unit, whatever value execute
            // delivers.
            6 -> {
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val pendingTaskRunner = capture as PendingTaskRunner
                    started = true
                    if (pendingTaskRunner.execute(this) == suspended) {
                        return suspended
                    }
                }
                return unitResult
            }
            // Requests tsunami data through the shared remote requester and wraps the traced
            // outcome in Result2.
            7 -> {
                val response: Any?
                if (started) {
                    throwOnFailure(result)
                    // On resumption, the requester's value arrives boxed in Result2 and is
                    // unwrapped here. On the direct path, the raw return of request is used
                    // instead.
                    response = (result as Result2).value
                } else {
                    throwOnFailure(result)
                    val weatherSupport = capture as WeatherSupport
                    val remoteRequester = weatherSupport.requester as RemoteRequester
                    // The cache key, the two Reflection2 types, and the invoker and lambda objects
                    // are all passed to request. Changing any of them changes how this request is
                    // cached or how its response is typed.
                    val cacheKey = CacheKey.GET_TSUNAMI
                    val apiRequestInvoker = ApiRequestInvoker(1, null, weatherSupport)
                    val weatherSuspendLambda = WeatherSuspendLambda(2, null, 2)
                    val requestType = Reflection2.typeOf(GetTsunamiResponse::class.java)
                    val responseType = Reflection2.typeOf(TsunamiForecast::class.java)
                    started = true
                    response = remoteRequester.request(cacheKey, "", requestType, responseType, apiRequestInvoker, weatherSuspendLambda, this)
                    if (response == suspended) {
                        return suspended
                    }
                }
                // Records the outcome under a fixed label before it is wrapped, so both the direct
                // path and the resumed path are traced the same way.
                val traced = RepositoryResults.record("DisasterRepository.tsunami", null, response)
                return Result2(traced)
            }
            // Initialises the ad session configuration and completes with Unit.
            8 -> {
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val adSessionConfig = capture as AdSessionConfig
                    started = true
                    if (adSessionConfig.initialize(this) == suspended) {
                        return suspended
                    }
                }
                return unitResult
            }
            // Waits on the waiter's stream through FlowHelper.awaitResult and returns that value,
            // or the resumed value, as the result.
            9 -> {
                val timedResultWaiter = capture as TimedResultWaiter
                if (started) {
                    throwOnFailure(result)
                    return result
                }
                throwOnFailure(result)
                started = true
                return FlowHelper.awaitResult(timedResultWaiter.stream, this)
            }
            // Sends DefaultParams.instance through the captured step and completes with Unit once
            // the send finishes.
            10 -> {
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val suspendStep = capture as SuspendStep
                    started = true
                    if (suspendStep.send(DefaultParams.instance, this) == suspended) {
                        return suspended
                    }
                }
                return unitResult
            }
            // Turns the last-location task into a suspension, resuming through the success
            // listener or the failure listener, whichever fires.
            11 -> {
                val geolocationProvider = capture as GeolocationProvider
                if (started) {
                    throwOnFailure(result)
                    return result
                }
                throwOnFailure(result)
                started = true
                // The continuation is built on the intercepted continuation, so the listeners
                // resume this coroutine on its dispatcher.
                val cancellableContinuation3 = CancellableContinuation3(1, CoroutineIntrinsics.intercepted(this))
                cancellableContinuation3.initCancellability()
                val lastLocation = geolocationProvider.locationClient.getLastLocation()
                // The success path goes through Continuation5, which receives the provider
                // together with the continuation.
                val successContinuation = Continuation5(cancellableContinuation3, geolocationProvider)
                lastLocation.addOnSuccessListener(DispatchingCallback(successContinuation, 11))
                // The failure listener gets the raw cancellable continuation and the provider, so
                // a failed lookup resumes the same coroutine that a success would.
                lastLocation.addOnFailureListener(DispatchingCallback(cancellableContinuation3, geolocationProvider))
                // getResult returns the location at once if a listener has already fired, and
                // COROUTINE_SUSPENDED otherwise.
                val location = cancellableContinuation3.getResult()
                return if (location == suspended) suspended else location
            }
            // Runs the force-stop check for the radar badges inside withContext with the badges'
            // own context, then completes with Unit.
            12 -> {
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val radarBadges = (capture as TypedHolder).value as RadarBadges
                    started = true
                    if (CoroutineBuilders.withContext(radarBadges.context, ForceStopCheckCoroutine(5, null, radarBadges), this) == suspended) {
                        return suspended
                    }
                }
                return unitResult
            }
            // Runs one background sync and completes with Unit.
            13 -> {
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val backgroundSync = capture as BackgroundSync
                    started = true
                    if (backgroundSync.sync(this) == suspended) {
                        return suspended
                    }
                }
                return unitResult
            }
            // Runs StartedBlock every time the captured lifecycle reaches STARTED. This coroutine
            // stays suspended until repeatOnLifecycle returns.
            14 -> {
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val lifecycle = capture as Lifecycle
                    val startedBlock = StartedBlock(2, null, 0)
                    started = true
                    // repeatOnLifecycle cancels the block when the lifecycle falls below STARTED
                    // and restarts it on the next return to STARTED.
                    if (LifecycleRepeat.repeatOnLifecycle(lifecycle, Lifecycle.State.STARTED, startedBlock, this) == suspended) {
                        return suspended
                    }
                }
                return unitResult
            }
            // Hands control to the launch intent dispatcher and completes with Unit after its
            // handling finishes.
            15 -> {
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val launchIntentDispatcher = capture as LaunchIntentDispatcher
                    started = true
                    if (launchIntentDispatcher.handleLaunch(this) == suspended) {
                        return suspended
                    }
                }
                return unitResult
            }
            // Fetches settings and publishes either the snapshot or null to the view model's
            // settings stream.
            16 -> {
                val settingsViewModel = capture as SettingsViewModel
                val settingsStream = settingsViewModel.settingsStream
                val settingsResult: Any?
                if (started) {
                    throwOnFailure(result)
                    settingsResult = (result as Result2).value
                } else {
                    throwOnFailure(result)
                    val weatherSupport = settingsViewModel.weatherSupport
                    started = true
                    settingsResult = weatherSupport.fetchSettings(this)
                    if (settingsResult == suspended) {
                        return suspended
                    }
                }
                // A Result2 that carries a failure publishes null instead of a snapshot, so
                // subscribers see an empty value rather than an exception.
                if (Result2.exceptionOrNull(settingsResult) == null) {
                    settingsStream.publish(settingsResult as SettingsSnapshot)
                } else {
                    settingsStream.publish(null)
                }
                return unitResult
            }
            // Fetches wind map info and converts any non-cancellation failure into a
            // MapWindRepositoryFailure value instead of throwing it.
            17 -> {
                val windInfo: Any? = try {
                    val windMapRepository = capture as WindMapRepository
                    val response: Any?
                    if (started) {
                        throwOnFailure(result)
                        response = result
                    } else {
                        throwOnFailure(result)
                        started = true
                        // The settings key, the fixed info path and the argument 2 are passed
                        // through to the wind API unchanged.
                        response = windMapRepository.windApi.fetchInfo(windMapRepository.settings.key, WindMapRepository.infoPath, 2, this)
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    // Converts the raw response. A response that is not a WindInfoResponse raises
                    // ClassCastException, which the Exception handler below catches.
                    ErrorReporter.convert(response as WindInfoResponse)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that the coroutine is still cancelled and is not
                    // turned into a failure value.
                    throw e
                } catch (e2: Exception) {
                    // Every other exception, including one rethrown by throwOnFailure on
                    // resumption, becomes a value that the caller receives inside Result2.
                    MapWindRepositoryFailure(e2)
                }
                // Success and failure values alike pass through the same trace record before they
                // are wrapped.
                val traced = RepositoryResults.record("MapWindRepository.info", null, windInfo)
                return Result2(traced)
            }
            // Loads an area selection within a time limit and applies it to the fragment if one
            // arrives.
            18 -> {
                val oneAreaFragment = capture as OneAreaFragment
                val selection: Any?
                if (started) {
                    throwOnFailure(result)
                    selection = result
                } else {
                    throwOnFailure(result)
                    // The load is bounded at 3 seconds, measured as 3 units of TimeScale.SECONDS.
                    val timeout = Durations.toDuration(3, TimeScale.SECONDS)
                    val areaLoadTask = AreaLoadTask(3, null, oneAreaFragment)
                    started = true
                    selection = FlowHelper.runWithTimeout(timeout, areaLoadTask, this)
                    if (selection == suspended) {
                        return suspended
                    }
                }
                val areaSelection = selection as AreaSelection?
                if (areaSelection != null) {
                    // A null selection skips this call, so the fragment keeps its current area.
                    oneAreaFragment.applyArea(areaSelection)
                }
                return unitResult
            }
            // Updates the radar label and icon from the Boolean argument. When that argument is
            // true, it also sends a tracking event for the current page.
            19 -> {
                val enabled = started
                throwOnFailure(result)
                val radarViewController = capture as RadarViewController
                val icon: ImageView = radarViewController.icon
                // The pending job is cancelled before the views change, so work that job was still
                // doing is stopped first.
                Jobs.cancel(radarViewController.pendingJob, null)
                val textView: TextView = radarViewController.label
                if (enabled) {
                    // The enabled text and icon are set together, and the tracking call that
                    // follows runs only on this branch.
                    textView.setText(2131886986)
                    icon.setImageResource(2131231540)
                    val viewModel = radarViewController.viewModel
                    viewModel.tracker.track(viewModel.page.id, RadarViewModel2.events.create(1))
                } else {
                    textView.setText(2131886985)
                    icon.setImageResource(2131231370)
                }
                return unitResult
            }
            // Pushes the current styles into the selection state, then suspends in syncStyles.
            20 -> {
                val styleSyncController = capture as StyleSyncController
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    // The selection is updated before the suspending sync, so observers get the
                    // current styles even while the sync is still running.
                    val styleStore = styleSyncController.styleStore
                    val variable = styleStore.selection
                    val styles = styleStore.currentStyles()
                    variable.updateState(null, styles)
                    started = true
                    if (styleSyncController.syncStyles(this) == suspended) {
                        return suspended
                    }
                }
                return unitResult
            }
            // Requests radar badge data with its own cache key and response types, then traces the
            // outcome and wraps it in Result2.
            21 -> {
                val badgeResult: Any?
                if (started) {
                    throwOnFailure(result)
                    badgeResult = (result as Result2).value
                } else {
                    throwOnFailure(result)
                    val topicSubscriptionManager = capture as TopicSubscriptionManager
                    val remoteRequester2 = topicSubscriptionManager.primary as RemoteRequester
                    val cacheKey2 = CacheKey.RADAR_BADGE_MODULE
                    val apiRequestInvoker2 = ApiRequestInvoker(2, null, topicSubscriptionManager)
                    val weatherSuspendLambda2 = WeatherSuspendLambda(2, null, 7)
                    val requestType2 = Reflection2.typeOf(BadgeAreaResponse::class.java)
                    val responseType2 = Reflection2.typeOf(RadarBadgeList::class.java)
                    started = true
                    badgeResult = remoteRequester2.request(cacheKey2, "", requestType2, responseType2, apiRequestInvoker2, weatherSuspendLambda2, this)
                    if (badgeResult == suspended) {
                        return suspended
                    }
                }
                val traced = RepositoryResults.record("BadgeRepository.radarBadge", null, badgeResult)
                return Result2(traced)
            }
            // Requests radar notices and, unlike the other requests here, passes
            // RadarSuspendLambda together with the manager.
            22 -> {
                val topicSubscriptionManager2 = capture as TopicSubscriptionManager
                val noticeResult: Any?
                if (started) {
                    throwOnFailure(result)
                    noticeResult = (result as Result2).value
                } else {
                    throwOnFailure(result)
                    val remoteRequester3 = topicSubscriptionManager2.primary as RemoteRequester
                    val cacheKey3 = CacheKey.RADAR_NOTICE
                    val apiRequestInvoker3 = ApiRequestInvoker(3, null, topicSubscriptionManager2)
                    val radarSuspendLambda = RadarSuspendLambda(18, null, topicSubscriptionManager2)
                    val requestType3 = Reflection2.typeOf(RadarNoticeResponse::class.java)
                    val itemType = Reflection2.typeOf(RadarNotice::class.java)
                    // The response type is a projected type built from an invariant RadarNotice
                    // type, rather than a single RadarNotice class.
                    val listType = Reflection2.projectedTypeOf(ClassTypes.invariant(itemType))
                    started = true
                    noticeResult = remoteRequester3.request(cacheKey3, "", requestType3, listType, apiRequestInvoker3, radarSuspendLambda, this)
                    if (noticeResult == suspended) {
                        return suspended
                    }
                }
                val traced = RepositoryResults.record("RadarNoticeRepository.radarNotice", null, noticeResult)
                return Result2(traced)
            }
            // Requests radar status with WarningResponse and WarningResult types, then traces the
            // outcome and wraps it in Result2.
            23 -> {
                val statusResult: Any?
                if (started) {
                    throwOnFailure(result)
                    statusResult = (result as Result2).value
                } else {
                    throwOnFailure(result)
                    val topicSubscriptionManager3 = capture as TopicSubscriptionManager
                    val remoteRequester4 = topicSubscriptionManager3.primary as RemoteRequester
                    val cacheKey4 = CacheKey.RADAR_STATUS
                    val apiRequestInvoker4 = ApiRequestInvoker(4, null, topicSubscriptionManager3)
                    val weatherSuspendLambda3 = WeatherSuspendLambda(2, null, 8)
                    val requestType4 = Reflection2.typeOf(WarningResponse::class.java)
                    val responseType4 = Reflection2.typeOf(WarningResult::class.java)
                    started = true
                    statusResult = remoteRequester4.request(cacheKey4, "", requestType4, responseType4, apiRequestInvoker4, weatherSuspendLambda3, this)
                    if (statusResult == suspended) {
                        return suspended
                    }
                }
                val traced = RepositoryResults.record("RadarStatusRepository.radarStatus", null, statusResult)
                return Result2(traced)
            }
            // Loads the application data and completes with Unit.
            24 -> {
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val appData = capture as AppData
                    started = true
                    if (appData.load(this) == suspended) {
                        return suspended
                    }
                }
                return unitResult
            }
            // Asks the worker's scheduling runner to schedule a request, unless the config check
            // matches first.
            25 -> {
                val setScheduleWorker = capture as SetScheduleWorker
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val config = setScheduleWorker.b.b
                    // A match returns success at once, without setting started and without
                    // scheduling anything.
                    if (ConfigChecks.matches(config, Key3.SCHEDULE)) {
                        return WorkOutcome.success()
                    }
                    val scheduleRunner = setScheduleWorker.g
                    // Each run builds a new request from default ScheduleOptions and RetryPolicy.
                    val scheduleRequest = ScheduleRequest(ScheduleOptions(), RetryPolicy())
                    started = true
                    if (scheduleRunner.schedule(scheduleRequest, this) == suspended) {
                        return suspended
                    }
                }
                // Success is returned after scheduling on both the direct and resumed paths,
                // whatever value schedule delivers.
                return WorkOutcome.success()
            }
            // Stops the periodic network log without suspending. started is set, but no resumption
            // follows, so Unit is always returned directly.
            26 -> {
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    NetworkConnectivity.stopLogPeriodic()
                    started = true
                }
                return unitResult
            }
            // Passes control to the step handler's process call and completes with Unit after it
            // finishes.
            27 -> {
                if (started) {
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val stepHandler = capture as StepHandler
                    started = true
                    if (stepHandler.process(this) == suspended) {
                        return suspended
                    }
                }
                return unitResult
            }
            // Requests typhoon detail data through the repository's requester.
            28 -> {
                val typhoonResult: Any?
                if (started) {
                    throwOnFailure(result)
                    typhoonResult = (result as Result2).value
                } else {
                    throwOnFailure(result)
                    val typhoonRepository = capture as TyphoonRepository
                    val remoteRequester5 = typhoonRepository.requester
                    val cacheKey5 = CacheKey.GET_TYPHOON
                    val apiRequestInvoker5 = ApiRequestInvoker(5, null, typhoonRepository)
                    val weatherSuspendLambda4 = WeatherSuspendLambda(2, null, 13)
                    val requestType5 = Reflection2.typeOf(WindReport::class.java)
                    val responseType5 = Reflection2.typeOf(TyphoonDetailResult::class.java)
                    started = true
                    typhoonResult = remoteRequester5.request(cacheKey5, "", requestType5, responseType5, apiRequestInvoker5, weatherSuspendLambda4, this)
                    if (typhoonResult == suspended) {
                        return suspended
                    }
                }
                // Unlike the other requests, this one wraps the outcome in Result2 without sending
                // it through RepositoryResults.record.
                return Result2(typhoonResult)
            }

            else -> {
                // Handles kind 29, which create also chooses for every kind above 28 or below 0.
                // It fetches the typhoon state and publishes it, or null, to the typhoon stream.
                val preferenceViewModel = capture as PreferenceViewModel
                val typhoonStream = preferenceViewModel.typhoonStream
                val stateResult: Any?
                if (started) {
                    throwOnFailure(result)
                    stateResult = (result as Result2).value
                } else {
                    throwOnFailure(result)
                    val weatherSupport = preferenceViewModel.weatherSupport
                    started = true
                    stateResult = weatherSupport.fetchTyphoonState(this)
                    if (stateResult == suspended) {
                        return suspended
                    }
                }
                // A failure carried in the Result2 publishes null, and only a successful value is
                // cast to TyphoonState.
                if (Result2.exceptionOrNull(stateResult) == null) {
                    typhoonStream.publish(stateResult as TyphoonState)
                } else {
                    typhoonStream.publish(null)
                }
                return unitResult
            }
        }
    }
}
