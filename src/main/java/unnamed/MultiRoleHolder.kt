/*
 * Combines many unrelated roles in one class, chosen by a byte code. It can record and replay
 * tree-edit operations, hold per-thread values, build multipart bodies, write timestamped samples,
 * register back callbacks, build navigation arguments lazily, load and save configuration, finish
 * a login, fetch remote configuration, collect location updates and send ad tracking events. Each
 * constructor sets kind and fills target, helper and state with objects for its role, and each
 * method casts those three slots to the types its role expects, so a method only works on an
 * instance built by the matching constructor. Some roles need calls in order: dispatch before
 * consume, requestLocation before stopLocationUpdates, and addPart before build.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.WorkSource
import android.view.View
import android.view.ViewGroup
import androidx.work.impl.foreground.SystemForegroundService
import com.google.android.gms.location.LocationRequest
import jp.co.weltalin.yconnect.core.api.ApiClientException
import jp.co.weltalin.yconnect.core.http.HttpHeaders
import jp.co.weltalin.yconnect.core.http.HttpParameters
import jp.co.weltalin.yconnect.sdk.SharedDataService
import jp.co.weltalin.yconnect.sso.YJLoginException
import jp.co.weltalin.yconnect.sso.api.remoteconfiguration.RemoteConfigurationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONException
import java.io.IOException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Timer
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern
import kotlin.reflect.KClass

/**
 * Holder whose role is selected by [kind]; the meaning of [target], [helper] and [state]
 * depends on the constructor that was used.
 */
class MultiRoleHolder : ContinuationHolder, PausableHolder, EventListener2, Supplier2, Runnable2, Consumer2, ResultProvider {

    /**
     * Role code. load, register, unregister and toString branch on it, while every other method
     * assumes the right role without checking, so a call made for another role fails with a
     * ClassCastException on its first cast.
     */
    @JvmField val kind: Byte

    /**
     * Untyped slots whose types depend on the role; the constructors below show what each role
     * stores here.
     */
    @JvmField var target: Any? = null
    @JvmField var helper: Any? = null
    @JvmField var state: Any? = null

    /**
     * Kinds 6, 13, 21, 23 and 26 get their own contents, and any other code becomes a multipart
     * builder used by setType, addPart and build.
     */
    constructor(b1: Byte) {
        kind = b1
        when (b1.toInt()) {
            6 -> {
                // Kind 6 sets up trackEvent: helper remembers which events were already sent per
                // session, and state is the set of event kinds trackEvent accepts at all.
                val request = BatchRequest(6)
                val tag = ByteTag()
                target = request
                helper = tag
                state = setOf(
                    AnalyticsKind.TRACKING_LOADED,
                    AnalyticsKind.TRACKING_BUFFER_START,
                    AnalyticsKind.TRACKING_BUFFER_FINISH,
                    AnalyticsKind.TRACKING_FULL_SCREEN,
                    AnalyticsKind.TRACKING_EXIT_FULL_SCREEN,
                    AnalyticsKind.TRACKING_MUTE,
                    AnalyticsKind.TRACKING_UNMUTE,
                    AnalyticsKind.TRACKING_PAUSE,
                    AnalyticsKind.TRACKING_RESUME
                )
            }
            13 -> { target = EventBuffer() }
            21 -> {
                // Kind 21 sets up per-thread storage for set and get: the reference holds the
                // value map for non-main threads, and helper is the lock that set takes.
                target = AtomicReference<Any?>(PanelConstants.NONE)
                helper = Any()
            }
            23 -> { target = LruMap(8) }
            26 -> {
                target = WeakHashMap<Any?, Any?>()
                helper = WeakHashMap<Any?, Any?>()
                state = WeakHashMap<Any?, Any?>()
            }
            else -> {
                // A fresh random UUID gives every builder its own boundary; build passes it to
                // MultipartRequestBody as UTF-8 bytes.
                val boundary = UUID.randomUUID().toString()
                target = ByteStrings.encodeUtf8(boundary)
                helper = MultipartRequestBody.MIXED
                // Parts collect here in the order addPart receives them, and build refuses to run
                // while the list is empty.
                state = ArrayList<Any?>()
            }
        }
    }

    /**
     * Only kind is set and all three slots stay null.
     */
    constructor(b1: Byte, z: Boolean) {
        kind = b1
    }

    /**
     * Stores the three values unchanged in the order target, helper, state.
     */
    constructor(first: Any?, second: Any?, third: Any?, b1: Byte) {
        kind = b1
        target = first
        helper = second
        state = third
    }

