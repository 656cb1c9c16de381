/*
 * Runs one of many suspend routines chosen by a byte `kind`, over two untyped operands given at
 * construction (`first` and `extra`) plus, for some kinds, the invocation argument. Each routine
 * casts those operands to the types it needs, so the caller must pair each kind with operands of
 * matching types, or the cast throws. The routines save widget configurations, load stored widget
 * state into configuration view models, render widget previews into views, manage registered areas
 * and sessions, resolve locations, and write log rows to a Room database. The class keeps no state
 * of its own: every routine works only on the objects it was handed and returns `Unit`, a Boolean,
 * a `Result` or `p76.a()`.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.RemoteViews
import androidx.glance.appwidget.AsyncRequestWorker
import androidx.glance.appwidget.action.ActionCallback
import androidx.room.CoroutinesRoom
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import jp.co.weltalin.android.haas.worker.SavePointWorker
import jp.co.weltalin.android.silop.data.database.SdkDatabase
import jp.co.weltalin.android.silop.model.LorraraNetworkingLoggingDsbData
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastWorker
import jp.co.weltalin.android.weather.feature.widget.impl.graph.GraphWorker
import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveWorker
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarWorker
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.ReloadAction
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetManager
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Implements `suspend (Any?) -> Any?`, so an instance can be passed wherever a suspending
 * one-argument function is expected. Kinds 3 and 16 treat the argument as a `CoroutineScope`. The
 * operands are never reassigned, so invoking the same instance again repeats the same work.
 */
