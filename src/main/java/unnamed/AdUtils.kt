/*
 * Top-level helpers for an ad and widget app: reading a binary font table from a mapped buffer,
 * starting and ending ad view-tracking sessions, lenient parsing of an ad response JSON, location
 * and permission checks, window geometry, widget refresh, and reflection and serial-descriptor
 * utilities. The two tracking functions share TrackingRegistry, whose viewOwners map ties a view
 * to a token and whose sessions map ties a token to one ViewTrackingTask. startViewTracking must
 * run before endViewTracking for the same token, or the end call finds no task to report.
 * parseAdResponse is built on optStringOrNull and optIntOrNegative, so a missing or mistyped field
 * becomes null or -1 rather than an error.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Insets
import android.graphics.Rect
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.view.WindowInsets
import android.view.WindowMetrics
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import java.lang.reflect.Modifier
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Arrays
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.haas.worker.CheckForceStopWorker
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * FLAG_B through FLAG_F are all declared as zero, so OR-ing any of them into a mask leaves the
 * mask unchanged.
 */
const val FLAG_B = 0

const val FLAG_C = 0

const val FLAG_D = 0

const val FLAG_E = 0

const val FLAG_F = 0

@JvmField
var sharedCounter = 0

/**
 * The array's elements can still be reassigned by any caller. It lists coarse before fine
 * location.
 */
@JvmField
val LOCATION_PERMISSIONS = arrayOf(
    "android.permission.ACCESS_COARSE_LOCATION",
    "android.permission.ACCESS_FINE_LOCATION"
)

/**
 * The cast makes the call bind to Buffer.position(int), not the covariant ByteBuffer override
 * added in Java 9, so it also links on runtimes that lack that override.
 */
private fun ByteBuffer.advance(count: Int) {
    (this as Buffer).position(position() + count)
}

/**
 * Reads a signed short and masks it to 0..65535. For example, bytes FF FE give -2, which masks to
 * 65534. The position advances by 2.
 */
private val ByteBuffer.uInt16: Int
    get() = short.toInt() and 0xffff

/**
 * Widened to Long so that values above Int.MAX_VALUE, up to 4294967295, stay positive.
 */
private val ByteBuffer.uInt32: Long
    get() = int.toLong() and 0xffffffffL

/**
 * The header is read as 4 skipped bytes, a 16-bit record count and 6 more skipped bytes, followed
 * by 16-byte records: tag, 4 skipped bytes, a 32-bit absolute offset and 4 skipped bytes. Each
 * failure goes to FailureLogger.throwIo and then returns null if that call returns.
 */
