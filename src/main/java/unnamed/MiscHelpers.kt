/*
 * Gathers unrelated static helpers in the companion of an abstract class, and none of the helpers
 * call its five abstract members. The helpers parse a line-ending integer from a buffered byte
 * source and run coroutine blocks under a deadline. They also take the first element of a
 * suspending source, check list indexes and checked casts, fill an analytics payload, and build
 * Mapbox style layers from a layer's type string. Several helpers call each other. withTimeout and
 * withTimeoutOrNull both go through setupTimeout, the index checks get their messages from
 * badPositionIndex, and the mutable-collection and arity checks fail through throwCastException.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.text.InputFilter
import android.text.method.TransformationMethod
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.StylePropertyValue
import java.io.IOException
import java.io.InputStream
import java.util.Objects
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Abstract text-widget members sit beside a companion of static helpers, and no helper in the
 * companion calls them.
 */
abstract class MiscHelpers {

    abstract fun setAllCaps(p0: Boolean)

    abstract fun setEnabled(p0: Boolean)

    abstract fun wrapTransformationMethod(p0: TransformationMethod): TransformationMethod

    abstract fun getFilters(p0: Array<InputFilter>): Array<InputFilter>

    abstract fun isEnabled(): Boolean

    companion object {
        const val DEFAULT_MODE = 0
        const val DEFAULT_STATE = 0
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_OFFSET = 0
        const val DEFAULT_INDEX = 0

        /**
         * Entry n holds 10 to the power n for n from 0 to 9, so the array has ten entries; 10^9 is
         * the largest power of ten that fits in an Int.
         */
        @JvmField
        val POWERS_OF_TEN = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000)

        // Reads a decimal number followed by the end of the line and requires it to fit a non-negative int.
        @JvmStatic
        fun readInt(source: BufferedByteSource): Int {
            try {
                // The byte buffer is peeked in place during the scan, so nothing is consumed until
                // readDecimalLong parses the digits.
                val buffer = source.buffer
                // At least one byte must be available before scanning; an empty source fails here
                // rather than producing a value.
                source.require(1L)
                var pos = 0L
                while (true) {
                    val next = pos + 1L
                    // The scan ends cleanly when no further byte can be buffered, so a number at
                    // the very end of the input is still parsed.
                    if (!source.request(next)) {
                        break
                    }
                    val b = buffer.getByte(pos)
                    // Only ASCII digits 48 to 57 extend the number, and a '-' (45) is accepted
                    // only as the first byte.
                    if (b >= 48 && b <= 57 || pos == 0L && b.toInt() == 45) {
                        pos = next
                        continue
                    }
                    // A bad first byte means there is no number at all, so it is reported with its
                    // hex value; a bad later byte just ends the digits.
                    if (pos == 0L) {
                        // The radix is checked before Integer.toString formats the offending byte
                        // in base 16.
                        RadixChecks.checkRadix(16)
                        val hex = Integer.toString(b.toInt(), 16)
                        throw NumberFormatException("Expected a digit or '-' but was 0x$hex")
                    }
                    break
                }
                // readDecimalLong consumes exactly the bytes the scan accepted; the rest of the
                // line is then read and must be empty.
                val value = buffer.readDecimalLong()
                val line = source.readLineStrict(Long.MAX_VALUE)
                // With "42\n" the value is 42 and the line is empty, so 42 is returned. With
                // "-1\n" or "12abc\n" the IOException shows the text as read, "-1" or "12abc"; the
                // same happens for 2147483648, which is one past Int.MAX_VALUE.
                if (value < 0L || value > 2147483647L || line.length > 0) {
                    throw IOException("expected an int but was \"" + value + line + "\"")
                }
                return value.toInt()
            } catch (e: NumberFormatException) {
                // The parse error message goes to IoExceptions.raise, and 0 is returned only if
                // that call comes back.
                IoExceptions.raise(e.message)
                return 0
            }
        }

        @JvmStatic
        fun createLauncherHolder(activity: BaseComponentActivity): WidgetRefreshHolder {
            // The adapter and contract are built fresh on each call, and the launcher is
            // registered against the given activity.
            val defaults = StoreDefaults(6.toByte())
            val contract = RequestContract(1.toByte())
            val launcher: ResultLauncher = activity.registerForResult(ContractAdapter(defaults, 6.toByte()), contract)
            // The holder pairs the registered launcher with an action bound to the same activity.
            return WidgetRefreshHolder(LaunchAction(activity, 23.toByte()), launcher)
        }

