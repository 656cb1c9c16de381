package unnamed

import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Handler
import android.os.UserManager
import android.view.View
import android.view.WindowManager

import com.mapbox.maps.CustomGeometrySourceOptions
import com.mapbox.maps.CustomRasterSourceOptions
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.StylePropertyValue

import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.Executors

import jp.co.weltalin.android.weather.app.ReleaseApplication

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object WeatherUtils {

    val LocationPrefs = ActivationFlag()

    /**
     * Runs at most once per process. The flag is set before any registration, so if a later step
     * throws, a second call still returns early.
     */
    fun ReleaseApplication.initApplication() {
        val context = applicationContext
        ArgumentChecks.notNull("Application Context cannot be null", context)
        val state = LocationPrefs
        if (state.activated) return /* Already initialized */
        state.activated = true
        val registry = SessionRegistry.getInstance()
        val config = ObserverConfig(0)
        // The no-argument Handler binds to the current thread's Looper, so this must run on a
        // thread that has one.
        val handler = Handler()
        registry.observer = SettingsObserver(handler, context, config, registry)
        val isApplication = context is Application
        if (isApplication) {
            (context as Application).registerActivityLifecycleCallbacks(LifecycleTracker.instance)
        }
        DeviceState.uiModeManager = context.getSystemService("uimode") as UiModeManager
        ScreenMetrics.density = context.resources.displayMetrics.density
        ScreenMetrics.windowManager = context.getSystemService("window") as WindowManager
        val filter = IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
        context.registerReceiver(StateReceiver(0), filter)
        AppContextHolder.instance.context = context.applicationContext
        val foregroundState = ForegroundState.instance
        val tracker = foregroundState.tracker
        // Guarded separately, so the tracker is registered and seeded only once.
        if (!foregroundState.started) {
            if (isApplication) {
                (context as Application).registerActivityLifecycleCallbacks(tracker)
            }
            tracker.listener = foregroundState
            tracker.active = true
            val info = ActivityManager.RunningAppProcessInfo()
            // The first foreground state comes from the process's current importance. Lifecycle
            // callbacks only report later changes.
            ActivityManager.getMyMemoryState(info)
            tracker.inForeground = info.importance == 100
            foregroundState.inForeground = tracker.inForeground
            foregroundState.started = true
        }
        // A weak reference keeps this holder from keeping the context alive.
        ContextHolder.instance.reference = WeakReference(context)
        val screenFilter = IntentFilter("android.intent.action.SCREEN_OFF")
        screenFilter.addAction("android.intent.action.SCREEN_ON")
        context.registerReceiver(StateReceiver(1), screenFilter)
        // Preloading runs on its own thread, so startup does not wait for it.
        Executors.newSingleThreadExecutor().execute { ResourcePreloader.load(context) }
    }

    fun createDataSource(marker: HaMarker, config: SourceConfig, label: String? = null, listener: SourceListener? = null) =
        DataSource(marker, config, label, listener)

    fun createOverlay(source: OverlaySource, config: SourceConfig) = OverlayType(source, config, null)

    /**
     * The defaults are set before the block, so the caller only overrides the fields it touches.
     */
    fun inflateSafeGame(block: (OrnamentSettingsBuilder) -> Unit): OrnamentSettings {
        val builder = OrnamentSettingsBuilder()
        builder.enabled = true
        builder.position = 8388691
        builder.marginLeft = 4.0f
        builder.marginTop = 4.0f
        builder.marginRight = 4.0f
        builder.marginBottom = 4.0f
        block(builder)
        return OrnamentSettings(
            builder.enabled, builder.position,
            builder.marginLeft, builder.marginTop, builder.marginRight, builder.marginBottom
        )
    }

    /**
     * Returns null only when the view is attached, VISIBLE and not fully transparent. Otherwise it
     * returns the first failing reason, checked in this order.
     */
    fun findBuyButton(view: View): String? {
        return if (!view.isAttachedToWindow) "notAttached"
        else when (view.visibility) {
            View.GONE -> "viewGone"
            View.INVISIBLE -> "viewInvisible"
            View.VISIBLE -> {
                if (view.alpha == 0f) "viewAlphaZero"
                else null
            }
            else -> "viewNotVisible"
        }
    }

    fun retriveDataSerializerFactoryProfile(holder: MutableStateHolder) = ReadOnlyStateHolder(holder, null)

    fun adaptJoin(stream: EventStream) = ReadOnlyEventStream(stream)

    fun asReadOnlyState(stream: StateStream) = ReadOnlyStateStream(stream)

    /**
     * Out-of-range bounds are reported with the size. Inverted bounds inside the range are
     * reported as an illegal argument. For example, (2, 5, 4) is out of range and (3, 1, 4) is
     * inverted.
     */
    fun checkBackgroundJobPayUpdate(startIndex: Int, endIndex: Int, size: Int) {
        if (startIndex >= 0 && endIndex <= size) {
            if (startIndex <= endIndex) return
            Errors.illegalArgument(Strings.concatPair(startIndex, endIndex, "startIndex: ", " > endIndex: "))
            return
        }
        com.adjust.sdk.sig.r3.a(size, Strings.concatTriple(startIndex, endIndex, "startIndex: ", ", endIndex: ", ", size: "))
    }

    fun checkNotNull(message: String, value: Any?) {
        if (value != null) return
        NullChecks.fail(message)
    }

    fun checkRangeFrom(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex <= toIndex) return
            Errors.illegalArgument(Strings.concatPair(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
            return
        }
        com.adjust.sdk.sig.r3.a(size, Strings.concatTriple(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: "))
    }

    /**
     * The default extra buffer is max(replay, defaultCapacity) - replay. If defaultCapacity were
     * 64, a replay of 1 would give 63. An explicit upstream capacity replaces this. Only
     * capacities -3, -2 and 0 fall through to the overflow rules.
     */
    fun InAppMessageBuilder(upstream: DataStream, replay: Int): ChannelConfig {
        val defaultCapacity = ChannelDefaults.defaultCapacity
        var bufferSize = (if (replay >= defaultCapacity) replay else defaultCapacity) - replay
        if (upstream is BufferedFlow) {
            val overflow = upstream.onBufferOverflow
            val source = upstream.dropOperators()
            // The upstream's buffer and context are reused only when its operators can be dropped.
            // Otherwise the stream is wrapped as is, with SUSPEND.
            if (source != null) {
                val capacity = upstream.capacity
                if (capacity != -3 && capacity != -2 && capacity != 0) {
                    bufferSize = capacity
                } else if (overflow == BufferOverflow.SUSPEND) {
                    if (capacity == 0) {
                        bufferSize = 0
                    }
                } else if (replay == 0) {
                    bufferSize = 1
                } else {
                    bufferSize = 0
                }
                val context: CoroutineContext = upstream.context
                return ChannelConfig(bufferSize, overflow, context, source)
            }
        }
        return ChannelConfig(bufferSize, BufferOverflow.SUSPEND, EmptyCoroutineContext, upstream)
    }

    fun getDataStoreFile(c: Context, name: String): File {
        // The name is resolved under filesDir/datastore. A name that contains separators lands in
        // subdirectories.
        return File(c.applicationContext.filesDir, "datastore/$name")
    }

    suspend fun clearDataStore(tile: RequestHandler, fileName: String) {
        tile.handle(fileName, DefaultValueProvider())
    }

    /**
     * Returns null for null or unknown input. Two spellings map to TYPHOON.
     */
    fun parseWeatherType(type: String?): WeatherType? = when (type) {
        "rain" -> WeatherType.RAIN
        "snowdepth" -> WeatherType.SNOW_DEPTH
        "lightning" -> WeatherType.LIGHTNING
        "typhoon_info", "typhoon" -> WeatherType.TYPHOON
        "earthquake" -> WeatherType.QUAKE
        "tsunami" -> WeatherType.TSUNAMI
        "weugc" -> WeatherType.WEUGC
        "rainsnow" -> WeatherType.RAIN_SNOW
        "wind" -> WeatherType.WIND
        else -> null
    }

    fun getStyleSource(styleManager: MapboxStyleManager, sourceId: String): StyleSource? {
        val styleSourceProperty: StylePropertyValue = styleManager.getStyleSourceProperty(sourceId, "type")
        val type = try {
            StyleValues.unwrap(styleSourceProperty, String::class.java)
        } catch (e: RuntimeException) {
            null
        }
        when (type) {
            "vector" -> {
                val properties = HashMap<String, Any?>()
                val volatileProperties = HashMap<String, Any?>()
                // A vector source starts with empty property maps, so the putAll calls add
                // nothing.
                VectorStyleSource(sourceId).apply {
                    properties().putAll(properties)
                    volatileProperties().putAll(volatileProperties)
                }
            }
            "raster" -> SourceBuilder(sourceId, 4).buildRaster()
            "raster-dem" -> SourceBuilder(sourceId, 3).buildRasterDem()
            "raster-array" -> SourceBuilder(sourceId, 2).buildRasterArray()
            "geojson" -> GeoJsonSourceBuilder(sourceId).build()
            "image" -> ImageSourceBuilder(sourceId).build()
            "custom-geometry" -> CustomSourceHolder(sourceId, CustomGeometrySourceOptions.Builder().build())
            "custom-raster" -> CustomSourceHolder(sourceId, CustomRasterSourceOptions.Builder().build())
            "model" -> SourceBuilder(sourceId, 1).buildModel()
            else -> {
                if (type != null) {
                    MapboxLogger.logW("StyleSourcePlugin", "Source type: $type unknown.")
                }
                null
            }
        }.let {
            // The style manager is attached to whatever source was built before it is returned.
            it?.styleManager = styleManager
            return it
        }
    }

    /**
     * Hashes are sorted, so equal hashes sit together. The search lands somewhere in that run, and
     * both directions are scanned for the key.
     */
    fun indexOf(store: HashedArrayStore, key: Any?, hash: Int): Int {
        val size = store.size
        if (size == 0) return -1
        val index = try {
            BinarySearch.find(size, hash, store.hashes)
        } catch (e: IndexOutOfBoundsException) {
            // Reaching past the arrays means the store changed during the search. That is reported
            // as concurrent modification.
            Errors.concurrentModification()
            return 0
        }
        val keys = store.keys
        if (index < 0 || key == keys[index]) return index
        var i = index + 1
        while (i < size && store.hashes[i] == hash) {
            if (key == keys[i]) return i
            i++
        }
        var j = index - 1
        while (j >= 0 && store.hashes[j] == hash) {
            if (key == keys[j]) return j
            j--
        }
        // When the key is absent, the result is the inverted index just past the equal-hash run.
        // For example, with hashes [3, 5, 5, 7] and no match for 5, i ends at 3 and the result is
        // -4.
        return i.inv()
    }

    fun isUserUnlocked(context: Context): Boolean {
        // This is false until the user first unlocks, while credential-encrypted storage is
        // unavailable.
        return context.getSystemService(UserManager::class.java).isUserUnlocked
    }

    fun dirtyFind(mode: LazyMode, initializer: () -> Any?): LazyValue? {
        val uninitialized = UninitializedValue
        // The mapping depends on LazyMode's ordinal order. Reordering the enum changes which
        // holder is built.
        return when (mode.ordinal) {
            0 -> SynchronizedLazyValue(initializer)
            1 -> PublicationLazyValue().apply { this.initializer = initializer; value = uninitialized }
            2 -> UnsafeLazyValue().apply { this.initializer = initializer; value = uninitialized }
            else -> {
                Errors.noWhenBranchMatched()
                null
            }
        }
    }

    fun wrapProvider(initializer: () -> Any?) = SynchronizedLazyValue(initializer)

    fun runBlockingInterruptible(block: suspend CoroutineScope.() -> Any?): Any? {
        // This clears any pending interrupt, so a stale flag cannot abort runBlocking.
        Thread.interrupted()
        return runBlocking(EmptyCoroutineContext) { block() }
    }

    fun produceChannelIn(upstream: DataStream, scope: CoroutineScope, started: SharingMode, replay: Int): ReadOnlySharedStream {
        val config = InAppMessageBuilder(upstream, replay)
        val shared = SharedStreams.create(replay, config.extraBufferCapacity, config.onBufferOverflow)
        val job = scope.launch(
            config.context,
            if (started == EagerSharing) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ) {
            SharingRunner.run(started, config.upstream, shared, SharedStreams.noValue)
        }
        return ReadOnlySharedStream(shared, job)
    }

    fun produceChannelValue(upstream: DataStream, scope: CoroutineScope, started: SharingMode, initialValue: Any?): ReadOnlyStateHolder {
        // A state holder always replays exactly one value.
        val config = InAppMessageBuilder(upstream, 1)
        val state = StateHolders.create(initialValue)
        val job = scope.launch(
            config.context,
            if (started == EagerSharing) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ) {
            SharingRunner.run(started, config.upstream, state, initialValue)
        }
        return ReadOnlyStateHolder(state, job)
    }

    suspend fun applyBitmapTransforms(
        result: SourceHolder,
        request: ImageLoadRequest,
        options: LoadOptions,
        eventListener: DeepLinkRouter
    ): SourceHolder {
        @Suppress("UNCHECKED_CAST")
        val transformations = RequestExtras.get(request, ExtraKeys.TRANSFORMATIONS) as List<BitmapTransformation>
        // The same holder is returned untouched when there is nothing to apply, or when the image
        // is not a bitmap and transforming other images is not allowed.
        if (transformations.isEmpty()) return result
        val image = result.image
        if (image !is BitmapHolder && !(RequestExtras.get(request, ExtraKeys.TRANSFORM_ANY_IMAGE) as Boolean)) {
            return result
        }
        var bitmap: Bitmap = BitmapConversions.toBitmap(image, options, transformations)
        for (index in transformations.indices) {
            bitmap = transformations[index].transform(bitmap, options.size)
            // Cancellation is checked after each transform, so a cancelled load stops between
            // steps.
            coroutineContext.ensureActive()
        }
        // Sampling, origin and cache key carry over from the original result.
        return SourceHolder(BitmapHolder(bitmap), result.isSampled, result.origin, result.cacheKey)
    }
}