fun readMetadataBox(buffer: MappedByteBuffer): MetadataRecord? {
    // The duplicate has its own position and byte order, so the order switch and the seeks below
    // leave the caller's buffer as it was.
    val byteBuffer = buffer.duplicate()
    byteBuffer.order(ByteOrder.BIG_ENDIAN)
    byteBuffer.advance(4)
    val entries = byteBuffer.uInt16
    // Caps the record count so a garbage header can't drive the loop. A count of 101 is rejected.
    if (entries > 100) {
        FailureLogger.throwIo("Cannot read metadata.")
        return null
    }
    byteBuffer.advance(6)
    // -1 marks "not found". A uInt32 value is never negative, so it can't collide with a real
    // offset.
    var position: Long = -1
    // The first matching record wins, and any later record with the same tag is ignored.
    for (i in 0 until entries) {
        val type = byteBuffer.int
        byteBuffer.advance(4)
        val bytesRead = byteBuffer.uInt32
        byteBuffer.advance(4)
        if (0x6d657461 == type) { // "meta"
            position = bytesRead
            break
        }
    }
    if (position == -1L) {
        FailureLogger.throwIo("Cannot read metadata.")
        return null
    }
    // Converts the absolute offset into a relative skip. For example, a match in record index 2
    // leaves the cursor at 12 + 16 * 3 = 60, so an offset of 400 advances 340 bytes.
    byteBuffer.advance((position - byteBuffer.position()).toInt())
    // Skips 12 header bytes to reach the 32-bit count of map entries.
    byteBuffer.advance(12)
    val which = byteBuffer.uInt32
    // Each entry is 12 bytes: a tag, an offset relative to the table start, and a third int that
    // is read only to move past it.
    for (j in 0 until which) {
        val rtype = byteBuffer.int
        val offset = byteBuffer.uInt32
        byteBuffer.int
        if (0x456d6a69 == rtype || 0x656d6a69 == rtype) { // "Emji" or "emji"
            // Relative offsets are rebased on the table start. For example, position 400 plus
            // offset 28 seeks to 428.
            byteBuffer.position((offset + position).toInt())
            val metadata = MetadataRecord()
            // From here the data is read little-endian. The absolute getInt and getShort calls
            // don't move the position. For example, an int of 12 at 428 gives start 440, an int of
            // 6 at 440 gives offset 434, and value is the short at 434.
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
            val headerOffset = byteBuffer.getInt(byteBuffer.position()) +
                    byteBuffer.position()
            metadata.buffer = byteBuffer
            metadata.start = headerOffset
            metadata.offset = headerOffset - byteBuffer.getInt(headerOffset)
            metadata.value = byteBuffer.getShort(metadata.offset).toLong()
            return metadata
        }
    }
    FailureLogger.throwIo("Cannot read metadata.")
    return null
}

/**
 * Builds three reporters, each with its own header map, and wraps them and the obstructions in a
 * ViewSession. It then binds the view to the token and starts a ViewTrackingTask only the first
 * time a token is seen.
 */
fun startViewTracking(
    token: String,
    adParams: AdRequestInfo2,
    measurementKey: String?,
    config: String?,
    reportingId: String?,
    creativeId: String?,
    moatEnv: String?,
    view: View,
    vararg obstructions: FriendlyObstruction,
) {
    val registry = TrackingRegistry
    // A missing endpoint becomes an empty string, not null.
    val viewImpressionEndpoint = adParams.viewImpressionEndpoint() ?: ""
    val impressionDetector = ViewImpressionDetector(
        viewImpressionEndpoint,
        buildMap {
            // Each header is added only when its source returns non-null. The cookie goes out as
            // "A=<value>" here, but raw under a different header name for hit data.
            CookieStore.currentCookie()?.let { put("Cookie", "A=$it") }
            UserAgentProvider.userAgent()?.let { put("User-Agent", it) }
        }
    )

    val reportingEndpoint = adParams.reportingEndpoint() ?: ""
    val hitDataFactory = HitDataFactory(
        reportingEndpoint,
        buildMap {
            CookieStore.currentCookie()?.let { put("x-z-yahooj-a-cookie", it) }
            UserAgentProvider.userAgent()?.let { put("User-Agent", it) }
        },
        ClickUrlExtractor(config, reportingId, view, creativeId)
    )
    val obstructionList = ArrayList<FriendlyObstruction>()
    // the obstructions are collected into the set passed to the session
    for (obstruction in obstructions) {
        obstructionList.add(obstruction)
    }
    // Duplicate obstructions collapse here according to FriendlyObstruction equality.
    val obstructionSet = obstructionList.toSet()
    val hitClientFactory = HitClientFactory(
        measurementKey ?: "",
        buildMap {
            UserAgentProvider.userAgent()?.let { put("User-Agent", it) }
        },
        ViewHitReporter(creativeId, view)
    )
    val viewSession = ViewSession(
        moatEnv,
        obstructionSet,
        impressionDetector,
        hitDataFactory,
        hitClientFactory
    )

    // Removing the token's old entries first means a token points at no more than one view after
    // these two steps, and the put replaces any token this view held before.
    registry.viewOwners.entries.removeIf { entry -> entry.value == token }
    registry.viewOwners[view] = token

    // A repeated token updates view ownership but keeps the existing task, so the ViewSession
    // built above is not used in that case.
    if (!registry.sessions.containsKey(token)) {
        val viewTrackingTask = ViewTrackingTask(viewSession)
        AnalyticsTracker.track(viewTrackingTask, TrackingEvent.START)
        registry.sessions[token] = viewTrackingTask
    }
}

