/*
 * Gathers stand-alone helpers in a companion object: resource and system lookups, closing and
 * reading streams, hex hashing, sparse-array lookup and compaction, coroutine delays and lifecycle
 * waits, immutable collection copies, HTTP request and response mapping, wind-grid parsing,
 * style-expression builders, Intent extra access, length-tagged Parcel field writers, and device
 * checks. Most helpers are independent and keep no state. Some share state or call each other:
 * getValue and compact agree on LOCK as the removed-slot marker. Likewise delayNanos converts
 * through clampToPositive into delayMillis, and every variable-size Parcel writer brackets its
 * payload with beginHeader and finishHeader.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Scanner
import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel.ParseError
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Contract for turning an input into an Intent and the returned Intent plus result code back into
 * a value. Subclasses must implement createIntent and parseResult.
 */
abstract class CollectionsKt {
    /**
     * Lets a subclass answer without launching anything. The default null means there is no
     * immediate result, so the Intent path is used.
     */
    open fun createFallback(context: Context, input: Any?): ImmediateResult<Any?>?
    {
        return null
    }

    abstract fun createIntent(context: Context, input: Any?): Intent

    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?

    @Suppress("DEPRECATION")
    companion object {
        // Looks up a "bool" resource first; if none exists, it reads a "string" resource of the
        // same name. Boolean.parseBoolean gives true only for "true" in any letter case, and any
        // other text gives false. A null context or a name with no matching resource returns
        // defResult.
        fun getBooleanResource(context: Context?, name: String, defResult: Boolean): Boolean {
            if (context != null) {
                val resources: Resources? = context.resources
                if (resources != null) {
                    var id: Int = getResourceId(context, name, "bool")
                    // getIdentifier returns 0 when nothing matches, so only a positive id counts
                    // as found.
                    if (id > 0) return resources.getBoolean(id)

                    id = getResourceId(context, name, "string")
                    if (id > 0) return java.lang.Boolean.parseBoolean(context.getString(id))
                }
            }

            return defResult
        }

        // Resolves a resource id by name and type.
        fun getResourceId(ctx: Context, name: String?, defType: String?): Int {
            val resources: Resources = ctx.resources
            var defPackage = ctx.packageName

            // If the app icon id resolves, the package owning that icon resource is used for the
            // lookup instead of packageName. A framework-owned icon ("android") or a
            // NotFoundException leaves packageName in place.
            val icon = ctx.applicationContext.applicationInfo.icon
            if (icon > 0) {
                try {
                    defPackage = ctx.resources.getResourcePackageName(icon)
                    if ("android" == defPackage) {
                        defPackage = ctx.packageName
                    }
                } catch (e: Resources.NotFoundException) {
                }
            }

            return resources.getIdentifier(name, defType, defPackage)
        }

        @Synchronized
        fun getTotalMemory(context: Context): Long {
            val memInfo = ActivityManager.MemoryInfo()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            manager.getMemoryInfo(memInfo)
            return memInfo.totalMem
        }

        // Each call builds a new scope from the shared dispatcher plus a fresh job, so separate
        // clients do not share a job.
        fun createClient(
            app: String?,
            dataStore: PrefHolder? = null,
            config: Block? = StoreDefaults(12),
        ): DataStoreHandle {
            val squareClient = DataStoreHandle(
                app,
                dataStore,
                config,
                MessageUtils.createScope(DispatcherHolder.dispatcher.plus(JobFactory.create())),
            )
            return squareClient
        }

        suspend fun runSuspending(body: SourceResponseBody): Buffer2 {
            // use closes the body after the whole source has been read into the buffer, and also
            // when reading throws.
            return body.use {
                val buffer = Buffer2()
                it.source.readAll(buffer)
                buffer
            }
        }

        // Swallows only IOException; any other exception from close still propagates.
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (ignored: IOException) {
            }
        }

        // RuntimeExceptions are rethrown, and only checked exceptions are swallowed.
        fun closeSafely(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (ignored: RuntimeException) {
                throw ignored
            } catch (ignored: Exception) {
                // 忽略任何非运行时异常
            }
        }