        @JvmStatic
        fun rememberLauncherHolder(onResult: Fn1?, composer: UiComposer, defaults: Int): WidgetRefreshHolder {
            var callback = onResult
            val empty: EmptyMarker = ComposerDefaults.EMPTY
            // Bit 0 of defaults means onResult was not supplied, so a remembered NoOpCallback
            // stands in for it.
            if ((defaults and 1) != 0) {
                var remembered = composer.rememberedValue()
                if (remembered === empty) {
                    remembered = NoOpCallback(0.toByte())
                    composer.updateRememberedValue(remembered)
                }
                callback = remembered as Fn1
            }
            val contract = RequestContract(1.toByte())
            val callbackChanged = composer.changed(callback)
            var bridge = composer.rememberedValue()
            // The bridge is rebuilt whenever the callback changes, so the launcher always forwards
            // results to the current callback.
            if (callbackChanged || bridge === empty) {
                bridge = CallbackBridge(callback, 7.toByte())
                composer.updateRememberedValue(bridge)
            }
            val launcher: LauncherState = ComposeResults.rememberForResult(contract, bridge as Fn1, composer)
            val context = composer.consume(CompositionLocals.localContext()) as Context?
            val launcherChanged = composer.changed(launcher)
            var holder = composer.rememberedValue()
            // The holder is rebuilt when the launcher changes or on first use, and it captures the
            // context read from the composition at that time.
            if (launcherChanged || holder === empty) {
                holder = WidgetRefreshHolder(ContextAction(context, 5.toByte()), launcher)
                composer.updateRememberedValue(holder)
            }
            return holder as WidgetRefreshHolder
        }

        @JvmStatic
        fun setupTimeout(coroutine: DeadlineCoroutine, block: Fn2): Any? {
            // The timeout is scheduled on the delay support of the caller's context, using the
            // deadline stored in the coroutine.
            val handle: TimeoutHandle = CoroutineHelpers.delayOf(coroutine.caller.context)
                .scheduleTimeout(coroutine.timeMillis, coroutine, coroutine.parentContext)
            // The scheduled handle is tied to the coroutine's completion before the block starts,
            // so it is released whether the block finishes early or times out.
            SharedHelpers.disposeOnCompletion(coroutine, DisposingHandler(handle))
            // Starts the block in the current thread; the result is returned directly if it
            // completes without suspending.
            return UndispatchedStart.startOrReturn(coroutine, false, coroutine, block)
        }

        @JvmStatic
        fun asSource(stream: InputStream): StreamSource {
            // Each call wraps the stream with its own new IoTimeout.
            return StreamSource(stream, IoTimeout())
        }

        @JvmStatic
        fun throwCastException(targetType: String, value: Any?) {
            // For a String value and target "kotlin.collections.MutableMap" the message reads
            // "java.lang.String cannot be cast to kotlin.collections.MutableMap"; a null value is
            // named "null".
            val message = StringJoins.concat(if (value == null) "null" else value.javaClass.name, " cannot be cast to ", targetType)
            val e = ClassCastException(message)
            // Frames are trimmed using this class's name before throwing.
            StdHelpers.sanitizeStackTrace(e, MiscHelpers::class.java.name)
            throw e
        }

        @JvmStatic
        fun checkNotClosed(connection: DatabaseConnection) {
            // The closed flag is an AtomicBoolean read on each call, so a close made by another
            // thread is seen.
            if (!(connection.state.closed as AtomicBoolean).get()) {
                return
            }
            ThrowHelper.illegalState("Database is closed")
        }

        @JvmStatic
        fun tokenDescription(token: Byte): String {
            // Codes with no branch, such as 3 or 11, are reported as "valid token".
            return when (token.toInt()) {
                1 -> "quotation mark '\"'"
                2 -> "string escape sequence '\\'"
                4 -> "comma ','"
                5 -> "colon ':'"
                6 -> "start of the object '{'"
                7 -> "end of the object '}'"
                8 -> "start of the array '['"
                9 -> "end of the array ']'"
                10 -> "end of the input"
                127 -> "invalid token"
                else -> "valid token"
            }
        }