/**
 * Only a FailureResult throws. Every other value, null included, passes without effect.
 */
fun throwOnFailure(result: Any?) {
    if (result is FailureResult) {
        throw result.exception
    }
}

/**
 * For example, a descriptor named "User" with elements id and name produces "User(id: <id serial
 * name>, name: <name serial name>)". With zero elements it produces "User()".
 */
fun formatSignature(descriptor: SchemaDescriptor): String {
    val iLen = descriptor.elementsCount
    return (0 until iLen).joinToString(
        separator = ", ",
        prefix = "${descriptor.serialName}(",
        postfix = ")"
    ) { i ->
        "${descriptor.getElementName(i)}: ${descriptor.getElementDescriptor(i).serialName}"
    }
}

/**
 * 画面のスクリーンに表示されている範囲を [Rect] クラスで取得する
 */
@Suppress("DEPRECATION")
fun getVisibleFrame(activity: Activity): Rect {
    // API 30 and above use WindowMetrics. The rect starts from the window bounds and is shrunk by
    // the combined system-bar and display-cutout insets.
    return if (Build.VERSION_CODES.Q < Build.VERSION.SDK_INT) {
        val windowMetrics: WindowMetrics = activity.windowManager.currentWindowMetrics
        val rect = Rect(windowMetrics.bounds)
        val insets: Insets = windowMetrics.windowInsets.getInsets(
            WindowInsets.Type.displayCutout() or WindowInsets.Type.systemBars()
        )
        val captionMargin = when {
            0 < windowMetrics.windowInsets.getInsets(WindowInsets.Type.captionBar()).top -> {
                0
            }
            // キャプションバーの高さが取れない場合は DecorView の insets から取得する
            else -> activity.window.decorView.rootWindowInsets?.getInsets(WindowInsets.Type.captionBar())?.top ?: 0
        }
        // For example, bounds 0,0,1080,2400 with top inset 80, bottom inset 48 and caption margin
        // 0 give 0,80,1080,2352.
        rect.top = rect.top + captionMargin + insets.top
        rect.left = rect.left + insets.left
        rect.bottom = rect.bottom - insets.bottom
        rect.right = rect.right - insets.right
        rect
    } else if (Build.VERSION_CODES.Q == Build.VERSION.SDK_INT) {
        val rect = Rect()
        val display = activity.windowManager.defaultDisplay
        display.getRectSize(rect)
        val statusBarHeight = activity.window.decorView.rootWindowInsets?.systemWindowInsets?.top ?: 0
        val displayCutout = display.cutout
        rect.top = rect.top + statusBarHeight
        displayCutout?.let {
            rect.left = rect.left + it.safeInsetLeft
            rect.right = rect.right - it.safeInsetRight
            rect.bottom = rect.bottom + statusBarHeight
        }
        rect
    } else {
        // Below API 29 only the top edge is adjusted.
        val rect = Rect()
        activity.windowManager.defaultDisplay.getRectSize(rect)
        val statusBarHeight = activity.window.decorView.rootWindowInsets?.systemWindowInsetTop ?: 0
        rect.top = rect.top + statusBarHeight
        rect
    }
}
// -------------------------------------------------------------------------------------------------------
// 位置情報権限判定
// -------------------------------------------------------------------------------------------------------
/**
 * バックグラウンド位置情報権限のチェック結果を返す
 */
