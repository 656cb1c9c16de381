/*
 * Keeps one untyped value, filled by the chosen constructor or setter, and implements many
 * unrelated callbacks whose methods each cast that value to the type they need. An instance
 * therefore serves only the methods that match what it holds, and any other call throws
 * ClassCastException. The companion keeps one process-wide instance built through the sign-in
 * branch, and schedules lazy-layout prefetches for a holder whose value is a LazyPrefetchOwner.
 * Each build method reads what its setter stored, so the setter must run first.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.os.Trace
import android.text.TextUtils
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.nio.BufferOverflowException
import java.nio.ByteBuffer
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException

class SharedHolder : MenuBuilderCallback, MenuPresenterCallback, MenuHoverListener, HttpCallback<Any?>,
    FabSize, NeighborProvider<Any?>, SettingsContinuation<Any?, Void> {
    companion object {
        /**
         * Holds the shared instance, which is built from the application context and never from
         * the caller's own context.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: SharedHolder? = null

        /**
         * Get singleton object
         */
        @JvmStatic
        fun getInstance(context: Context): SharedHolder {
            // Both locks use the same class object, so the inner one is reentrant; the instance is
            // created at most once, with byte 0, which takes the sign-in branch.
            return synchronized(SharedHolder::class.java) {
                val applicationContext = context.applicationContext
                synchronized(SharedHolder::class.java) {
                    var current = instance
                    if (current == null) {
                        current = SharedHolder(applicationContext, 0.toByte())
                        instance = current
                    }
                    current
                }
            }
        }

        /**
         * When no handle provider is attached, nothing is scheduled and
         * PrefetchDefaults.EMPTY_HANDLE is returned.
         */
        @JvmStatic
        fun schedulePrefetch(holder: SharedHolder, index: Int): PrefetchHandle {
            val owner = holder.value as LazyPrefetchOwner
            val snapshot = SnapshotScope.currentSnapshot()
            val observer = if (snapshot != null) snapshot.readObserver() else null
            // Observation is suspended for this read; the finally block restores the previous
            // observer even if the read throws, so later reads are tracked again.
            val nonObservable = SnapshotScope.makeCurrentNonObservable(snapshot)
            // read the layout info without registering a state read
            val layoutInfo = try {
                owner.layoutInfoState.value as LayoutInfoSnapshot
            } finally {
                SnapshotScope.restoreNonObservable(snapshot, nonObservable, observer)
            }
            val prefetchState = owner.prefetchState
            val constraints = layoutInfo.childConstraints
            val urgent = owner.prefetchUrgently
            val itemSpec = PrefetchItemSpec(index, layoutInfo)
            val provider = prefetchState.handleProvider
            if (provider != null) {
                val metrics = prefetchState.metrics
                val scheduler = provider.scheduler as PrefetchScheduler
                val isFrameScheduler = scheduler is FramePrefetchScheduler
                val request = PrefetchRequest(provider, index, metrics, itemSpec)
                request.constraints = PackedConstraints(constraints)
                // A frame scheduler queues the request at priority 1 when urgent and 0 otherwise,
                // and posts itself on its view only when no frame is pending, so one post serves
                // many requests.
                if (isFrameScheduler) {
                    if (urgent) {
                        val frameScheduler = scheduler as FramePrefetchScheduler
                        frameScheduler.requests.add(PrioritizedRequest(1, request))
                        if (!frameScheduler.frameScheduled) {
                            frameScheduler.frameScheduled = true
                            frameScheduler.view.post(frameScheduler)
                        }
                    } else {
                        val frameScheduler = scheduler as FramePrefetchScheduler
                        frameScheduler.requests.add(PrioritizedRequest(0, request))
                        if (!frameScheduler.frameScheduled) {
                            frameScheduler.frameScheduled = true
                            frameScheduler.view.post(frameScheduler)
                        }
                    }
                } else {
                    scheduler.schedule(request)
                }
                Trace.setCounter("compose:lazy:schedule_prefetch:index", index.toLong())
                return request
            }
            return PrefetchDefaults.EMPTY_HANDLE
        }
    }

    /**
     * Its type depends on the constructor or setter used, and each method below casts it.
     */
    @JvmField
    var value: Any? = null

    /**
     * Builds one row of ArcSegment per interval between consecutive time points, with one segment
     * per coordinate pair. arcModes needs timePoints.size - 1 entries and points needs
     * timePoints.size. Example: three time points and points of four values give 2 rows of 2
     * segments.
     */
    constructor(arcModes: IntArray, timePoints: FloatArray, points: Array<FloatArray>) {
        val count = timePoints.size - 1
        val arcs = arrayOfNulls<Array<ArcSegment?>>(count)
        var lastMode = 1
        var mode = 1
        for (i in 0 until count) {
            // 3 alternates between the two start directions (1 and 2)
            when (arcModes[i]) {
                // Input 0 passes mode 3 on without touching lastMode; an unknown input keeps the
                // previous mode, which is 1 for the first interval.
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    // Starting from lastMode 1, inputs [3, 3] give modes 2 then 1; inputs 1 and 2
                    // reset the alternation.
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
                else -> {}
            }
            val start = points[i]
            val end = points[i + 1]
            val startTime = timePoints[i]
            val endTime = timePoints[i + 1]
            // Rounds up; start pair k, k+1 is matched with the same pair of end.
            val segmentCount = start.size / 2 + start.size % 2
            val segments = arrayOfNulls<ArcSegment>(segmentCount)
            for (j in 0 until segmentCount) {
                val k = j * 2
                segments[j] = ArcSegment(mode, startTime, endTime, start[k], start[k + 1], end[k], end[k + 1])
            }
            arcs[i] = segments
        }
        value = arcs
    }

    constructor(marker: Short) {
    }

    /**
     * The byte selects the value: 25 wraps the application context, 26 creates bindings for this
     * holder, and any other byte loads sign-in storage.
     */
    constructor(context: Context, b: Byte) {
        when (b.toInt()) {
            25 -> value = AppContextRef(Objects.requireNonNull(context.applicationContext))
            26 -> value = Bindings.create(context, this)
            else -> {
                val storage = SignInStorage.getInstance(context)
                value = storage
                storage.loadDefaultAccount()
                val accountId = storage.read("defaultGoogleSignInAccount")
                if (!TextUtils.isEmpty(accountId)) {
                    val optionsJson = storage.read(SignInStorage.prefKey("googleSignInOptions", accountId))
                    if (optionsJson != null) {
                        try {
                            GoogleSignInOptions.a(optionsJson)
                        } catch (e: JSONException) {
                            // malformed stored options are ignored
                        }
                    }
                }
            }
        }
    }

    constructor(o: Any?) {
        this.value = o
    }

    /**
     * 16 gives the VersionProvider that selectItem needs, 17 a one-element IntArray, 20 a
     * FlagState, and anything else an empty HashSet.
     */
    constructor(b: Byte) {
        when (b.toInt()) {
            16 -> value = VersionProvider()
            17 -> value = IntArray(1)
            20 -> value = FlagState(15.toByte(), false)
            else -> value = HashSet<Any?>()
        }
    }

    constructor()

    /**
     * The end tag must follow the body with the same field number so a reader can find where the
     * group stops.
     */
    fun writeGroup(fieldNumber: Int, message: Any?, schema: MessageSchema) {
        val output = value as CodedOutput
        val protoMessage = message as ProtoMessage
        // start-group and end-group wire types
        output.writeTag(fieldNumber, 3)
        schema.writeTo(protoMessage, output.writer)
        output.writeTag(fieldNumber, 4)
    }

    /**
     * Holds both this holder's monitor and the storage's lock while clearing every stored entry.
     */
    @Synchronized
    fun clearStorage() {
        val storage = value as SignInStorage
        val lock: ReentrantLock = storage.lock
        lock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Reports the submenu as handled even when the window has no callback.
     */
    override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        val callback: Window.Callback? = (value as CompatDelegate).window.callback
        if (callback != null) {
            callback.onMenuOpened(108, subMenu)
        }
        return true
    }

    override fun getHeight(): Int {
        return (value as ExtendedFloatingActionButton).measuredHeight
    }

    /**
     * Swaps the view's own start and end padding for m0 and n0, which getPaddingStart and
     * getPaddingEnd return. Example: width 200, paddings 16 and 16, m0 20 and n0 24 give 212.
     */
    override fun getWidth(): Int {
        val a1 = (value as ExtendedFloatingActionButton)
        val mpL = a1.m0
        val n0 = a1.n0
        return a1.measuredWidth - a1.paddingStart - a1.paddingEnd + mpL + n0
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        (value as CompatDelegate).closeActionMenu(menu)
    }

    /**
     * Only messages with this menu as token are removed, which cancels the task that
     * onItemHoverEnter queued for it.
     */
    override fun onItemHoverExit(menu: MenuModel, item: MenuItem) {
        (value as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Each direct supertype maps to the mapper's lookup or, if that is null, to its declaration's
     * original. Supertypes whose declaration is null or not a ClassSymbol are skipped, so the list
     * may be shorter than the supertypes.
     */
    override fun getNeighbors(current: Any?): Iterable<Any?> {
        val mapper = value as ClassMapper
        val supertypes: Collection<TypeRef> = (current as ClassSymbol).typeConstructor().supertypes()
        val list = ArrayList<Any?>()
        for (type in supertypes) {
            val declaration = type.typeConstructor().declaration()
            val original = if (declaration != null) declaration.original() else null
            val classSymbol = if (original is ClassSymbol) original else null
            var mapped: ClassSymbol? = null
            if (classSymbol != null) {
                mapped = mapper.lookup(classSymbol)
                if (mapped == null) {
                    mapped = classSymbol
                }
            }
            if (mapped != null) {
                list.add(mapped)
            }
        }
        return list
    }

    override fun getPaddingEnd(): Int {
        return (value as ExtendedFloatingActionButton).n0
    }

    /**
     * Menu providers get the item first, in order, and the first that handles it wins; otherwise
     * the toolbar's fallback listener hands it to the action bar's window callback. Without a
     * click listener, a handling provider or a fallback, it returns false.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val clickListener: MenuItemClickListener? = (value as ActionMenuView).R
        if (clickListener != null) {
            val toolbar = (clickListener as ToolbarMenuClickListener).toolbar as Toolbar
            val iterator = (toolbar.a0.menuProviders as CopyOnWriteArrayList<*>).iterator()
            var handled = false
            while (true) {
                if (!iterator.hasNext()) {
                    val toolbarListener = toolbar.c0
                    handled = if (toolbarListener != null) {
                        ((toolbarListener as ActionBarMenuClicker).actionBar as ToolbarBackedActionBar)
                            .windowCallback.onMenuItemSelected(0, item)
                    } else {
                        false
                    }
                    break
                }
                if ((iterator.next() as MenuItemProvider).onMenuItemSelected(item)) {
                    handled = true
                    break
                }
            }
            if (handled) {
                return true
            }
            return false
        }
        return false
    }

    /**
     * Throws IllegalStateException when setProfilingTrigger stored no trigger.
     */
    fun buildProfilingEvent(): ProfilingEvent {
        val trigger = value as ProfilingTrigger?
        if (trigger != null) {
            return ProfilingEvent(trigger)
        }
        error("Missing required properties: profilingTrigger")
    }

    /**
     * Any response completes the pending result; only onFailure completes it exceptionally.
     */
    override fun onResponse(call: HttpCall<Any?>, response: HttpResponse<Any?>) {
        (value as PendingResult<Any?>).complete(response)
    }

    fun buildCodeResult(): CodeResult {
        return CodeResult(value as Int?)
    }

    /**
     * Cancels every pending hover message first. Then, if the menu is showing, it runs a task 200
     * ms later with the menu shown after it, or null when it is the last; a menu that is not
     * showing gets nothing.
     */
    override fun onItemHoverEnter(menu: MenuModel, item: MenuEntry) {
        val popup = value as CascadingPopup
        val handler: Handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(null)
        val showing = popup.showingMenus
        val size = showing.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showing[index] as ShownMenu).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next = if (index < showing.size) showing[index] as ShownMenu else null
        handler.postAtTime(SubMenuHoverRunnable(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(-2, -2)
    }

    fun buildComponent(): Component {
        return Component(value as ComponentSpec?)
    }

    override fun onFailure(call: HttpCall<Any?>, e: Throwable) {
        (value as PendingResult<Any?>).completeExceptionally(e)
    }

    override fun getPaddingStart(): Int {
        return (value as ExtendedFloatingActionButton).m0
    }

    /**
     * Picks the item with the highest version not above the current one,
     * or the lowest version when none qualifies.
     */
    suspend fun selectItem(catalog: VersionCatalog): CatalogItem? {
        val provider = value as VersionProvider
        // Only the version lookup runs on the IO dispatcher.
        val current: Int = withContext(Dispatchers.IO) { provider.currentVersion() }
        val candidates = ArrayList<Pair<Int, CatalogItem>>()
        for (item in catalog.items) {
            val version = item.version
            // Items whose version is null or not an integer are dropped.
            val pair = if (version != null) version.toIntOrNull()?.let { Pair(it, item) } else null
            if (pair != null) {
                candidates.add(pair)
            }
        }
        // With current 5 and versions 3, 7 and 9, the item at 3 is returned. With current 2 none
        // is eligible, so the lowest, 3, is returned; no numeric version gives null. Among equal
        // versions the first listed wins.
        val eligible = candidates.filter { it.first <= current }
        val best = eligible.maxByOrNull { it.first }
        if (best != null) {
            return best.second
        }
        val lowest = candidates.minByOrNull { it.first }
        if (lowest != null) {
            return lowest.second
        }
        return null
    }

    /**
     * Falls back from the node's own color to the ripple configuration's color, then to the
     * current content color, skipping any that are unspecified.
     */
    fun resolveColor(): Long {
        val node = value as ColorNode
        val color = (node.colorHolder.current as ColorSpec).color
        // 16L is the packed value of an unspecified color
        if (color != 16L) {
            return color
        }
        val config = CompositionLocals.currentValueOf(node, RippleLocals.configuration) as RippleConfig?
        if (config != null) {
            val configColor = config.color
            if (configColor != 16L) {
                return configColor
            }
        }
        return (CompositionLocals.currentValueOf(node, ContentColorLocals.contentColor) as ColorValue).value
    }

    /**
     * A missing from parameter logs an empty s_ref.
     */
    fun logLoginReferrer(uri: Uri) {
        val q = uri.getQueryParameter("from") ?: ""
        (value as EventLogger).logEvent("login", mapOf("s_ref" to q))
    }

    /**
     * Without a dispatcher handler the error is only logged.
     */
    fun onAudioSinkError(e: Exception) {
        Logger.logError("Audio sink error", e)
        val dispatcher = (value as AudioRenderer).eventDispatcher
        val handler: Handler? = dispatcher.handler
        if (handler != null) {
            handler.post(AudioEventTask(dispatcher, e, 8.toByte()))
        }
    }

    /**
     * Copies the first length bytes of buffer into the ring storage, wrapping past its end, then
     * rewinds buffer. Data larger than the capacity throws BufferOverflowException, and data that
     * exceeds it together with writtenBytes throws IndexOutOfBoundsException.
     */
    fun onAudioData(length: Int, buffer: ByteBuffer) {
        buffer.limit(length)
        val ring = (value as AudioTap).ringBuffer
        if (buffer.limit() != buffer.position()) {
            if ((ring.storage as ByteBuffer).capacity() < buffer.remaining()) {
                throw BufferOverflowException()
            }
            val written = ring.writtenBytes
            if (buffer.remaining() + written > (ring.storage as ByteBuffer).capacity()) {
                throw IndexOutOfBoundsException()
            }
            if ((ring.storage as ByteBuffer).remaining() >= buffer.remaining()) {
                val remaining = buffer.remaining()
                // mark and reset return buffer to its position before the put; the lock keeps the
                // put and the count update together.
                synchronized(ring.storage as ByteBuffer) {
                    buffer.mark()
                    (ring.storage as ByteBuffer).put(buffer)
                    ring.writtenBytes += remaining
                    buffer.reset()
                }
            } else {
                // the data wraps around the end of the ring buffer
                val remaining = buffer.remaining()
                val limit = buffer.limit()
                val position = buffer.position()
                // Example: capacity 8, storage position 6, writtenBytes 2 and 4 bytes to write. 2
                // bytes go to positions 6 and 7, the storage wraps to 0, the restored limit lets
                // the last 2 go to 0 and 1, and writtenBytes becomes 6.
                buffer.limit((ring.storage as ByteBuffer).remaining() + position)
                synchronized(ring.storage as ByteBuffer) {
                    buffer.mark()
                    (ring.storage as ByteBuffer).put(buffer)
                    (ring.storage as ByteBuffer).position(0)
                    buffer.limit(limit)
                    (ring.storage as ByteBuffer).put(buffer)
                    ring.writtenBytes += remaining
                    buffer.reset()
                }
            }
        }
        buffer.rewind()
    }

    /**
     * No settings or an OutOfMemoryError gives an already completed task with nothing sent.
     * Otherwise the task completes once both logging the exception events and sending reports on
     * the common executor complete.
     */
    override fun then(result: Any?): Task<Void> {
        val settings = result as CrashSettings?
        val task = value as CrashTask
        if (settings == null) {
            return Tasks.forResult<Void>(null)
        }
        val throwable = task.throwable
        val controller = task.controller
        if (throwable is OutOfMemoryError) {
            return Tasks.forResult<Void>(null)
        }
        return Tasks.whenAll(
            listOf(
                controller.logAppExceptionEvents(),
                controller.reportCoordinator.sendReports(null, controller.workers.commonExecutor as WorkerExecutor)
            )
        )
    }

    fun setComponentSpec(spec: ComponentSpec?) {
        this.value = spec
    }

    /**
     * Nothing is forwarded when M is null.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        (value as ActionMenuView).M?.onMenuModeChange(menu)
    }

    fun setCode(code: Int?) {
        this.value = code
    }

    fun setProfilingTrigger(trigger: ProfilingTrigger?) {
        this.value = trigger
    }
}
