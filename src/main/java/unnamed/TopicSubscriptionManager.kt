/*
 * Holds three untyped slots (context, state, service) whose meaning is set by the constructor
 * used, and each method casts them to the types it needs. Network-backed instances keep an
 * ApiConfig in context, Dispatchers.IO in state and a generated weather service in service, and
 * their suspend methods switch to that dispatcher. Attribute-backed instances keep a Context and
 * TypedArray for resolving colors, drawables and fonts. Other instances hold a persisted topic
 * operation queue, a single-thread executor, or the registry and ID set used to pick the video ad
 * nearest the screen center, so a method only works on an instance built by the matching
 * constructor.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import jp.co.weltalin.android.ads.video.VideoAdView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class TopicSubscriptionManager : jx1, hsd {

    /**
     * Depending on the constructor, this holds an ApiConfig, a Context, SharedPreferences, a
     * ThreadPoolExecutor, the vjc registry or any caller-supplied object.
     */
    @JvmField
    var context: Any? = null

    /**
     * Usually the CoroutineContext passed to withContext, a TypedArray, an ArrayDeque or an um6 ID
     * set; every method casts it without checking, so a mismatched instance fails with
     * ClassCastException.
     */
    @JvmField
    var state: Any? = null

    /**
     * Holds the generated API service, a lazily created TypedValue, a ScheduledThreadPoolExecutor
     * or the dqc offsets, depending on use.
     */
    @JvmField
    var service: Any? = null

    /**
     * A variant of 2 builds a WeatherAssetService and any other value builds a WeatherDataService;
     * both store Dispatchers.IO in state for the suspend methods below.
     */
    constructor(client: pv7, config: ApiConfig, variant: Byte) {
        when (variant.toInt()) {
            2 -> {
                this.context = config
                this.state = Dispatchers.IO
                val builder = SharedHelpers.apiBuilder("https://static.example/dl/weather/")
                builder.a(ApiConverters.FACTORY)
                builder.b = client
                this.service = builder.C().g(WeatherAssetService::class.java) as WeatherAssetService
            }
            else -> {
                this.context = config
                this.state = Dispatchers.IO
                val builder = SharedHelpers.apiBuilder("https://static.example/dl/weather/")
                builder.a(ApiConverters.FACTORY)
                builder.b = client
                this.service = builder.C().g(WeatherDataService::class.java) as WeatherDataService
            }
        }
    }

    /**
     * A value of 13 sets up a serial task executor with an ArrayDeque in state; any other value
     * stores the vjc registry in context and a fresh um6 in state, the pair read by
     * updateVisibleVideoAds.
     */
    constructor(b: Byte) {
        when (b.toInt()) {
            13 -> {
                this.state = ArrayDeque<Any>()
                service = null
                val queue = LinkedBlockingQueue<Runnable>()
                // With an unbounded LinkedBlockingQueue a ThreadPoolExecutor never grows past its
                // core size, so tasks run one at a time in submission order.
                this.context = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue)
            }
            else -> {
                q13()
                hjc()
                val registry = vjc.a
                val ids = um6(9)
                fjd()
                cg6()
                this.context = registry
                this.state = ids
            }
        }
    }

    constructor(context: Any?, state: Any?, service: Any?) {
        this.context = context
        this.state = state
        this.service = service
    }

    /**
     * A variant of 3 builds a WeatherStaticService and any other value builds a
     * WeatherFileService; context and state are set as in the other service constructor.
     */
    constructor(client: pv7, config: ApiConfig, apiVariant: ApiVariant?, variant: Byte) {
        when (variant.toInt()) {
            3 -> {
                this.context = config
                this.state = Dispatchers.IO
                val builder = SharedHelpers.apiBuilder("https://static.example/dl/weather/")
                builder.a(ApiConverters.FACTORY)
                builder.b = client
                this.service = builder.C().g(WeatherStaticService::class.java) as WeatherStaticService
            }
            else -> {
                this.context = config
                this.state = Dispatchers.IO
                val builder = SharedHelpers.apiBuilder("https://static.example/dl/weather/")
                builder.a(ApiConverters.FACTORY)
                builder.b = client
                this.service = builder.C().g(WeatherFileService::class.java) as WeatherFileService
            }
        }
    }

    /**
     * Attribute-reader form used by fromAttributes; the TypedArray stays in state until
     * recycleAttributes is called.
     */
    constructor(context: Context, b: TypedArray) {
        this.context = context
        this.state = b
    }

    constructor()

    companion object {

        @JvmStatic
        fun awaitTask(task: szd<*>): Any? {
            try {
                return Tasks.await(task, 30L, TimeUnit.SECONDS)
            } catch (e: ExecutionException) {
                // IOException and RuntimeException causes are rethrown unchanged; any other cause
                // is wrapped in a new IOException.
                val cause = e.cause
                if (cause is IOException) {
                    throw cause
                }
                if (cause is RuntimeException) {
                    throw cause
                }
                throw IOException(e)
            } catch (e: InterruptedException) {
                // Interruption and timeout both become IOException("SERVICE_NOT_AVAILABLE"), so
                // callers handle them like an unreachable service.
                throw IOException("SERVICE_NOT_AVAILABLE", e)
            } catch (e: TimeoutException) {
                throw IOException("SERVICE_NOT_AVAILABLE", e)
            }
        }

        @JvmStatic
        fun loadOperationQueue(
            a: SharedPreferences,
            c: ScheduledThreadPoolExecutor
        ): TopicSubscriptionManager {
            val dd = TopicSubscriptionManager()
            dd.state = ArrayDeque<String>()
            dd.context = a
            dd.service = c
            // All reads and writes of the deque are meant to hold its monitor, so the same lock is
            // taken while filling it.
            synchronized(dd.state as ArrayDeque<String>) {
                (dd.state as ArrayDeque<String>).clear()
                val string: String? =
                    (dd.context as SharedPreferences).getString(
                        "topic_operation_queue",
                        ""
                    )
                if (TextUtils.isEmpty(string) || !string!!.contains(",")) {
                    return dd
                }
                val ss = string.split(",")
                for (s in ss) {
                    if (!TextUtils.isEmpty(s)) {
                        (dd.state as ArrayDeque<String>).add(s)
                    }
                }
            }
            return dd
        }

        // Reads styled attributes with defStyleRes 0 and wraps them; the caller must eventually
        // call recycleAttributes on the result.
        @JvmStatic
        fun fromAttributes(
            context: Context,
            set: AttributeSet?,
            iss: IntArray,
            i: Int
        ): TopicSubscriptionManager {
            return TopicSubscriptionManager(
                context,
                (context.obtainStyledAttributes(
                    set,
                    iss,
                    i,
                    0
                ))
            )
        }
    }

    /**
     * Runs SuspendBlock 21 on the dispatcher in state, so it needs one of the constructors that
     * store a CoroutineContext there.
     */
    suspend fun refreshData(): Result<Any?> {
        return withContext(state as CoroutineContext, SuspendBlock(21, null, this))
    }

    /**
     * Calls c() on both the context and state providers, then builds an hxd from the first result
     * and the nested value read through service.
     */
    override fun c(): Any? {
        val o = (context as hsd).c()
        (state as hsd).c() as gud
        val appContext = ((service as h0a).b as wnd).a
        return hxd(o as yyd, appContext)
    }

    /**
     * Returns null without rendering when there are two or fewer points or no area; for example a
     * spec with 2 points yields null. Both pixel sizes are read before the switch, and drawing
     * runs on Dispatchers.Main with the wrapped context.
     */
    suspend fun createBitmap(spec: MapImageSpec): Bitmap? {
        val appContext = context as Context
        val points = spec.points
        val area = spec.area
        if (points.size <= 2) return null
        if (area == null) return null
        val palette = spec.settings.palette
        val dimensionPixelSize = appContext.resources.getDimensionPixelSize(2131166444)
        val dimensionPixelSize1 = appContext.resources.getDimensionPixelSize(2131166443)
        val wrapped = ContextWrappers.wrap(appContext)
        val markers = area.markers
        return withContext(
            Dispatchers.Main,
            BitmapRenderBlock(wrapped, dimensionPixelSize, dimensionPixelSize1, palette, points, markers, null)
        )
    }

    /**
     * Emits exactly one final state per call, plus at most one earlier placeholder. A NoMapImage
     * state passes straight through. If the spec equals the one in state and the stream's latest
     * state already holds a bitmap, that bitmap is reused and nothing is rendered.
     */
    suspend fun emitMapImage(
        collector: FlowCollector<MapImageState>,
        imageState: MapImageState,
        spec: MapImageSpec
    ) {
        val stream = service as jp9
        if (imageState.image is NoMapImage) {
            collector.emit(imageState)
            return
        }
        val latest = l02.K(stream) as MapImageState?
        val latestImage = latest?.image
        val loaded = latestImage as? BitmapMapImage
        val latestBitmap = loaded?.bitmap
        // Same spec as before: reuse the bitmap already shown
        if ((state as MapImageSpec?) == spec && latestBitmap != null) {
            collector.emit(MapImageState.withImage(imageState, BitmapMapImage(latestBitmap)))
            return
        }
        // The placeholder is skipped when the last value in the stream already holds a bitmap, so
        // the old image stays on screen until the new one is ready.
        val last = ug1.p0(stream.b()) as MapImageState?
        if (last?.image !is BitmapMapImage) {
            collector.emit(imageState)
        }
        val bitmap = createBitmap(spec)
        if (bitmap != null) {
            collector.emit(MapImageState.withImage(imageState, BitmapMapImage(bitmap)))
        } else {
            // A failed render still emits, with NoMapImage, so collectors never wait on a missing
            // result.
            collector.emit(MapImageState.withImage(imageState, NoMapImage))
        }
    }

    /**
     * Tries a resource ID first through ktd.i; it falls back to the TypedArray's own list when the
     * attribute holds no reference (ID 0) or that lookup returns null.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val array = state as TypedArray
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                val list = ktd.i(context as Context, resourceId)
                if (list != null) {
                    return list
                }
            }
        }
        return array.getColorStateList(index)
    }

    /**
     * Unlike getColorStateList, a non-zero resource ID is always resolved through bx1.p and its
     * result returned as is, even when null.
     */
    fun getDrawable(index: Int): Drawable? {
        val array = state as TypedArray
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                return bx1.p(context as Context, resourceId)
            }
        }
        return array.getDrawable(index)
    }

    /**
     * Returns null when the attribute is missing or not a resource reference; the lookup runs
     * while holding the shared manager's lock.
     */
    fun getDrawableIfKnown(index: Int): Drawable? {
        if ((state as TypedArray).hasValue(index)) {
            val resourceId = (state as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = pv.a()
                val appContext = context as Context
                val drawable = synchronized(manager) {
                    manager.a.e(appContext, resourceId, true)
                }
                return drawable
            }
        }
        return null
    }

    /**
     * Returns null for a missing font reference or a restricted context. The TypedValue scratch
     * object is created on first use and kept in service for later calls.
     */
    fun getFont(index: Int, style: Int, callback: nw?): Typeface? {
        val resourceId = (state as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            var value = service as TypedValue?
            if (value == null) {
                value = TypedValue()
                service = value
            }
            val appContext = context as Context
            if (!appContext.isRestricted) {
                return p3a.a(appContext, resourceId, value, style, callback, true, false)
            }
        }
        return null
    }

    /**
     * An empty key yields null, "current" defers to device location, and anything else builds a
     * location from name and code with empty sub fields and a false flag.
     */
    suspend fun resolveLocation(entry: AreaEntry): Any? {
        val key = entry.key()
        if (key == "") {
            return null
        }
        if (key == "current") {
            return getCurrentLocation()
        }
        return LocationFactory.create(
            WeatherLocation.TEMPLATE,
            entry.name(),
            entry.code(),
            "",
            "",
            "",
            false
        )
    }

    /**
     * Same dispatch as resolveLocation, but sub code and sub name come from the record and the
     * flag is the negation of ex0.y on the key.
     */
    suspend fun resolveLocationInfo(record: AreaRecord): Any? {
        val key = record.key()
        if (key == "") {
            return null
        }
        if (key == "current") {
            return getCurrentLocation()
        }
        return LocationFactory.create(
            WeatherLocation.TEMPLATE,
            record.name(),
            record.code(),
            "",
            record.subCode(),
            record.subName(),
            !ex0.y(record.key())
        )
    }

    /**
     * Prefers the stored location when valid, then checks availability before asking the fetcher.
     * A failed fetch returns null rather than throwing.
     */
    suspend fun getCurrentLocation(): Any? {
        val stored = h4c.p((state as LocationStore).location) as WeatherLocation
        if (stored.isValid()) {
            return stored
        }
        if (!LocationChecks.isAvailable(context as Context)) {
            return null
        }
        val fetcher = (service as dw2).get() as LocationFetcher
        val result = fetcher.fetch()
        if (result.exceptionOrNull() == null) {
            return LocationMapper.toWeatherLocation(result.getOrThrow())
        }
        return null
    }

    /**
     * DataLoadBlock mode 0 on the state dispatcher; runCacheTask uses mode 1 of the same block.
     */
    suspend fun fetchRemoteData(): Result<Any?> {
        return withContext(state as CoroutineContext, DataLoadBlock(this, null, 0))
    }

    /**
     * DataQueryBlock mode 0; awaitBlock runs mode 1.
     */
    suspend fun loadSettings(): Result<Any?> {
        return withContext(state as CoroutineContext, DataQueryBlock(this, null, 0))
    }

    /**
     * Needs both the installations auth token and ID, then the project ID, each missing case going
     * to Failures.raise with its own message. The request URL comes from SharedHelpers.concat of
     * path, ":", topic and the registrations base for this project and installation.
     */
    fun subscribeTopic(path: String?, authToken: String?, installationId: String?, topic: String?) {
        val app = state as xj3
        if (authToken != null && installationId != null) {
            app.a()
            val options = app.c
            val projectId = options.h
            app.a()
            val apiKey = options.a
            if (projectId != null) {
                val url = URL(
                    SharedHelpers.concat(
                        path, ":", topic,
                        TextJoiner.join(
                            "https://fcmregistrations.googleapis.com/v1/projects/", projectId, "/registrations/",
                            installationId, "/topicSubscriptions/"
                        )
                    )
                )
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    url.toString()
                }
                // A POST with no body; the API key and installations token travel as headers.
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.setRequestProperty("x-goog-api-key", apiKey)
                connection.setRequestProperty("x-goog-firebase-installations-auth", authToken)
                connection.doOutput = false
                val responseCode: Int
                val responseMessage: String?
                try {
                    responseCode = connection.responseCode
                    responseMessage = connection.responseMessage
                } catch (e: IOException) {
                    throw IOException("SERVICE_NOT_AVAILABLE", e)
                } finally {
                    try {
                        connection.inputStream?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        connection.errorStream?.close()
                    } catch (e: IOException) {
                    }
                    connection.disconnect()
                }
                // Any 2xx counts as success. 403 and 404 raise with the server message, other
                // codes below 500 throw IOException (429 throws "failed with status: 429"), and
                // 500 or above raises "INTERNAL_SERVER_ERROR".
                if (responseCode in 200..299) {
                    Log.isLoggable("FirebaseMessaging", 3)
                    return
                }
                if (responseCode != 404 && responseCode != 403) {
                    if (responseCode < 500) {
                        throw IOException("Topic $topic failed with status: $responseCode")
                    }
                    Failures.raise("INTERNAL_SERVER_ERROR")
                    return
                }
                Log.isLoggable("FirebaseMessaging", 3)
                Failures.raise(TextJoiner.join("Topic ", topic, " failed: ", responseMessage))
                return
            }
            Failures.raise("Project ID or API Key is missing")
            return
        }
        Failures.raise("FIS auth token or FIS ID is empty")
    }

    /**
     * Chooses one ad view to activate and deactivates all the rest. A candidate must have a
     * non-zero ja6.L0 value and a management ID absent from the ID set in state; among those, the
     * one whose center is closest to the visible frame's center wins. The winner gets b(offsets),
     * and every other view, including skipped ones, gets a().
     */
    fun updateVisibleVideoAds() {
        val views = vjc.a()
        val ids = state as um6
        val offsets = service as dqc?
        val topOffset = offsets?.b() ?: 0
        val bottomOffset = (service as dqc?)?.a() ?: 0
        var videoAdView: VideoAdView? = null
        val parent = ja6.K0(null)
        var closest = Int.MAX_VALUE
        for (item in views) {
            val candidate = item as VideoAdView
            if (ja6.L0(candidate, 0, 0, 0, 0) == 0.0f) {
                continue
            }
            val managementId = candidate.`getManagementId$adsdk_video_release`()
            if (managementId == null || !(ids.a as ConcurrentHashMap.KeySetView<*, *>).contains(managementId)) {
                // Distance between the view's center and the center of the visible frame, or -1 if not measurable
                var distance = -1
                // Only measured when visible (0 is View.VISIBLE), attached to a parent and
                // non-empty; screen lookups can throw, leaving the distance at -1.
                if (candidate.visibility == 0 && ja6.K0(candidate) != null && candidate.width > 0 && candidate.height > 0) {
                    val location = IntArray(2)
                    val rect = Rect()
                    var measured = true
                    try {
                        candidate.getLocationOnScreen(location)
                        candidate.getWindowVisibleDisplayFrame(rect)
                    } catch (e: Exception) {
                        measured = false
                    }
                    if (measured) {
                        val height = candidate.height
                        val center = (rect.height() - topOffset + bottomOffset) / 2
                        val top = location[1] - rect.top
                        // Example: frame height 1000, top offset 100, bottom offset 0 gives center
                        // 450; view height 200 at screen y 600 with frame top 50 gives top 550, so
                        // distance = |450 - (100 + 550 - 100)| = 100.
                        distance = Math.abs(center - (height / 2 + top - topOffset + bottomOffset))
                    }
                }
                if (distance != -1 && distance < closest) {
                    // When a parent is resolved, views under another parent cannot win even if
                    // closer.
                    if (parent != null && ja6.K0(candidate) != parent) {
                        continue
                    }
                    videoAdView = candidate
                    closest = distance
                }
            }
        }
        for (item in views) {
            val candidate = item as VideoAdView
            if (candidate == videoAdView) {
                candidate.b(service as dqc?)
                continue
            }
            candidate.a()
        }
    }

    suspend fun syncPending(): Result<Any?> {
        return withContext(state as CoroutineContext, SuspendBlock(22, null, this))
    }

    suspend fun runNetworkTask(): Result<Any?> {
        return withContext(state as CoroutineContext, SuspendBlock(23, null, this))
    }

    /**
     * Passes the input through the zh5 converter with the strategy in state, then hands the result
     * and the media type in context to q1a.b.
     */
    override fun u(o: Any?): Any? {
        val holder = service as i8a
        val mediaType = context as xy6
        val strategy = state as mn5
        val s = (holder.b as zh5).c(strategy, o)
        return q1a.b(s, mediaType)
    }

    /**
     * A TypedArray must not be read after recycle, so the attribute getters above stop working on
     * this instance afterwards.
     */
    fun recycleAttributes() {
        (state as TypedArray).recycle()
    }

    suspend fun runCacheTask(): Result<Any?> {
        return withContext(state as CoroutineContext, DataLoadBlock(this, null, 1))
    }

    /**
     * Passes the key to KeyedBlock with code 24, run on the state dispatcher.
     */
    suspend fun fetchByKey(s: String): Result<Any?> {
        return withContext(state as CoroutineContext, KeyedBlock(this, s, null, 24))
    }

    suspend fun awaitBlock(): Result<Any?> {
        return withContext(state as CoroutineContext, DataQueryBlock(this, null, 1))
    }
}