    /**
     * Kind 15, used by load: the token source is asked first, then the API, then the store.
     */
    constructor(tokenSource: MultiRoleHolder, configurationApi: ConfigurationApi, store: ConfigurationStore) {
        kind = 15
        this.target = tokenSource
        this.helper = configurationApi
        this.state = store
    }

    constructor(d: ReflectiveCrashReportStream, c: ReactiveCrashReportStream) {
        kind = 9
        target = d
        helper = c
        // Starts each kind-9 holder with its own empty concurrent map.
        state = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Kind 22 keeps the context and dispatchers as given; any other code builds a store, a
     * location data source and a notifier holder from the same context.
     */
    constructor(b: Context, c: Dispatchers2, b1: Byte) {
        kind = b1
        when (b1.toInt()) {
            22 -> {
                target = b
                helper = c
            }
            else -> {
                val gdb = Store(b, c)
                val fb = LocationDataSource(b)
                val co = StateHolder(WeatherNotifier(b), 27)
                target = gdb
                helper = fb
                state = co
            }
        }
    }

    constructor(registrar: Registrar) {
        kind = 5
        // Kind 5 starts with a counter at 0 and a flag at 1, and the callback holds a reference
        // back to this holder.
        target = PendingCounter(0)
        helper = SyncFlag(1)
        state = RegistrarCallback(this, registrar, 28)
    }

    constructor(d: AccessibilityHolder, c: DrawerContentDescriptionProvider, b: LoadOptions) {
        kind = 17
        target = d
        helper = c
        state = b
    }

    /**
     * Kind 20, used by postUpdate: tasks go to a handler on the main looper, and state keeps the
     * last task posted.
     */
    constructor(service: SystemForegroundService) {
        kind = 20
        target = ForegroundDispatcher(service, true)
        helper = Handler(Looper.getMainLooper())
    }

    /**
     * Kind 3, used by getValue: the producer is only called when the arguments are first needed.
     */
    constructor(argsClass: KClass<*>, argumentProducer: () -> Any?) {
        kind = 3
        this.target = argsClass
        this.helper = argumentProducer
    }

    /**
     * Kind 8 builds a BackCallback tied to this holder; register and unregister attach it to the
     * view's dispatcher.
     */
    constructor(view: View, owner: BackEventOwner) {
        kind = 8
        this.target = view
        this.helper = owner
        state = BackCallback(this, 2)
    }

    /**
     * Kind 7 is the view-group variant; register attaches it as an overlay callback instead of the
     * default one.
     */
    constructor(viewGroup: ViewGroup, onBack: () -> Any?) {
        kind = 7
        this.target = viewGroup
        this.helper = onBack
        state = BackCallback(this, 3)
    }

    constructor(receiver: ReflectiveReceiver, methods: Array<Method>, method: Method) {
        kind = 28
        this.target = receiver
        this.helper = methods
        this.state = method
    }

    /**
     * Arguments are not stored in parameter order. logRefresh reads target as the trigger, helper
     * as the online flag (null drops the field), and state as the holder that owns the logger.
     */
    constructor(d: InteractivePdfDocumentHolder, b: RefreshTrigger, c: Boolean?) {
        kind = 27
        state = d
        target = b
        helper = c
    }

    /**
     * Kind 10 builds the format that dispatch publishes and consume updates: the container MIME is
     * fixed and the sample MIME is the one passed in.
     */
    constructor(sampleMimeType: String) {
        kind = 10
        val dz = StatsHolder()
        dz.containerMimeType = MimeTypeUtils.mimeOf("video/mp2t")
        dz.sampleMimeType = MimeTypeUtils.mimeOf(sampleMimeType)
        target = Format2(dz)
    }

    constructor(b: BundleHolder, c: List<Any?>, d: MultiRoleHolder?) {
        kind = 12
        this.target = b
        this.helper = c
        this.state = d
    }

    /**
     * Kind 24, built by getInstance. requestLocation later replaces state with its GpsModel, which
     * stopLocationUpdates then reads.
     */
    constructor(d: Context, b: LocationManager?) {
        kind = 24
        state = LocationWaiters()
        target = d
        helper = b
    }

    constructor(d: PrefStore, b: ByteBuffer) {
        kind = 18
        state = d
        target = b
        // The read-only view shares content with the buffer in target but keeps its own position
        // and limit.
        helper = b.asReadOnlyBuffer()
    }

    /**
     * For kind 4, toString prints helper as the uri, target as the action and state as the MIME
     * type.
     */
    constructor(b1: Byte, uri: Any?, mimeType: Any?, action: String?) {
        kind = b1
        helper = uri
        target = action
        state = mimeType
    }

    constructor(scope: ParentScope, parent: MultiRoleHolder?) {
        kind = 25
        this.target = scope
        this.helper = parent
        // Snapshot of the scope's value at construction; hasChanged compares the live value
        // against this same instance.
        state = scope.value
    }

    /**
     * Kind 14 recorder: target holds opcodes and their int arguments, helper holds object
     * arguments in call order, and state is the value getResult returns.
     */
    constructor(value: Any?) {
        kind = 14
        target = IntStack()
        helper = ObjectList()
        state = value
    }

    /**
     * Kind 15 chains the token, the fetch and the save. Any other kind is treated as kind 17 and
     * maps a fetched value.
     */
    suspend fun load(): Result<Any?> {
        return when (kind.toInt()) {
            15 -> {
                val tokenResult = (target as MultiRoleHolder).load()
                val tokenError = tokenResult.exceptionOrNull()
                // A token failure skips the fetch and is passed on as the response error, so the
                // returned failure always carries the first error that occurred.
                val responseResult: Result<Any?> = if (tokenError == null) {
                    val tokenInfo = tokenResult.getOrNull() as TokenInfo
                    (helper as ConfigurationApi).fetch(tokenInfo.token)
                } else {
                    Result.failure(tokenError)
                }
                val responseError = responseResult.exceptionOrNull()
                if (responseError == null) {
                    val configuration = PanelConstants.toConfiguration(responseResult.getOrNull() as ConfigurationResponse)
                    val store = state as ConfigurationStore
                    // Saving runs on the store's dispatcher and finishes before success is
                    // returned; an exception from save leaves load as an exception, not as
                    // Result.failure.
                    withContext(store.dispatcher) { store.save(configuration) }
                    Result.success<Any?>(configuration)
                } else {
                    Result.failure(responseError)
                }
            }
            else -> {
                val loaded = (target as AccessibilityHolder).fetch()
                // Only reached for holders built by the kind-17 constructor; otherwise the casts
                // fail.
                ResultMapper.map(loaded, helper as DrawerContentDescriptionProvider, state as LoadOptions)
            }
        }
    }

    /** True unless this holder and every parent still hold their initial value. */
    fun hasChanged(): Boolean {
        // Uses identity, so an equal but different object counts as a change. When the value is
        // unchanged, the answer comes from the parent chain, and a null parent ends it with false.
        if ((target as ValueHolder).getValue() === state) {
            val parent = helper as MultiRoleHolder?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    /** Replays the recorded operations onto [applier]. */
    fun applyTo(applier: AbstractApplier, tracker: ApplyTracker) {
        // Opcode layout shared with the recording methods: 0 up; 1 down with one object; 2 remove
        // with two ints; 3 move with three ints; 4 clear; 5 and 6 insert with one int and one
        // object; 7 applyChange with two objects, block first; 8 reuse. For example,
        // insertTopDown(2, n) records 5, 2 plus n, and replay reads 5, then 2, then the next
        // object n.
        val ops = target as IntStack
        val size = ops.size
        val objects = helper as ObjectList
        val reusedNodes = ObjectList()
        try {
            var index = 0
            var objectIndex = 0
            try {
                while (index < size) {
                    // An unknown opcode matches no branch and consumes only its own slot.
                    when (ops.get(index++)) {
                        0 -> applier.up()
                        1 -> {
                            applier.down(objects.get(objectIndex))
                            objectIndex++
                        }
                        2 -> applier.remove(ops.get(index++), ops.get(index++))
                        3 -> applier.move(ops.get(index++), ops.get(index++), ops.get(index++))
                        4 -> applier.clear()
                        5 -> applier.insertTopDown(ops.get(index++), objects.get(objectIndex++))
                        6 -> applier.insertBottomUp(ops.get(index++), objects.get(objectIndex++))
                        7 -> {
                            @Suppress("UNCHECKED_CAST")
                            val block = objects.get(objectIndex++) as (Any?, Any?) -> Unit
                            applier.applyChange(objects.get(objectIndex++), block)
                        }
                        8 -> {
                            val node = applier.current
                            if (node is ReusableNode) {
                                // onReuse runs only for reusable nodes the tracker still lists as
                                // pending, but every current node is recorded for the error
                                // report.
                                if ((tracker.pendingNodes as NodeSet).contains(node)) {
                                    node.onReuse()
                                }
                            }
                            reusedNodes.add(node)
                            applier.reuse()
                        }
                    }
                }
                // Checks that every recorded object was used by the operations.
                if (objectIndex != objects.size) {
                    ComposeErrors.runtimeError("Applier operation size mismatch")
                }
                // Cleared only after a full replay, so the next recording starts empty; after a
                // failure both lists are handed intact to the exception.
                objects.clear()
                ops.size = 0
            } catch (e: Exception) {
                // index was already advanced past everything read, so index - 1 is the position of
                // the last int read, which is the last argument, not the opcode, for operations
                // that take arguments.
                throw ChangeListApplyException(objects, reusedNodes, ops, index - 1, e)
            }
        } finally {
            // Runs whether the replay succeeded or threw.
            applier.onEndChanges()
        }
    }

    fun postUpdate(update: ForegroundUpdate) {
        // The previous pending task runs synchronously before being replaced, so its update is
        // applied before the newer one is queued.
        val pending = state as ForegroundUpdateTask?
        pending?.run()
        val task = ForegroundUpdateTask(target as ForegroundDispatcher, update)
        // Kept in state so the next postUpdate can find it; posting at the front makes the new
        // task run ahead of other queued main-thread messages.
        state = task
        (helper as Handler).postAtFrontOfQueue(task)
    }

    /** Stores [value] for the calling thread; the main thread uses [state] directly. */
    fun set(value: Any?) {
        val threadId = ThreadIds.currentThreadId()
        // The main thread writes the field directly without the lock; get reads it the same way.
        if (threadId == MainThread.id) {
            state = value
            return
        }
        synchronized(helper!!) {
            @Suppress("UNCHECKED_CAST")
            val reference = target as AtomicReference<Any?>
            val values = reference.get() as ThreadValueMap
            val index = values.indexOf(threadId)
            // An existing entry for this thread is overwritten in place; otherwise with() returns
            // a map that also holds the new thread, and it is published through the reference.
            if (index >= 0) {
                values.values[index] = value
                return
            }
            reference.set(values.with(threadId, value))
        }
    }

    fun setType(type: MediaTypeInfo) {
        // Only the "multipart" type is accepted; a type such as "text" goes to ArgumentErrors.fail
        // and helper keeps its current media type.
        if (type.type == "multipart") {
            helper = type
            return
        }
        ArgumentErrors.fail("multipart != ", type)
    }

    override fun isActive(): Boolean {
        // True once getValue has built and cached the arguments.
        return (state as NavArgs?) != null
    }

    override fun consume(data: ParsableBuffer) {
        Checks.checkStateNotNull(helper as TimestampTracker?)
        val tracker = helper as TimestampTracker
        val timestampUs: Long = synchronized(tracker) {
            val lastTimestampUs = tracker.lastTimestampUs
            // A tracker that already has a timestamp adds the offset to it, so a last value of
            // 1000 with an offset of 500 gives 1500; a tracker with no last value supplies its
            // initial timestamp.
            if (lastTimestampUs != TIME_UNSET) lastTimestampUs + tracker.offsetUs else tracker.initialTimestampUs()
        }
        val offsetTracker = helper as TimestampTracker
        val offsetUs: Long = synchronized(offsetTracker) {
            offsetTracker.offsetUs
        }
        // Nothing is written until both values are known, so data that arrives earlier is dropped.
        if (timestampUs != TIME_UNSET && offsetUs != TIME_UNSET) {
            val format = target as Format2
            // The format is rebuilt and published again only when the offset changes, and the new
            // copy replaces target so the next call compares against it.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = offsetUs
                val updated = Format2(builder)
                target = updated
                (state as SampleOutput).format(updated)
            }
            // The whole remaining buffer is written as one sample at the computed timestamp.
            val size = data.bytesLeft()
            (state as SampleOutput).sampleData(data, size, 0)
            (state as SampleOutput).sampleMetadata(timestampUs, 1, size, 0, null)
        }
    }

    /**
     * Kind 7 registers on the view group's dispatcher as an overlay; every other kind treats
     * target as a View and registers a default callback. Nothing happens when no dispatcher is
     * found.
     */
    override fun register() {
        when (kind.toInt()) {
            7 -> {
                val dispatcher = (target as ViewGroup).findOnBackInvokedDispatcher()
                if (dispatcher != null) {
                    BackDispatcherCompat.registerOverlay(dispatcher, state as BackCallback)
                }
            }
            else -> {
                val dispatcher = (target as View).findOnBackInvokedDispatcher()
                if (dispatcher != null) {
                    BackDispatcherCompat.registerDefault(dispatcher, state as BackCallback)
                }
            }
        }
    }

    /**
     * Must run before consume: it stores the tracker consume reads from helper and the output it
     * reads from state, and it publishes the initial format.
     */
    override fun dispatch(timestampTracker: TimestampTracker, outputs: ExtractorOutputs, idGenerator: TrackIdGenerator) {
        helper = timestampTracker
        idGenerator.generateNewId()
        idGenerator.checkInitialized()
        val output = outputs.track(idGenerator.trackId, 5)
        state = output
        output.format(target as Format2)
    }

    /**
     * Kinds 7 and 8 remove the back callback. Other kinds remove the listener in state from the
     * list under key target, and write the list back only when entries remain.
     */
    override fun unregister() {
        when (kind.toInt()) {
            7 -> {
                val dispatcher = (target as ViewGroup).findOnBackInvokedDispatcher()
                dispatcher?.unregisterOnBackInvokedCallback(state as BackCallback)
            }
            8 -> {
                val dispatcher = (target as View).findOnBackInvokedDispatcher()
                dispatcher?.unregisterOnBackInvokedCallback(state as BackCallback)
            }
            else -> {
                val listeners = helper as EventBuffer
                val key = target as String
                @Suppress("UNCHECKED_CAST")
                val list = listeners.get(key) as MutableList<Any?>?
                list?.remove(state as () -> Any?)
                if (list != null && !list.isEmpty()) {
                    listeners.set(key, list)
                }
            }
        }
    }

    /**
     * The recording methods below push the opcode and then its int arguments, and add objects in
     * the same order applyTo reads them.
     */
    override fun insertTopDown(index: Int, instance: Any?) {
        val ops = target as IntStack
        ops.push(5)
        ops.push(index)
        (helper as ObjectList).add(instance)
    }

    override fun down(node: Any?) {
        (target as IntStack).push(1)
        (helper as ObjectList).add(node)
    }

    override fun getValue(): Any? {
        val argsClass = target as KClass<*>
        val cached = state as NavArgs?
        if (cached == null) {
            @Suppress("UNCHECKED_CAST")
            val bundle = (helper as () -> Any?).invoke() as Bundle
            val methodMap = NavArgsCache.methodMap
            var method = methodMap.get(argsClass) as Method?
            if (method == null) {
                // Looks up a public fromBundle method with one parameter, whose type is the first
                // entry of the cached argument types. The result is cached per class, so later
                // instances of the same class skip reflection.
                method = argsClass.java.getMethod("fromBundle", *Arrays.copyOf(NavArgsCache.argumentTypes, 1))
                methodMap.put(argsClass, method)
            }
            // Called with a null receiver because fromBundle is static; the result is cached in
            // state, so the producer and the reflective call run only once per holder.
            val args = method!!.invoke(null, bundle) as NavArgs
            state = args
            return args
        }
        return cached
    }

    override fun reuse() {
        (target as IntStack).push(8)
    }

    override fun move(from: Int, to: Int, count: Int) {
        val ops = target as IntStack
        ops.push(3)
        ops.push(from)
        ops.push(to)
        ops.push(count)
    }

    override fun applyChange(value: Any?, block: (Any?, Any?) -> Unit) {
        (target as IntStack).push(7)
        val objects = helper as ObjectList
        // The block is added before its value, matching opcode 7 in applyTo.
        objects.add(block)
        objects.add(value)
    }

    override fun remove(index: Int, count: Int) {
        val ops = target as IntStack
        ops.push(2)
        ops.push(index)
        ops.push(count)
    }

    override fun onResult(result: Any?) {
        val token = result as TokenResponse?
        val task = helper as LoginTask
        val params = state as LoginParams
        // A null token ends with get_token_error, and the callback and listener are kept.
        if (token == null) {
            task.fail(YJLoginException("get_token_error", "failed to get token."))
            return
        }
        val response = params.response
        val context = task.context
        val sessionStore = jp.co.weltalin.yconnect.infrastructure.nativesession.a(context.applicationContext, AccountDataStore.getInstance())
        val accountStore = AccountDataStore.getInstance()
        val applicationContext = context.applicationContext
        val appContext = applicationContext.applicationContext
        val rawIdToken = response.idToken
        var bindFailed = false
        val saved = run {
            // An ID token that cannot be parsed makes saved false, which leads to
            // save_token_error.
            val idToken = try {
                IdToken(rawIdToken)
            } catch (e: IllegalArgumentException) {
                e.message
                return@run false
            }
            val userId = idToken.payload.subject
            val savedIds = accountStore.getSavedUserIds(appContext)
            if (savedIds != null) {
                @Suppress("UNCHECKED_CAST")
                val ids = (savedIds as Iterable<String>).map { UserId(it) }
                // Data already saved for the same user is deleted before the new session is
                // written.
                if (ids.contains(userId)) {
                    accountStore.deleteUserData(appContext, userId.value)
                }
            }
            val accessToken = token.accessToken
            val expiresAt = token.expiresAt
            val refreshToken = token.refreshToken
            val tokens = LoginTokens(AccessToken(accessToken, expiresAt), refreshToken)
            // Saving counts as successful unless the session store returns a FailureResult.
            sessionStore.g(LoginSession(idToken, tokens)) !is FailureResult
        }
        if (!saved) {
            task.fail(YJLoginException("save_token_error", "failed to save token"))
        } else {
            val loginContext = task.context
            // After a successful save, three stored values about logout time, the login prompt and
            // credential-less launches are removed.
            val preferences = loginContext.getSharedPreferences("YconnectAppLoginData", 0)
            val editor = preferences.edit()
            editor.remove("last_logout_time")
            editor.apply()
            val editor2 = preferences.edit()
            editor2.remove("login_promotion_dialog_display_time")
            editor2.apply()
            val editor4 = preferences.edit()
            editor4.remove("num_of_launched_app_with_no_credentials")
            editor4.apply()
            val loginResponse = params.response
            val listener = task.listener as LoginListener?
            if (listener != null) {
                val serviceUrl = loginResponse.serviceUrl
                val flag = params.interactive
                // The listener gets the service URL only when the response has one; otherwise the
                // overload without it is used.
                if (serviceUrl != null) {
                    listener.onLoginSucceeded(serviceUrl, flag)
                } else {
                    listener.onLoginSucceeded(flag)
                }
            }
            val loginData = SharedLoginData(SessionHolder.current?.value, loginResponse.idToken)
            val saver = SharedDataSaver(task.context)
            // Under the saver's lock, a 5000 ms timer is started, and a bind to the shared data
            // service is attempted in each package found. Each connection is kept even when
            // bindService returns false, and boundCount counts only successful binds.
            synchronized(saver) {
                val timer = Timer()
                saver.timer = timer
                timer.schedule(saver.timeoutTask as TimeoutTask, 5000L)
                saver.finished = false
                saver.connections = ArrayList<Any?>()
                @Suppress("UNCHECKED_CAST")
                for (packageName in (saver.packageLookup as PackageLookup).findPackages() as ArrayList<String>) {
                    try {
                        val connection = SaveConnection(saver, loginData, saver)
                        val intent = Intent()
                        intent.setClassName(packageName, SharedDataService::class.java.name)
                        if ((saver.context as Context).bindService(intent, connection, 1)) {
                            saver.boundCount++
                        }
                        @Suppress("UNCHECKED_CAST")
                        (saver.connections as ArrayList<Any?>).add(connection)
                    } catch (e: Exception) {
                        // Only the first binding failure is logged.
                        if (!bindFailed) {
                            (saver.logger as ErrorLogger).error("saveShared:bindService", e)
                        }
                        e.message
                        bindFailed = true
                    }
                }
                // With no successful bind, nothing will finish the save later, so it is finished
                // at once instead of waiting for the timer.
                if (saver.boundCount == 0) {
                    saver.finish()
                }
            }
            // Cleared only on the success path, after the listener and the shared-data save have
            // started.
            task.callback = null
            task.listener = null
        }
    }

    override fun up() {
        (target as IntStack).push(0)
    }

    override fun create(): ApiTask {
        val params = state as LoginParams
        val request = params.request
        val response = params.response
        // Builds the token request from the login parameters: client ID and nonce from the
        // request, ID token and code from the response.
        return TokenRequestTask(target as Context, request.client.clientId as String, response.idToken, response.code, request.nonce.value)
    }

    override fun insertBottomUp(index: Int, instance: Any?) {
        val ops = target as IntStack
        ops.push(6)
        ops.push(index)
        (helper as ObjectList).add(instance)
    }

    override fun getResult(): Any? {
        // For kind 14, this is the value passed to the constructor.
        return state
    }

    fun addPart(headers: HeaderList, body: RequestBodyData) {
        // Part headers may not set Content-Type or Content-Length; Content-Type is checked first,
        // so a part with both reports Content-Type.
        if (headers.get("Content-Type") == null) {
            if (headers.get("Content-Length") == null) {
                val part = MultipartPart(headers, body)
                @Suppress("UNCHECKED_CAST")
                (state as ArrayList<Any?>).add(part)
                return
            }
            Preconditions.throwIllegalArgument("Unexpected header: Content-Length")
            return
        }
        Preconditions.throwIllegalArgument("Unexpected header: Content-Type")
    }

    fun build(): MultipartRequestBody? {
        @Suppress("UNCHECKED_CAST")
        val parts = state as ArrayList<Any?>
        // Copies the parts, so parts added later do not change a body that was already built.
        if (!parts.isEmpty()) {
            return MultipartRequestBody(target as ByteStringValue, helper as MediaTypeInfo, ImmutableLists.copyOf(parts))
        }
        Preconditions.throwIllegalState("Multipart body must have at least one part.")
        return null
    }

    fun stopLocationUpdates() {
        val model = state as GpsModel?
            ?: throw UninitializedPropertyAccessException("lateinit property gpsModel has not been initialized")
        model.client.removeLocationUpdates(model)
        val pending = model.pendingResult
        // Completing the pending result with null lets a collector waiting on it resume.
        pending?.complete(null)
    }

    override fun toString(): String {
        return when (kind.toInt()) {
            4 -> {
                // Only kind 4 has a custom form; fields that are null are left out, so a request
                // with only an action prints "NavDeepLinkRequest{ action=... }".
                val mimeType = state as String?
                val action = target as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = helper as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                builder.append(" }").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Sends "userinfo_refresh" through the document holder's logger. For example, success with no
     * error, incomplete null and online false gives status "1", elapsed in milliseconds, the
     * trigger, and is_online "0".
     */
    fun logRefresh(elapsed: Long, success: Boolean, error: Throwable?, incomplete: Boolean?) {
        val zero = "0"
        val status = if (success) "1" else "0"
        val params = mutableMapOf(
            "status" to status,
            "elapsed" to DurationUtils.toMillis(elapsed).toString(),
            "trigger" to (target as RefreshTrigger).value
        )
        if (error != null) {
            var name = error.javaClass.simpleName
            // Anonymous classes have an empty simple name, so the full class name is used for
            // them.
            if (name.length == 0) {
                name = error.javaClass.name
            }
            if (error is ApiClientException) {
                val code = error.a
                // API client errors add ":" and their code, or ":" alone when the code is null.
                name = "$name:${code ?: ""}"
            }
            params["exception"] = name
        }
        if (incomplete != null) {
            params["is_incomplete"] = if (incomplete) "1" else "0"
        }
        val online = helper as Boolean?
        if (online != null) {
            params["is_online"] = if (online) "1" else zero
        }
        ((state as InteractivePdfDocumentHolder).logger as EventLogger).log("userinfo_refresh", params)
    }

    @Throws(RemoteConfigurationException::class)
    fun fetchRemoteConfiguration() {
        val client = state as HttpClientWrapper
        val parameters = HttpParameters()
        // The client ID comes from target, and the response is read from the client in state.
        parameters.put("client_id", target as String)
        parameters.put("sdk_version", "7.7.1")
        parameters.put("os", "Android")
        val headers = HttpHeaders()
        try {
            client.get("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/remote-configuration", parameters, headers)
        } catch (e: IOException) {
            // Network failures and non-200 statuses become RemoteConfigurationException, and
            // helper keeps its earlier value.
            throw RemoteConfigurationException("network error has occurred")
        }
        if (client.statusCode != 200) {
            throw RemoteConfigurationException("An unexpected error has occurred")
        }
        val cacheControl: String? = client.responseHeaders.get("Cache-Control")
        var maxAge: Int? = null
        if (cacheControl != null) {
            // max-age is in seconds; "max-age=60" gives 60, which becomes 60000 ms below.
            val matcher = Pattern.compile("max-age=(\\d+)").matcher(cacheControl)
            if (matcher.find()) {
                maxAge = Integer.valueOf(matcher.group(1))
            }
        }
        // Cache lifetime in milliseconds, 15 minutes when the server sends no max-age.
        val expiresIn = if (maxAge == null) 900000 else maxAge * 1000
        val body = client.responseBody
        try {
            // helper is replaced only when the body parses, so a JSON error leaves the earlier
            // configuration in place.
            helper = RemoteConfiguration(body, expiresIn)
        } catch (e: JSONException) {
            throw RemoteConfigurationException("An unexpected error has occurred")
        }
    }

    /** Returns the value stored for the calling thread, or null if none was set. */
    fun get(): Any? {
        val threadId = ThreadIds.currentThreadId()
        if (threadId == MainThread.id) {
            return state
        }
        // Other threads read the current map from the reference without taking the lock that set
        // uses.
        val values = (target as AtomicReference<*>).get() as ThreadValueMap
        val index = values.indexOf(threadId)
        if (index >= 0) {
            return values.values[index]
        }
        return null
    }

    suspend fun requestLocation(callback: LocationConsumer) {
        val context = target as Context
        PriorityValidator.validate(102)
        // These work out to a minimum of 180000 and a maximum of 300000, passed next to the 300000
        // interval.
        val min = Math.min(180000L, 300000L)
        val max = Math.max(0L, 300000L)
        val source = WorkSource(null)
        val request = LocationRequest(
            102, 300000L, min, max, Long.MAX_VALUE, Long.MAX_VALUE,
            Int.MAX_VALUE, 0.0f, true, -1L, 0, 0, false, source, null
        )
        state = GpsModel(context, request)
        System.currentTimeMillis()
        try {
            // withTimeout signals its 540000 ms limit with a CancellationException, which is
            // caught, as is an aborted request; both fall through to stopLocationUpdates below.
            withTimeout(540000L) {
                (state as GpsModel).collectLocations(callback)
            }
        } catch (e: CancellationException) {
        } catch (e: RequestAbortedException) {
        } catch (e: Throwable) {
            // Any other error also stops updates before it is rethrown, so updates are removed on
            // every path.
            stopLocationUpdates()
            throw e
        }
        stopLocationUpdates()
        System.currentTimeMillis()
    }

    fun trackEvent(ad: AdSession, sessionId: String, playback: PlaybackInfo, event: TrackingEvent, scope: CoroutineScope) {
        val tracked = helper as ByteTag
        val type = event.type()
        // Only event types in the accepted set are handled, and shouldTrack then lets each event
        // through once per session before markTracked records it.
        if ((state as Set<*>).contains(type)) {
            event.toString()
            if (tracked.shouldTrack(sessionId, event)) {
                tracked.markTracked(sessionId, event)
                // Each ordinal picks an action and code; for example, ordinal 1 launches
                // AdTrackingAction with code 0. Ordinals 3 to 7 do nothing, and anything above 13
                // throws.
                when (event.type().ordinal) {
                    0 -> {
                        launchInScope(scope, PlayerTrackingAction(this, ad, playback, 0))
                        return
                    }
                    1 -> {
                        launchInScope(scope, AdTrackingAction(this, ad, 0))
                        return
                    }
                    2 -> {
                        launchInScope(scope, AdTrackingAction(this, ad, 1))
                        return
                    }
                    3, 4, 5, 6, 7 -> {}
                    8 -> launchInScope(scope, AdTrackingAction(this, ad, 2))
                    9 -> {
                        launchInScope(scope, AdTrackingAction(this, ad, 3))
                        return
                    }
                    10 -> {
                        launchInScope(scope, PlayerTrackingAction(this, ad, playback, 1))
                        return
                    }
                    11 -> {
                        launchInScope(scope, PlayerTrackingAction(this, ad, playback, 2))
                        return
                    }
                    12 -> {
                        launchInScope(scope, AdTrackingAction(this, ad, 4))
                        return
                    }
                    13 -> {
                        launchInScope(scope, AdTrackingAction(this, ad, 5))
                        return
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    companion object {

        @JvmField
        var sharedInstance: MultiRoleHolder? = null

        /**
         * Marks a time value that has not been set; consume compares timestamps and offsets
         * against it.
         */
        private const val TIME_UNSET = -9223372036854775807L

        @JvmStatic
        fun launchInScope(scope: CoroutineScope, block: () -> Any?) {
            // Launches the block in a new coroutine and discards its result, so trackEvent returns
            // without waiting for it.
            scope.launch { block() }
        }

        @JvmStatic
        fun getInstance(context: Context): MultiRoleHolder {
            var instance = sharedInstance
            if (instance == null) {
                // The application context is used, so the shared instance does not keep the
                // caller's context alive.
                val applicationContext = context.applicationContext
                instance = MultiRoleHolder(applicationContext, applicationContext.getSystemService("location") as LocationManager?)
                sharedInstance = instance
            }
            return instance
        }
    }
}
