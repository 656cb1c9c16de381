/*
 * Holds one `content` value next to a `kind` byte and acts on it through the interface or public
 * method a caller uses, casting `content` to whatever type that method needs. Each constructor
 * sets `kind` and stores or builds `content`, so a caller must build the handler with the content
 * its later calls expect, or the cast throws `ClassCastException`. `accept` and `toString` branch
 * on `kind`, and the rest of the methods trust the cast alone. Only `runAndWatch` replaces
 * `content` after construction, when it promotes a single-channel subscription manager to a
 * multi-channel one.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.graphics.Region
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.behavior.SwipeDismissBehavior

import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.concurrent.CancellationException

import jp.co.weltalin.android.haas.data.OptinResponse
import jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra.ConfigResponse
import jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra.ContentResponse

import org.json.JSONObject

class RequestHandler : HandleProvider, ArgumentVisitor, AnnotationReader, RemoteInvocation, ViewAction,
    CompletionListener, IndexedSource, ImageCallback {
    /**
     * Mutable so that `runAndWatch` can swap in the promoted manager. It is null for kind 9, for a
     * failed `parseScenario` and for a disposed manager.
     */
    var content: Any?
    val kind: Byte

    private fun releaseFirst() {}

    private fun releaseSecond() {}

    /**
     * Kind 24 gets an empty `ArrayDeque` with initial capacity 16, which `peekScope` and
     * `checkStackEmpty` use as a scope stack. Kind 9 stores null, and every other kind gets a
     * fresh `Region` for `setRegion`.
     */
    constructor(kind: Byte) {
        this.kind = kind
        this.content = when (this.kind.toInt()) {
            24 -> ArrayDeque<Long>(16)
            9 -> null
            else -> Region()
        }
    }

    /**
     * Throws when scopes remain on the stack, and puts the stack size and the top scope in the
     * message.
     */
    @Throws(IOException::class)
    fun checkStackEmpty() {
        val stack = this.content as ArrayDeque<*>
        if (!stack.isEmpty()) throw IOException("data item not completed, stackSize: ${stack.size} scope: ${peekScope()}")
    }

    // Only a mismatching string scope (-1 or -2) is reported; other mismatches are ignored.
    @Throws(IOException::class)
    fun expectScope(scope: Long) {
        val c = peekScope()
        if (c == scope)
            return
        // For example, with expected scope 5: a top of -1 throws, a top of 3 returns quietly, and
        // an empty stack (0) also returns.
        if (c != -1L && c != -2L)
            return
        throw IOException("expected non-string scope or scope ${scope} but found ${c}")
    }

    /**
     * An empty stack reads as scope 0. Otherwise this returns the head of the deque without
     * removing it.
     */
    fun peekScope(): Long {
        val stack = this.content as ArrayDeque<Long>
        return when (stack.isEmpty()) {
            true -> 0
            else -> stack.peek()
        }
    }

    /**
     * Cancels the held channel only while it is still active, so a second call does nothing.
     */
    override fun clearHandle() {
        val b = this.content as Channel2
        val active = b.isActive()
        if (!active) return
        b.cancel(null)
    }

    /**
     * `p1` is the client and `p2` the task to complete. `kind` picks the transaction, and each
     * branch writes its parcel in the order the receiving side reads it.
     */
    override fun accept(p1: Any?, p2: Any?) {
        when (this.kind.toInt()) {
            20 -> {
                val request = this.content as ClientRequest
                val client = p1 as RemoteClient
                val task = p2 as TaskCompletion
                // The callback binder goes in before the request. The task is completed by that
                // callback when the reply arrives, not here.
                val callback = TaskResultCallback(task, 0)
                val service = client.i() as RemoteServiceProxy
                val parcel = service.newRequestParcel()
                parcel.writeStrongBinder(callback)
                ParcelHelper.writeParcelable(parcel, request)
                service.transactForReply(parcel, 2)
            }

            21 -> {
                val task = p2 as TaskCompletion
                val client = p1 as IntentClient
                val pendingIntent = this.content as PendingIntent
                FlowBuilder.checkNotNull(pendingIntent)
                val service = client.i() as ServiceProxy
                val requestParcel = service.newRequestParcel()
                ParcelCodec.writeParcelable(requestParcel, pendingIntent)
                // A one-way call with code 6. The task gets a null result straight away, without
                // waiting for the remote side.
                service.transactOneWay(requestParcel, 6)
                task.setResult(null)
            }

            22 -> {
                val task = p2 as TaskCompletion
                (p1 as ServiceClient).execute(this.content as CallRequest, task)
            }

            else -> {
                // The fallback for every kind other than 20, 21 and 22 writes the request, then a
                // status callback binder, then a null string, and sends code 63 one-way.
                val task = p2 as TaskCompletion
                val client = p1 as ServiceClient
                val request = this.content as ServiceRequest
                val service = client.i() as ServiceProxy
                val requestParcel2 = service.newRequestParcel()
                ParcelCodec.writeParcelable(requestParcel2, request)
                requestParcel2.writeStrongBinder(
                    StatusCallback(task, 0)
                )
                requestParcel2.writeString(null)
                service.transactOneWay(requestParcel2, 63)
            }
        }
    }

    override fun onPause() {
    }

    /**
     * Returns the same channel that `clearHandle` cancels.
     */
    override fun getHolder(): Subscriber {
        return this.content as Channel2
    }

    /**
     * Returns false and leaves the view untouched when `w()` is false.
     */
    override fun onSwipe(child: View): Boolean {
        val b = this.content as SwipeDismissBehavior<View>
        val w = b.w()
        if (!w) return false
        // Layout direction 1 is right-to-left.
        val z = child.layoutDirection == 1
        val i: Int = b.d.toInt()
        // The sign of the offset depends on both `d` and the direction. For example, a
        // 300-pixel-wide child with `d` 0 in left-to-right layout moves by -300, and the same
        // child in right-to-left layout moves by +300.
        val i2 = when (i == 0 && z || i == 1 && !z) {
            true -> {
                -child.width
            }

            else -> {
                child.width
            }
        }

        child.offsetLeftAndRight(i2)
        // Alpha 0 leaves the moved child invisible.
        child.alpha = 0.0f
        return true
    }

    /**
     * Any failure becomes a `ResultFailure` through `wrapError`, except cancellation, which
     * `wrapError` rethrows.
     */
    suspend fun fetchConfig(cpsId: String): Any? {
        try {
            val v = this.content as PromotionApi
            val b = v.fetchConfig(450L, cpsId) as ConfigResponse
            val success = ResultSuccess(b.a())
            return success

        } catch (c: Throwable) {
            val it = wrapError(c)
            return ResultFailure(it)
        }
    }

    /**
     * The index is ignored, so every position returns the same entry.
     */
    override fun get(p0: Int): ItemEntry {
        return this.content as ItemEntry
    }

    override fun hideImage() {
        // Visibility 8 is `View.GONE`, so the icon also stops taking layout space.
        val binding = (this.content as ItemViewHolder2).binding
        (binding.icon as ImageView).visibility = 8
    }

    /**
     * Works like `fetchConfig`, but passes the content id on to the response's `a`.
     */
    suspend fun fetchContent(contentId: String): Any? {
        try {
            val promotionApi = this.content as PromotionApi
            val b = promotionApi.fetchContent(
                450L, contentId
            ) as ContentResponse
            val success = ResultSuccess(b.a(contentId))
            return success

        } catch (c: Throwable) {
            val it = wrapError(c)
            return ResultFailure(it)
        }
    }

    /**
     * Each key accepts one value type; a value of any other type is ignored. An unknown `k` id
     * falls back to `UNKNOWN`, an empty `xs` string is skipped, and `pn` and all other keys change
     * nothing.
     */
    override fun setProperty(p0: Publisher, p1: Any?) {
        val reader = this.content as HeaderReader
        val b = p0.asString()
        if ("k" == b) {
            if (p1 !is Int) return
            reader.kind = HeaderKind.entryById[p1] ?: HeaderKind.UNKNOWN
            return
        }
        if ("mv" == b) {
            if (p1 !is IntArray) return
            reader.metadataVersion = p1
            return
        }
        if ("xs" == b) {
            if (p1 !is String) return
            val string = p1
            if (string.isEmpty()) return
            reader.extraString = string
            return
        }
        if ("xi" == b) {
            if (p1 !is Int) return
            reader.extraInt = p1
            return
        }
        if ("pn" != b) {
            return
        }
    }

    /**
     * Has four outcomes: no token, a thrown error, a status from a successful non-null body, and
     * unavailable for everything else. Cancellation is rethrown rather than reported as an error.
     */
    suspend fun checkOptIn(): Any? {
        val context = this.content as Context
        val it = TokenRefresher2.getAccessToken(context) as String?
        if (it.isNullOrEmpty()) {
            return OptinMissingToken.INSTANCE
        }

        val result: HttpResult
        try {
            result = OptinRepository.INSTANCE.fetchOptin(it) as HttpResult
        } catch (th: Throwable) {
            if (th is CancellationException) throw th
            String.format("{HAAS}%s[%s]", "", "yl7")
            return OptinError.INSTANCE
        }

        if (result.raw.isSuccessful) {
            val optin = result.body as OptinResponse?
            if (optin != null) {
                return OptinStatus(optin.a)
            }
        } else {
            // Closing the error body releases the response on the failure path.
            result.errorBody?.close()
        }
        return OptinUnavailable.INSTANCE
    }

    fun getLayout(): ConstraintLayout {
        return this.content as ConstraintLayout
    }

    /**
     * In continuous listening mode the text is appended to the last result. With no last result,
     * this returns without posting anything.
     */
    fun appendText(correct: String, incorrect: String) {
        val viewState = this.content as ViewState
        when (viewState.config.listening.mode == ListeningMode.CONTINUOUS) {
            true -> {
                val lastResult = viewState.lastResult ?: return
                // The lock keeps the two appends and the suffix resets together as one update to
                // the shared result.
                synchronized(lastResult.lock) {
                    val correctBuilder = lastResult.correctText as KeyValueBuilder
                    correctBuilder.text += correct
                    correctBuilder.suffix = ""
                    val incorrectBuilder = lastResult.incorrectText as KeyValueBuilder
                    incorrectBuilder.text += incorrect
                    incorrectBuilder.suffix = ""
                }
                val viewState2 = this.content as ViewState
                // The UI refresh is posted to the activity's main thread after the lock is
                // released.
                viewState2.activity.runOnUiThread(ErrorTask(viewState2, lastResult, 20))
            }

            else -> {
                val viewState3 = this.content as ViewState
                viewState3.activity.runOnUiThread(TaskDispatcher4(viewState3, incorrect, correct, 13))
            }
        }
    }

    /**
     * Only an exact string match after normalization counts, so URLs that normalize differently do
     * not match.
     */
    fun matchesUrl(uri: String): Boolean {
        val normalizeUri = LoginUrlHelper.normalizeUri(Uri.parse(uri)).toString()
        val target = this.content as RedirectTarget
        return normalizeUri == target.url
    }

    override fun onSuccess() {}

    override fun onEvent(p0: Publisher, p1: ArrayTypeName) {
    }

    /**
     * `d1` and `d2` each get an array reader with index 0 or 1; any other name gets no reader.
     */
    override fun createChild(p0: Publisher): ArrayArgumentVisitor? {
        val b = p0.asString()
        if ("d1" == b) {
            return DataArrayReader(this, 0)
        }
        if ("d2" == b) {
            return DataArrayReader(this, 1)
        }

        return null
    }

    /**
     * Plays the failure sound and vibration only when the config enables each one. It then
     * restyles the title and shows results if a session is active.
     */
    fun applyStyle() {
        val viewState = this.content as ViewState
        val radarView = viewState.wrapper
        val radarSession = viewState.activeSession

        radarSession?.scheduleAnimation()

        val primary = radarView.primary as RadarConfig
        if (primary.soundEnabled) {
            (radarView.secondary as RadarFeedbackController).playSound(FeedbackResult.FAILURE)
        }

        val primary2 = radarView.primary as RadarConfig
        if (primary2.vibrationEnabled) {
            (radarView.secondary as RadarFeedbackController).vibrate(FeedbackResult.FAILURE)
        }

        val radarSession2 = viewState.activeSession
        if (radarSession2 != null) {
            val config = radarSession2.config
            RadarConfig.applyTitleStyle(radarSession2.titleView, config.titleAppearance, config.titleColor)
            radarSession2.showResults()
        }
    }

    /**
     * Opens the start gate when the metadata annotation is seen, and always returns null so no
     * arguments are visited.
     */
    override fun onSubscribe(p0: ClassId, p1: AnnotationSource): ArgumentVisitor? {
        if (p0 == AnnotationNames.METADATA) {
            val startGate = this.content as StartGate
            startGate.isOpen = true
        }
        return null
    }

    override fun onChange(p0: Publisher, p1: ClassId, p2: Publisher) {}

    /**
     * Only kind 0 gets the custom text; every other kind uses the default `toString`.
     */
    override fun toString(): String {
        return when (this.kind.toInt()) {
            0 -> "NavControllerViewModel(provider=" + (this.content as NavViewModelProvider) + ")"
            else -> super.toString()
        }
    }

    /**
     * Runs `block` inside a nested snapshot whose read observer records reads for `channel`,
     * between `beginWatching` and `endWatching`. A disposed manager (null content) raises an
     * illegal-state error first.
     */
    fun runAndWatch(channel: WatchChannel, block: () -> Any?): Any? {
        if ((this.content as SubscriptionManager?) == null) {
            ErrorHelpers.illegalState("Called runAndWatch on a manager that has been disposed of")
        }
        val manager = this.content as SubscriptionManager
        if (manager is SingleChannelManager) {
            val current = manager.channel
            // Promotion happens only when a single-channel manager already tracks a different
            // channel. The same channel, or none yet, keeps the current manager.
            if (current != null && current != channel) {
                val promoted = MultiChannelManager()
                val currentChannel = manager.channel
                    ?: ErrorHelpers.illegalState("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                val set = manager.subscriptions
                val entries = promoted.entries
                // A null set means the manager holds exactly one subscription in `subscription`.
                if (set == null) {
                    val single = manager.subscription!!
                    entries.add(ChannelSubscription(currentChannel, single))
                } else {
                    // Walks the occupied slots of the hash set's control bytes.
                    val elements = set.elements
                    val metadata = set.metadata
                    // The last group is checked at `size - 2`; the loop stops there.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // A group is skipped only when every one of its 8 bytes has its top
                            // bit set and its lowest bit clear, so no byte in it marks a stored
                            // element.
                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // This gives 8 for every group before the last. For the last
                                // group, `i - lastIndex` is 0, its inverse is -1, and the shift
                                // yields 1, so only 7 bytes are read.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A control byte below 128 marks a stored element, found at
                                    // index `i * 8 + j`.
                                    if ((slot and 0xffL) < 128L) {
                                        entries.add(ChannelSubscription(currentChannel, elements[(i shl 3) + j]))
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // The old manager's subscriptions are copied into the new one before it is
                // disposed and replaced, so none are lost in the swap.
                promoted.endWatching()
                manager.dispose()
                this.content = promoted
            }
        }
        val active = this.content as SubscriptionManager
        val observer = active.readObserverFor(channel)
        val snapshot = SnapshotManager.current().takeNested(observer)
        active.beginWatching(channel)
        val result: Any?
        try {
            // The previous snapshot is restored and the nested one disposed even when `block`
            // throws.
            val previous = snapshot.enter()
            try {
                result = block.invoke()
            } finally {
                StateSnapshot.restore(previous)
            }
        } finally {
            snapshot.dispose()
        }
        active.endWatching()
        return result
    }

    override fun onRequest(p0: ClassId, p1: Publisher): ArgumentVisitor? {
        return null
    }

    /**
     * Any failure is caught and dropped, including the unsupported-feature exception, so callers
     * never see an error.
     */
    fun postMessage(s: String) {
        try {
            val p = content as ReplyProxy
            if (!WebViewFeatures.POST_MESSAGE.isSupported()) {
                throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
            }
            p.delegate.postMessage(s)
        } catch (e: Throwable) {
            val str = e.message
        }
    }

    fun setRegion(bounds: RectBounds) {
        val region = this.content as Region
        region.set(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    constructor(content: Any?, kind: Byte) {
        this.kind = kind
        this.content = content
    }

    constructor(owner: Any?, content: Any?, kind: Byte) {
        this.kind = kind
        this.content = content
    }

    /**
     * Kind 1 keeps the application context, not the context that was passed in.
     */
    constructor(context: Context) {
        this.kind = 1
        this.content = context.applicationContext
    }

    /**
     * Kind 19 requires a non-null `WebView`.
     */
    constructor(b: WebView, wvInterceptor: WebViewOptions) {
        this.kind = 19
        MiscHelpers.requireNonNull("WebView is null", b)
        this.content = b
    }

    constructor(layout: ConstraintLayout, title: TextView, icon: ImageView, message: TextView, label: TextView) {
        this.kind = 18
        this.content = layout
    }

    /**
     * Kind 3 holds the reply proxy that `postMessage` uses.
     */
    constructor(proxy: ReplyProxy) {
        this.kind = 3
        this.content = proxy
    }

    companion object {

        /**
         * `scenarioId`, `retry_duration`, `pattern` and the pattern's `id` are required.
         * `start_time` and `end_time` become null when absent, and a missing or JSON-null
         * `configuration` leaves the map empty.
         */
        @JvmStatic
        fun parseScenario(obj: JSONObject): RequestHandler {
            try {
                val scenarioId = obj.getString("scenarioId")
                val retryDuration = obj.getLong("retry_duration")
                val startTime: Long? =
                    if (obj.has("start_time")) obj.getLong("start_time") else null
                val endTime: Long? =
                    if (obj.has("end_time")) obj.getLong("end_time") else null
                val patternObj = obj.getJSONObject("pattern")
                val patternId = patternObj.getString("id")
                val configObj: MutableMap<String, String> = HashMap()
                if (patternObj.has("configuration") && !patternObj.isNull("configuration")) {
                    val config = patternObj.getJSONObject("configuration")
                    val iter: Iterator<*> = config.keys()
                    while (iter.hasNext()) {
                        val key = iter.next() as String
                        // Configuration values are read as strings whatever their JSON type.
                        configObj[key] = config.getString(key)
                    }
                }
                val pattern = ActivityBrowserBinding(
                    scenarioId,
                    patternId,
                    "",
                    configObj,
                    startTime,
                    endTime,
                    retryDuration
                )
                return RequestHandler(pattern, 7.toByte())
            } catch (e: Exception) {
                DebugLogger.d("JSONのシリアライズに失敗しました", e)
                // Any parse failure is logged and still returns a kind 7 handler, but with null
                // content.
                return RequestHandler(null, 7.toByte())
            }
        }

        @JvmStatic
        fun inflateView(inflater: LayoutInflater, group: ViewGroup): RequestHandler? {
            var binding: RequestHandler? = null
            // The layout is inflated straight into `group`.
            inflater.inflate(R.layout.fragment_maintenance, group)
            val tvMessage = CoreUtils.findChildViewById(group, R.id.tv_recruitment_cancel)
            if (tvMessage != null) {
                val it = tvMessage as TextView
                binding = RequestHandler(it, 16)
            } else {
                val name = group.resources.getResourceName(R.id.tv_recruitment_cancel)
                // A missing message view raises an error that names its resource.
                ThrowHelpers.throwNullPointer("Missing required view with ID: $name")
            }
            return binding
        }

        /**
         * Maps I/O and parsing failures to typed promotion errors. Interrupted I/O becomes a
         * timeout, and EOF and malformed or badly encoded data become parse errors.
         */
        @JvmStatic
        fun wrapError(e: Throwable): PromotionError {
            when {
                e is CancellationException -> {
                    throw e
                }

                e is InterruptedIOException -> {
                    return TimeoutError(e)
                }

                e is HttpStatusException -> {
                    return HttpError(e.code, e)
                }

                e is EOFException || e is MalformedDataException -> {
                    return ParseError(e)
                }

                e is DataEncodingException -> {
                    return ParseError(e)
                }

                else -> {
                    return OtherError(e)
                }
            }
        }
    }
}