fun hasBackgroundLocationPermission(context: Context): Int {
    // Returns the status int from PermissionHelper unchanged. isLocationEnabled compares the same
    // helper's result with PackageManager.PERMISSION_GRANTED.
    return PermissionHelper.checkPermission(
        context,
        "android.permission.ACCESS_BACKGROUND_LOCATION"
    )
}

/**
 * Accepts any non-negative capacity plus the two special values -2 and -1 named in the message. -1
 * becomes capacity 0 with DROP_OLDEST, and every other accepted value keeps SUSPEND. For example,
 * -3 is reported and returns null.
 */
fun SuspendStep.buffer(capacity: Int): SuspendStep? {
    var capacity = capacity
    if (capacity < 0 && capacity != -2 && capacity != -1) {
        ErrorReporter.reportInvalidArgument("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity")
        return null
    }
    val onBufferOverflow: vv0
    if (capacity == -1) {
        capacity = 0
        onBufferOverflow = vv0.DROP_OLDEST
    } else {
        onBufferOverflow = vv0.SUSPEND
    }
    if (this is u54) {
        return g(capacity = capacity, onBufferOverflow = onBufferOverflow)
    }
    return h71(this, capacity = capacity, onBufferOverflow = onBufferOverflow)
}

/**
 * For example, 2 parameters against 1 argument is reported. Equal counts return at once.
 */
fun checkTypeArgumentCount(parameters: Int, arguments: Int) {
    if (parameters == arguments) return
    ErrorReporter.reportArgumentMismatch("Class declares $parameters type parameters, but $arguments were provided.")
}

fun wrapFailure(exception: Throwable): FailureResult = FailureResult(exception)

/**
 * Keeps the first 15 characters and adds "..." only when more were cut. For example, "abc: Hello
 * world" (16 characters) becomes "abc: Hello worl...". A null trackingData or title is rendered as
 * "null" by string concatenation.
 */
fun summarize(ad: NativeAdData): String {
    val s = ad.trackingData + ": " + ad.title
    val n = 15
    return s.take(n).plus(if (s.length > n) "..." else "")
}

/**
 * Outside alternative mode, a classifier that isn't TypeMetadata counts as having zero type
 * parameters, so any non-empty typeAlts is reported as a mismatch. The result is built with add
 * false and no annotations.
 */
fun getEnabledNames(linkedResourcesApi2: TypeClassifier, typeAlts: List<Any?> = emptyList()): TypeBase {
    if (!TypeCreationMode.alternative) {
        val kotlinAnyForFunctions = linkedResourcesApi2 as? TypeMetadata
        val typeParameters = kotlinAnyForFunctions?.let { TypeMetadataSupport.typeParameters(it) }
        checkTypeArgumentCount(typeParameters?.size ?: 0, typeAlts.size)
    }
    return createTypeInstance(linkedResourcesApi2, typeAlts, false, emptyList())
}

/**
 * In alternative mode the flag list is not passed on. Otherwise it is wrapped in TypeAnnotations.
 */
fun createTypeInstance(
    linkedResourcesApi2: TypeClassifier,
    typeAlts: List<Any?>,
    add: Boolean = false,
    flag: List<Any?> = emptyList(),
    vis: TypeMetadata? = null
): TypeBase {
    if (TypeCreationMode.alternative) {
        return AlternativeTypeFactory.create(linkedResourcesApi2, typeAlts, add, vis)
    }
    return SimpleTypeImpl(
        linkedResourcesApi2, typeAlts, add, TypeAnnotations(flag), null, false, false, false, vis, null
    )
}

/**
 * The tag is the runtime class's simple name, which Java leaves empty for anonymous classes.
 */
fun createNamedLogger(context: Context, logger: Any): CustomLogWrapper {
    return NamedLoggerFactory.create(context, logger::class.java.simpleName)
}

/**
 * Returns silently when no AppWidgetManager is available. Below the hasUpsideDownCake path, the
 * calls run in a fixed order: options are read for the resolved id, then context.onCreate,
 * beforeUpdate and update each receive them.
 */
