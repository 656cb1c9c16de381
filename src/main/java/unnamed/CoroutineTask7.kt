/*
 * Runs one of many suspend routines chosen by a byte tag, casting the single argument to whatever
 * receiver that branch expects. invoke is the only entry point. Most branches return Unit, the
 * worker branches return a work result, tag 17 returns a mapped value or an empty list, and tag 8
 * returns the element its last wait accepted. An unmatched tag falls to the else branch, which
 * treats the argument as a Context. A tag paired with the wrong argument type fails with a
 * ClassCastException at the first cast.
 */
package unnamed

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import jp.co.weltalin.android.haas.worker.PredictPolygonWorker
import jp.co.weltalin.android.haas.worker.SaveHaasLocationWorker
import jp.co.weltalin.android.haas.worker.SendPointWorker
import jp.co.weltalin.android.weather.app.ReleaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class CoroutineTask7(
    private val type: Byte,
    private val arg: Any?,
) {
    /**
     * Each branch works only through the argument's own members; the passed scope is not used by
     * any branch.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(scope: CoroutineScope): Any? {
        return when(type) {
            0.toByte() -> { // LoginSessionManager
                val manager = arg as LoginSessionManager
                val res = manager.tokenStore.getAccessToken()
                val now = Timestamp.now()
                // A token whose expiry equals the current time already counts as expired here.
                if (res.expiresAt <= now) {
                    // Restart the refresh only when the token has been expired for a full day
                    if (res.expiresAt.plus(24.hours) <= now && !manager.refreshFlag.get()) {
                        // The running refresh job is cancelled before a new periodic refresh
                        // starts, so the old and new jobs do not overlap.
                        manager.refreshJob.cancel()
                        // The new refresh runs in the manager's own scope, so it outlives this
                        // call and invoke returns without waiting for it.
                        manager.scope.launch {
                            manager.periodicRefresh()
                        }
                    }
                } else {
                    // The token is still valid, so only the next refresh is scheduled.
                    manager.tokenStore.scheduleRefresh()
                }
                Unit
            }
            1.toByte() -> { // WidgetViewModel
                val vm = arg as WidgetViewModel
                val result = vm.weatherRepository.fetchWeatherAsync()
                if (result.isFailure) {
                    vm.loadingEvent.sendEvent(false)
                } else {
                    // getOrThrow cannot throw here because the failure case was handled above.
                    vm.applyLoginInfo(result.getOrThrow())
                }
                Unit
            }
            2.toByte() -> { // SelectedAreaViewModel
                val vm = arg as SelectedAreaViewModel
                try {
                    vm.isRefreshing.value = true
                    val location = vm.locationRepository.currentLocation()
                    // A failed location passes through unchanged and the search is skipped, so the
                    // single onFailure below reports both kinds of error.
                    val res = location.fold(
                        onSuccess = { vm.areaRepository.search(it.areaCode) },
                        onFailure = { Result.failure(it) },
                    )
                    res.fold(
                        onSuccess = { vm.showArea(it.toAreaUiModel()) },
                        onFailure = { vm.application.showError(it) },
                    )
                } finally {
                    // This runs in finally, so the refreshing flag and query are reset even when a
                    // lookup throws or the coroutine is cancelled.
                    vm.isRefreshing.value = false
                    vm.query = null
                }
                Unit
            }
            3.toByte() -> { // AppViewModel
                val vm = arg as AppViewModel
                val editor = vm.imageEditor
                // check runs on the editor's own dispatcher, and its result is emitted from the
                // calling context afterwards.
                val result = withContext(editor.dispatcher) {
                    editor.check()
                }
                vm.channel.emit(result)
                Unit
            }
            4.toByte() -> { // RadarMapController
                val controller = arg as RadarMapController
                // These waits run in order: first storage initialization, then the first non-null
                // map state. Either wait can suspend indefinitely.
                controller.storage.initialized.first()
                controller.layerViewModel.mapState.filterNotNull().first()
                val activity = controller.radarActivity
                val location = { controller.updateLocation() }
                // The location update runs once, either now or from the activity's ready callbacks
                // once creation completes.
                if (activity.isCreated) {
                    location()
                } else {
                    activity.readyCallbacks.add(Runnable {
                        location()
                    })
                }
                Unit
            }
            5.toByte() -> { // MoreViewModel
                val vm = arg as MoreViewModel
                val current = vm.settingsStore.data.first().pushSettings
                // Because of short-circuiting, the permission is checked only when the
                // subscription reports enabled.
                val isEnabled = vm.subscription.fetchIsEnabled() && hasNotificationPermission(vm.application)
                // The settings are written only when the stored flag differs, which avoids a
                // redundant update.
                if (current.isEnabled != isEnabled) {
                    vm.settingsStore.update(current.copy(isEnabled = isEnabled))
                }
                Unit
            }
            6.toByte() -> { // PredictPolygonWorker
                val worker = arg as PredictPolygonWorker
                val ctx = worker.context
                if(worker.config.policy.isDisabled(ServiceType.SV_POLYGON)) {
                    // When the service is disabled by policy, the branch leaves invoke with
                    // success and does no work.
                    return WorkResults.success()
                }
                val uuid = loadAppUid(ctx)
                val request = PredictRequest(uuid)
                val predictor = StoreVisitPredictor(ctx, worker.trigger, PredictionFetcher())
                predictor.predictStoreVisits(request)
                WorkResults.success()
            }
            7.toByte() -> { // RetrofitClient
                val manager = arg as RetrofitClient
                (manager.mapHelper as RadarMapHelper).awaitReady(500.seconds)
                // After the readiness wait, a further 100 ms pause runs before the layer state is
                // read.
                delay(100.milliseconds)
                // Only the first item is queried. With no items the branch returns Unit, and a
                // non-null item of another type fails the cast.
                val helper2 = manager.layerState().floatSequence.items().firstOrNull() as LayerData?
                    ?: return Unit
                manager.queryRadarLayerData(helper2)
                Unit
            }
            8.toByte() -> { // RadarController
                val controller = arg as RadarController
                // The branch waits for three conditions in turn: a non-null chip state, a true
                // zoom display, then a true sheet state. The last value is the branch's result.
                controller.viewModel().chipState.filterNotNull().first()
                controller.viewModel().zoomDisplay.filterNotNull().first { it }
                val sheetManager = controller.actionSheetManager
                sheetManager.sheetState.first { it }
            }
            9.toByte() -> { // AppData
                val data = arg as AppData
                // Reading value resolves the lazy settings at this point if they are not yet
                // initialized.
                val manager = (data.settings as Lazy<*>).value as LoginSessionManager
                // The login check runs on the manager's IO dispatcher. A logged-in user gets the
                // tile removed; otherwise the suspend tile action runs.
                val isActive = withContext(manager.ioDispatcher) {
                    manager.isLoggedIn()
                }
                if (isActive) {
                    (data.registry as TileRegistry).removeTile()
                } else {
                    (data.tile as suspend () -> Unit)()
                }
                Unit
            }
            10.toByte() -> { // ReleaseApplication
                val app = arg as ReleaseApplication
                // yield lets other coroutines on this dispatcher run, and it checks for
                // cancellation before ad initialization starts.
                yield()
                app.initAdMob()
                Unit
            }
            11.toByte() -> { // SaveHaasLocationWorker
                val worker = arg as SaveHaasLocationWorker
                if(worker.config.policy.isDisabled(ServiceType.HAAS_SAVE)) {
                    return WorkResults.success()
                }
                val client = HaasActivityTracker(worker.context, worker.trigger)
                // The flow emits exactly one activity result, so saveLocation runs once, inside
                // this coroutine.
                val result = flow {
                    emit(client.requestActivity())
                }
                result.collect { worker.saveLocation(it) }
                WorkResults.success()
            }
            12.toByte() -> { // SendPointWorker
                val worker = arg as SendPointWorker
                if(worker.config.policy.isDisabled(ServiceType.SV)) {
                    return WorkResults.success()
                }
                // Store data is loaded on the IO dispatcher before the point is sent.
                val store = withContext(Dispatchers.IO) {
                    worker.loadStoreData()
                }
                val client = HaasActivityTracker(worker.context, worker.trigger)
                client.sendPointSuspend(PointParams(store))
                WorkResults.success()
            }
            13.toByte() -> { // Store2
                val store = arg as Store2
                if(store.check()) {
                    // When check passes, a 1.5 s pause runs before the current page is read.
                    delay(1500.milliseconds)
                }
                val currentItem = ((store.binding as TabBinding).viewPager as ViewPager2).currentItem
                (store.orm as TabPagerAdapter).fragmentAt(currentItem).tabReleased.fire(Unit)
                Unit
            }
            14.toByte() -> { // PointerInputNode
                val node = arg as PointerInputNode
                with(node.eventHandler) {
                    // invoke is called with the event handler as receiver, so its members are in
                    // scope for the call.
                    node.invoke()
                }
                Unit
            }
            15.toByte() -> { // LifecycleHolder
                // Tag 15 does nothing and returns Unit.
                Unit
            }
            16.toByte() -> { // SearchViewModel
                val vm = arg as SearchViewModel
                val job = vm.collectJob
                if (job != null) {
                    // The old collector is cancelled and joined, so it has fully stopped before
                    // the post parameters and image are cleared.
                    job.cancel()
                    job.join()
                }
                vm.collectJob = null
                // The image is disposed using the current imageUri, before the stored copy below
                // blanks it.
                vm.searchInteractor.dispose(vm.postParams.imageUri)
                // The stored copy has empty text and imageUri; postParams itself is not reassigned
                // here.
                vm.kosmos.put("KEY_POST_PARAMS", vm.postParams.copy(text = "", imageUri = ""))
                vm.postState.value = SearchScreenUiState
                Unit
            }
            17.toByte() -> { // SettingsHolder
                val holder = arg as SettingsHolder
                val result = holder.source.fetchOnce()
                if (result.isFailure) {
                    // A failed fetch yields an empty list, not an error.
                    return emptyList<Any?>()
                }
                val data = result.getOrThrow()
                val mapper = holder.mapper
                // The mapping runs on the IO dispatcher, and its value becomes the branch result.
                withContext(Dispatchers.IO) {
                    mapper.map(data)
                }
            }
            else -> { // WidgetRegistry
                val context = arg as Context
                // All widgets refresh only after widgetRefreshDelay has elapsed.
                delay(widgetRefreshDelay)
                WidgetRegistry.refreshAllInternal(context)
                Unit
            }
        }
    }
}
