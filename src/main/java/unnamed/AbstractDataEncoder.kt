/*
 * Provides a base encoder that throws for every primitive, enum and null value unless a subclass
 * overrides that writer, plus a companion of static helpers. Inside the encoder, beginStructure
 * hands back the same object, so each structure element runs checkIndex and then the matching
 * single-value writer on that object. The helpers cover one-entry Bundles, view geometry and tag
 * lookups, coroutine bridges for async calls and flows, choosing a database coroutine context and
 * running blocks in it, a logged HTTP GET, motion-easing parsing, reflection utilities, mapping a
 * geocode result to an area, and time conversions. The only shared state is the CacheLock object.
 */
package unnamed

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.webkit.URLUtil
import android.webkit.WebView
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.lang.reflect.Array as ReflectArray
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.net.ssl.HttpsURLConnection
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Because beginStructure returns this, nested elements come back into the same object. A subclass
 * therefore overrides only the value kinds it can write, and that override covers both top-level
 * values and values inside structures.
 */
abstract class AbstractDataEncoder : Encoder, CompositeEncoder
{
    // Neither hook is called in this class; subclasses define what receiving items or an error
    // means.
    abstract fun handleItems(items: ItemsConfig)
    abstract fun handleError(error: Throwable)

    // For example, encodeInt(5) reaches unsupported, which throws with a message naming kotlin.Int
    // and the runtime encoder class.
    override fun encodeInt(value: Int)
    {
        unsupported(value)
    }

    override fun encodeLong(value: Long)
    {
        unsupported(value)
    }

    override fun encodeDouble(value: Double)
    {
        unsupported(value)
    }

    override fun encodeString(value: String)
    {
        unsupported(value)
    }

    override fun encodeByte(value: Byte)
    {
        unsupported(value)
    }

    override fun encodeShort(value: Short)
    {
        unsupported(value)
    }

    override fun encodeChar(value: Char)
    {
        unsupported(value)
    }

    override fun encodeFloat(value: Float)
    {
        unsupported(value)
    }

    // Null has its own exception because unsupported formats the value's class and so needs a
    // non-null value.
    override fun encodeNull()
    {
        throw SerializationException("'null' is not supported by default")
    }

    override fun encodeBoolean(value: Boolean)
    {
        unsupported(value)
    }