suspend fun updateWidgetSizes(
    appWidgetUpdater: DarkModeChecker,
    context: Context,
    providerInfo: CacheRequest
) {
    val manager = AppWidgetManager.getInstance(context) ?: return
    if (context.hasUpsideDownCake) {
        appWidgetUpdater.updateById(context, providerInfo)
        return
    }
    val ids = WidgetIdResolver(context).appWidgetId(providerInfo)
    val options = manager.getAppWidgetOptions(ids)

    context.onCreate(options)
    appWidgetUpdater.beforeUpdate(context, ids, options)
    appWidgetUpdater.update(context, ids, options)
}

/**
 * Runs the same per-widget sequence as updateWidgetSizes for every entry the resolver returns for
 * this updater's class.
 */
suspend fun updateAllWidgets(appWidgetUpdater: DarkModeChecker, context: Context) {
    val manager = AppWidgetManager.getInstance(context) ?: return
    if (context.hasUpsideDownCake) { WidgetUpdates.updateAll(appWidgetUpdater, context); return }
    val resolver = WidgetIdResolver(context)
    val sizeProvider = resolver.widgetIds(appWidgetUpdater::class.java)
    sizeProvider.forEach { providerInfo ->
        val ids = resolver.appWidgetId(providerInfo)
        val options = manager.getAppWidgetOptions(ids)

        context.onCreate(options)
        appWidgetUpdater.beforeUpdate(context, ids, options)
        appWidgetUpdater.update(context, ids, options)
    }
}

/**
 * A null trackingData does nothing. The task is removed before it is reported, so a second call
 * for the same token reports nothing. The elapsed time is nanoseconds divided by 1,000,000; for
 * example, 2,500,000,000 ns is 2500 ms. The event is FINISH_ATTACH_VIEW_IN_TIME when the task
 * ended in ViewIn, and FINISH otherwise.
 */
fun endViewTracking(ad: NativeAdData) {
    val registry = TrackingRegistry
    ad.trackingData?.let { token ->
        (registry.sessions.remove(token) as ViewTrackingTask?)?.let { task ->
            AnalyticsTracker.track(
                task,
                if (task.state == ViewState.ViewIn) TrackingEvent.FINISH_ATTACH_VIEW_IN_TIME else TrackingEvent.FINISH,
                elapsedMs = (SystemClock.elapsedRealtimeNanos() - task.startTimeNanos) / 1000000L
            )
            TaskCleanup.release(task)
        }
        // Runs even when no task was registered, so stale view bindings for the token are still
        // cleared.
        registry.viewOwners.entries.removeIf { when (it.value) { token -> true; else -> false } }
    }
}

/**
 * require throws IllegalArgumentException when the context holds a value for fj.g. A context equal
 * to m53.a returns the receiver unchanged.
 */
fun SuspendStep.checkFlowContext(context: my1): SuspendStep? {
    require(context[fj.g] == null) { "Flow context cannot contain job in it. Had $context" }
    if (context == m53.a) {
        return this
    }
    if (this is u54) {
        return g(context = context)
    }
    return h71(this, context = context)
}

/**
 * require rejects classes that have metadata. Annotation classes yield an empty list. Otherwise
 * only methods the class itself declares, private ones included but not inherited ones, are kept,
 * minus static and synthetic ones, in the JVM's unspecified order. The result is never null in
 * this code.
 */
fun ReflectedClass.getJavaFunctions(): List<JavaFunction>? {
    val klass = jClass
    require(metadata() == null) { "Should be called only for Java classes: $this" }

    return klass.isAnnotation.takeIf { it }?.let { listOf() } ?: klass.declaredMethods
        .mapNotNull { method ->
            when {
                Modifier.isStatic(method.modifiers) || method.isSynthetic -> null
                else -> JavaFunction(
                    this, method,
                    FunctionOrigin.NO_RECEIVER,
                    Visibility.standard
                )
            }
        }
}