class LayerUpdateTask(
    private val first: Any?,
    private val extra: Any?,
    private val kind: Byte,
) : suspend (Any?) -> Any? {

    /**
     * Leaves `first` null. Only kinds that read nothing but `extra` and the argument (3, 6, 9, 11,
     * 13, 15, 16, 25, 27, 28) can run; any other kind fails when it casts the null `first` to a
     * non-null type.
     */
    constructor(kind: Byte, extra: Any?) : this(null, extra, kind)

    // Kinds 3, 11, 15, 16 and 27 work on the invocation argument; the others ignore it.
    override suspend fun invoke(receiver: Any?): Any? = when (kind.toInt()) {
        0 -> runSettings()
        1 -> runWorkerCheck()
        2 -> runRefreshLoop()
        3 -> runWidgetCheck(receiver)
        4 -> runDeepSync()
        5 -> runForecastSetup()
        6 -> runForecastState()
        7 -> runForecastRender()
        8 -> runGraphSetup()
        9 -> runGraphState()
        10 -> runGraphRender()
        11 -> runPermission(receiver)
        12 -> runLiveSetup()
        13 -> runLiveState()
        14 -> runLiveRender()
        15 -> runDatabaseWrite(receiver)
        16 -> collectRefresh(receiver)
        17 -> runAreaCheck()
        18 -> runAreaUpdate()
        19 -> runAreaLookup()
        20 -> runAreaFilter()
        21 -> runTokenFetch()
        22 -> runLocationFetch()
        23 -> runRefreshList()
        24 -> runRadarSetup()
        25 -> runRadarState()
        26 -> runRadarLookup()
        27 -> runDirectAction(receiver)
        // Kinds above 28, and every negative byte, fall through to `runCode`.
        28 -> runSavePoint()
        else -> runCode()
    }

    /**
     * Initialization runs before the settings sync starts, and the sync is awaited before `Unit`
     * is returned.
     */
    private suspend fun runSettings(): Any? {
        (first as SettingsInitializer).initialize()
        (extra as SettingsStartup).settingsSync.sync()
        return Unit
    }

    /**
     * If the coroutine is cancelled during the delay, for example because a newer search replaced
     * it, the search never runs. The `finally` clears `searchJob` on success, failure and
     * cancellation alike, so the view model can start another search. A failed search leaves the
     * previous results in place.
     */
    private suspend fun runWorkerCheck(): Any? {
        val viewModel = first as SearchViewModel
        try {
            delay(SearchViewModel.SEARCH_DELAY)
            val result = viewModel.repository.search(extra as String)
            if (result.exceptionOrNull() == null) {
                viewModel.results.update(result.getOrNull() as List<*>)
            }
        } finally {
            viewModel.searchJob = null
        }
        return Unit
    }

    private suspend fun runRefreshLoop(): Any? {
        val viewModel = first as AreaSelectViewModel
        // Read before `first()` suspends, so the area selected later is the one that was current
        // when this call began.
        val selectedArea = viewModel.selectedArea
        val locationClient = viewModel.locationClient
        val currentArea = viewModel.areaSource.currentArea.first()
        // When the current area is not the current location, the area is selected at once. The
        // location fetch that follows is awaited, but its result is ignored.
        if (!currentArea.isCurrentLocation()) {
            viewModel.select(selectedArea)
            locationClient.fetchLocation()
            return Unit
        }
        // When the current area is the current location, the area is selected only if the fetch
        // succeeds; on failure the error is shown using the `Context` from `extra`.
        val result = locationClient.fetchLocation()
        val context = extra as Context
        val error = result.exceptionOrNull()
        if (error == null) {
            viewModel.select(selectedArea)
        } else {
            ErrorNotifier.show(context, error)
        }
        return Unit
    }

    /**
     * Tests the request's flags in a fixed order (`w`, `r`, `s`, `v`, `t`, `u`), and only the
     * first one that is true is handled. Most branches build the class named in the request
     * through its no-argument constructor. If that object is not an `s32`, the safe cast gives
     * null and the branch does nothing. `Class.forName` throws if the named class cannot be found.
     */
    private suspend fun runWidgetCheck(receiver: Any?): Any? {
        val worker = extra as AsyncRequestWorker
        val context = worker.a
        val request = worker.h
        val scope = receiver as CoroutineScope
        if (request.w()) {
            val update = request.q()
            val widgetReceiver = Class.forName(update.p()).getDeclaredConstructor().newInstance() as? s32
            if (widgetReceiver != null) {
                val ids = update.n().toIntArray()
                widgetReceiver.c(scope, context, ids)
            }
        } else if (request.r()) {
            val deletion = request.m()
            val widgetReceiver = Class.forName(deletion.p()).getDeclaredConstructor().newInstance() as? s32
            if (widgetReceiver != null) {
                val ids = deletion.n().toIntArray()
                widgetReceiver.a(scope, context, ids)
            }
        } else if (request.s()) {
            val single = request.n()
            val widgetReceiver = Class.forName(single.p()).getDeclaredConstructor().newInstance() as? s32
            if (widgetReceiver != null) {
                val id = single.n()
                val value = single.m()
                widgetReceiver.b(scope, context, id, value)
            }
        } else if (request.v()) {
            val action = request.p()
            val className = action.o()
            val glanceId = jz(action.n())
            val bytes = action.m().toByteArray()
            // Restores the bundle that was marshalled into the request.
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // `unmarshall` leaves the read position at the end of the data, so it is reset to
            // zero; without this, `createFromParcel` would read from the end and get nothing
            // valid.
            parcel.setDataPosition(0)
            val bundle = Bundle.CREATOR.createFromParcel(parcel)
            // Recycled only after the bundle is fully read, because the bundle's contents come out
            // of this parcel.
            parcel.recycle()
            fx1.N(bundle)
            val callbackClass = Class.forName(className)
            // Rejects a class that does not implement `ActionCallback` with an
            // `IllegalStateException`, before any instance of it is created.
            if (!ActionCallback::class.java.isAssignableFrom(callbackClass)) {
                error("Provided class must implement ActionCallback.")
            }
            val callback = callbackClass.getDeclaredConstructor().newInstance()
            (callback as ReloadAction).onAction(context, glanceId)
        } else if (request.t()) {
            oi4(context).a()
        } else if (request.u()) {
            val options = request.o()
            // Rebuilds the options bundle with the same parcel steps as the action branch. `g` is
            // called on the receiver before `d().K` is given the widget id and the bundle.
            val widgetReceiver = Class.forName(options.p()).getDeclaredConstructor().newInstance() as? s32
            if (widgetReceiver != null) {
                val id = options.m()
                val bytes = options.n().toByteArray()
                val parcel = Parcel.obtain()
                parcel.unmarshall(bytes, 0, bytes.size)
                parcel.setDataPosition(0)
                val bundle = Bundle.CREATOR.createFromParcel(parcel)
                parcel.recycle()
                widgetReceiver.g(scope, context)
                widgetReceiver.d().K(context, id, bundle)
            }
        }
        // Whichever branch ran, or none, the result is the same `p76.a()` value.
        return p76.a()
    }

    /**
     * Drops every registered area whose id equals the removed area's id and passes the remaining
     * ids on. For example, ids [a, b, c] with `b` removed give [a, c]. The Boolean that `rg5.l`
     * returns is posted to `syncResult`.
     */
    private suspend fun runDeepSync(): Any? {
        val viewModel = first as AreaEditViewModel
        val areas = viewModel.areaRepository.getAreas()
        val removed = extra as Area
        val remainingIds = areas.filter { it.id != removed.id }.map { it.id }
        val result = rg5.l(LocationSyncBlock(viewModel.locationRepository, remainingIds, null, 1)) as Boolean
        viewModel.syncResult.post(result)
        return Unit
    }

    /**
     * Saves a forecast widget: it writes the view model's config into the widget's stored state,
     * redraws that widget, enqueues a one-time `ForecastWorker` for its app widget id, updates all
     * widgets and registers the id. The state is written before the redraw so the widget draws the
     * new config. The `extra` callback runs last, and only if every earlier step returned without
     * throwing.
     */
    private suspend fun runForecastSetup(): Any? {
        val viewModel = first as ForecastConfigViewModel
        val application = viewModel.application
        val value = viewModel.config.value
        ForecastWidgetStateStore.update(
            application,
            viewModel.glanceId,
            StateEditBlock(16, null, StateChangeBlock(10, null, value)),
        )
        ForecastWidget().update(application, viewModel.glanceId)
        val workManager = WorkManager.getInstance(application)
        // The input data carries a one-element array with this widget's id. The tag lets
        // WorkManager find or cancel this work by name.
        val request = OneTimeWorkRequest.Builder(ForecastWorker::class.java)
            .setInputData(workDataOf("KEY_APP_WIDGET_IDS" to intArrayOf(viewModel.appWidgetId)))
            .addTag("ForecastWorker")
            .build()
        workManager.enqueue(request)
        WidgetManager.updateAll(application)
        WidgetRegistry.register(application, WidgetType.FORECAST, viewModel.appWidgetId)
        (extra as Function0<*>).invoke()
        return Unit
    }

    /**
     * Loads the stored forecast state and copies it into the view model only when `findArea` finds
     * its area; when it returns null, the view model is left unchanged.
     */
    private suspend fun runForecastState(): Any? {
        val viewModel = extra as ForecastConfigViewModel
        val state = ForecastWidgetStateStore.load(viewModel.application, viewModel.glanceId)
        val area = viewModel.areaInteractor.findArea(state.areaId)
        if (area != null) {
            val config = ForecastConfig(area, state.theme, state.transparency, state.fontSize, state.showsUpdateTime, state.layout)
            // True only when the stored area id is the empty string.
            viewModel.isAreaUnset = state.areaId.length == 0
            viewModel.initialConfig = config
            viewModel.config.value = config
            // `config` is set before the preview refresh, so the preview is drawn from the loaded
            // values. `initialConfig` and `config` start as the same instance.
            viewModel.refreshPreview()
        }
        return Unit
    }

    /**
     * Draws a live preview of the forecast widget. It waits for the container's layout so that
     * `packedSize` measures a real size, copies the config into the preview's state, writes that
     * state into a new preferences object, renders RemoteViews from it, and inflates them into the
     * container.
     */
    private suspend fun runForecastRender(): Any? {
        val config = extra as ForecastConfig
        val preview = first as ForecastPreview
        val context = preview.context
        val container = preview.container
        PreviewViews.awaitLayout(container)
        preview.forecastState.areaId = config.area.id
        preview.forecastState.areaName = config.area.name
        preview.forecastState.theme = config.theme
        preview.forecastState.transparency = config.transparency
        preview.forecastState.fontSize = config.fontSize
        preview.forecastState.showsUpdateTime = config.showsUpdateTime
        preview.forecastState.layout = config.layout
        val widget = ForecastWidget()
        val size = qw2(PreviewViews.packedSize(container))
        val state = preview.forecastState
        val preferences = ks0.g()
        ForecastWidgetStateStore.writeTo(state, preferences)
        val remoteViews = gl0.t(widget, context, size, preferences) as RemoteViews
        val view = remoteViews.apply(context, container)
        // The old children are removed before the new view is added, so the container ends up
        // holding a single rendered view.
        container.removeAllViews()
        container.addView(view)
        preview.snapshot = PreviewViews.capture(view)
        return Unit
    }

    /**
     * Same save sequence as kind 5, applied to the graph widget and `GraphWorker`.
     */
    private suspend fun runGraphSetup(): Any? {
        val viewModel = first as GraphConfigViewModel
        val application = viewModel.application
        val value = viewModel.config.value
        GraphWidgetStateStore.update(
            application,
            viewModel.glanceId,
            StateEditBlock(20, null, StateChangeBlock(13, null, value)),
        )
        GraphWidget().update(application, viewModel.glanceId)
        val workManager = WorkManager.getInstance(application)
        val request = OneTimeWorkRequest.Builder(GraphWorker::class.java)
            .setInputData(workDataOf("KEY_APP_WIDGET_IDS" to intArrayOf(viewModel.appWidgetId)))
            .addTag("GraphWorker")
            .build()
        workManager.enqueue(request)
        WidgetManager.updateAll(application)
        WidgetRegistry.register(application, WidgetType.GRAPH, viewModel.appWidgetId)
        (extra as Function0<*>).invoke()
        return Unit
    }

    /**
     * Same loading steps as kind 6, with the graph type in place of the forecast's font size,
     * update-time flag and layout.
     */
    private suspend fun runGraphState(): Any? {
        val viewModel = extra as GraphConfigViewModel
        val state = GraphWidgetStateStore.load(viewModel.application, viewModel.glanceId)
        val area = viewModel.areaInteractor.findArea(state.areaId)
        if (area != null) {
            val config = GraphConfig(area, state.theme, state.transparency, state.graphType)
            viewModel.isAreaUnset = state.areaId.length == 0
            viewModel.initialConfig = config
            viewModel.config.value = config
            viewModel.refreshPreview()
        }
        return Unit
    }

    /**
     * Same rendering steps as kind 7, with the graph's state fields; the snapshot is taken of the
     * container.
     */
    private suspend fun runGraphRender(): Any? {
        val config = extra as GraphConfig
        val preview = first as GraphPreview
        val context = preview.context
        val container = preview.container
        PreviewViews.awaitLayout(container)
        preview.graphState.areaId = config.area.id
        preview.graphState.areaName = config.area.name
        preview.graphState.theme = config.theme
        preview.graphState.transparency = config.transparency
        preview.graphState.graphType = config.graphType
        val widget = GraphWidget()
        val size = qw2(PreviewViews.packedSize(container))
        val state = preview.graphState
        val preferences = ks0.g()
        GraphWidgetStateStore.writeTo(state, preferences)
        val remoteViews = gl0.t(widget, context, size, preferences) as RemoteViews
        val view = remoteViews.apply(context, container)
        container.removeAllViews()
        container.addView(view)
        preview.snapshot = PreviewViews.capture(container)
        return Unit
    }

    /**
     * Shows the picker's UI for the given image state. If the argument is none of the four
     * subtypes, nothing happens.
     */
    private suspend fun runPermission(receiver: Any?): Any? {
        val pickerView = extra as ImagePickerView
        when (receiver as ImageState) {
            is NoImageState -> {
                val binding = pickerView.binding
                val imageView = binding.imageView
                // The empty state removes the image view's listener, makes it unclickable and
                // hidden, and clears its drawable, so no stale image can be tapped or shown.
                imageView.setOnClickListener(null)
                imageView.isClickable = false
                imageView.visibility = View.GONE
                imageView.setImageDrawable(null)
                binding.removeButton.visibility = View.GONE
                // Both buttons share one listener class; 0 marks the camera button and 1 marks the
                // gallery button.
                binding.cameraButton.setOnClickListener(ImagePickerClickListener(pickerView, 0))
                binding.galleryButton.setOnClickListener(ImagePickerClickListener(pickerView, 1))
                binding.placeholder.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
                binding.errorText.visibility = View.GONE
                binding.retryButton.visibility = View.GONE
            }
            is LoadingImageState -> pickerView.showLoading()
            is LoadedImageState -> pickerView.showLoaded()
            is FailedImageState -> pickerView.showFailed()
        }
        return Unit
    }

    /**
     * Same save sequence as kind 5 for the live widget, except that `LiveWidgetStateStore.update`
     * receives the change block directly, without an outer edit block.
     */
    private suspend fun runLiveSetup(): Any? {
        val viewModel = first as LiveConfigViewModel
        val application = viewModel.application
        val value = viewModel.config.value
        LiveWidgetStateStore.update(application, viewModel.glanceId, StateChangeBlock(16, null, value))
        LiveWidget().update(application, viewModel.glanceId)
        val workManager = WorkManager.getInstance(application)
        val request = OneTimeWorkRequest.Builder(LiveWorker::class.java)
            .setInputData(workDataOf("KEY_APP_WIDGET_IDS" to intArrayOf(viewModel.appWidgetId)))
            .addTag("LiveWorker")
            .build()
        workManager.enqueue(request)
        WidgetManager.updateAll(application)
        WidgetRegistry.register(application, WidgetType.LIVE, viewModel.appWidgetId)
        (extra as Function0<*>).invoke()
        return Unit
    }

    /**
     * Same loading steps as kind 6, carrying the live type.
     */
    private suspend fun runLiveState(): Any? {
        val viewModel = extra as LiveConfigViewModel
        val state = LiveWidgetStateStore.load(viewModel.application, viewModel.glanceId)
        val area = viewModel.areaInteractor.findArea(state.areaId)
        if (area != null) {
            val config = LiveConfig(area, state.theme, state.transparency, state.liveType)
            viewModel.isAreaUnset = state.areaId.length == 0
            viewModel.initialConfig = config
            viewModel.config.value = config
            viewModel.refreshPreview()
        }
        return Unit
    }

    /**
     * Same rendering steps as kind 7 for the live widget; the snapshot is taken of the container.
     */
    private suspend fun runLiveRender(): Any? {
        val config = extra as LiveConfig
        val preview = first as LivePreview
        val context = preview.context
        val container = preview.container
        PreviewViews.awaitLayout(container)
        preview.liveState.areaId = config.area.id
        preview.liveState.areaName = config.area.name
        preview.liveState.theme = config.theme
        preview.liveState.transparency = config.transparency
        preview.liveState.liveType = config.liveType
        val widget = LiveWidget()
        val size = qw2(PreviewViews.packedSize(container))
        val state = preview.liveState
        val preferences = ks0.g()
        LiveWidgetStateStore.writeTo(state, preferences)
        val remoteViews = gl0.t(widget, context, size, preferences) as RemoteViews
        val view = remoteViews.apply(context, container)
        container.removeAllViews()
        container.addView(view)
        preview.snapshot = PreviewViews.capture(container)
        return Unit
    }

    /**
     * Logs only the first entry of `sendDataList`; Kotlin's `first()` throws
     * `NoSuchElementException` when that list is empty.
     */
    private suspend fun runDatabaseWrite(receiver: Any?): Any? {
        val database = receiver as SdkDatabase
        val sendData = (extra as LorraraNetworkingLoggingDsbData).sendDataList.first()
        val loggingData = sendData.loggingData
        val networkType = loggingData.networkType
        val measuredAt = loggingData.measuredAt.toString()
        // The write time is recorded separately from `measuredAt`, which is stored as its string
        // form.
        val currentTimeMillis = System.currentTimeMillis()
        val entities = arrayOf(
            NetworkLogEntity(
                0L,
                sendData.deviceId,
                loggingData.osVersion,
                networkType,
                measuredAt,
                loggingData.carrier,
                currentTimeMillis,
                loggingData.sdkVersion,
            ),
        )
        val dao = database.networkLogDao()
        // The insert runs in a transaction and is awaited before the second transaction starts, so
        // the query in that second transaction sees the new row.
        CoroutinesRoom.execute(dao.database, true, NetworkLogWriteCallable(dao, entities, 1))
        val cleanupDao = database.networkLogDao()
        CoroutinesRoom.execute(cleanupDao.database, true, NetworkLogQueryCallable(cleanupDao, 0))
        return Unit
    }

    /**
     * Each time an interaction arrives, animates it with a radius of 6 and a stroke width of 1,
     * both converted through `density.Y`. `receive` suspends until the next interaction, and
     * interactions are handled one at a time in arrival order.
     */
    private suspend fun collectRefresh(receiver: Any?): Any? {
        val scope = receiver as CoroutineScope
        val controller = extra as IndicationController
        try {
            while (scope.coroutineContext.isActive) {
                val interaction = controller.interactions.receive()
                val radius = controller.density.Y(6.0f)
                val strokeWidth = controller.density.Y(1.0f)
                controller.animate(controller.animatable, interaction, radius, strokeWidth)
            }
        } finally {
            // Runs when the loop ends by cancellation or by an exception, so the controller never
            // keeps a reference to a finished job.
            controller.job = null
        }
        return Unit
    }

    /**
     * Adds an area or rewrites an existing one, and returns whether it did. An area that is not
     * yet registered is refused once 5 areas exist.
     */
    private suspend fun runAreaCheck(): Any? {
        val repository = first as AreaRepository
        val area = extra as Area
        val areaId = area.id
        val registered = repository.getRegisteredAreas()
        val areas = registered.areas
        val index = areas.indexOfFirst { it.id == areaId }
        if (index < 0 && areas.size >= 5) {
            return false
        }
        // A new area goes at the end, and an existing one keeps its index. For example, with [A,
        // B, C], adding D gives position 3, while writing B again gives position 1.
        val position = if (index < 0) areas.size else index
        // The area is marked current if it already was, or if the list is empty, so the first area
        // ever added becomes the current one.
        val isCurrent = registered.currentAreaId == areaId || areas.isEmpty()
        val store = repository.store
        val entity = AreaEntity(
            area.id,
            position,
            AreaTypeConverter.toValue(area.type),
            area.name,
            area.prefectureName,
            area.cityName,
            area.latitude,
            area.longitude,
            isCurrent,
        )
        vu9.f0(store.database, false, true, AreaStoreBlock(store, entity, 19))
        return true
    }

    /**
     * Replaces the whole area list with the list in `extra` and keeps every other field through
     * `copy`. `update` receives both the old value and the new one.
     */
    private suspend fun runAreaUpdate(): Any? {
        val repository = first as AreaRepository
        val registered = repository.getRegisteredAreas()
        val updated = registered.copy(areas = extra as ArrayList<Area>)
        repository.update(registered, updated)
        return Unit
    }

    /**
     * Makes an area current and returns whether it is current afterwards. An id that is already
     * current returns true without writing anything.
     */
    private suspend fun runAreaLookup(): Any? {
        val repository = first as AreaRepository
        val areaId = extra as String
        val registered = repository.getRegisteredAreas()
        if (registered.currentAreaId == areaId) {
            return true
        }
        // Looks only at the first 5 areas, so an id found at index 5 or later is treated as not
        // registered, and the call returns false.
        registered.areas.take(5).firstOrNull { it.id == areaId } ?: return false
        val updated = registered.copy(currentAreaId = areaId)
        repository.store.save(arrayListOf(updated))
        return true
    }

    /**
     * Clears the stored session and resets the manager only when the loaded session's id is in the
     * list given in `extra`; otherwise nothing changes.
     */
    private suspend fun runAreaFilter(): Any? {
        val manager = first as SessionManager
        val store = manager.store
        val session = store.load()
        if (!(extra as List<*>).contains(session.id)) {
            return Unit
        }
        store.clear()
        manager.reset()
        return Unit
    }

    /**
     * An empty token returns a failed `Result` at once, without reading settings or calling the
     * registrar. Otherwise the call waits for the first mapped settings value and registers the
     * token with that value's device id.
     */
    private suspend fun runTokenFetch(): Any? {
        val token = first as String
        val registrar = extra as TokenRegistrar
        if (token.length == 0) {
            return Result.failure<Any?>(IllegalArgumentException("token is empty"))
        }
        val settings = registrar.settings
        val config = MappingFlow(h4c.y(settings.dataStore.data), settings, 14).first() as RegistrationConfig
        return registrar.register(token, config.deviceId)
    }

    /**
     * Each call emits exactly one value: the resolved info when resolution succeeds and the info
     * is available, and null in every other case.
     */
    private suspend fun runLocationFetch(): Any? {
        val viewModel = first as WeatherViewModel
        val locationInfo = viewModel.locationInfo
        val result = viewModel.locationRepository.resolve(extra as LocationRequest)
        if (result.exceptionOrNull() == null) {
            val info = result.getOrNull() as LocationInfo
            if (info.isAvailable) {
                locationInfo.emit(info)
            } else {
                locationInfo.emit(null)
            }
        } else {
            locationInfo.emit(null)
        }
        return Unit
    }

    /**
     * After a 100 ms pause, joins each entry's second component into one list, loads it and posts
     * the original data together with the loaded result. For example, entries holding [a, b] and
     * [c] give [a, b, c].
     */
    private suspend fun runRefreshList(): Any? {
        val data = extra as ContentData
        val viewModel = first as WeatherViewModel
        delay(100.toDuration(DurationUnit.MILLISECONDS))
        val items = ArrayList<Any?>()
        for (entry in data.entries) {
            items.addAll(entry.second as Iterable<*>)
        }
        val loaded = viewModel.contentLoader.loadAll(items)
        viewModel.content.post(Pair(data, loaded))
        return Unit
    }

    private suspend fun runRadarSetup(): Any? {
        val viewModel = first as RadarConfigViewModel
        val application = viewModel.application
        val value = viewModel.config.value
        RadarWidgetStateStore.update(
            application,
            viewModel.glanceId,
            StateWriteBlock(9, null, StateChangeBlock(26, null, value)),
        )
        RadarWidget().update(application, viewModel.glanceId)
        val workManager = WorkManager.getInstance(application)
        val request = OneTimeWorkRequest.Builder(RadarWorker::class.java)
            .setInputData(
                workDataOf(
                    "KEY_REQUEST_COMMAND" to 0,
                    "KEY_APP_WIDGET_IDS" to intArrayOf(viewModel.appWidgetId),
                ),
            )
            .addTag("RadarWorker")
            .build()
        workManager.enqueue(request)
        WidgetManager.updateAll(application)
        WidgetRegistry.register(application, WidgetType.RADAR, viewModel.appWidgetId)
        (extra as Function0<*>).invoke()
        return Unit
    }

    private suspend fun runRadarState(): Any? {
        val viewModel = extra as RadarConfigViewModel
        val state = RadarWidgetStateStore.load(viewModel.application, viewModel.glanceId)
        val area = viewModel.areaInteractor.findArea(state.areaId)
        if (area != null) {
            val config = RadarConfig(area, state.theme, state.transparency)
            viewModel.isAreaUnset = state.areaId.length == 0
            viewModel.initialConfig = config
            viewModel.config.value = config
            viewModel.refreshPreview()
        }
        return Unit
    }

    /**
     * Fetches a name for the given area id. It emits the name, or null if the fetch failed, only
     * when that id is still the selected one once the fetch returns, so a reply for an area that
     * is no longer selected is dropped.
     */
    private suspend fun runRadarLookup(): Any? {
        val areaId = extra as String
        val viewModel = first as AreaNameViewModel
        val areaName = viewModel.areaName
        val selectedAreaId = viewModel.selectedAreaId
        val result = viewModel.nameRepository.fetchName(areaId)
        if (result.exceptionOrNull() == null) {
            val name = result.getOrNull() as String
            if (FlowValues.currentValue(selectedAreaId) == areaId) {
                areaName.emit(name)
            }
        } else {
            if (FlowValues.currentValue(selectedAreaId) == areaId) {
                areaName.emit(null)
            }
        }
        return Unit
    }

    /**
     * Does nothing without location permission. Otherwise it starts location updates through the
     * interactor's client, passing the task and this call's argument into the update block.
     */
    private suspend fun runDirectAction(receiver: Any?): Any? {
        val task = extra as LocationUpdateTask
        if (!LocationPermissions.isGranted(task.context as Context)) {
            return Unit
        }
        val interactor = task.interactor as AreaInteractor
        interactor.locationClient.requestUpdates(LocationUpdateBlock(task, receiver, null, 7))
        return Unit
    }

    /**
     * When the feature switch is off, returns the same `p76.a()` value as a successful save,
     * without saving anything.
     */
    private suspend fun runSavePoint(): Any? {
        val worker = extra as SavePointWorker
        val context = worker.context
        if (FeatureSwitches.isDisabled(worker.config.settings, Feature.SV)) {
            return p76.a()
        }
        val saver = PointSaver(context, worker.parameters)
        // The device id is fetched before the save point is built.
        val deviceId = DeviceIds.fetch(context)
        saver.save(SavePoint(deviceId))
        return p76.a()
    }

    /**
     * Same steps as kind 22, for `LocationViewModel`.
     */
    private suspend fun runCode(): Any? {
        val viewModel = first as LocationViewModel
        val locationInfo = viewModel.locationInfo
        val result = viewModel.locationRepository.resolve(extra as LocationRequest)
        if (result.exceptionOrNull() == null) {
            val info = result.getOrNull() as LocationInfo
            if (info.isAvailable) {
                locationInfo.emit(info)
            } else {
                locationInfo.emit(null)
            }
        } else {
            locationInfo.emit(null)
        }
        return Unit
    }
}