        val HEX_DIGITS_LOWER = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
        )

        // Kotlin's toByteArray encodes as UTF-8. If SHA-1 is unavailable, an empty string is
        // returned instead of an exception.
        fun sha1Hex(input: String): String {
            val bytes = input.toByteArray()
            return try {
                val digest = MessageDigest.getInstance("SHA-1").apply {
                    update(bytes)
                }
                toHex(digest.digest())
            } catch (ex: NoSuchAlgorithmException) {
                ""
            }
        }

        // Each byte becomes two lowercase hex characters, high nibble first. For example, byte
        // 0x3C gives b ushr 4 = 3 and b and 0xf = 12, which yields "3c". The and 0xff keeps
        // negative bytes such as -1 from sign-extending, so -1 becomes "ff".
        fun toHex(bytes: ByteArray): String {
            val result = CharArray(bytes.size * 2)
            for (i in bytes.indices) {
                val b: Int = bytes[i].toInt() and 0xff
                result[i shl 1] = HEX_DIGITS_LOWER[b ushr 4]
                result[(i shl 1) + 1] = HEX_DIGITS_LOWER[b and 0xf]
            }
            return String(result)
        }

        fun readStreamToString(stream: FileInputStream?): String {
            // The \A delimiter matches only at the start of input, so one next() returns the whole
            // stream. An empty stream returns "" because hasNext is false.
            val s: Scanner = Scanner(stream).useDelimiter("\\A")
            val result = s.use { if (it.hasNext()) it.next() else "" }
            return result
        }

        // Marks removed slots of a SparseObjectArray
        val LOCK = Any()

        // A non-negative index from the binary search is treated as a hit. A slot holding LOCK
        // counts as absent, the same as a missing key, and both return null.
        fun getValue(array: SparseObjectArray, key: Int): Any? {
            val index = CoreUtils.binarySearch(array.size, key, array.keys)
            if (index >= 0) {
                val value = array.values[index]
                if (value !== LOCK) {
                    return value
                }
            }
            return null
        }

        // Slides every live entry left over removed (LOCK) slots while keeping key order. For
        // example, keys [1,3,5] with values [a,LOCK,c] become keys [1,5] with values [a,c] and
        // size 2. Slots past the new size may keep stale keys.
        fun compact(array: SparseObjectArray) {
            val size = array.size
            var newSize = 0
            val keys = array.keys
            val values = array.values

            for (index in 0..<size) {
                val value = values[index]
                if (value !== LOCK) {
                    if (index != newSize) {
                        keys[newSize] = keys[index]
                        values[newSize] = value
                        // Clears the old slot so a moved value is not referenced twice.
                        values[index] = null
                    }

                    ++newSize
                }
            }

            array.needsCompaction = false
            array.size = newSize
        }

        // Converts a duration to whole milliseconds rounded up, so a sub-millisecond positive
        // delay still waits at least 1 ms.
        suspend fun delayNanos(delay: Long) {
            delayMillis(clampToPositive(delay))
        }

        // Suspends until the coroutine is cancelled
        suspend fun awaitSuspend() {
            // The block never resumes the continuation, so the call can only end by throwing
            // CancellationException.
            suspendCancellableCoroutine<Nothing> { }
        }

        // Returns at once when the lifecycle is already at STARTED or later; otherwise it suspends
        // with an observer registered.
        suspend fun whenStarted(lifecycle: LifecycleTracker) {
            if (lifecycle.currentState >= LifecycleStage.STARTED) {
                return
            }
            // Kept outside the suspend block so finally can see which observer was added.
            var observer: LifecycleListener? = null
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    val startedObserver = StartedObserver(cont)
                    observer = startedObserver
                    lifecycle.addObserver(startedObserver)
                }
            } finally {
                val added = observer
                if (added != null) {
                    lifecycle.removeObserver(added)
                }
            }
        }

        // Adding 999999 ns before converting makes any partial millisecond count as a whole one,
        // e.g. 1 ns gives 1 ms and 1,000,001 ns gives 2 ms. Zero or negative durations map to 0,
        // which delayMillis treats as no delay.
        fun clampToPositive(duration: Long): Long {
            if (DurationUtil.isPositive(duration)) {
                return DurationUtil.toMillis(
                    DurationUtil.plus(duration, CommonUtils.toDuration(999999L, TimeScale.NANOSECONDS))
                )
            }

            return 0L
        }

        val STATE_NONE = 0

        val MODE_NONE = 0
        val MODE_DEFAULT = 0

        val FLAG_NONE = 0
        val DEFAULT_FLAG = 0

        val HEX_DIGITS_ALT = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
        )

        suspend fun delayMillis(durationInMillis: Long) {
            if (durationInMillis <= 0)
                return // don't delay

            suspendCancellableCoroutine<Unit> { cont: CancellableContinuation<Unit> ->
                // if durationInMillis == Long.MAX_VALUE then just wait forever like awaitCancellation, don't schedule.
                if (durationInMillis < Long.MAX_VALUE) {
                    // Scheduling the resume is delegated to the context's delay element; the
                    // coroutine stays suspended until it resumes or is cancelled.
                    asDispatcher(cont.context).scheduleResume(durationInMillis, cont)
                }
            }
        }
        // Uses the context's element under delayKey when it is a DelayHelper, otherwise
        // MainDispatcher.instance.
        fun asDispatcher(context: CoroutineContext): DelayHelper =
            context[ContextElementBase.delayKey] as? DelayHelper ?: MainDispatcher.instance

        // Walks the value tree depth first and adds one key per LeafValue reached, in visiting
        // order. CompositeValue visits first before others. No de-duplication happens here, and
        // recursion depth grows with nesting depth.
        fun collectKeys(keys: MutableListBuilder, node: StateValue) {
            when (node) {
                is LeafValue -> {
                    keys.add(node.key)
                }
                is ListValue -> {
                    for (item in node.items) {
                        collectKeys(keys, item)
                    }
                }
                is EmptyValue -> {
                    // No keys to collect
                }
                is WrappedValue -> {
                    collectKeys(keys, node.inner)
                }
                is CompositeValue -> {
                    collectKeys(keys, node.first)
                    for (arg in node.others) {
                        collectKeys(keys, arg)
                    }
                }
                is DerivedValue -> {
                    collectKeys(keys, node.target)
                }
            }
        }



        // Sizes 0 and 1 use the compact empty and singleton lists. Larger lists are copied before
        // wrapping, so later changes to the source do not show through.
        fun unmodifiableListCopy(list: List<*>) = when (list.size) {
            0 -> {
                emptyList<Any?>()
            }

            1 -> {
                Collections.singletonList(list.first())
            }

            else -> {
                Collections.unmodifiableList(ArrayList(list))
            }
        }

        // Same size cases as the list copy. LinkedHashMap keeps the source's iteration order in
        // the copy.
        fun unmodifiableMapCopy(map: Map<*, *>) = when (map.size) {
            0 -> {
                emptyMap<Any?, Any?>()
            }

            1 -> {
                val entry = map.entries.first()
                Collections.singletonMap(entry.key, entry.value)
            }

            else -> {
                Collections.unmodifiableMap(LinkedHashMap(map))
            }
        }

        // Maps a raw response into a RequestWrapper, keeping status, timestamps, headers and body.
        // Header keys and values are cast to String, so a non-String entry throws
        // ClassCastException.
        fun buildRequest(response: HttpResponse3): RequestWrapper {
            // Header values grouped by lower-cased name
            val headerValues = LinkedHashMap<String, MutableList<String>>()
            for (header in response.headers) {
                val name = (header.key as String).lowercase()
                // Repeated names, including ones differing only in case, collect their values in
                // arrival order under one key.
                headerValues.getOrPut(name) { ArrayList() }.add(header.value as String)
            }
            return RequestWrapper(
                response.statusCode,
                response.sentAt,
                response.receivedAt,
                HeaderMap(MapUtils.toReadOnlyMap(headerValues)),
                response.body?.source()?.let { SourceResponseBody(it) },
                response,
            )
        }

        // Copies url and method (with a null body) into a new builder, then adds one header entry
        // per value, so multi-valued names stay repeated.
        suspend fun buildRequestSuspend(params: RequestParams): Request2 {

            val builder = RetrofitClient()
                builder.setUrl(params.url)
                builder.setMethod(params.method, null)
                val headersBuilder = ParamsBuilder(0)
                params.headers.valuesByName.forEach { (key, values) ->
                    values.forEach { value ->
                        headersBuilder.add(key, value)
                    }
                }
                builder.headers = CommonUtils.toBuilder(CommonUtils.build(headersBuilder))
            return Request2(builder)
        }

        // Builds one entry per model, then checks that MSM and GSM agree before combining them. An
        // unknown model code throws ParseError, while each consistency failure is reported and
        // returns null. When codes repeat, associate keeps the last entry. An empty times list
        // makes first() throw.
        fun parseWindData(raw: WindRaw): WindGrid? {
            val windInfo = raw.models.associate { info ->
                val code = info.model
                val model = WindModelType.allModels.firstOrNull { it.code == code }
                    ?: throw ParseError(code + " is not WindModel.")
                val timeList = info.times.map { TimeParser.parse(WindTime.Companion, it) }
                var latitudeBegin = info.latitudeBegin
                var latitudeEnd = info.latitudeEnd
                var latitudeCount = info.latitudeCount
                var longitudeCount = info.longitudeCount
                val longitudeBegin: Double
                val longitudeEnd: Double
                val northSkip: Int
                val southSkip: Int
                // MSM keeps its own longitude range and no latitude rows are skipped.
                if (model == WindModelType.MSM) {
                    longitudeBegin = info.longitudeBegin
                    longitudeEnd = info.longitudeEnd
                    northSkip = 0
                    southSkip = 0
                } else {
                    // Clip the grid to latitudes within 85 degrees of the equator
                    val interval = info.latitudeInterval
                    // With begin -90, end 90 and interval 0.5, both skips are 10, so the range
                    // becomes -85..85 and the count drops by 20. toInt truncates, so with interval
                    // 0.4, 12.5 becomes 12 and begin becomes -85.2, staying on the original grid
                    // spacing.
                    southSkip = ((-85.0 - latitudeBegin) / interval).toInt()
                    northSkip = ((latitudeEnd - 85.0) / interval).toInt()
                    latitudeBegin += southSkip * interval
                    latitudeEnd -= northSkip * interval
                    latitudeCount = latitudeCount - southSkip - northSkip
                    // One column is added while the bounds are set to the full -180..180.
                    longitudeCount++
                    longitudeBegin = -180.0
                    longitudeEnd = 180.0
                }

                model to WindModelEntry(
                    WindGridInfo(
                        model,
                        TimeParser.parse(WindTime.Companion, info.time),
                        latitudeBegin,
                        latitudeEnd,
                        longitudeBegin,
                        longitudeEnd,
                        info.latitudeInterval,
                        info.longitudeInterval,
                        latitudeCount,
                        longitudeCount,
                        info.valueScale,
                        info.valueOffset,
                        timeList.first(),
                        timeList.last(),
                        northSkip,
                        southSkip,
                    ),
                    TimeParser.parse(WindTime.Companion, info.baseTime),
                    timeList,
                )
            }

            // Both MSM and GSM entries are required.
            val msm = windInfo[WindModelType.MSM] ?: run {
                ThrowHelper.reportError("not found msm info")
                return null
            }
            val msmTimeList = msm.timeList
            val gsm = windInfo[WindModelType.GSM] ?: run {
                ThrowHelper.reportError("not found gsm info")
                return null
            }

            // Their base times must match, and so must their first forecast times.
            if (msm.baseTime != gsm.baseTime) {
                ThrowHelper.reportError("baseTime is not same")
                return null
            }

            if (msmTimeList.first() != gsm.timeList.first()) {
                ThrowHelper.reportError("dateList is not same")
                return null
            }

            // The MSM time list is used for the result, so baseTime must appear in it; its
            // position becomes the index.
            val baseTimeIndex =
                    msmTimeList.indexOf(msm.baseTime)
                        .takeIf { it >= 0 }
                        ?: run {
                            ThrowHelper.reportError("baseTime is not in timeList")
                            return null
                        }

            return WindGrid(msm.baseTime, baseTimeIndex, msmTimeList, msm.grid, gsm.grid)
        }

        // Starts a "match" expression and lets the block fill in its arguments before building.
        fun buildMatch(c: Block) =
            GradientBuilder("match").also { c.invoke(it) }.build()

        fun buildParsedQuery(dataPath: String, dataTemplate: String, entryCondition: String) =
            QueryFactory.create(dataPath, entryCondition, ConditionFilter(dataTemplate, 8))

        // A "get" expression with the single argument s.
        fun buildGetMatcher(s: String) =
            GradientBuilder("get").apply {
                addArgument(StyleExpression(s))
            }.build()

        // Alternates characters starting with s1, which must be equal in length to s2 or one
        // longer. For example, "135" and "24" give "12345". For "ab" and "abc", the difference is
        // -1, so the input is reported and null returned.
        fun interleave(s1: String, s2: String): String? {
            val totalLength = s1.length + s2.length

            if (!(s1.length - s2.length in 0..1)) {
                ThrowHelper.reportError("Invalid input received")
                return null
            }

            val builder = StringBuilder(totalLength)

            for (index in s1.indices) {
                builder.append(s1[index])
                if (s2.length > index) {
                    builder.append(s2[index])
                }
            }

            val updatedDigits = builder.toString()
            return updatedDigits
        }

        // API 34 and later go through IntentExtras with the class. Older versions read the extra
        // untyped and return null when it is missing or not an instance of clazz.
        fun getSerializableExtraCompat(intent: Intent, key: String?, clazz: Class<*>): Serializable? {
            if (Build.VERSION.SDK_INT >= 34) {
                return IntentExtras.getSerializable(intent, key, clazz)
            }
            val serializable: Serializable? = intent.getSerializableExtra(key) as Serializable?
            return if (clazz.isInstance(serializable)) serializable else null
        }

        // Same version split as the serializable variant; isInstance is false for null, so a
        // missing extra yields null.
        fun getParcelableExtraCompat(intent: Intent, key: String?, clazz: Class<*>): Any? {
            if (Build.VERSION.SDK_INT >= 34) {
                return IntentExtras.getParcelable(intent, key, clazz)
            }
            val parcelable: Parcelable? = intent.getParcelableExtra(key)
            return if (clazz.isInstance(parcelable)) parcelable else null
        }

        // Fixed-size fields are written inline: a header int made by OR-ing the field id with a
        // constant, then the value.
        fun writeInt(dest: Parcel, type: Int, `val`: Int) {
            dest.writeInt(type or 0x40000)
            dest.writeInt(`val`)
        }

        fun writeLong(dest: Parcel, type: Int, `val`: Long) {
            dest.writeInt(type or 0x80000)
            dest.writeLong(`val`)
        }

        // A boolean uses the same header as an int and is stored as 1 or 0.
        fun writeBoolean(dest: Parcel, type: Int, `val`: Boolean) {
            dest.writeInt(type or 0x40000)
            dest.writeInt(if (`val`) 1 else 0)
        }

        // A null value writes nothing at all, so the field is absent. The same holds for every
        // nullable writer below.
        fun writeString(dest: Parcel, type: Int, `val`: String?) {
            if (`val` == null) {
                return
            }
            // The string sits between beginHeader and finishHeader, so its encoded byte length is
            // filled in afterwards.
            val start: Int = beginHeader(dest, type)
            dest.writeString(`val`)
            finishHeader(dest, start)
        }

        fun writeBundle(dest: Parcel, type: Int, `val`: Bundle?) {
            if (`val` == null) {
                return
            }
            val start: Int = beginHeader(dest, type)
            dest.writeBundle(`val`)
            finishHeader(dest, start)
        }

        fun writeByteArray(dest: Parcel, type: Int, b: ByteArray?) {
            if (b == null) {
                return
            }
            val start: Int = beginHeader(dest, type)
            dest.writeByteArray(b)
            finishHeader(dest, start)
        }

        fun writeIntegerObject(dest: Parcel, type: Int, `val`: Int?) {
            if (`val` == null) {
                return
            }
            // A non-null Integer is written exactly like writeInt.
            dest.writeInt(type or 0x40000)
            dest.writeInt(`val`)
        }

        fun writeIntArray(dest: Parcel, type: Int, `val`: IntArray?) {
            if (`val` == null) {
                return
            }
            val start: Int = beginHeader(dest, type)
            dest.writeIntArray(`val`)
            finishHeader(dest, start)
        }

        fun writeParcelable(dest: Parcel, type: Int, `val`: Parcelable?, parcelableFlags: Int) {
            if (`val` == null) {
                return
            }
            val start: Int = beginHeader(dest, type)
            // The object writes itself directly into the sized field.
            `val`.writeToParcel(dest, parcelableFlags)
            finishHeader(dest, start)
        }

        fun writeBinder(dest: Parcel, type: Int, `val`: IBinder?) {
            if (`val` == null) {
                return
            }
            val start: Int = beginHeader(dest, type)
            dest.writeStrongBinder(`val`)
            finishHeader(dest, start)
        }

        // Writes the count and then each element: a lone 0 for null, or a length-prefixed nested
        // item.
        fun writeParcelableArray(dest: Parcel, type: Int, value: Array<out Parcelable?>?, parcelableFlags: Int) {
            if (value == null) {
                return
            }

            val start = beginHeader(dest, type)
            val N = value.size
            dest.writeInt(N)
            for (i in 0 until N) {
                val item = value[i]
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    writeNestedParcelable(dest, item, parcelableFlags)
                }
            }
            finishHeader(dest, start)
        }

        // Same layout as the array writer, but nested items are always written with flags 0.
        fun writeParcelableList(dest: Parcel, type: Int, value: List<Parcelable?>?) {
            if (value == null) {
                return
            }

            val start: Int = beginHeader(dest, type)
            val N: Int = value.size
            dest.writeInt(N)
            for (i in 0 until N) {
                val item: Parcelable? = value[i]
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    writeNestedParcelable(dest, item, 0)
                }
            }
            finishHeader(dest, start)
        }

        // Writes a placeholder int, lets the item write itself, then seeks back to replace the
        // placeholder with the item's byte length. Finally it restores the position to the end so
        // later writes append.
        fun writeNestedParcelable(dest: Parcel, item: Parcelable, parcelableFlags: Int) {
            val sizePos = dest.dataPosition()
            dest.writeInt(1)
            val startPos = dest.dataPosition()
            item.writeToParcel(dest, parcelableFlags)
            val endPos = dest.dataPosition()

            dest.setDataPosition(sizePos)
            dest.writeInt(endPos - startPos)
            dest.setDataPosition(endPos)
        }

        // OR-ing with -0x10000 sets all upper 16 bits of the header. The returned position is just
        // past the size slot, which is where the payload starts.
        fun beginHeader(dest: Parcel, fieldId: Int): Int {
            dest.writeInt(fieldId or -0x10000)
            dest.writeInt(0) // size placeholder
            return dest.dataPosition()
        }

        // Must get the position returned by the matching beginHeader. The slot sits 4 bytes (one
        // int) before start. For example, start 100 and end 124 write 24 at position 96 and then
        // return to 124.
        fun finishHeader(dest: Parcel, start: Int) {
            val end = dest.dataPosition()
            val size = end - start
            dest.setDataPosition(start - 4) // move back to size location
            dest.writeInt(size)
            dest.setDataPosition(end)
        }

        // Bit 0 means emulator, bit 1 rooted and bit 2 debugger attached or awaited. An emulator
        // with a debugger attached gives 0b101 = 5.
        fun getDebugFlags(): Int {
            var flags = 0

            if (isEmulator()) {
                flags = flags or (1 shl 0)
            }

            if (isRooted()) {
                flags = flags or (1 shl 1)
            }

            if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
                flags = flags or (1 shl 2)
            }

            return flags
        }

        // Any one of the three build-string matches counts as an emulator.
        fun isEmulator(): Boolean =
           Build.PRODUCT.contains("sdk") ||
           Build.HARDWARE.contains("goldfish") ||
           Build.HARDWARE.contains("ranchu")

        // test-keys and the su binary count only on non-emulator builds. The Superuser.apk check
        // applies on emulators too.
        fun isRooted(): Boolean {
            val emulator = isEmulator()
            val tags = Build.TAGS
            if (!emulator && tags != null && tags.contains("test-keys")) {
                return true
            }

            val superuser = File("/system/app/Superuser.apk")
            if (superuser.exists()) return true

            val suXbin = File("/system/xbin/su")
            return !emulator && suXbin.exists()
        }
    }
}