fun name(
    clazz: ReflectedClass,
    type: MemberScope,
    filter: MemberFilter
): List<ProtoEntry> {
    val visitor = NoConstructorVisitor(clazz)

    val flag = MapParser.declarationsOf(type).mapNotNull { declaration ->
        when {
            // A declaration is visited only if it is an ItemCollection2, is not hidden and passes
            // the filter. A null visitor result is dropped by mapNotNull.
            declaration is ItemCollection2 && declaration.visibility != Visibility2.hidden && filter.test(declaration) -> {
                declaration.accept(visitor, Unit) as ProtoEntry?
            }

            else -> null
        }
    }
    return flag.toList()
}

/**
 * Returns -1 for a missing key, a JSON null or a value getInt can't coerce, so a stored -1 can't
 * be told apart from absence. org.json coerces numeric strings and truncates decimals; for
 * example, "12" and 12.7 both give 12.
 */
fun optIntOrNegative(key: String, json: JSONObject): Int {
    try {
        if (json.isNull(key).not()) {
            return json.getInt(key)
        }
    } catch (e: JSONException) {
        e.toString()
    }
    return -1
}

@Suppress("DEPRECATION")
fun Bundle.getParcelableCompat(key: String?, clazz: Class<*>): Any? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        return ParcelableApi34.getParcelable(this, key, clazz)
    }
    val parcelable = getParcelable<Parcelable?>(key)
    return if (clazz.isInstance(parcelable)) parcelable else null
}

/**
 * getString coerces any non-null value to text. For example, 5 becomes "5", and a nested array
 * becomes its JSON text.
 */
fun optStringOrNull(key: String?, json: JSONObject): String? {
    try {
        if (json.isNull(key)) {
            return null
        }
        return json.getString(key)
    } catch (e: JSONException) {
        e.toString()
    }
    return null
}

/**
 * Input data carries two keys: feature_type, an array built from each target's type in order, and
 * service_type, the enum constant's name. CheckForceStopWorker is the worker class to run.
 */
fun buildForceStopRequest(
    targetServices: Array<Key3>,
    serviceType: ServiceType
): OneTimeWorkRequest {
    val featureType = targetServices.map { it.type }.toTypedArray()
    val serviceTypeType = serviceType.name
    val inputData = workDataOf(
        "feature_type" to featureType,
        "service_type" to serviceTypeType
    )
    return OneTimeWorkRequestBuilder<CheckForceStopWorker>()
        .setInputData(inputData)
        .build()
}

/**
 * Reports whether the provider exists on the device, not whether it is switched on. A missing
 * LocationManager gives false.
 */
fun Context.isLocationProviderEnabled(provider: String): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    if (locationManager != null) {
        return when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.S..Int.MAX_VALUE -> {
                LocationApi31.hasProvider(locationManager, provider)
            }
            else -> {
                // Before API 31 the provider list is checked first. getProvider is the fallback,
                // and a SecurityException counts as absent.
                when (locationManager.allProviders.contains(provider)) {
                    true -> true

                    else -> {
                        try {
                            locationManager.getProvider(provider) != null
                        } catch (ignored: SecurityException) {
                            false
                        }
                    }
                }
            }
        }
    }
    return false
}