    // Only the ordinal reaches unsupported, so the message names Int rather than the enum type.
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int)
    {
        unsupported(index)
    }

    // Inline content is written by this same encoder, so it falls through to the same primitive
    // overrides.
    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    // A nullable serializer receives null itself. With a non-nullable serializer, a null value
    // goes to encodeNull, which throws unless overridden, and a non-null value is encoded
    // normally.
    override fun <T : Any> encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy2<T>, value: T?)
    {
        checkIndex(descriptor, index)
        if(serializer.descriptor.isNullable)
        {
            @Suppress("UNCHECKED_CAST")
            encodeSerializableValue(serializer as SerializationStrategy2<T?>, value)
        }
        else
        {
            if(value == null)
            {
                encodeNull()
            }
            else
            {
                encodeSerializableValue(serializer, value)
            }
        }
    }

    // No separate composite object is created, so nested structures share this encoder's state and
    // overrides.
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder
    {
        return this
    }

    // This no-op hook runs before every element write; subclasses may override it to validate or
    // record the index.
    open fun checkIndex(descriptor: SerialDescriptor, index: Int)
    {
    }

    // This is the shared failure path for all primitive writers; it is open so a subclass can
    // replace the throw.
    open fun unsupported(value: Any)
    {
        val message = "Non-serializable ${value::class} is not supported by ${this::class} encoder"
        throw SerializationException(message)
    }

    // There is nothing to close, since beginStructure allocated nothing.
    override fun endStructure(descriptor: SerialDescriptor)
    {
    }

    // Every element method follows this pattern, checkIndex first and then the single-value
    // writer, so overriding encodeBoolean also covers booleans inside structures.
    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
    {
        checkIndex(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeByteElement(descriptor: StructureDescriptor, index: Int, value: Byte)
    {
        checkIndex(descriptor, index)
        encodeByte(value)
    }

    override fun encodeShortElement(descriptor: StructureDescriptor, index: Int, value: Short)
    {
        checkIndex(descriptor, index)
        encodeShort(value)
    }

    // Unlike its siblings, this method takes its parameters in the order index, value, descriptor.
    override fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor)
    {
        checkIndex(descriptor, index)
        encodeInt(value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
    {
        checkIndex(descriptor, index)
        encodeLong(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)
    {
        checkIndex(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
    {
        checkIndex(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)
    {
        checkIndex(descriptor, index)
        encodeChar(value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)
    {
        checkIndex(descriptor, index)
        encodeString(value)
    }

    override fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy2<T>, value: T)
    {
        checkIndex(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    // Looks up the child descriptor for the index and passes it to encodeInline, which returns
    // this encoder.
    override fun encodeInlineElement(descriptor: StructureDescriptor, index: Int): Encoder
    {
        checkIndex(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    companion object
    {
        // Each bundle helper creates a fresh Bundle holding one entry; the key is passed to Bundle
        // as given, null included.
        @JvmStatic
        fun bundleOfBoolean(key: String?, value: Boolean): Bundle
        {
            return Bundle()
            .apply {
                putBoolean(key, value)
            }
        }

        @JvmStatic
        fun bundleOfParcelable(key: String?, value: Parcelable): Bundle
        {
            return Bundle()
            .apply {
                putParcelable(key, value)
            }
        }

        @JvmStatic
        fun bundleOfString(key: String?, value: String): Bundle
        {
            return Bundle()
            .apply {
                putString(key, value)
            }
        }

        // A single shared object exposed as a static field; nothing in this class synchronizes on
        // it.
        @JvmField
        val CacheLock: Any = Any()

        // Wraps both ints in RangeBound without checking that lower <= upper.
        @JvmStatic
        fun rangePairOf(lower: Int, upper: Int): RangePair
        {
            return RangePair(RangeBound(lower), RangeBound(upper))
        }

        // Searches depth-first. It returns true when this view or any descendant is VISIBLE, holds
        // a true Boolean under tag_forced_pass_scroll_container, and has a screen rect that
        // intersects r. A missing or non-Boolean tag counts as false.
        @JvmStatic
        fun intersectsTaggedView(view: View, r: Rect): Boolean
        {
            if(view.visibility == View.VISIBLE)
            {
                val checked: Boolean = (view.getTag(R.id.tag_forced_pass_scroll_container) as? Boolean) ?: false

                if(checked)
                {
                    val b = visibleGlobalRect(view)
                    // Rect.intersect returns true only for a non-empty overlap and rewrites b; b
                    // is a fresh rect, so r is left unchanged.
                    if((b != null) && b.intersect(r))
                    {
                        return true
                    }
                }
            }

            // Children are searched even when this view is hidden or untagged, because the
            // visibility check guards only the view's own rect.
            if(view is ViewGroup)
            {
                val childCount: Int = view.childCount
                repeat(childCount) { index: Int ->

                    val v = view.getChildAt(index)

                    // Returns on the first hit, so later siblings are not visited.
                    if((v != null) && intersectsTaggedView(v, r))
                    {
                        return true
                    }
                }
            }

            return false
        }

        // Converts the view's global visible rect, which is measured within its window, to screen
        // coordinates. Returns null when no part of the view is visible.
        @JvmStatic
        fun visibleGlobalRect(view: View): Rect?
        {
            return Rect()
            .takeIf {

                view
                .getGlobalVisibleRect(it)
            }
            ?.let {

                // srcPos receives the window location and windowPos the screen location, so their
                // difference is the window's own offset on screen. For example, window (10, 20)
                // and screen (10, 80) give an offset of (0, 60), turning a visible rect (0, 0,
                // 100, 50) into (0, 60, 100, 110).
                val srcPos = IntArray(2)
                val windowPos = IntArray(2)
                view.getLocationInWindow(srcPos)
                view.getLocationOnScreen(windowPos)
                val xOffset: Int = windowPos[0] - srcPos[0]
                val yOffset: Int = windowPos[1] - srcPos[1]
                Rect(it.left + xOffset, it.top + yOffset, it.right + xOffset, it.bottom + yOffset)
            }
        }

        /**
         * Loads the default log values on the main thread; string tags set on the view override them.
         */
        @JvmStatic
        suspend fun resolveLogInfo(view: View): ViewLogInfo
        {
            // Defaults are loaded first, in a new Main-dispatcher scope, and awaited. Each of the
            // six fields below then has a fallback when its tag is missing or is not a String.
            val defaults: ViewLogInfo = CoroutineScope(Dispatchers.Main).async(block = ViewLogInfoLoader(view, null, 1)).await()

            val pageName: String = (view.getTag(2131298182) as? String) ?: defaults.pageName
            val pageType: String = (view.getTag(2131298185) as? String) ?: defaults.pageType
            val section: String = (view.getTag(2131298190) as? String) ?: defaults.section
            val subSection: String = (view.getTag(2131298191) as? String) ?: defaults.subSection
            val option: String = (view.getTag(2131298187) as? String) ?: defaults.option
            val contentId: String = (view.getTag(2131298183) as? String) ?: defaults.contentId

            // The constructor order is pageName, pageType, contentId, section, subSection, option,
            // which differs from the order the values were read.
            return ViewLogInfo(pageName, pageType, contentId, section, subSection, option)
        }

        // Suspends until the call reports back through CallResultCallback. The cancellation
        // handler is registered before enqueue, so cancelling the coroutine runs CallCancellation
        // against this call.
        @JvmStatic
        suspend fun awaitCall(call: AsyncCall): Any?
        {
            return suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation(CallCancellation(call, 0))
                call.enqueue(CallResultCallback(continuation, 0))
            }
        }

        // The same bridge as awaitCall, except the result comes through CallCompletionCallback and
        // CallCancellation receives a different integer argument.
        @JvmStatic
        suspend fun awaitCallCompletion(call: AsyncCall): Any?
        {
            return suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation(CallCancellation(call, 1))
                call.enqueue(CallCompletionCallback(continuation))
            }
        }

        /**
         * Screen bounds of the view, moved by the top and bottom offsets set as view tags.
         */
        @JvmStatic
        fun insetScreenRect(view: View): Rect
        {
            // A missing or wrongly typed tag falls back to a new ViewOffset().
            val topOffset: ViewOffset = (view.getTag(2131298189) as? ViewOffset) ?: ViewOffset()
            val bottomOffset: ViewOffset = (view.getTag(2131298188) as? ViewOffset) ?: ViewOffset()

            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Builds the screen-space bounds from the view's on-screen position and current size.
            val rect = Rect(location[0], location[1], view.width + location[0], view.height + location[1])

            val context: Context = view.context
            // The top edge moves down and the bottom edge moves up. For example, a view at screen
            // y 100 with height 50 and offsets of 10 px and 5 px ends with top 110 and bottom 145.
            rect.top = topOffset.toPixels(context) + rect.top
            rect.bottom -= bottomOffset.toPixels(context)
            return rect
        }

        // Returns the time at index paired with that index, or null. A null timeline yields null
        // even when the series has data.
        @JvmStatic
        fun timeAtIndex(timeline: TimeSeries?, series: ForecastSeries?, index: Int): Pair<DateTime, Int>?
        {
            if(timeline != null)
            {
                // A present, non-EMPTY series takes priority. If its entry or time is missing, the
                // method returns null without trying the timeline.
                if(series != null && series != ForecastSeries.EMPTY)
                {
                    val entry: ForecastEntry? = series.entryAt(index)
                    if(entry != null)
                    {
                        val time: DateTime? = entry.time
                        if(time != null)
                        {
                            return Pair(time, index)
                        }
                    }
                }
                else
                {
                    // Timeline frames are used only when there is no usable series.
                    val time: DateTime? = timeline.frameAt(index)?.time()
                    if(time != null)
                    {
                        return Pair(time, index)
                    }
                }
            }
            return null
        }

        /**
         * Collects the flow and returns an upstream failure; failures thrown downstream are rethrown.
         */
        @JvmStatic
        suspend fun catchUpstreamError(flow: Flow<Any?>, collector: FlowCollector<Any?>): Serializable?
        {
            // This holder is passed to DownstreamErrorCollector; the catch block reads its element
            // as the failure raised on the collector side.
            val fromDownstream = ValueRef()
            try
            {
                flow.collect(DownstreamErrorCollector(collector, fromDownstream))
            }
            catch(e: Throwable)
            {
                // If e equals the recorded downstream failure, it is rethrown as is.
                val downstreamError: Throwable? = fromDownstream.element as Throwable?
                if(downstreamError == null || downstreamError != e)
                {
                    val job: Job? = coroutineContext[Job]
                    // An e that is this job's own cancellation exception is also rethrown, rather
                    // than reported as an upstream error.
                    if(job == null || !job.isCancelled || job.getCancellationException() != e)
                    {
                        if(downstreamError == null)
                        {
                            // Only when nothing was recorded downstream is e returned, as a value
                            // rather than thrown.
                            return e
                        }
                        // When both failures exist and e is a cancellation, e is added as
                        // suppressed to the downstream error, which is thrown. Otherwise the
                        // downstream error is added to e and e is thrown.
                        if(e is CancellationException)
                        {
                            downstreamError.addSuppressed(e)
                            throw downstreamError
                        }
                        e.addSuppressed(downstreamError)
                        throw e
                    }
                }
                throw e
            }
            // Normal completion returns null.
            return null
        }

        // For example, a KType for IntArray erases to int[] and yields int[0], while List<Int> is
        // not an array and throws.
        @JvmStatic
        fun defaultEmptyArray(type: KType): Any
        {
            val javaClass: Class<*> = type.jvmErasure.java
            if(!javaClass.isArray)
            {
                throw KotlinReflectionInternalError("Cannot instantiate the default empty array of type " + javaClass.simpleName
                        + ", because it is not an array type")
            }
            return ReflectArray.newInstance(javaClass.componentType, 0)
        }

        // Wraps the action in a Runnable, hands it to BackgroundExecutor and returns without
        // waiting.
        @JvmStatic
        fun runInBackground(action: BackgroundAction)
        {
            BackgroundExecutor.execute(BackgroundActionRunnable(action))
        }

        // Loads the class through WebView's own class loader without initializing it, then calls
        // its static no-argument method with a null receiver. Reflective failures propagate, and
        // the cast throws if the result is not an InvocationHandler.
        @JvmStatic
        @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun createWebViewProviderFactory(): InvocationHandler
        {
            return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false,
                    WebView.getWebViewClassLoader()).getDeclaredMethod("createWebViewProviderFactory")
                    .invoke(null) as InvocationHandler
        }

        /**
         * Bound receiver of the callable, unboxed when its receiver parameter has a value class type.
         */
        @JvmStatic
        fun unboxedBoundReceiver(callable: ReflectedCallable): Any?
        {
            // Value class members skip the unboxing below and get the receiver unchanged.
            val receiver: Any? = callable.boundReceiver()
            if(callable !is ReflectedFunction || !ValueClassSupport.isValueClassMember(callable))
            {
                // singleOrNull yields null when there are zero or several non-VALUE parameters;
                // the receiver is then returned unchanged.
                val receiverParameter: ReflectedParameter? = callable.parameters().singleOrNull { it.kind() != ParameterKind.VALUE }
                val type: KType? = receiverParameter?.type()
                if(type != null)
                {
                    val valueClass: Class<*>? = ValueClassSupport.valueClassOf(type)
                    if(valueClass != null)
                    {
                        // Invokes the value class's unbox method on the receiver and returns the
                        // underlying value.
                        return ValueClassSupport.unboxMethod(valueClass, callable).invoke(receiver)
                    }
                }
                return receiver
            }
            return receiver
        }

        // Chooses the context that database work runs in. A transaction dispatcher already present
        // in the caller's context is reused in both modes.
        @JvmStatic
        suspend fun resolveCoroutineContext(database: Database, inTransaction: Boolean): CoroutineContext
        {
            val transactionDispatcher: CoroutineContext? = coroutineContext[TransactionElement.Key]?.transactionDispatcher
            // In compatibility mode the order is: the caller's dispatcher, then transactionContext
            // when inTransaction, then the scope's own context.
            if(database.inCompatibilityMode())
            {
                if(transactionDispatcher != null)
                {
                    return database.coroutineScope.coroutineContext.plus(transactionDispatcher)
                }
                if(inTransaction)
                {
                    return database.transactionContext
                }
                return database.coroutineScope.coroutineContext
            }
            // Outside compatibility mode, the result is the scope's context plus the caller's
            // dispatcher when one exists.
            return database.coroutineScope.coroutineContext.plus(transactionDispatcher ?: EmptyCoroutineContext)
        }

        const val KIND_OBJECT: Int = 0

        const val KIND_STRING: Int = 0

        const val KIND_NUMBER: Int = 0

        const val KIND_BOOLEAN: Int = 0

        const val KIND_ARRAY: Int = 0

        // Parses values[index] as a control point; 0 and 1 are accepted. For example, "0.4" gives
        // 0.4f, "1.2" throws IllegalArgumentException, and non-numeric text throws from toFloat.
        @JvmStatic
        fun parseCubicValue(index: Int, values: Array<String>): Float
        {
            return values[index]
            .toFloat()
            .also {

                if((it < 0f) || (it > 1f))
                {
                    throw java.lang.IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $it")
                }
            }
        }

        // True only for constructors of annotation classes.
        @JvmStatic
        fun isAnnotationConstructor(callable: ReflectedCallable): Boolean
        {
            return isConstructor(callable) && callable.container().jClass().isAnnotation
        }

        @JvmStatic
        fun isBound(callable: ReflectedCallable): Boolean
        {
            // Compares identity against the NO_RECEIVER marker, so any other receiver, null
            // included, counts as bound.
            return callable.boundReceiver() !== CallableReference.NO_RECEIVER
        }

        @JvmStatic
        fun isConstructor(callable: ReflectedCallable): Boolean
        {
            // Constructors are recognized solely by the JVM name "<init>".
            return callable.name == "<init>"
        }

        @JvmStatic
        fun startsWithCall(value: String, type: String): Boolean
        {
            // Both ends must match. For example, ("path(M0,0)", "path") is true, while "path M0"
            // or "path(M0" is false.
            return value.startsWith("$type(") && value.endsWith(")")
        }

        // Builds a text of the form "time, detail" for the entry at index. Returns "" when the
        // series or entry is null or when the entry's kind has no label.
        @JvmStatic
        fun describeForecast(context: Context, series: ForecastSeries?, index: Int): String
        {
            if(series != null)
            {
                val entry: ForecastEntry? = series.entryAt(index)
                if(entry != null)
                {
                    val amount: String = entry.amountText
                    val detail: String
                    // This fixed placeholder amount selects a single string resource in place of a
                    // label plus amount.
                    if(amount == "\uff0d")
                    {
                        detail = context.getString(2131886972)
                    }
                    else
                    {
                        // Ordinal 1 and ordinals 2 and 3 each map to a label; any other kind makes
                        // the whole method return "" rather than a partial text.
                        val labelId: Int = when(entry.kind.ordinal)
                        {
                            1 -> 2131887081
                            2, 3 -> 2131887089
                            else -> return ""
                        }
                        detail = context.getString(labelId) + ", " + amount
                    }
                    val timePattern: String = context.getString(2131886976)
                    // The sign of index picks one of three time labels: positive, negative or
                    // zero.
                    val timeLabelId: Int = if(index > 0) 2131886978 else if(index < 0) 2131886979 else 2131886977
                    val timeText: String = context.getString(timeLabelId, DateFormats.format(entry.time, timePattern))
                    // joinToString's default separator is ", ", so a labeled amount produces three
                    // comma-separated parts.
                    return listOf(timeText, detail).joinToString()
                }
            }
            return ""
        }

        // The blocking counterpart of executeSuspending. It runs the database's two assert checks
        // before doing any work.
        @JvmStatic
        fun executeBlocking(database: Database, isReadOnly: Boolean, inTransaction: Boolean, block: DatabaseBlock): Any?
        {
            database.assertNotMainThread()
            database.assertNotSuspendingTransaction()
            // Reuses the suspending transaction context when get() returns one; otherwise it runs
            // with an empty context.
            val context: CoroutineContext = database.suspendingTransactionContext.get() ?: EmptyCoroutineContext
            return BlockingRunner.run(BlockingTransactionBlock(context, database, inTransaction, isReadOnly, block, null))
        }

        @JvmStatic
        suspend fun executeInTransaction(block: DatabaseBlock, database: Database): Any?
        {
            if(database.inCompatibilityMode())
            {
                // In compatibility mode the block is handed to DatabaseCompat.execute, and its
                // result is returned.
                return DatabaseCompat.execute(CompatibilityExecution(database, block, null, 0), database)
            }
            if(database.inCompatibilityMode() && database.isOpenInternal() && database.inTransaction())
            {
                return database.useConnection(false, TransactionConnectionBlock(null, block, database))
            }
            // Otherwise the block runs through withContext, in the context chosen with
            // inTransaction set to true.
            val context: CoroutineContext = resolveCoroutineContext(database, true)
            return withContext(context, TransactionContextBlock(null, block, database))
        }

        @JvmStatic
        suspend fun executeSuspending(database: Database, isReadOnly: Boolean, inTransaction: Boolean, block: DatabaseBlock): Any?
        {
            // When in compatibility mode, open and already inside a transaction, the block runs
            // directly on a connection with the read-only flag.
            if(database.inCompatibilityMode() && database.isOpenInternal() && database.inTransaction())
            {
                return database.useConnection(isReadOnly, ConnectionBlock(inTransaction, isReadOnly, database, null, block, 1))
            }
            // Otherwise resolveCoroutineContext picks the context, honoring any transaction
            // dispatcher already in the caller's context.
            val context: CoroutineContext = resolveCoroutineContext(database, inTransaction)
            return withContext(context, ContextBlock(null, database, isReadOnly, inTransaction, block))
        }

        // Performs one GET and returns the status, headers and body. It returns null only for a
        // missing INTERNET permission, a null or malformed URL, or a failed openConnection. Later
        // failures are logged and still produce a response, for example with status -1 or a null
        // body.
        @JvmStatic
        fun requestGet(context: Context, url: String?, headers: HashMap<String, String?>): HttpResponse?
        {
            // Any result other than 0 (PERMISSION_GRANTED) means the permission is not granted.
            if(context.checkCallingOrSelfPermission("android.permission.INTERNET") != 0)
            {
                HttpLog.error("Failed to request.")
                HttpLog.error("Missing permission: INTERNET")
                return null
            }

            HttpLog.debug("HTTP Request with : HttpURLConnection")
            var requestUrl: String? = url
            var connection: HttpURLConnection? = null
            if(requestUrl != null)
            {
                var parsedUrl: URL? = null
                try
                {
                    parsedUrl = URL(requestUrl)
                }
                catch(e: MalformedURLException)
                {
                    HttpLog.warn("Invalid request URL : $requestUrl")
                    HttpLog.warn(e.toString())
                    // Clearing the URL makes the check below return null.
                    requestUrl = null
                }
                if(parsedUrl != null)
                {
                    try
                    {
                        // The connection is wrapped by Firebase Performance instrumentation; HTTPS
                        // URLs are cast to HttpsURLConnection.
                        connection = if(URLUtil.isHttpsUrl(requestUrl))
                        {
                            FirebasePerfUrlConnection.instrument(parsedUrl.openConnection()) as HttpsURLConnection
                        }
                        else
                        {
                            FirebasePerfUrlConnection.instrument(parsedUrl.openConnection()) as HttpURLConnection
                        }
                    }
                    catch(e: IOException)
                    {
                        HttpLog.warn("Failed to create connect instance")
                        HttpLog.warn(e.toString())
                        connection = null
                    }
                }
            }
            if(requestUrl == null || connection == null)
            {
                return null
            }

            HttpLog.debug("[ START HTTP REQUEST ]")
            HttpLog.debug("Request URL : $requestUrl")
            HttpLog.debug("[ HTTP HEADER ]")
            for(entry in headers.entries)
            {
                try
                {
                    val key: String = entry.key
                    var value: String? = entry.value
                    // The real value is set before masking, so only the log line sees the masked
                    // credential.
                    connection!!.setRequestProperty(key, value)
                    if(key == "Authorization")
                    {
                        // the credential is masked before logging
                        value = AnnounceTime.mask(value)
                    }
                    HttpLog.debug(key + " : " + (value ?: "null"))
                }
                catch(e: IllegalArgumentException)
                {
                    HttpLog.warn("Failed to set request header parameter")
                    // The failure log masks Authorization values the same way.
                    val loggedValue: String? = if(entry.key == "Authorization") AnnounceTime.mask(entry.value) else entry.value
                    HttpLog.warn(entry.key + " : " + loggedValue)
                }
            }

            val activeConnection: HttpURLConnection = connection!!
            try
            {
                // A ProtocolException here is only logged.
                activeConnection.requestMethod = "GET"
            }
            catch(e: ProtocolException)
            {
                HttpLog.error("Failed to init")
                HttpLog.error(e.toString())
            }
            // Both timeouts are 20000 ms, that is 20 seconds.
            activeConnection.connectTimeout = 20000
            activeConnection.readTimeout = 20000

            HttpLog.debug("[ HTTP BODY ]")
            try
            {
                // A failed connect is only logged. Reading responseCode below connects implicitly,
                // so it may fail again and leave -1.
                activeConnection.connect()
            }
            catch(e: IOException)
            {
                HttpLog.error("Failed to connect")
                HttpLog.error(e.toString())
            }

            HttpLog.debug("[ HTTP RESPONSE ]")
            val responseCode: Int = try
            {
                activeConnection.responseCode
            }
            catch(e: IOException)
            {
                HttpLog.error("Failed to get status code")
                HttpLog.error(e.toString())
                -1
            }
            HttpLog.debug("HTTP Response Code : $responseCode")

            val responseMessage: String? = try
            {
                activeConnection.responseMessage
            }
            catch(e: IOException)
            {
                HttpLog.error("Failed to get message")
                HttpLog.error(e.toString())
                null
            }
            HttpLog.debug("HTTP Response Message : $responseMessage")

            val responseHeaders = HashMap<String?, String?>()
            // headerFields can contain a null key for the status line, so responseHeaders may hold
            // a null name.
            val headerFields: Map<String?, List<String>>? = activeConnection.headerFields
            if(headerFields != null)
            {
                for(name in headerFields.keys)
                {
                    // getHeaderField(name) returns a single value, so a header repeated in the
                    // response keeps only one of its values.
                    responseHeaders[name] = activeConnection.getHeaderField(name)
                }
            }

            val builder = StringBuilder()
            var body: String? = null
            var reader: BufferedReader? = null
            try
            {
                // HttpURLConnection throws IOException here for error statuses. Such responses end
                // with a null body while statusCode is still set.
                reader = BufferedReader(InputStreamReader(activeConnection.inputStream))
                while(true)
                {
                    // readLine drops line terminators and nothing is appended between lines, so
                    // "a\nb" becomes "ab".
                    val line: String = reader.readLine() ?: break
                    builder.append(line)
                }
                body = builder.toString()
            }
            catch(e: IOException)
            {
                HttpLog.error("Invalid Response Body")
                HttpLog.error(e.toString())
            }
            finally
            {
                if(reader != null)
                {
                    try
                    {
                        reader.close()
                    }
                    catch(e: IOException)
                    {
                        HttpLog.error("Failed to close reader")
                        HttpLog.error(e.toString())
                    }
                }
                // The error stream is closed and the connection disconnected in every case, after
                // the reader is closed.
                try
                {
                    activeConnection.errorStream?.close()
                }
                catch(e: IOException)
                {
                    HttpLog.error(e.toString())
                }
                activeConnection.disconnect()
            }

            val response = HttpResponse()
            response.statusCode = responseCode
            response.headers = responseHeaders
            response.body = body
            return response
        }

        // Resolves a motion-easing theme attribute to an interpolator. default is returned only
        // when the theme does not resolve the attribute.
        @JvmStatic
        fun resolveInterpolator(context: Context, attrId: Int, default: TimeInterpolator?): TimeInterpolator?
        {
            val typedValue = TypedValue()

            if(context.theme.resolveAttribute(attrId, typedValue, true))
            {
                // A string value is either a "cubic-bezier(...)" or "path(...)" curve, or
                // otherwise an interpolator resource loaded by id.
                if(typedValue.type == TypedValue.TYPE_STRING)
                {
                    val valueString: String = "${typedValue.string}"

                    if(startsWithCall(valueString, "cubic-bezier") || startsWithCall(valueString, "path"))
                    {
                        // Easing curve in bezier control point format
                        return if(startsWithCall(valueString, "cubic-bezier"))
                        {
                            // 13 is the length of "cubic-bezier(", so the prefix and the trailing
                            // ")" are stripped. For example, "cubic-bezier(0.4,0,0.2,1)" yields
                            // "0.4,0,0.2,1", which splits into four points.
                            val points : Array<String> = valueString
                                                        .substring(13, valueString.length - 1)
                                                        .split(",".toRegex())
                                                        .dropLastWhile{ it.isEmpty() }
                                                        .toTypedArray()

                            // Exactly four points return a PathInterpolator directly. Any other
                            // count, for example 3, goes to failWithCount, and null follows if
                            // that call returns.
                            val blockSize : Int = if(points.size == 4)
                            {
                                val cp1 = parseCubicValue(0, points)
                                val cp2 = parseCubicValue(1, points)
                                val cp3 = parseCubicValue(2, points)
                                val cp4 = parseCubicValue(3, points)
                                return PathInterpolator(cp1, cp2, cp3, cp4)
                            }
                            else
                            {
                                points.size
                            }

                            ArgumentChecks.failWithCount(blockSize, "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ")
                            null
                        }
                        else if(startsWithCall(valueString, "path"))
                        {
                            // 5 is the length of "path(", so "path(M0,0 L1,1)" passes "M0,0 L1,1"
                            // to parsePath.
                            val pathString = valueString.substring(5, valueString.length - 1)
                            PathInterpolator(AnnounceTime.parsePath(pathString))
                        }
                        else
                        {
                            Throwables.illegalArgument("Invalid motion easing type: $valueString")
                            null
                        }
                    }
                    else
                    {
                        // Easing curve from an interpolator resource
                        return AnimationUtils.loadInterpolator(context, typedValue.resourceId)
                    }
                }
                else
                {
                    // Any non-string value type takes this path, and null follows if
                    // illegalArgument returns.
                    Throwables.illegalArgument("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
                    return null
                }
            }
            return default
        }

        // Returns true when the timeline is null or series.baseTime is later than the timeline's
        // base time. Otherwise it is true only when the series' current entry time is after the
        // timeline's current frame time.
        @JvmStatic
        fun isForecastAhead(timeline: TimeSeries?, series: ForecastSeries): Boolean
        {
            if(timeline != null && series.baseTime.compareTo(timeline.baseTime()) <= 0)
            {
                // A missing entry or frame time gives false.
                val entry: ForecastEntry? = series.entryAt(series.currentIndex)
                if(entry != null)
                {
                    val frameTime: DateTime? = timeline.frameAt(timeline.currentIndex())?.time()
                    if(frameTime != null && entry.time.compareTo(frameTime) > 0)
                    {
                        return true
                    }
                }
                return false
            }
            return true
        }

        /**
         * Copy of the response whose body only keeps its content type and length.
         */
        @JvmStatic
        fun stripBody(response: NetworkResponse): NetworkResponse
        {
            val builder: NetworkResponseBuilder = response.newBuilder()
            val body: NetworkResponseBody = response.body
            // The original body is not read here; only its content type and length are queried.
            builder.body = PlaceholderResponseBody(body.contentType(), body.contentLength())
            return builder.build()
        }

        @JvmStatic
        fun resolveType(callable: ReflectedCallable, type: KType): KType
        {
            // The cast accepts only ReflectedCallableImpl and throws ClassCastException for
            // anything else. The resolver is scoped to the callable's name and type parameters
            // before it resolves type.
            val resolver: TypeResolver = (callable as ReflectedCallableImpl).typeResolver
            val typeParameters = callable.typeParameters
            return resolver.forCallable(callable.name, typeParameters).resolve(type, callable.name)
        }

        /**
         * Resumes the caller with [error] from a task dispatched on the default dispatcher.
         */
        @JvmStatic
        suspend fun dispatchAndThrow(error: Throwable): Nothing
        {
            suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
                Dispatchers.Default.dispatch(continuation.context, ContinuationTask(20, continuation, error, false))
                // Returning COROUTINE_SUSPENDED leaves the caller suspended until the dispatched
                // task resumes it, so the function never returns normally.
                COROUTINE_SUSPENDED
            }
        }

        @JvmStatic
        fun toArea(response: GeocodeResponse, coordinate: Coordinate): AreaInfo
        {
            // Only the first feature is used. An absent or empty list throws NO_DATA, and a
            // country code other than "JP" throws FOREIGN_COUNTRY.
            val features: List<GeocodeFeature>? = response.features
            if(features == null || features.isEmpty())
            {
                throw GeocoderException(GeocoderError.NO_DATA)
            }
            val property: GeocodeProperty = features[0].property
            if(property.country.code != "JP")
            {
                throw GeocoderException(GeocoderError.FOREIGN_COUNTRY)
            }
            val elements: List<AddressElement> = property.addressElements ?: emptyList()

            // The first element of each level wins. A missing level becomes AddressElement.EMPTY,
            // and the names and codes below are read from that object.
            val prefecture: AddressElement = elements.firstOrNull { it.level == "prefecture" } ?: AddressElement.EMPTY
            val hasPrefectureCode: Boolean = !prefecture.code.isNullOrEmpty()

            val city: AddressElement = elements.firstOrNull { it.level == "city" } ?: AddressElement.EMPTY
            // True only when both the city and the prefecture codes are non-empty.
            val hasAreaCodes: Boolean = if(!city.code.isNullOrEmpty()) hasPrefectureCode else false

            // An oaza element counts only if its reading is non-empty.
            val oaza: AddressElement = elements.firstOrNull { it.level == "oaza" && it.reading.length > 0 } ?: AddressElement.EMPTY

            val prefectureName: String = prefecture.name
            // A city without a reading contributes an empty name to both composed strings and to
            // AreaInfo.
            val cityName: String = if(city.reading.length == 0) "" else city.name
            val oazaName: String = oaza.name

            // Formats with three decimals under Locale.JAPAN; for example, 35.68123 becomes
            // "35.681".
            val latitude: String = String.format(Locale.JAPAN, "%.3f", coordinate.latitude)
            val longitude: String = String.format(Locale.JAPAN, "%.3f", coordinate.longitude)
            val cityCode: String = city.code ?: ""
            val prefectureAndCity: String = AddressFormat.join(prefectureName, cityName)
            // The names are concatenated without separators, while prefectureAndCity goes through
            // AddressFormat.join.
            val fullAddress: String = prefectureName + cityName + oazaName
            return AreaInfo(latitude, longitude, cityCode, cityName, prefectureAndCity, fullAddress, hasAreaCodes)
        }

        @JvmStatic
        fun toTimestamp(dateTime: DateTime, timeZone: ZoneInfo): Timestamp
        {
            // The stored local date-time is interpreted in timeZone's zone, so one DateTime gives
            // different instants for different zones. Timestamps.of takes nanos before seconds.
            val instant: Instant = dateTime.value.atZone(timeZone.zoneId).toInstant()
            return Timestamps.of(instant.nano, instant.epochSecond)
        }

        @JvmStatic
        fun toDateTime(timestamp: Timestamp, timeZone: ZoneInfo): DateTime
        {
            try
            {
                // Out-of-range seconds, or a result beyond LocalDateTime's range, raise
                // DateTimeException, which is rethrown as DateTimeOverflowException with the
                // cause.
                val instant: Instant = Instant.ofEpochSecond(timestamp.epochSeconds, timestamp.nanos.toLong())
                val time: LocalDateTime = LocalDateTime.ofInstant(instant, timeZone.zoneId)
                return DateTime(time)
            }
            catch(e: DateTimeException)
            {
                throw DateTimeOverflowException(e)
            }
        }

        // An unbound callable is returned as is. A bound one is recreated from its container and
        // its type resolver, which requires a ReflectedCallableImpl.
        @JvmStatic
        fun recreateIfBound(callable: ReflectedCallable): ReflectedCallable
        {
            if(!isBound(callable))
            {
                return callable
            }
            return callable.recreate(callable.container(), (callable as ReflectedCallableImpl).typeResolver)
        }
    }
}