        // Collects the field names listed in all "Vary" headers, case-insensitively.
        @JvmStatic
        fun varyFields(headers: HeaderList): Set<*> {
            // Header entries are visited in order, and every Vary header adds to the same set.
            val size = headers.size()
            var set: MutableSet<String>? = null
            for (i in 0 until size) {
                if ("Vary".equals(StdHelpers.headerName(headers, i), ignoreCase = true)) {
                    val value = StdHelpers.headerValue(headers, i)
                    if (set == null) {
                        // The set is created only on the first Vary header and is
                        // case-insensitive, so "Accept" and "accept" count once. For "Vary:
                        // Accept, Cookie" plus "vary: accept" the result is {Accept, Cookie}.
                        set = TreeSet<String>(Objects.requireNonNull(String.CASE_INSENSITIVE_ORDER))
                    }
                    for (part in TextHelpers.split(value, charArrayOf(',')) as List<String>) {
                        set.add(TextHelpers.trim(part).toString())
                    }
                }
            }
            if (set == null) {
                // When there is no Vary header, the shared empty set is returned instead of a new
                // one.
                return EmptySetHolder.INSTANCE
            }
            return set
        }

        @JvmStatic
        suspend fun withTimeout(timeMillis: Long, block: Fn2): Any? {
            // A deadline of zero or less fails at once with TimeoutCancellation, and the block
            // never runs.
            if (timeMillis <= 0L) {
                throw TimeoutCancellation("Timed out immediately", null)
            }
            return suspendCoroutineUninterceptedOrReturn<Any?> { caller ->
                setupTimeout(DeadlineCoroutine(timeMillis, caller), block)
            }
        }

        @JvmStatic
        suspend fun withTimeoutOrNull(timeMillis: Long, block: Fn2): Any? {
            // A deadline of zero or less returns null, and the block never runs.
            if (timeMillis <= 0L) {
                return null
            }
            // The coroutine exists only inside the suspend lambda, so it is kept here for the
            // identity check in the catch clause.
            val coroutineRef = ObjectHolder()
            try {
                return suspendCoroutineUninterceptedOrReturn<Any?> { caller ->
                    val coroutine = DeadlineCoroutine(timeMillis, caller)
                    coroutineRef.element = coroutine
                    setupTimeout(coroutine, block)
                }
            } catch (e: TimeoutCancellation) {
                // Only the timeout of this very call turns into null; others propagate.
                if (e.coroutine !== coroutineRef.element) {
                    throw e
                }
                return null
            }
        }

        @JvmStatic
        suspend fun withDurationTimeoutOrNull(duration: Long, block: Fn2): Any? {
            // The duration is first converted to milliseconds, so one that converts to zero or
            // less gives null without running the block.
            return withTimeoutOrNull(CoroutineHelpers.toDelayMillis(duration), block)
        }

        @JvmStatic
        fun checkStarted(session: OmAdSessionImpl) {
            // A started session must also not be finished; both states are checked in that order.
            if (session.started) {
                checkNotFinished(session)
                return
            }
            ThrowHelper.illegalState("AdSession is not started")
        }

        @JvmStatic
        fun requireValue(message: String, value: Any?) {
            // Only a null value fails, with the given message passed as an illegal argument.
            if (value != null) {
                return
            }
            ThrowHelper.illegalArgument(message)
        }

        @JvmStatic
        fun asMutableCollection(collection: java.util.AbstractCollection<*>?): Collection<*>? {
            // A value marked read-only but not mutable is rejected with a cast error naming
            // MutableCollection; any other value, including null, is returned as it is.
            if (collection is ReadOnlyMarker && collection !is MutableCollectionMarker) {
                throwCastException("kotlin.collections.MutableCollection", collection)
                throw NullPointerException()
            }
            return collection
        }