// serialName、typeParameters、各 element descriptor の serialName と kind から hash code を計算する。
fun computeHashCode(descriptor: SchemaDescriptor, typeParams: Array<SchemaDescriptor>): Int {
    var result = descriptor.serialName.hashCode()
    result = 31 * result + Arrays.hashCode(typeParams)
    var namesHash = 1
    // i counts down, but elementsCount - i runs upward from 0, so elements are hashed in
    // declaration order. For example, with 2 elements the names hash is 31 * (31 + h0) + h1.
    for (i in descriptor.elementsCount downTo 1) {
        namesHash = 31 * namesHash +
                (descriptor.getElementDescriptor(descriptor.elementsCount - i).serialName?.hashCode() ?: 0)
    }
    var kindsHash = 1
    for (i in descriptor.elementsCount downTo 1) {
        kindsHash = 31 * kindsHash +
                (descriptor.getElementDescriptor(descriptor.elementsCount - i).kind?.hashCode() ?: 0)
    }
    result = 31 * result + namesHash
    result = 31 * result + kindsHash
    return result
}

/**
 * Needs fine or coarse permission first. It then returns true if either GPS or network is enabled,
 * and any exception from a provider check counts as disabled.
 */
fun Context.isLocationEnabled(): Boolean {
    val hasFine = PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    if (!hasFine &&
        PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
    ) return false

    val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    val legacyGps = try {
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (ex: Exception) {
        false
    }

    val network = try {
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } catch (ex: Exception) {
        false
    }

    return legacyGps || network
}

fun readPaddingLength(length: Int, flags: Int, padding: Int): Int {
    var remaining = length
    // Bit 8 of flags removes one byte from the usable length. For example, length 100, flags 8 and
    // padding 10 give 89. A padding of 100 is reported and gives 0.
    if ((flags and 8) != 0) remaining--
    if (padding > remaining) {
        FailureLogger.throwIo("PROTOCOL_ERROR padding $padding > remaining length $remaining")
        return 0
    }
    return remaining - padding
}

@Throws(JSONException::class)
fun parseAdResponse(jsonString: String): AdResponse? {
    if (jsonString.isBlank()) {
        return null
    }

    val json = JSONObject(jsonString)
    val adunitId = optStringOrNull("adunit_id", json)
    val adType = optStringOrNull("adtype", json)
    val designCategory = optStringOrNull("design_category", json)
    val responseCode = optIntOrNegative("response_code", json)
    val message = optStringOrNull("message", json)
    val requestId = optStringOrNull("request_id", json)

    val ads = optStringOrNull("ads", json)
    val adNum = optIntOrNegative("ad_num", json)

    val omSdkJs = optStringOrNull("omsdk_js", json)

    // A missing or non-array "mimps" leaves the list empty. Items for which getString throws are
    // skipped.
    val viewimps = ArrayList<String>()
    var viewimpsArray: JSONArray? = null
    try {
        if (!json.isNull("mimps")) {
            viewimpsArray = json.getJSONArray("mimps")
        }
    } catch (e: JSONException) {
        e.toString()
    }
    viewimpsArray?.let { array ->
        for (i in 0 until array.length()) {
            var item: String? = null
            try {
                item = array.getString(i)
            } catch (e: JSONException) {
                e.toString()
            }
            if (item != null) {
                viewimps.add(item)
            }
        }
    }

    // A blank latency URL becomes null, while the obstruction URL is kept even when blank.
    val latencyLogUrl = optStringOrNull("latency_log_url", json)?.takeIf { !it.isBlank() }
    val obstructionLogUrl = optStringOrNull("obstruction_log_url", json)

    return AdResponse(
        adunitId = adunitId,
        adType = adType,
        designCategory = designCategory,
        responseCode = responseCode,
        message = message,
        ads = ads,
        requestId = requestId,
        omSdkJs = omSdkJs,
        viewimps = viewimps,
        latencyLogUrl = latencyLogUrl,
        obstructionLogUrl = obstructionLogUrl
    )
}

/**
 * Parses a color string with Color.parseColor. For example, "#FF0000" gives the ARGB int
 * 0xFFFF0000. CancellationException is rethrown, and any other exception falls back to the color
 * parsed from "#808080".
 */
fun parseDurationSafely(durationSource: String?): Int {
    return try {
        Result.success(Color.parseColor(durationSource))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }.getOrElse { Color.parseColor("#808080") }
}
