/*
 * Holds a kind byte that chooses how several interface methods behave, and the companion keeps one
 * shared instance per kind. The companion also caches two SDK databases that are built lazily
 * under one shared lock. runDatabaseCall runs a block against one of them and wraps the outcome;
 * on a corrupt or full file it clears the cache so the next get builds a new database. The rest of
 * the class holds alignment constants, conversion of values to constant nodes, JVM type descriptor
 * parsing, a Play Store link, audio track setup and fixed default providers.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.database.sqlite.SQLiteFullException
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.webkit.WebView

import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CancellationException

import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SdkDatabase

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

/**
 * The kind byte picks a branch in transform (6), childrenOf (16) and runDatabaseCall (11); every
 * other method ignores it.
 */
class SdkHelper(val kind: Byte) : WindowProvider, DensityProvider, ContextKeyType, ScaleProvider, IterableProvider, TypeRefProvider, UrlResult, WebViewProviderSource, ValueProvider {
    companion object {
        @JvmField
        var cached: CacheEntry? = null

        @Volatile
        @JvmField
        var storevisitDatabase: SdkDatabase? = null

        @Volatile
        @JvmField
        var locationDatabase: jp.co.weltalin.android.haas.location.data.database.SdkDatabase? = null

        @JvmField
        var current: SdkHelper? = null

        /**
         * Shared instance with kind 1, which takes the default branch of each method that tests
         * the kind.
         */
        @JvmField
        val INSTANCE: SdkHelper = SdkHelper(1)

        /**
         * Each alignment point uses -1 for start or top, 0 for center and 1 for end or bottom on
         * each axis; the single-axis biases below use the same scale.
         */
        @JvmField
        val TOP_START = BiasPoint(-1.0F, -1.0F)

        @JvmField
        val TOP_CENTER = BiasPoint(0.0F, -1.0F)

        @JvmField
        val TOP_END = BiasPoint(1.0F, -1.0F)

        @JvmField
        val CENTER_START = BiasPoint(-1.0F, 0.0F)

        @JvmField
        val CENTER = BiasPoint(0.0F, 0.0F)

        @JvmField
        val CENTER_END = BiasPoint(1.0F, 0.0F)

        @JvmField
        val BOTTOM_START = BiasPoint(-1.0F, 1.0F)

        @JvmField
        val BOTTOM_CENTER = BiasPoint(0.0F, 1.0F)

        @JvmField
        val BOTTOM_END = BiasPoint(1.0F, 1.0F)

        @JvmField
        val TOP = VerticalBias(-1.0F)

        @JvmField
        val CENTER_VERTICALLY = VerticalBias(0.0F)

        @JvmField
        val BOTTOM = VerticalBias(1.0F)

        @JvmField
        val START = HorizontalBias(-1.0F)

        @JvmField
        val CENTER_HORIZONTALLY = HorizontalBias(0.0F)

        @JvmField
        val END = HorizontalBias(1.0F)

        /**
         * These kind-tagged instances also match the branches that test the kind. KIND_LONG_ARRAY
         * (6) only casts in transform, KIND_BOOLEAN_ARRAY (11) uses the storevisit database, and
         * KIND_CLASS (16) walks graph nodes in childrenOf.
         */
        @JvmField
        val KIND_BYTE_ARRAY = SdkHelper(3)

        @JvmField
        val KIND_SHORT_ARRAY = SdkHelper(4)

        @JvmField
        val KIND_INT_ARRAY = SdkHelper(5)

        @JvmField
        val KIND_LONG_ARRAY = SdkHelper(6)

        @JvmField
        val KIND_CHAR_ARRAY = SdkHelper(7)

        @JvmField
        val KIND_FLOAT_ARRAY = SdkHelper(8)

        @JvmField
        val KIND_DOUBLE_ARRAY = SdkHelper(10)

        @JvmField
        val KIND_BOOLEAN_ARRAY = SdkHelper(11)

        @JvmField
        val KIND_STRING = SdkHelper(12)

        @JvmField
        val KIND_NULL = SdkHelper(13)

        @JvmField
        val KIND_ANY = SdkHelper(14)

        @JvmField
        val KIND_REFERENCE = SdkHelper(15)

        @JvmField
        val KIND_CLASS = SdkHelper(16)

        @JvmField
        val KIND_OBJECT = SdkHelper(17)

        @JvmField
        val KIND_ARRAY = SdkHelper(kind = 18)

        @JvmField
        val LAYOUT_DIRECTION: DirectionMode = DirectionMode.Ltr

        /**
         * Both values are 1.0; densityScale returns this for every instance.
         */
        @JvmField
        val DEFAULT_DENSITY = DensityValues(1.0F, 1.0F)

        @JvmField
        val KIND_NUMBER = SdkHelper(kind = 19)

        @JvmField
        val KIND_SEQUENCE = SdkHelper(kind = 21)

        @JvmField
        val KIND_MAP = SdkHelper(kind = 23)

        /**
         * The same empty array is returned by every names() call.
         */
        @JvmField
        val NO_NAMES: Array<String> = arrayOf()

        @JvmField
        val KIND_SET = SdkHelper(kind = 25)

        @JvmField
        val KIND_LIST = SdkHelper(kind = 26)

        @JvmField
        val KIND_QUEUE = SdkHelper(kind = 27)

        @JvmField
        val KIND_STACK = SdkHelper(kind = 28)

        @JvmStatic
        fun openPlayStore(context: Context, flags: Int, str: String) {
            // Only bit 2 of flags matters: when set, the given package id is replaced by a fixed
            // one. For example, flags 3 uses the fixed id and flags 1 keeps str.
            var packageName = str
            if ((flags and 2) != 0) {
                packageName = "jp.co.weltalin.android.weather.type1"
            }

            val uriBuilder = Uri.Builder()
                .scheme("market")
                .authority("details")
                .appendQueryParameter("id", packageName)
            if ("".length > 0) {
                uriBuilder.appendQueryParameter("referrer", "")
            }
            val intent = Intent("android.intent.action.VIEW", uriBuilder.build())
            // If no activity can handle the market URI, the exception is swallowed and nothing
            // happens.
            try {
                context.startActivity(intent)
            } catch (e2: ActivityNotFoundException) {
            }
        }

        // Picks a random second between 8 and 12 hours from now.
        @JvmStatic
        fun pickRandomTime(): Long {
            val currentTime = System.currentTimeMillis() / 1000
            val hour = 3600L
            val lowerBound = currentTime + (hour * 8)
            val upperBound = currentTime + (hour * 12)
            // Both bounds are inclusive, so the list holds 14401 seconds and shuffling gives each
            // one the same chance. For example, at 1000 seconds the result lies in 29800..44200.
            val possibleTimes = (lowerBound..upperBound).toMutableList()
            Collections.shuffle(possibleTimes)
            return possibleTimes.first()
        }

        @JvmStatic
        fun toValueList(list: List<Any?>, originTextOffset: NodeQuery?, componentType: PrimitiveKind): AnnotationValueList {
            // Elements are converted with no owner, so nested arrays always take the untyped
            // branch. Elements that toValue cannot convert are dropped, while null elements become
            // NullConstant entries.
            val arrayList = ArrayList<ConstantNode>()
            val iterator = list.toList().iterator()
            while (iterator.hasNext()) {
                val element = toValue(null, iterator.next())
                if (element != null) {
                    arrayList.add(element)
                }
            }
            // With a node query, the component type is looked up in its type table; without one,
            // the primitive kind is wrapped directly.
            return if (originTextOffset != null) {
                TypedArrayConstant(arrayList, originTextOffset.typeTable().findNode(componentType))
            } else {
                AnnotationValueList(arrayList, ValueProvider2(componentType, kind = 10))
            }
        }

        @JvmStatic
        fun toValue(owner: CachedValue?, value: Any?): ConstantNode? {
            // Each boxed primitive maps to its own constant node, except Float, Double and
            // Boolean, which all map to ScalarConstant.
            if (value is Byte) {
                return ByteConstant(value = value)
            }
            if (value is Short) {
                return ShortConstantValue(value)
            }
            if (value is Int) {
                return IntConstant(value = value)
            }
            if (value is Long) {
                return LongConstant(value = value)
            }
            if (value is Char) {
                return CharConstant(value = value)
            }
            if (value is Float) {
                return ScalarConstant(value = value)
            }
            if (value is Double) {
                return ScalarConstant(value = value)
            }
            if (value is Boolean) {
                return ScalarConstant(value = value)
            }
            if (value is String) {
                return StringConstant(value = value)
            }
            // Primitive arrays become value lists tagged with their element kind, and owner is
            // passed on as the node query.
            if (value is ByteArray) {
                return toValueList(value.toList(), owner, PrimitiveKind.BYTE)
            }
            if (value is ShortArray) {
                return toValueList(value.toList(), owner, PrimitiveKind.SHORT)
            }
            if (value is IntArray) {
                return toValueList(value.toList(), owner, PrimitiveKind.INT)
            }
            if (value is LongArray) {
                return toValueList(value.toList(), owner, PrimitiveKind.LONG)
            }
            if (value is CharArray) {
                return toValueList(value.toList(), owner, PrimitiveKind.CHAR)
            }
            if (value is FloatArray) {
                return toValueList(value.toList(), owner, PrimitiveKind.FLOAT)
            }
            if (value is DoubleArray) {
                return toValueList(value.toList(), owner, PrimitiveKind.DOUBLE)
            }
            if (value is BooleanArray) {
                return toValueList(value.toList(), owner, PrimitiveKind.BOOLEAN)
            }
            // Null becomes a NullConstant, but any other unsupported type, such as a List or an
            // object array, returns null.
            return if (value == null) {
                NullConstant(null)
            } else
                null
        }

        @JvmStatic
        fun parseType(str: String): TypeDescriptor {
            // An empty string throws here because index 0 does not exist. The first character is
            // then matched against the first character of each primitive descriptor.
            val firstChar = str[0]
            val primitive = JvmPrimitiveKind.values().find { it.descriptor[0] == firstChar }
            if (primitive != null) {
                return PrimitiveTypeDescriptor(primitive)
            }
            return when (firstChar) {
                'V' -> {
                    // Void has no primitive kind, so it is stored as a null primitive, which
                    // toDescriptor maps back to V.
                    PrimitiveTypeDescriptor(null)
                }

                '[' -> {
                    // Each leading [ adds one array level; for example, [[X gives an array of
                    // arrays of whatever X parses to.
                    ArrayTypeDescriptor(parseType(str.substring(1)))
                }

                else -> {
                    if (firstChar == 'L') {
                        str.endsWith(';')
                    }
                    // Any other first character is treated as an object type with its first and
                    // last characters stripped, so Ljava/lang/String; gives java/lang/String.
                    ObjectTypeDescriptor(str.substring(1, str.length - 1))
                }
            }
        }

        @JvmStatic
        fun toDescriptor(type: TypeDescriptor): String {
            // Reverses parseType: each array level adds [, primitives use their descriptor or V
            // for the null primitive, and objects are wrapped as L...;.
            return when (type) {
                is ArrayTypeDescriptor -> "[" + toDescriptor(type.elementType)
                is PrimitiveTypeDescriptor -> type.primitive?.descriptor ?: "V"
                is ObjectTypeDescriptor -> "L" + type.internalName + ';'
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun transform(item: Any?): Any? {
        // Kind 6 only casts the item to TargetResource and returns it. Every other kind closes the
        // item and returns null.
        return if (kind.toInt() == 6) {
            item as TargetResource
        } else {
            (item as ClosableHandle).close()
            null
        }
    }

    override fun densityScale(): DensityScale {
       return DEFAULT_DENSITY
    }

    override fun computeBounds(activity: Activity): Rect {
        val configuration = activity.resources.configuration
        // Reads Configuration's windowConfiguration field by reflection and calls its getBounds;
        // the Rect is copied so the caller gets its own instance.
        return try {
            val field = Configuration::class.java.getDeclaredField("windowConfiguration")
            field.isAccessible = true
            val windowConfiguration = field.get(configuration)
            val getBounds = windowConfiguration!!.javaClass.getDeclaredMethod("getBounds")
            val rect = getBounds.invoke(windowConfiguration) as Rect
            Rect(rect)
        } catch (e: Exception) {
            // Only these four reflection failures go to the fallback provider; any other
            // exception, such as a NullPointerException from a null field value, is rethrown.
            if (e is NoSuchFieldException || e is NoSuchMethodException || e is IllegalAccessException || e is InvocationTargetException) {
                BoundsFallback.fallback.computeBounds(activity)
            } else {
                throw e
            }
        }
    }

    override fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    // Both float halves are NaN.
    override fun packedSize(): Long = 9205357640488583168L

    fun getLocationDatabase(context: Context): jp.co.weltalin.android.haas.location.data.database.SdkDatabase {
        // The volatile field is read once without the lock and again under the companion lock, so
        // concurrent callers build the database at most once. getStorevisitDatabase uses the same
        // lock.
        locationDatabase?.let { return it }
        synchronized(lock = SdkHelper.Companion) {
            locationDatabase?.let { return it }
            val build = DatabaseBuilders.create(
                context,
                jp.co.weltalin.android.haas.location.data.database.SdkDatabase::class.java,
                "HaasSdkLocation"
            )
            // Prepared before the hook and the three migrations are added, in this order.
            LocationMigrations.prepare(context)
            build.add(ContextDatabaseHook(context, 0))
            build.add(LocationMigrations.FIRST)
            build.add(LocationMigrations.SECOND)
            build.add(LocationMigrations.THIRD)
            build.allowDestructiveMigration = true
            build.allowDestructiveDowngrade = true
            val build2 = build.build()
            // The field is set only after build returns, so readers outside the lock never see a
            // half-built database.
            locationDatabase = build2 as jp.co.weltalin.android.haas.location.data.database.SdkDatabase
            return build2
        }
    }

    override fun childrenOf(item: Any?): Iterable<*> {
        return when (kind.toInt()) {
            16 -> {
                // Kind 16 maps each child of a graph node to its value; every other kind reads the
                // elements of the item's container.
                val node = item as GraphNode
                node.children().map { it.value() }
            }
            else -> {
                val holder = item as ItemCollection2
                holder.container().elements() as Iterable<*>
            }
        }
    }

    override fun createWebView(webview: WebView): WebViewProviderBoundaryInterface {
        // Always throws UnsupportedOperationException, and getStatics does the same.
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    override val layoutDirection: DirectionMode
        get() = LAYOUT_DIRECTION

    override fun names(): Array<String> = NO_NAMES

    override fun createFlexibleType(proto: SubMessage, id: String, lowerBound: TypeRef, upperBound: TypeRef): ResolvedType {
        // Only the platform-type id is accepted; any other id gives an error type carrying the id
        // and both bounds as text. A platform type with the raw extension becomes a flexible array
        // type, and otherwise a plain flexible type.
        return if (id != "kotlin.jvm.PlatformType") {
            val arr: Array<String> = arrayOf(id, lowerBound.toString(), upperBound.toString())
            ErrorTypes.create(ErrorKind.ERROR_FLEXIBLE_TYPE, *arr)
        } else if (proto.hasExtension(FlexibleMarker.rawKey)) {
            FlexibleArrayType(lowerBound, upperBound)
        } else {
            KotlinTypes.flexibleType(lowerBound, upperBound)
        }
    }

    override fun getStatics(): StaticsBoundaryInterface {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    fun createAudioTrack(ob: AudioSpec, fa: LazyValueProvider, i: Int, context: Context?): AudioTrack {

        val format = AudioFormat.Builder()
            .setSampleRate(ob.sampleRate)
            .setChannelMask(ob.channelMask)
            .setEncoding(ob.encoding)
            .build()
        // With tunneling, fixed attributes are built here; otherwise the attributes come from the
        // value held by fa.
        val attributes: AudioAttributes = if (ob.tunneling) {
            val attributesBuilder: AudioAttributes.Builder = AudioAttributes.Builder()
                .setContentType(3)
                .setFlags(16)
                .setUsage(1)
            attributesBuilder.build()
        } else {
            fa.attributesHolder().value as AudioAttributes
        }

        val builder: AudioTrack.Builder = AudioTrack.Builder()
            .setAudioAttributes(attributes)
            .setAudioFormat(format)
            .setTransferMode(1)
            .setBufferSizeInBytes(ob.bufferSize)
            .setSessionId(i)

        // Offload and the session id come from the caller; the context is attached only on API 34
        // or later, and only when one is given.
        builder.setOffloadedPlayback(ob.offload)
        if (Build.VERSION.SDK_INT >= 34 && context != null) {
            AudioApi34.setContext(builder, context)
        }
        val track: AudioTrack = builder.build()
        return track
    }

    fun getStorevisitDatabase(context: Context): SdkDatabase {
        storevisitDatabase?.let { return it }
        synchronized(lock = SdkHelper.Companion) {
            storevisitDatabase?.let { return it }
            // Same double-checked pattern as getLocationDatabase, under the same lock. Versions 1
            // and 2 are added as excluded before the four migrations and the hook with flag 1.
            val build = DatabaseBuilders.create(context, SdkDatabase::class.java, "HaasSdkStorevisit")
            StorevisitMigrations.prepare(context)
            build.excludedVersions.add(1)
            build.excludedVersions.add(2)
            build.allowDestructiveMigration = true
            build.allowDestructiveDowngrade = true
            build.add(StorevisitMigrations.FIRST)
            build.add(StorevisitMigrations.SECOND)
            build.add(StorevisitMigrations.THIRD)
            build.add(StorevisitMigrations.FOURTH)
            build.add(ContextDatabaseHook(context, 1))
            val build2 = build.build()
            storevisitDatabase = build2 as SdkDatabase
            return build2
        }
    }

    // A corrupt or full database file is deleted so that it is rebuilt on next use.
    suspend fun runDatabaseCall(context: Context, block: suspend (Any) -> Any?): Any? {
        // Kind 11 runs block on the storevisit database and every other kind on the location
        // database, passed to block as Any. A success is wrapped in Result2, and any other
        // exception, including one thrown while building the database, becomes Failure2.
        return if (kind.toInt() == 11) {
            try {
                val database: SdkDatabase = getStorevisitDatabase(context)
                val result = block(database)
                Result2(result)
            } catch (e: Exception) {
                // Rethrown so that coroutine cancellation still propagates instead of turning into
                // a failure value.
                if (e is CancellationException) throw e
                String.format("{HAAS}%s[%s]", "", "jib")
                if (e is SQLiteDatabaseCorruptException || e is SQLiteFullException) {
                    try {
                        String.format("{HAAS}%s[%s]", "", "jib")
                        context.deleteDatabase("HaasSdkStorevisit")
                        // Clearing the cached field is what lets the next get build a new file; an
                        // exception from deleting is swallowed, and Failure2 still carries the
                        // original error.
                        storevisitDatabase = null
                    } catch (e1: Exception) {
                        String.format("{HAAS}%s[%s]", "", "jib")
                    }
                }
                Failure2(e)
            }
        } else {
            try {
                val database: jp.co.weltalin.android.haas.location.data.database.SdkDatabase = getLocationDatabase(context)
                val result = block(database)
                Result2(result)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                String.format("{HAAS}%s[%s]", "", "jib")
                if (e is SQLiteDatabaseCorruptException || e is SQLiteFullException) {
                    try {
                        String.format("{HAAS}%s[%s]", "", "jib")
                        context.deleteDatabase("HaasSdkLocation")
                        // The location database gets the same reset, so its next get builds a new
                        // file.
                        locationDatabase = null
                    } catch (e1: Exception) {
                        String.format("{HAAS}%s[%s]", "", "jib")
                    }
                }
                Failure2(e)
            }
        }
    }
}
