/*
 * Collects unrelated helpers. They await a list of deferred jobs, check a Context's theme and
 * attributes before styled attributes are read, and read typed theme values. Others build maps,
 * look up a version string by reflection, fill Bundles and Appendables, relativize dotted paths,
 * map ad design codes, collapse whitespace and shift GeoJSON longitudes. The theme checks form a
 * chain: obtainStyledAttributesChecked runs checkComponentTheme, which ends in checkThemeStyle,
 * and then checkTextAppearance. Only after both does it obtain the TypedArray, and problems are
 * reported through Failures.throwArgument.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Parcelable
import android.os.PowerManager
import android.util.AttributeSet
import android.util.TypedValue
import com.mapbox.geojson.Point
import java.util.concurrent.ExecutorService
import java.util.regex.Pattern
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.abs

public object SharedUtils {
    /**
     * A single-attribute array that the theme must give a value for, checked only when a component
     * enforces the Material theme.
     */
    @JvmField
    public val materialStyleAttrs: IntArray = intArrayOf(2130968925)

    /**
     * Checked by checkComponentTheme on every call, whatever the Material flag says.
     */
    @JvmField
    public val appCompatStyleAttrs: IntArray = intArrayOf(2130968918)

    @JvmField
    public var executor: ExecutorService? = null

    @JvmField
    public var powerManager: PowerManager? = null

    @JvmField
    public val lock: Any = Any()

    @JvmField
    public var firstTimestamp: Long = 0

    @JvmField
    public var lastTimestamp: Long = 0

    public const val DEFAULT_FLAG_L: Int = 0

    public const val DEFAULT_FLAG_M: Int = 0

    public const val DEFAULT_FLAG_N: Int = 0

    public const val DEFAULT_FLAG_I: Int = 0

    public const val DEFAULT_FLAG_J: Int = 0

    public const val DEFAULT_FLAG_K: Int = 0

    public const val DEFAULT_FLAG_O: Int = 0

    @JvmField
    public var elapsedTotal: Long = 0

    @JvmStatic
    public suspend fun awaitAllDeferred(deferreds: List<DeferredValue>): Any? {
        // An empty list returns at once without suspending or creating any waiter.
        if (deferreds.isEmpty()) {
            return EmptyItemList.INSTANCE
        }
        val deferredArray = deferreds.toTypedArray()
        val awaitAll = AwaitAllState(deferredArray)
        // Each deferred is started and gets an AwaitAllNode completion handler sharing one waiter.
        // The node keeps its handle so the disposer can detach it later.
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val continuation = CancellableWaiter(1, uCont.intercepted())
            continuation.initCancellability()
            val nodes = arrayOfNulls<AwaitAllNode>(deferredArray.size)
            for (index in deferredArray.indices) {
                val deferred = deferredArray[index]
                (deferred as JobCore).start()
                val node = AwaitAllNode(awaitAll, continuation)
                node.handle = JobHandlers.invokeOnCompletion(deferred, node)
                nodes[index] = node
            }
            val disposer = NodeDisposer(nodes)
            // Every node gets the shared disposer through a volatile write
            for (node in nodes) {
                // The disposer is written only after every handler is registered, so it always
                // sees the full nodes array.
                UnsafeHolder.unsafe.putObjectVolatile(node, AwaitAllNode.DISPOSER_OFFSET, disposer)
            }
            // If the waiter already left the pending state while handlers were being attached,
            // every handler is disposed at once. Otherwise disposal is deferred until
            // cancellation.
            if (continuation.currentState() !is PendingState) {
                disposer.disposeAll()
            } else {
                continuation.invokeOnCancellation(disposer)
            }
            // Under the contract of suspendCoroutineUninterceptedOrReturn, this value is either
            // the result itself or the suspension marker.
            continuation.getResult()
        }
    }

    @JvmStatic
    public fun Context.obtainStyledAttributesChecked(
        attrs: AttributeSet?,
        styleableResId: IntArray,
        defStyleAttr: Int,
        styleResId: Int,
        vararg indicesOfInterest: Int,
    ): TypedArray {
        // Both checks read the same attrs and styles before the caller's TypedArray is obtained.
        checkComponentTheme(attrs, defStyleAttr, styleResId)
        checkTextAppearance(attrs, styleableResId, defStyleAttr, styleResId, *indicesOfInterest)
        return obtainStyledAttributes(attrs, styleableResId, defStyleAttr, styleResId)
    }

    @JvmStatic
    public fun Context.checkComponentTheme(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        styleResId: Int,
    ) {
        val a =
            obtainStyledAttributes(attrs, R.styleable.Component, defStyleAttr, styleResId)
        // Index 1 of the Component styleable holds this flag. The array is recycled before the
        // theme is queried.
        val enforceMaterialTheme = a.getBoolean(1, false)
        a.recycle()
        if (enforceMaterialTheme) {
            val tv = TypedValue()
            // The Material attributes are required when the theme attribute is absent or resolves
            // to a boolean false. Any other resolved value skips that check.
            if (
                !theme.resolveAttribute(
                    2130969331,
                    tv,
                    true,
                ) || (tv.type == TypedValue.TYPE_INT_BOOLEAN && tv.data == 0)
            ) {
                checkThemeStyle(materialStyleAttrs, "Theme.MaterialComponents")
            }
        }
        checkThemeStyle(appCompatStyleAttrs, "Theme.AppCompat")
    }

    @JvmStatic
    public fun Context.checkTextAppearance(
        attrs: AttributeSet?,
        styleableResId: IntArray,
        defStyleAttr: Int,
        styleResId: Int,
        vararg indicesOfInterest: Int,
    ) {
        val componentStyledAttributes = obtainStyledAttributes(
            attrs,
            R.styleable.Component,
            defStyleAttr,
            styleResId,
        )
        // When index 2 is false, no text appearance check is made, and the array is recycled
        // before returning.
        if (!componentStyledAttributes.getBoolean(
                2,
                false,
            )
        ) {
            componentStyledAttributes.recycle()
            return
        }
        val enforcedTextAppearance = run blockA@{
            // With indices given, each must carry a resource id in the component's own styleable,
            // and the first missing one yields false. For example, indices 3 and 5 with 5 unset
            // gives false. Without indices, only index 0 of Component is checked.
            if (indicesOfInterest.isNotEmpty()) {
                val styledAttributes =
                    obtainStyledAttributes(attrs, styleableResId, defStyleAttr, styleResId)
                for (index in indicesOfInterest) {
                    if (styledAttributes.getResourceId(index, -1) == -1) {
                        styledAttributes.recycle()
                        return@blockA false
                    }
                }
                styledAttributes.recycle()
                true
            } else {
                componentStyledAttributes.getResourceId(
                    0,
                    -1,
                ) != -1
            }
        }
        // Recycling waits until after the block, because the branch without indices still reads
        // this array.
        componentStyledAttributes.recycle()
        if (!enforcedTextAppearance) {
            Failures.throwArgument(
                "This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).",
            )
        }
    }

    @JvmStatic
    public fun Context.checkThemeStyle(
        attrs: IntArray,
        style: String,
    ) {
        val a = obtainStyledAttributes(attrs)
        for (index in attrs.indices) {
            // The first attribute the theme leaves unset recycles the array before the failure is
            // reported.
            if (!a.hasValue(index)) {
                a.recycle()
                Failures.throwArgument("The style on this component requires your app theme to be $style (or a descendant).")
                return
            }
        }
        a.recycle()
    }

    @JvmStatic
    public fun trueLinkedMapOf(
        vararg pairs: Value,
    ): CopyOnWriteMap {
        val internalMap = CopyOnWriteMap(false)
        // The vararg array is copied before use. Each pair's key maps to true and its own value is
        // ignored, so duplicate keys collapse into one entry.
        val pairsCopy = pairs.copyOf()
        // ensureMutable is called before the first set on the new map.
        internalMap.ensureMutable()
        pairsCopy.forEach { internalMap.set(it.key, true) }
        return internalMap
    }

    @JvmStatic
    public fun createTrueMutableMap(): CopyOnWriteMap {
        val internalMap = CopyOnWriteMap(true)
        return internalMap
    }

    /**
     * The second class and method are tried only when the first lookup gives null. That happens
     * when the class or method is missing, the call throws, or the result is not a String.
     */
    @JvmStatic
    public fun getVideoAdSdkVersion(): String? =
        invokeStaticStringMethod(
            "jp.co.weltalin.android.ads.video.VideoAdSdkInfo",
            "getVersion",
        ) ?: invokeStaticStringMethod(
            "jp.co.weltalin.android.videoads.YJVideoAdSDKVersion",
            "getName",
        )

    @JvmStatic
    public fun invokeStaticStringMethod(
        className: String,
        methodName: String,
    ): String? =
        Result.runCatching {
            val cls = Class.forName(className)
            val method = cls.getMethod(methodName)
            // A null receiver means only a static method can succeed. Any throwable from lookup or
            // invoke becomes null through runCatching.
            method.invoke(null) as? String
        }.getOrNull()

    @JvmStatic
    public operator fun NetworkSource.get(
        bridge: ListBridge,
    ): Any? = this.locals.values.get(bridge) ?: this.parent.locals.values.get(bridge) ?: bridge.defaultValue

    @JvmStatic
    public operator fun LocalScope.get(
        bridge: ListBridge,
    ): Any? = this.locals.values.get(bridge) ?: bridge.defaultValue

    @JvmStatic
    public suspend fun ArrayList<RainSheetJob>.invokeEachSuspend() {
        // Jobs are joined one after another in list order, so this returns only after every job
        // has completed.
        forEach {
            it.join()
        }
    }

    @JvmStatic
    public fun Appendable.appendElement(
        element: Any?,
        transform: ItemTransform?,
    ) {
        // A transform takes precedence over the element's type. With no transform, a null element
        // matches the CharSequence? branch and goes to append as null.
        when {
            transform != null -> append(transform.invoke(element) as CharSequence?)
            element is CharSequence? -> append(element)
            element is Char -> append(element)
            else -> append(element.toString())
        }
    }

    /**
     * The list is converted with CollectionCasts.toArrayList because putStringArrayList accepts
     * only an ArrayList.
     */
    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    public inline fun Bundle.putStringList(
        key: String,
        list: List<String>,
    ): Unit = putStringArrayList(key, CollectionCasts.toArrayList(list))

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    public inline fun Bundle.putParcelableList(
        key: String,
        list: List<@JvmSuppressWildcards Parcelable>,
    ): Unit = putParcelableArrayList(key, CollectionCasts.toArrayList(list))

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    public inline fun Bundle.putNestedBundle(
        key: String,
        value: Bundle,
    ): Unit = putBundle(key, value)

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    public inline fun Resources.Theme.resolveThemeValue(resId: Int): TypedValue? =
        TypedValue().takeIf { resolveAttribute(resId, it, true) }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    public inline fun Resources.Theme.resolveThemeBoolean(
        resId: Int,
        defaultValue: Boolean,
    ): Boolean {
        val v = this.resolveThemeValue(resId)
        // Only a resolved boolean is used. A value of any other type falls back to defaultValue.
        return if (v != null && v.type == TypedValue.TYPE_INT_BOOLEAN) v.data != 0 else defaultValue
    }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    public inline fun Context.getThemeBoolean(
        resId: Int,
        defaultValue: Boolean,
    ): Boolean = theme.resolveThemeBoolean(resId, defaultValue)

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    public inline fun Context.getThemeInteger(
        resId: Int,
        defaultValue: Int,
    ): Int {
        val v = theme.resolveThemeValue(resId)
        // Only a decimal integer counts, so an attribute resolving to a hex integer such as 0x10
        // returns defaultValue.
        return if (v != null && v.type == TypedValue.TYPE_INT_DEC) v.data else defaultValue
    }

    @JvmStatic
    public suspend fun runOnImageThread(task: Supplier): Any? =
        CoroutineBuilders.runInContext(DefaultContext.INSTANCE) { task.invoke() }

    @JvmStatic
    public fun Path2.relativize(other: Path2): Path2 {
        val path = this

        return when {
            // Relativizing applies when the paths are equal, when other is the root, or when this
            // path starts with other's path followed by a dot. For example, a.b.c relative to a.b
            // gives c.
            this == other || other.node.isRoot() || path.node.path.startsWith(
                other.node.path,
            ) && path.node.path[other.node.path.length] == '.' -> {
                when {
                    // The root check comes first, so relativizing against the root returns this
                    // unchanged even when this is also the root.
                    other.node.isRoot() -> {
                        this
                    }
                    this == other -> {
                        Path2.EMPTY
                    }
                    else -> {
                        Path2(this.node.path.substring(other.node.path.length + 1))
                    }
                }
            }
            else -> {
                // A path outside other's subtree comes back unchanged.
                this
            }
        }
    }

    @JvmStatic
    public fun NativeAd.createAdTypeInfo(): AdItem =
        AdItem(
            this,
            when (designCode) {
                "ydn_image_001" -> AdDesignType.OPERATIONAL_IMAGE
                "ydn_infeed_001" -> AdDesignType.OPERATIONAL_RESPONSIVE
                "ydn_infeed_002" -> AdDesignType.OPERATIONAL_RESPONSIVE_LARGE
                "ydn_infeedvideo_001" -> AdDesignType.OPERATIONAL_VIDEO_AD
                "randf_image_001" -> AdDesignType.REGISTRATION_IMAGE
                "randf_noad_001" -> AdDesignType.REGISTRATION_NO_AD
                else -> AdDesignType.OTHER
            },
        )

    @JvmStatic
    public fun String.collapseWhitespace(): String {
        // Empty and all-whitespace strings both return empty.
        if (this.isBlank()) {
            return ""
        }
        val pattern = Pattern.compile("\\s+")
        // Each run of whitespace becomes one space, leading and trailing runs included. For
        // example, "  a\n\tb " becomes " a b ".
        return pattern.matcher(this).replaceAll(" ")
    }

    @JvmStatic
    public fun Point.adjustLongitudeRelativeTo(other: Point): Point =
        if (!(abs(other.longitude() - longitude()) <= 180.0) &&
            !(abs(other.longitude() - longitude()) >= 360.0)
        ) {
            var adjustedLng = longitude()
            if (longitude() > 0.0 && other.longitude() < 0.0) {
                adjustedLng -= 360.0
            } else if (longitude() < 0.0 && other.longitude() > 0.0) {
                adjustedLng += 360.0
            }
            // Preserve latitude during adjustment
            Point.fromLngLat(adjustedLng, latitude())
        } else {
            this
        }

    @JvmStatic
    public fun Point.normalizeLongitude(): Point {
        var normalized = longitude()
        val fromMax = normalized - 180.0

        // A value within 1e-06 of 180 is mapped to -180.
        if (abs(fromMax) < 1e-06) {
            normalized = -180.0
        } else {
            val fromMin = normalized - -180.0
            // Wrap only values outside the (-180, 180) range
            if (!(fromMin > 1e-06) && !(abs(fromMin) < 1e-06) || !(fromMax < -1e-06)) {
                // Values below -180 or above 180 are wrapped. For 190, 370 % 360 is 10, giving
                // -170. For -190, the remainder keeps its sign and gives -190, and adding 360
                // gives 170.
                val wrapped = fromMin % 360.0 + -180.0
                normalized = if (normalized < -180.0) wrapped + 360.0 else wrapped
            }
        }

        // Return a normalized Point while preserving latitude
        return if (normalized.isNaN()) {
            // This is reached only for a NaN longitude: every comparison above fails and the wrap
            // yields NaN, so the point is rebuilt with its original values.
            Point.fromLngLat(longitude(), latitude())
        } else {
            Point.fromLngLat(normalized, latitude())
        }
    }

}