        @JvmStatic
        fun asMutableMap(value: Any?): Map<*, *>? {
            // The read-only check runs first, so a read-only map fails with the MutableMap message
            // before the plain cast below is tried.
            if (value is ReadOnlyMarker && value !is MutableMapMarker) {
                throwCastException("kotlin.collections.MutableMap", value)
                throw NullPointerException()
            }
            try {
                // A null value passes through; a non-map value fails this cast and is rethrown
                // after its stack trace is trimmed.
                return value as Map<*, *>?
            } catch (e: ClassCastException) {
                StdHelpers.sanitizeStackTrace(e, MiscHelpers::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun asMutableSet(value: Any?): Set<*>? {
            // A set marked read-only but not mutable is rejected with the MutableSet message;
            // other values go through the plain cast below.
            if (value is ReadOnlyMarker && value !is MutableSetMarker) {
                throwCastException("kotlin.collections.MutableSet", value)
                throw NullPointerException()
            }
            try {
                return value as Set<*>?
            } catch (e: ClassCastException) {
                StdHelpers.sanitizeStackTrace(e, MiscHelpers::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun checkNotFinished(session: OmAdSessionImpl) {
            // Only the finished flag is checked; a session that never started passes.
            if (!session.finished) {
                return
            }
            ThrowHelper.illegalState("AdSession is finished")
        }

        @JvmStatic
        fun badPositionIndex(index: Int, desc: String, size: Int): String? {
            if (index < 0) {
                return AppHelpers.format("%s (%s) must not be negative", desc, index)
            }
            if (size >= 0) {
                return AppHelpers.format("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
            ThrowHelper.illegalArgument(NumberText.prefixed(size, "negative size: "))
            return null
        }

        @JvmStatic
        fun checkFunctionArity(arity: Int, value: Any?) {
            // Null passes. For arity 2, a value that is not a two-argument function fails with a
            // message naming kotlin.jvm.functions.Function2.
            if (value != null && !isFunctionOfArity(arity, value)) {
                throwCastException("kotlin.jvm.functions.Function$arity", value)
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun tokenClassOf(c: Char): Byte {
            // Only characters below '~' (code 126) are looked up in the table; '~' and anything
            // above it map to class 0.
            if (c < '~') {
                return CharClasses.TABLE[c.code]
            }
            return 0
        }

        @JvmStatic
        fun checkArgument(value: Long, template: String, condition: Boolean) {
            // The template is formatted with the value only when the condition fails, so passing
            // checks build no string.
            if (condition) {
                return
            }
            ThrowHelper.illegalArgument(AppHelpers.format(template, value))
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // A valid element index satisfies 0 <= index < size.
            if (index >= 0 && index < size) {
                return
            }
            val message: String?
            if (index >= 0) {
                // A non-negative index with a negative size is an argument error about the size,
                // not an index error.
                if (size < 0) {
                    ThrowHelper.illegalArgument(NumberText.prefixed(size, "negative size: "))
                    return
                }
                // Index 3 with size 3 gives "index (3) must be less than size (3)".
                message = AppHelpers.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = AppHelpers.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // A position may equal size, unlike an element index; index 3 with size 3 passes.
            if (index >= 0 && index <= size) {
                return
            }
            com.adjust.sdk.sig.r3.b(badPositionIndex(index, "index", size))
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // A valid range satisfies 0 <= start <= end <= size; an empty range with start equal
            // to end is allowed.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            AppHelpers.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
                        } else {
                            badPositionIndex(end, "end index", size)
                        }
                    } else {
                        badPositionIndex(start, "start index", size)
                    }
                )
            }
        }

        @JvmStatic
        fun buildEventPayload(setup: AnalyticsSetup, payload: EventPayload): SerializedEvent? {
            System.currentTimeMillis()
            // An init config and a context must both be set; otherwise the method reports an
            // illegal state for the missing one, the config first.
            val config = (setup.initConfigHolder as ConfigBox).config as InitConfig?
            if (config != null) {
                val context = (setup.contextHolder as ContextHolder).context
                if (context != null) {
                    val deviceInfo = DeviceInfoProvider.get().info as DeviceInfo
                    val sessionIds: PackageInspector = SessionIds.current
                    val buildName = BuildInfo.NAME
                    try {
                        // Any failure while reading package or device details is dropped, and the
                        // payload keeps whatever fields were already set.
                        val application = context.applicationContext as Application
                        val packages = PackageInspector(application)
                        val packageName = context.packageName
                        val details: PackageDetails? = packages.packageInfo(packageName)
                        val header: PayloadHeader = payload.newHeader()
                        payload.header = header
                        payload.category = "weather"
                        payload.settings = config.settings as ClientSettings?
                        payload.sessionId = sessionIds.sessionId as UUID?
                        payload.packageName = context.packageName
                        payload.appVersion = details?.versionName
                        payload.installSource = packages.installSource(context.packageName)
                        payload.sdkVersion = "3.2.0"
                        payload.buildName = BuildInfo.NAME
                        payload.deviceName = deviceInfo.deviceName()
                        payload.systemVersion = deviceInfo.systemVersion()
                    } catch (e: Throwable) {
                    }
                    // Serialization is deferred: a bound reference to the payload's internalToJson
                    // is stored, not a built JSON value.
                    val toJson = BoundFunctionRef(
                        0, payload, EventPayload::class.java, "internalToJson",
                        "internalToJson\$ualcore_release()Lkotlinx/serialization/json/JsonElement;", 0, 13.toByte()
                    )
                    val name = payload.eventName
                    // A missing event name becomes an empty string.
                    return SerializedEvent(toJson, name ?: "")
                }
                ThrowHelper.illegalState("ApplicationContext is not set.")
                return null
            }
            ThrowHelper.illegalState("UALInitConfig is not set.")
            return null
        }

        @JvmStatic
        fun checkImpressionAllowed(session: OmAdSessionImpl) {
            // The check passes only when the configuration's owner is NATIVE; any other owner
            // raises an illegal state.
            val owner = session.configuration.owner as AdOwner
            if (AdOwner.NATIVE == owner) {
                return
            }
            ThrowHelper.illegalState("Impression event is not expected from the Native AdSession")
        }

        @JvmStatic
        suspend fun first(source: SuspendingHandlerWrapper): Any? {
            // The NONE sentinel tells "nothing collected" apart from a collected null element.
            val none: SymbolMarker = Sentinels.NONE
            val result = ObjectHolder()
            result.element = none
            val collector = ValueEmitter(result, 0.toByte())
            // An AbortCollection ends collection early, and only one owned by this collector is
            // absorbed; any other is rethrown. Cancellation is then checked again.
            try {
                source.collect(collector)
            } catch (e: AbortCollection) {
                if (e.owner !== collector) {
                    throw e
                }
                SharedHelpers.ensureActive(coroutineContext)
            }
            val value = result.element
            // If the source ended without sending anything, the holder still holds NONE, and the
            // error path below is taken.
            if (value !== none) {
                return value
            }
            com.adjust.sdk.sig.r3.c("Expected at least one element")
            return null
        }

        @JvmStatic
        suspend fun first(source: SuspendingHandlerWrapper, predicate: Fn2): Any? {
            // The sentinel is kept until the predicate accepts an element, so elements that are
            // skipped never replace it.
            val none: SymbolMarker = Sentinels.NONE
            val result = ObjectHolder()
            result.element = none
            val collector = MatchingEmitter(predicate, result, 0.toByte())
            try {
                source.collect(collector)
            } catch (e: AbortCollection) {
                if (e.owner !== collector) {
                    throw e
                }
                SharedHelpers.ensureActive(coroutineContext)
            }
            val value = result.element
            // NONE here means no element matched; the message says this.
            if (value !== none) {
                return value
            }
            com.adjust.sdk.sig.r3.c("Expected at least one element matching the predicate")
            return null
        }

        @JvmStatic
        suspend fun firstOrNull(source: SuspendingHandlerWrapper): Any? {
            // No sentinel is set here, so the result is whatever the holder contains after
            // collection.
            val result = ObjectHolder()
            val collector = ValueEmitter(result, 1.toByte())
            try {
                source.collect(collector)
            } catch (e: AbortCollection) {
                if (e.owner !== collector) {
                    throw e
                }
                SharedHelpers.ensureActive(coroutineContext)
            }
            return result.element
        }

        @JvmStatic
        suspend fun firstOrNull(source: SuspendingHandlerWrapper, predicate: Fn2): Any? {
            val result = ObjectHolder()
            // Only elements accepted by the predicate are stored, and the same ownership check on
            // AbortCollection applies.
            val collector = MatchingEmitter(predicate, result, 1.toByte())
            try {
                source.collect(collector)
            } catch (e: AbortCollection) {
                if (e.owner !== collector) {
                    throw e
                }
                SharedHelpers.ensureActive(coroutineContext)
            }
            return result.element
        }

        @JvmStatic
        fun getLayer(style: MapboxStyleManager, layerId: String): StyleLayer? {
            // The source ID is lazy, so its lookup runs only for layer types whose constructor
            // takes a source.
            val sourceLookup = SourceIdLookup(style, layerId, 2.toByte())
            val sourceId = LazyValue(sourceLookup)
            val typeProperty: StylePropertyValue = style.getStyleLayerProperty(layerId, "type")
            var result: StyleLayer? = null
            var type: Any? = null
            try {
                // If unwrapping the "type" property fails, the error is dropped and the layer is
                // treated as having no type.
                type = SharedHelpers.unwrapValue(typeProperty, String::class.java)
            } catch (e: RuntimeException) {
            }
            val layerType = type as String?
            if (layerType == null) {
                MapboxLogger.logW("Mbgl-LayerUtils", "Layer with layerId = $layerId has no type, returning null.")
                return null
            }
            // Background, custom, sky, slot and location-indicator layers are built without
            // reading the source ID; every other known type reads it.
            val layer: StyleLayer?
            when (layerType) {
                "circle" -> layer = CircleStyleLayer(layerId, sourceId.value as String)
                "custom" -> layer = CustomStyleLayer(layerId, EmptyCustomHost(21.toByte()))
                "background" -> layer = BackgroundStyleLayer(layerId)
                "fill-extrusion" -> layer = FillExtrusionStyleLayer(layerId, sourceId.value as String)
                "raster" -> layer = RasterStyleLayer(layerId, sourceId.value as String)
                "symbol" -> layer = SymbolStyleLayer(layerId, sourceId.value as String)
                "hillshade" -> layer = GenericStyleLayer(layerId, sourceId.value as String, 2.toByte())
                "sky" -> layer = GenericStyleLayer(layerId, 6.toByte())
                "clip" -> layer = GenericStyleLayer(layerId, sourceId.value as String, 0.toByte())
                "fill" -> layer = FillStyleLayer(layerId, sourceId.value as String)
                "line" -> layer = LineStyleLayer(layerId, sourceId.value as String)
                "slot" -> layer = GenericStyleLayer(layerId, 7.toByte())
                "model" -> layer = GenericStyleLayer(layerId, sourceId.value as String, 4.toByte())
                "raster-particle" -> layer = GenericStyleLayer(layerId, sourceId.value as String, 5.toByte())
                "heatmap" -> layer = GenericStyleLayer(layerId, sourceId.value as String, 1.toByte())
                "location-indicator" -> layer = GenericStyleLayer(layerId, 3.toByte())
                else -> {
                    MapboxLogger.logW("Mbgl-LayerUtils", "Layer type: $layerType unknown for layerId = $layerId.")
                    layer = null
                }
            }
            // A layer that was built gets the style manager and the full property value of the
            // style layer before it is returned.
            if (layer != null) {
                layer.styleManager = style
                layer.properties = style.getStyleLayerProperties(layerId).value as Value?
                result = layer
            }
            return result
        }

        @JvmStatic
        fun isFunctionOfArity(arity: Int, value: Any?): Boolean {
            // ArityAware is matched first, so its own arity overrides the FnN interface it
            // implements. A value of none of the listed types maps to -1, so for example an Fn2
            // with arity 2 gives true.
            return value is FnMarker && (when (value) {
                is ArityAware -> value.arity
                is Fn0 -> 0
                is Fn1 -> 1
                is Fn2 -> 2
                is Fn3 -> 3
                is Fn4 -> 4
                is Fn5 -> 5
                is Fn6 -> 6
                is Fn7 -> 7
                is Fn8 -> 8
                is Fn9 -> 9
                is Fn10 -> 10
                is Fn11 -> 11
                is Fn12 -> 12
                is Fn13 -> 13
                is Fn14 -> 14
                is Fn15 -> 15
                is Fn16 -> 16
                is Fn17 -> 17
                is Fn18 -> 18
                is Fn19 -> 19
                is Fn20 -> 20
                is Fn21 -> 21
                is Fn22 -> 22
                else -> -1
            }) == arity
        }

        @JvmStatic
        fun layerKey(type: MessageType): String? {
            // The keys follow the declaration order of MessageType, so reordering or inserting
            // enum constants changes which key each type gets.
            when (type.ordinal) {
                0 -> {
                    return "raincloud"
                }

                1 -> {
                    return "typhoon"
                }

                2 -> {
                    return "wind"
                }

                3 -> {
                    return "lightning"
                }

                4 -> {
                    return "snowcloud"
                }

                5 -> {
                    return "snowdepth"
                }

                6 -> {
                    return "weugc"
                }

                7 -> {
                    return "earthquake"
                }

                8 -> {
                    return "tsunami"
                }

                else -> {
                    // An ordinal outside 0 to 8 is reported as an unmatched when branch.
                    ThrowHelper.noWhenBranchMatched()
                    return null
                }
            }
        }

        @JvmStatic
        fun wrapWithHandler(source: SuspendingHandlerWrapper): WrappedHandler {
            // A new handler lambda is created on each call and wrapped together with the source.
            val handler = FlowHandlerLambda(3, null)
            return WrappedHandler(source, handler, 1.toByte())
        }

        @JvmStatic
        fun readPairAt(i: Int, chars: String): Int {
            // Two characters form one value: the first is shifted left 7 bits and the second is
            // added. For "AB" at 0 this gives 65 * 128 + 66 = 8386. i + 1 must be inside the
            // string.
            return (chars.get(i).code shl 7) + chars.get(i + 1).code
        }
    }
}
