/*
 * Wraps one of many unrelated roles in one class: the `kind` byte picks the role, and the two
 * untyped fields `primary` and `secondary` hold that role's state. Each constructor fixes `kind`
 * and fills the two fields. Each method then casts the fields to the types its role needs, so a
 * method only works on an instance built by the matching constructor. Roles include a keystore
 * holder, a cookie store over a ContentResolver, layout bookkeeping for list item holders, a cache
 * for service availability, a set of pending-result maps, an offscreen wind renderer and location
 * request dispatch. Some methods keep state across calls by writing back into `primary` or
 * `secondary`.
 */
package unnamed

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.opengl.GLES20
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.SystemClock
import android.security.keystore.KeyGenParameterSpec
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.Task

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.FloatBuffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

import javax.security.auth.x500.X500Principal

import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.gl.egl.EGLConfigChooserImpl.EGLConfigChooserException
import jp.co.weltalin.android.weather.ui.radar.RadarActivity
import jp.co.weltalin.android.weather.ui.view.ad.UnifiedAdView
import jp.co.weltalin.yconnect.security.keystore.YConnectSecureException

// kind tells which constructor set this instance up and thereby which members apply to it.
class MultiRoleWrapper : RemoteCallTarget, AdViewDelegate, AdLabelBinder, TaskListener, LoggerDelegate {

    /**
     * Set once by a constructor and never changed; `accept` switches on it, and the other methods
     * simply assume it matches their role.
     */
    @JvmField
    val kind: Byte

    /**
     * Role-specific state whose type depends on `kind`; a method meant for another kind fails at
     * its cast.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second role-specific slot. Some methods replace it after construction: the keystore methods
     * clear or recreate it, and `attachView` overwrites it.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Builds the roles that need no outside input; any kind not listed falls to a weak set paired
     * with a plain lock object.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            // Holder-to-record map plus a long-keyed array, used by `setFlagValue`,
            // `popFromLayoutStep`, `removeFromDisappearedInLayout` and `removeViewHolder`.
            12 -> {
                primary = IndexedArrayMap<ListItemHolder, PooledHolder>(0)
                secondary = LongKeyedArray<ListItemHolder>(null)
            }

            // Keystore role: `primary` starts false and is set by `initKeyStore`, while
            // `secondary` stays null until `loadKeyStore` creates the KeyStore.
            17 -> {
                primary = AtomicBoolean(false)
                val charset: Charset = StandardCharsets.UTF_8
            }

            // The pair is built around the same TaggedValue stored in `primary`, so both fields
            // refer to one shared value.
            20 -> {
                val value = TaggedValue(27.toByte())
                primary = value
                secondary = TaggedPair(value, 7.toByte())
            }

            22 -> {
                val shared = SchedulerDefaults.shared
                val source = ConfigDefaults.source
                val state = ServiceLocator.instance.state
                primary = shared
                secondary = source
            }

            // Pending results (`primary`) and completions (`secondary`), each mapped to a Boolean.
            // Weak keys let entries vanish once their keys are otherwise unreachable, and the
            // synchronized wrappers guard single operations; `releaseAll` still locks each map
            // itself while copying it.
            23 -> {
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }

            else -> {
                // The weak set in `primary` is guarded by the separate plain object in
                // `secondary`.
                val set = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
                primary = set
                secondary = Any()
            }
        }
    }

    /**
     * Only `secondary` is set; `primary` stays null for this kind.
     */
    constructor(commandChannel: CommandChannel) {
        kind = 21
        secondary = commandChannel
    }

    /**
     * Stores the key in `primary` and the service it belongs to in `secondary`.
     */
    constructor(service: KeyedService, key: HandleKey) {
        kind = 24
        secondary = service
        primary = key
    }

    /**
     * Generic constructor with a caller-chosen kind. The kind 27 and 28 branches of `accept`, as
     * well as its default branch, read their inputs from these two fields in the order given here.
     */
    constructor(first: Any?, second: Any?, kind: Byte) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Completion-removal role: `onComplete` later removes `completion` from the map held in the
     * owner's `secondary`, so the owner must be a wrapper whose `secondary` is that map, such as
     * kind 23.
     */
    constructor(owner: MultiRoleWrapper, completion: TaskWrapper) {
        kind = 26
        primary = completion
        Objects.requireNonNull(owner)
        secondary = owner
    }

    /**
     * Cookie role: `insertCookie` and `readCookie` use this resolver and this base Uri.
     */
    constructor(contentProvider: ContentResolver, contentChannel: Uri) {
        kind = 0
        primary = contentProvider
        secondary = contentChannel
    }

    /**
     * Two roles share this signature, and the caller's kind selects between them.
     */
    constructor(context: Context, kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            // Context plus a visit logger built from it; the time and period label binders read
            // the context to format their strings.
            7 -> {
                primary = context
                secondary = StoreVisitLogger(context)
            }

            else -> {
                // Keeps the resources and the package name that owns a fixed resource id;
                // `tryConsume` looks up string names inside that package.
                ServiceHelper.checkNotNull(context)
                val resources = context.resources
                primary = resources
                secondary = resources.getResourcePackageName(2131886198)
            }
        }
    }

    /**
     * `primary` becomes the availability cache read and filled by `getClientAvailability`, keyed
     * by minimum APK version.
     */
    constructor(availability: GoogleApiAvailability) {
        kind = 25
        primary = SparseIntArray()
        ServiceHelper.checkNotNull(availability)
        secondary = availability
    }

    /**
     * The inflated handler in `secondary` supplies the label view written by `updateLabel`;
     * `destroy` clears the ad view in `primary`.
     */
    constructor(view: UnifiedAdView) {
        kind = 19
        primary = view
        secondary = RequestHandler.inflate(LayoutInflater.from(view.context), view)
    }

    /**
     * A fresh HandlerHolder decides whether `awaitPendingTasks` needs to run the step at all.
     */
    constructor(updateState: SuspendStep) {
        kind = 6
        primary = updateState
        secondary = HandlerHolder()
    }

    /**
     * Used by `fetchLocation`: a remote source for the value plus the store that keeps the last
     * saved one.
     */
    constructor(valueSource: RemoteValueSource, store: SettingStore) {
        kind = 8
        primary = valueSource
        secondary = store
    }

    constructor(value: TaggedValue, repository: SettingsRepository) {
        kind = 13
        primary = value
        secondary = repository
    }

    /**
     * The string is resolved once, at construction, from the activity's resources.
     */
    constructor(activity: RadarActivity) {
        kind = 4
        primary = activity
        val string = activity.resources.getString(2131886307)
        secondary = string
    }

    /**
     * `register` is handed this half-built wrapper; `primary` is already set at that point, but
     * `secondary` is not.
     */
    constructor(context: Context, callback: StatusCallback) {
        kind = 9
        primary = callback
        secondary = SystemHelpers.register(context, this)
    }

    /**
     * Builds the wind renderer and tries to set up an offscreen GL surface of the same size for
     * `renderFrame`.
     */
    constructor(spec: GridSpec, width: Int, height: Int) {
        kind = 14
        val configFactory = EglConfigFactory()
        val contextFactory = EglContextFactory()
        primary = GridRenderer(spec, width, height)
        var glContext: OffscreenGlContext?
        try {
            glContext = OffscreenGlContext(width, height, configFactory, contextFactory)
            glContext.initialize()
        } catch (e: EGLConfigChooserException) {
            e.message
            glContext = null
        }
        secondary = glContext
    }

    /**
     * Pairs the processor with the executor whose serial queue receives the dispatched work tasks.
     */
    constructor(processor: WorkProcessor, executor: WorkTaskExecutor) {
        kind = 15
        primary = processor
        secondary = executor
    }

    /**
     * The client comes from the config's factory and is wrapped in a LoggerCore; the config stays
     * in `secondary` so `shutdown` can reach its session.
     */
    constructor(config: LoggerConfig) {
        kind = 16
        val client = config.clientFactory.invoke(TaggedFunction(config, 21.toByte())) as LogClient
        val core = LoggerCore(client)
        primary = core
        secondary = config
    }

    /**
     * Only `kind` is set; both fields stay null.
     */
    constructor(kind: Byte, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The plain object in `secondary` is the lock taken by `removeToken`, `containsToken` and
     * `tokenFor` around every registry access.
     */
    constructor(registry: WorkTokenRegistry) {
        kind = 5
        primary = registry
        secondary = Any()
    }

    /**
     * The flag set starts at 0 and is reused on every call of `findViewAt` and `isViewVisible`,
     * which refill its bounds before each check.
     */
    constructor(callback: BoundsCallback) {
        kind = 11
        primary = callback
        val flags = BoundsFlagSet()
        flags.flags = 0
        secondary = flags
    }

    /**
     * `attachView` and `applyPostSplashTheme` act on this activity.
     */
    constructor(activity: BaseActivity) {
        kind = 2
        primary = activity
        secondary = TaggedState(2.toByte())
    }

    /**
     * Creates the keystore on first use and then loads it. Any exception is swallowed; with
     * `retry` true the whole attempt runs once more, so it makes at most two tries and never
     * throws.
     */
    fun loadKeyStore(retry: Boolean) {
        try {
            if (secondary == null) {
                secondary = KeyStore.getInstance("AndroidKeyStore")
            }
            (secondary as KeyStore).load(null)
        } catch (e: java.lang.Exception) {
            e.message
            // The second attempt passes false, which stops the recursion after one extra try.
            if (retry) {
                loadKeyStore(false)
            }
        }
    }

    /**
     * Removes the fixed alias's entry and persists the store; each listed exception is turned to a
     * string and dropped, so callers never see a failure.
     */
    fun deleteKeyEntry() {
        try {
            (secondary as KeyStore).deleteEntry("yahoojapanyconnect")
            (secondary as KeyStore).store(null)
        } catch (e: KeyStoreException) {
            e.toString()
        } catch (e: java.lang.UnsupportedOperationException) {
            e.toString()
        } catch (e: IOException) {
            e.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.toString()
        } catch (e: CertificateException) {
            e.toString()
        }
    }

    /**
     * Returns true only when the store loaded and either already held a certificate for the alias
     * or a new key pair was generated without a caught exception. The loaded flag in `primary` is
     * set even when the method returns false.
     */
    fun initKeyStore(context: Context): Boolean {
        var z = false
        SystemClock.elapsedRealtime()
        loadKeyStore(true)
        val keyStore = secondary as KeyStore?
        if (keyStore != null) {
            try {
                // No certificate means no usable key, so the old entry is deleted and the cached
                // store dropped before generating. The later `loadKeyStore` then creates a fresh
                // KeyStore instance, because `resetKeyStore` nulled `secondary`.
                if (keyStore.getCertificate("yahoojapanyconnect") == null) {
                    resetKeyStore()
                    generateKeyPair(context)
                    loadKeyStore(true)
                }
                // Reached only when the certificate check and any generation finished without one
                // of the caught exceptions.
                z = true
            } catch (e: NoSuchAlgorithmException) {
                e.message
            } catch (e: KeyStoreException) {
                e.message
            } catch (e: NoSuchProviderException) {
                e.message
            } catch (e: InvalidAlgorithmParameterException) {
                e.message
            }
        }
        (primary as AtomicBoolean).set(true)
        SystemClock.elapsedRealtime()
        return z
    }

    /**
     * Always throws, wrapping `e`. For the four listed exception types the stored key entry is
     * deleted first, so the next `initKeyStore` finds no certificate and creates a new key pair.
     */
    @Throws(YConnectSecureException::class)
    fun throwKeyError(e: Exception) {
        val z =
            (e is UnsupportedEncodingException) || (e is UnrecoverableKeyException) || (e is InvalidKeyException) || (e is KeyStoreException)
        Objects.toString(e)
        if (z) {
            deleteKeyEntry()
        }
        throw YConnectSecureException(e)
    }

    /**
     * After this call `secondary` is null, so the next `loadKeyStore` obtains a new KeyStore
     * instance, and the flag in `primary` reads false until `initKeyStore` finishes again.
     */
    fun resetKeyStore() {
        deleteKeyEntry()
        (primary as AtomicBoolean).set(false)
        secondary = null
    }

    /**
     * Writes the bytes under one fixed key; the result is true when the provider returns a row Uri
     * and false when the insert yields null.
     */
    fun insertCookie(data: ByteArray?): Boolean {
        val contentValues = ContentValues()
        contentValues.put("acookielibrary-acookie-value", data)
        return (primary as ContentResolver).insert(
            secondary as Uri,
            contentValues
        ) != null
    }

    /**
     * Appends the same fixed key as a path segment to the base Uri, and reads the first row's
     * "value" column as a blob.
     */
    @Throws(IOException::class)
    fun readCookie(): ByteArray? {
        val build: Uri =
            (secondary as Uri).buildUpon().appendPath("acookielibrary-acookie-value").build()
        val query: Cursor? =
            (primary as ContentResolver).query(build, null, null, null, null)
        var bytes: ByteArray? = null
        if (query != null) {
            // `use` closes the cursor on every path, including when reading the blob throws.
            query.use { cursor ->
                val mode = CookieStoreConfig.mode
                val first: Cursor? = if (cursor.moveToFirst()) cursor else null
                if (first != null) {
                    // Returns null when the cursor has no first row or the column is SQL NULL;
                    // otherwise the blob bytes are returned.
                    val columnIndex = first.getColumnIndex("value")
                    if (!first.isNull(columnIndex)) {
                        bytes = first.getBlob(columnIndex)
                    }
                }
            }
            return bytes
        }
        return null
    }

    override fun log(event: LogEvent) {
        (primary as LoggerCore).log(event)
    }

    /**
     * Takes the first distinct state from the store's data flow, and only when it is not marked
     * done fetches a string from the remote source. The string is saved only if the fetch
     * succeeded and the string differs from the stored value.
     */
    suspend fun fetchLocation() {
        val store = secondary as SettingStore
        val values = CoroutineOps.distinct(store.dataStore.data)
        val state = CoroutineOps.first(TaggedFlow(values, store, 12.toByte())) as SyncState
        // Checking the stored state first avoids a remote fetch once the state reports done.
        if (state.done) {
            return
        }
        val result: Result<String> = (primary as RemoteValueSource).fetch()
        if (result.exceptionOrNull() != null) {
            return
        }
        val s = result.getOrThrow()
        // An unchanged value is not written again.
        if (state.value == s) {
            return
        }
        store.save(s)
    }

    /**
     * Runs the step at most until the holder reports loaded. A successful result must be a Map,
     * whose entries are all applied to the holder; a failure is passed on with its original
     * exception.
     */
    suspend fun awaitPendingTasks(): Result<Unit> {
        val holder = secondary as HandlerHolder
        // Already loaded: the step is skipped and success is returned at once.
        if (holder.isLoaded()) {
            return Result.success(Unit)
        }
        val result = (primary as SuspendStep).invoke()
        if (result.isSuccess) {
            holder.applyAll(result.getOrThrow() as Map<*, *>)
            return Result.success(Unit)
        }
        return Result.failure(result.exceptionOrNull()!!)
    }

    /**
     * Resolves a string resource by its name within the package stored at construction.
     */
    fun tryConsume(str: String): String? {
        val a: Int = (primary as Resources).getIdentifier(
            str,
            "string",
            secondary as String
        )
        // `getIdentifier` returns 0 when no such string exists, and that case becomes null.
        if (a == 0) {
            return null
        }
        return (primary as Resources).getString(a)
    }

    /**
     * Replaces `secondary`, which held the TaggedState from construction, with the condition. It
     * then hooks a pre-draw listener on the content view that receives this wrapper and that view.
     */
    fun attachView(condition: KeepScreenCondition) {
        secondary = condition
        val view = (primary as BaseActivity).findViewById<View>(android.R.id.content)
        view.viewTreeObserver.addOnPreDrawListener(PreDrawKeeper(this, view))
    }

    /**
     * Each pair of lookups reuses one TypedValue; only the second lookup's success decides whether
     * anything is applied. The theme is switched only when the resolved resource id is nonzero.
     */
    fun applyPostSplashTheme() {
        val value = TypedValue()
        val activity = primary as BaseActivity
        val theme = activity.theme
        theme.resolveAttribute(2130970310, value, true)
        if (theme.resolveAttribute(2130970308, value, true)) {
            ThemeHelper.applyBackground(activity, value.resourceId)
        }
        theme.resolveAttribute(2130969984, value, true)
        if (theme.resolveAttribute(2130969869, value, true)) {
            val resourceId = value.resourceId
            if (resourceId != 0) {
                activity.setTheme(resourceId)
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            NoSuchAlgorithmException::class,
            NoSuchProviderException::class
        )
        /**
         * Creates an RSA key pair in the Android keystore under the fixed alias: ECB block mode,
         * PKCS#1 padding, randomized encryption required and no user authentication. Validity
         * starts at epoch time 0 and ends at the moved calendar date, and the certificate subject
         * includes the app's package name.
         */
        fun generateKeyPair(ctx: Context) {
            val calendar: Calendar = Calendar.getInstance()
            calendar.add(1, 10)
            val pkg: String = ctx.getPackageName()
            val builder = KeyGenParameterSpec.Builder("yahoojapanyconnect", 3)
            val from: X500Principal =
                X500Principal(StringBuilders.concat("CN=Example Weather Co, O=", pkg))
            val build: KeyGenParameterSpec = builder.setKeyValidityStart(Date(0L))
                .setKeyValidityEnd(calendar.getTime()).setCertificateSubject(from).setBlockModes(
                    "ECB"
                ).setEncryptionPaddings("PKCS1Padding").setRandomizedEncryptionRequired(true)
                .setUserAuthenticationRequired(false)
                .build()
            val keyPairGenerator =
                KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            keyPairGenerator.initialize(build)
            keyPairGenerator.generateKeyPair()
        }

        /**
         * An explicit non-empty `str` wins. Otherwise the time is formatted with the day-and-time
         * pattern, unless it equals the empty-time sentinel, which shows "---".
         */
        @JvmStatic
        fun bindTimeText(view: TextView, wa: AnnounceTime, str: String) {
            var str = str
            if (str.isEmpty()) {
                str = if (wa != DateUtil.emptyTime(AnnounceTime.Companion))
                    DateUtil.format(wa, "d日 H:mm")
                else
                    "---"
            }
            view.text = str
        }

        /**
         * Turns a height label into a number. With an "m", the text before it is parsed and nudged
         * up by 0.01 when the label contains "超", or down by 0.01 when it contains "未満". Without
         * an "m", two fixed words map to 4.99 and 2.99. Anything else gives 0.
         */
        @JvmStatic
        fun parseRangeValue(label: String): Float {
            var br: Float = 0.0f
            if (label.isNotEmpty()) {
                val c0: Int = StringSplitter.indexOf(label, "m", 0, false, 6)
                // No "m" found, so only the two fixed words are recognized.
                if (c0 < 0) {
                    if (label.equals("巨大", false)) {
                        return 4.99f
                    }
                    if (label.equals("高い", false)) {
                        return 2.99f
                    }
                } else {
                    // Example: if the text before "m" parses to 3.0 and the label contains "超",
                    // the result is 3.01; with "未満" it is 2.99. An unparsable prefix falls through
                    // to 0.
                    val d: Float? =
                        TemperatureFormatter.toFloatOrNull(StringSplitter.take(c0, label))
                    if (d != null) {
                        br = d.toFloat()
                        if (StringSplitter.contains(label, "超", false)) {
                            return br + 0.01f
                        }
                        if (StringSplitter.contains(label, "未満", false)) {
                            return br - 0.01f
                        }
                        return br
                    }
                }
            }
            return 0.0f
        }
    }

    /**
     * Empty label text leaves the view unchanged and returns false.
     */
    override fun updateLabel(info: AdInfo): Boolean {
        val text: String = info.labelText
        if (text.length > 0) {
            ((secondary as RequestHandler).labelView as TextView).text = text
            return true
        }
        return false
    }

    /**
     * The start time, when it is not the empty sentinel, takes precedence over the start text. A
     * non-empty suffix is combined with either one through a two-argument format string, and when
     * neither is present the label shows "---".
     */
    fun bindTimeLabel(view: TextView, time: DetailData) {
        val str: String
        val context: Context = primary as Context
        val d: AnnounceTime = time.startTime()
        val b: String = time.startSuffix()
        val timeText: String = time.startText()
        if (d != DateUtil.emptyTime(AnnounceTime.Companion)) {
            str = DateUtil.format(d, "d日 H:mm")
            if (!b.isEmpty()) {
                view.setText(context.getString(2131887137, str, b))
                return
            }
            view.setText(str)
            return
        }
        if (!timeText.isEmpty()) {
            if (!b.isEmpty()) {
                view.setText(context.getString(2131887137, timeText, b))
                return
            } else {
                view.setText(timeText)
                return
            }
        } else {
            view.setText("---")
            return
        }
    }

    /**
     * Same precedence as `bindTimeLabel`, but uses the end time, end text and end suffix.
     */
    fun bindPeriodLabel(view: TextView, time: DetailData) {
        val str: String
        val context: Context = primary as Context
        val d: AnnounceTime = time.endTime()
        val d2: String = time.endText()
        val periodText: String = time.endSuffix()
        if (d != DateUtil.emptyTime(AnnounceTime.Companion)) {
            str = DateUtil.format(d, "d日 H:mm")
            if (periodText.isEmpty()) {
                view.setText(str)
                return
            }
            view.setText(context.getString(2131887137, str, periodText))
            return
        }
        if (!d2.isEmpty()) {
            if (periodText.isEmpty()) {
                view.setText(d2)
                return
            } else {
                view.setText(context.getString(2131887137, d2, periodText))
                return
            }
        }
        view.setText("---")
    }

    override fun getVersion(): String? {
        return "2.0.0"
    }

    override fun getLoggerName(): String? {
        return "YASCoreLogger-Android"
    }

    /**
     * The session coroutine is launched in a scope built from the session's context before the
     * core is shut down.
     */
    override fun shutdown() {
        val session = (secondary as LoggerConfig).session
        CoroutineLaunch.launch(
            ScopeFactory.create(session.context),
            null,
            null,
            TaggedSuspendBlock(1.toByte(), null, session),
            3
        )
        (primary as LoggerCore).shutdown()
    }

    override fun destroy() {
        (primary as UnifiedAdView).removeAllViews()
    }

    /**
     * Drops this wrapper's completion from the owner's completion map, so `releaseAll` on the
     * owner no longer fails it.
     */
    override fun onComplete(task: Task<*>) {
        ((secondary as MultiRoleWrapper).secondary as MutableMap<Any?, Any?>).remove(
            primary as TaskWrapper
        )
    }

    override fun onReset() {
    }

    /**
     * Scans children from `from` toward `to`, excluding `to`, one step at a time. The first child
     * that matches the preferred flags is returned immediately; otherwise the last child that
     * matched the fallback flags is returned, or null. A flag value of 0 disables that check.
     */
    fun findViewAt(
        from: Int,
        to: Int,
        preferredBoundsFlag: Int,
        fallbackBoundsFlag: Int
    ): View? {
        val c = secondary as BoundsFlagSet
        val m7 = primary as BoundsCallback
        val paddingStart: Int = m7.parentStart()
        val paddingEnd: Int = m7.parentEnd()
        // The step direction lets the scan run backwards. Example: from 4 to -1 visits 4, 3, 2, 1,
        // 0; when `from` equals `to`, nothing is visited and the result is null.
        val direction: Int = if (to > from) 1 else -1
        var view: View? = null

        // Example: from 0 to 5 with no preferred match, where children 1 and 3 match the fallback,
        // returns child 3, because later matches overwrite earlier ones.
        var i = from
        while (i != to) {
            val b: View = m7.childAt(i)
            val start: Int = m7.childStart(b)
            val end: Int = m7.childEnd(b)
            c.parentStart = paddingStart
            c.parentEnd = paddingEnd
            c.childStart = start
            c.childEnd = end

            if (preferredBoundsFlag != 0) {
                c.flags = preferredBoundsFlag
                if (c.matches()) {
                    return b
                }
            }

            if (fallbackBoundsFlag != 0) {
                c.flags = fallbackBoundsFlag
                if (c.matches()) {
                    view = b
                }
            }
            i += direction
        }

        return view
    }

    /**
     * Same bounds check as `findViewAt`, but for one view with one fixed flag set.
     */
    fun isViewVisible(view: View): Boolean {
        val c = secondary as BoundsFlagSet
        val m6 = primary as BoundsCallback
        val d: Int = m6.parentStart()
        val e: Int = m6.parentEnd()
        val c1: Int = m6.childStart(view)
        val l: Int = m6.childEnd(view)
        c.parentStart = d
        c.parentEnd = e
        c.childStart = c1
        c.childEnd = l
        c.flags = 24579
        return c.matches()
    }

    /**
     * Colors each grid cell by wind speed, draws the grid offscreen and returns the framebuffer as
     * RGBA bytes, four per pixel and row by row from the bottom. The result is null when there is
     * no GL context or it cannot be made current.
     */
    fun renderFrame(field: VectorField): ByteArray? {
        val glContext = secondary as OffscreenGlContext?
        if (glContext != null && glContext.makeCurrent("[prefix]")) {
            val renderer = primary as GridRenderer
            val bufferIds: IntArray = renderer.bufferIds
            GLES20.glClear(16384)
            val colors: FloatBuffer = renderer.colorBuffer
            (colors as Buffer).clear()
            // `field` must provide at least columns times rows u and v values.
            val count = renderer.columns * renderer.rows
            for (index in 0 until count) {
                val u = field.uValues()[index]
                val v = field.vValues()[index]
                // Example: u=3 and v=4 give 25, which is not below 25, so the cell gets level5,
                // matching speed 5. Any squared speed of 900 or more gets level30.
                val magnitude = v * v + u * u
                // Squared speed picks one palette step per unit of speed.
                val color: Int = when {
                    magnitude < 1.0f -> SpeedPalette.level0
                    magnitude < 4.0f -> SpeedPalette.level1
                    magnitude < 9.0f -> SpeedPalette.level2
                    magnitude < 16.0f -> SpeedPalette.level3
                    magnitude < 25.0f -> SpeedPalette.level4
                    magnitude < 36.0f -> SpeedPalette.level5
                    magnitude < 49.0f -> SpeedPalette.level6
                    magnitude < 64.0f -> SpeedPalette.level7
                    magnitude < 81.0f -> SpeedPalette.level8
                    magnitude < 100.0f -> SpeedPalette.level9
                    magnitude < 121.0f -> SpeedPalette.level10
                    magnitude < 144.0f -> SpeedPalette.level11
                    magnitude < 169.0f -> SpeedPalette.level12
                    magnitude < 196.0f -> SpeedPalette.level13
                    magnitude < 225.0f -> SpeedPalette.level14
                    magnitude < 256.0f -> SpeedPalette.level15
                    magnitude < 289.0f -> SpeedPalette.level16
                    magnitude < 324.0f -> SpeedPalette.level17
                    magnitude < 361.0f -> SpeedPalette.level18
                    magnitude < 400.0f -> SpeedPalette.level19
                    magnitude < 441.0f -> SpeedPalette.level20
                    magnitude < 484.0f -> SpeedPalette.level21
                    magnitude < 529.0f -> SpeedPalette.level22
                    magnitude < 576.0f -> SpeedPalette.level23
                    magnitude < 625.0f -> SpeedPalette.level24
                    magnitude < 676.0f -> SpeedPalette.level25
                    magnitude < 729.0f -> SpeedPalette.level26
                    magnitude < 784.0f -> SpeedPalette.level27
                    magnitude < 841.0f -> SpeedPalette.level28
                    magnitude < 900.0f -> SpeedPalette.level29
                    else -> SpeedPalette.level30
                }
                // Unpacks red, green and blue from bits 16–23, 8–15 and 0–7 of the packed color
                // and scales each to 0..1; the top byte is ignored.
                colors.put((color shr 16 and 0xff) / 255.0f)
                colors.put((color shr 8 and 0xff) / 255.0f)
                colors.put((color and 0xff) / 255.0f)
            }
            (colors as Buffer).rewind()
            GLES20.glEnableVertexAttribArray(renderer.positionAttrib)
            GLES20.glEnableVertexAttribArray(renderer.colorAttrib)
            GLES20.glBindBuffer(34962, bufferIds[1])
            // The size is given in bytes, hence four bytes per float times the buffer capacity.
            GLES20.glBufferSubData(34962, 0, colors.capacity() * 4, colors)
            GLES20.glBindBuffer(34963, bufferIds[2])
            GLES20.glDrawElements(5, renderer.indexCount, 5125, 0)
            GLES20.glDisableVertexAttribArray(renderer.positionAttrib)
            GLES20.glDisableVertexAttribArray(renderer.colorAttrib)
            // Heap buffer sized for four bytes per pixel, so `array()` can return its backing
            // bytes directly.
            val pixels: ByteBuffer = ByteBuffer.allocate(renderer.width * renderer.height * 4)
            GLES20.glReadPixels(0, 0, renderer.width, renderer.height, 6408, 5121, pixels)
            (pixels as Buffer).rewind()
            return pixels.array()
        }
        return null
    }

    /**
     * Stores the post-layout info for the holder, reusing its record or taking a new one from the
     * pool, and sets bit 8 on that record.
     */
    fun setFlagValue(
        holder: ListItemHolder,
        info: ItemBoundsInfo
    ) {
        val records = primary as IndexedArrayMap<ListItemHolder, PooledHolder>
        var boc: PooledHolder? = records.get(holder)
        if (boc == null) {
            boc = PooledHolder.obtain()
            records.put(holder, boc)
        }
        boc.postInfo = info
        boc.flags = boc.flags or 8
    }

    /**
     * Hands out the pre info (flag 4) or post info (flag 8) once, clearing that bit. Returns null
     * when the holder has no record or the bit is not set.
     */
    fun popFromLayoutStep(holder: ListItemHolder, flag: Int): ItemBoundsInfo? {
        val records = primary as IndexedArrayMap<ListItemHolder, PooledHolder>
        val index = records.indexOfKey(holder)
        if (index >= 0) {
            val record: PooledHolder? = records.valueAt(index)
            if (record != null) {
                val flags = record.flags
                if ((flags and flag) != 0) {
                    record.flags = flags and flag.inv()
                    val remaining = record.flags
                    val info: ItemBoundsInfo?
                    if (flag == 4) {
                        info = record.preInfo
                    } else {
                        if (flag != 8) {
                            ErrorHelper.illegalArgument("Must provide flag PRE or POST")
                            return null
                        }
                        info = record.postInfo
                    }
                    // Example: flags 12 and pop 4 leave 8, so the record stays; a later pop 8
                    // leaves 0, so the record is removed, reset and returned to the pool.
                    if ((remaining and 0xc) == 0) {
                        records.removeAt(index)
                        record.flags = 0
                        record.preInfo = null
                        record.postInfo = null
                        PooledHolder.POOL.release(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    /**
     * Clears only bit 1; the record stays in the map and is not released.
     */
    fun removeFromDisappearedInLayout(holder: ListItemHolder) {
        val record = (primary as IndexedArrayMap<ListItemHolder, PooledHolder>).get(holder)
        if (record == null) {
            return
        }
        // `1.inv()` keeps every bit except bit 0.
        record.flags = record.flags and 1.inv()
    }

    /**
     * Drops the holder from both structures: its last occurrence in the long-keyed array is marked
     * deleted, and its record is removed and returned to the pool.
     */
    fun removeViewHolder(holder: ListItemHolder) {
        val changedHolders = secondary as LongKeyedArray<ListItemHolder>
        // The scan runs from the end and stops after the first identical match, so at most one
        // slot is marked.
        var i = changedHolders.size() - 1
        while (i >= 0) {
            if (holder !== changedHolders.valueAt(i)) {
                i--
                continue
            }
            // Deletion is lazy: the slot is set to the shared DELETED marker and `garbage` is
            // flagged instead of shifting entries.
            val values = changedHolders.values
            val current = values[i]
            val deleted = ArrayMarkers.DELETED
            if (current !== deleted) {
                values[i] = deleted
                changedHolders.garbage = true
            }
            break
        }
        // The record is reset before release, so a pooled record holds no infos or flags from its
        // previous holder.
        val record = (primary as IndexedArrayMap<ListItemHolder, PooledHolder>).remove(holder)
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            PooledHolder.POOL.release(record)
        }
    }

    /**
     * This method and the next two take the shared lock in `secondary`, so registry reads and
     * writes do not interleave.
     */
    fun removeToken(id: WorkId): WorkToken? {
        return synchronized(secondary!!) {
            (primary as WorkTokenRegistry).remove(id)
        }
    }

    fun containsToken(id: WorkId): Boolean {
        return synchronized(secondary!!) {
            (primary as WorkTokenRegistry).tokens.containsKey(id)
        }
    }

    fun tokenFor(id: WorkId): WorkToken {
        return synchronized(secondary!!) {
            (primary as WorkTokenRegistry).tokenFor(id)
        }
    }

    /**
     * Answers from a cache keyed by the client's minimum APK version. On a miss, a success (0)
     * already cached for any higher minimum is reused; otherwise the availability service is
     * asked, and the answer is cached under this version.
     */
    fun getClientAvailability(context: Context, client: BaseGmsClient<*>): Int {
        ServiceHelper.checkNotNull(context)
        ServiceHelper.checkNotNull(client)
        val minApkVersion = client.getMinApkVersion()
        val cache = primary as SparseIntArray
        // -1 marks a missing entry, since availability codes are never negative.
        val cached = synchronized(cache) {
            cache.get(minApkVersion, -1)
        }
        if (cached != -1) {
            return cached
        }
        val cache1 = primary as SparseIntArray
        synchronized(cache1) {
            var result = 0
            var index = 0
            while (true) {
                if (index >= cache1.size()) {
                    result = -1
                    break
                }
                val keyAt = cache1.keyAt(index)
                // Example: the cache holds {20: 0} and the minimum is 15. Key 20 is above 15 and
                // cached 0, so `result` stays 0 without asking the service.
                if (keyAt > minApkVersion && cache1.get(keyAt) == 0) {
                    break
                }
                index++
            }
            // No reusable higher entry was found, so the availability service decides.
            if (result == -1) {
                result = (secondary as GoogleApiAvailabilityLight).isGooglePlayServicesAvailable(
                    context,
                    minApkVersion
                )
            }
            cache1.put(minApkVersion, result)
            return result
        }
    }

    /**
     * Fails pending results and completions. With `force` false only entries mapped to true are
     * touched; with `force` true every entry is.
     */
    fun releaseAll(force: Boolean, status: Status) {
        val results = primary as Map<Any?, Any?>
        // Both maps are copied under their own locks, so the failure calls run on snapshots while
        // neither lock is held.
        val resultsCopy = synchronized(results) {
            HashMap<Any?, Any?>(results)
        }
        val completions = secondary as Map<Any?, Any?>
        val completionsCopy = synchronized(completions) {
            HashMap<Any?, Any?>(completions)
        }
        for ((key, value) in resultsCopy) {
            if (!force && !(value as Boolean)) {
                continue
            }
            (key as BasePendingResult<*>).forceFailureUnlessReady(status)
        }
        for ((key, value) in completionsCopy) {
            if (!force && !(value as Boolean)) {
                continue
            }
            (key as TaskWrapper).trySetError(ApiStatusException(status))
        }
    }

    /**
     * Waits up to one second for a map of bounds by name. It then merges the bounds listed in
     * `rule` into one box: the largest max latitude, smallest min latitude, largest max longitude
     * and smallest min longitude. It returns null on timeout or when no name matched.
     */
    suspend fun fetchAllData(rule: ArrayList<*>): AreaBounds? {
        val dispatcher = DispatcherProvider.background
        val timeout = DurationOps.toDuration(1, TimeUnitKind.SECONDS)
        val map = CoroutineOps.withTimeoutOrNull(
            timeout,
            TaggedLambda(28.toByte(), null, this)
        ) as Map<*, *>?
        if (map != null) {
            // Names without an entry in the map are skipped.
            val list = ArrayList<AreaBounds>()
            val keys = rule.iterator()
            while (keys.hasNext()) {
                val bounds = map.get(keys.next() as String) as AreaBounds?
                if (bounds != null) {
                    list.add(bounds)
                }
            }
            if (!list.isEmpty()) {
                val iterator = list.iterator()
                if (iterator.hasNext()) {
                    var next: Double = iterator.next().maxLatitude()
                    while (iterator.hasNext()) {
                        next = Math.max(next, iterator.next().maxLatitude())
                    }
                    val iterator2 = list.iterator()
                    if (iterator2.hasNext()) {
                        var next2: Double = iterator2.next().minLatitude()
                        while (iterator2.hasNext()) {
                            next2 = Math.min(next2, iterator2.next().minLatitude())
                        }
                        val iterator3 = list.iterator()
                        if (iterator3.hasNext()) {
                            var next3: Double = iterator3.next().maxLongitude()
                            while (iterator3.hasNext()) {
                                next3 = Math.max(next3, iterator3.next().maxLongitude())
                            }
                            val iterator4 = list.iterator()
                            if (iterator4.hasNext()) {
                                var next4: Double = iterator4.next().minLongitude()
                                while (iterator4.hasNext()) {
                                    next4 = Math.min(next4, iterator4.next().minLongitude())
                                }
                                // Example: bounds latitudes 35–36 and longitudes 139–140, merged
                                // with latitudes 34–35.5 and longitudes 138–139.5, give (36, 34,
                                // 140, 138).
                                return AreaBounds(next, next2, next3, next4)
                            }
                            TaggedState.failEmpty()
                            return null
                        }
                        TaggedState.failEmpty()
                        return null
                    }
                    TaggedState.failEmpty()
                    return null
                }
                TaggedState.failEmpty()
                return null
            }
        }
        return null
    }

    /**
     * Queues a stop task for the token with the given reason, passing false for its flag.
     */
    fun dispatchWithIndex(
        token: WorkToken,
        reason: Int
    ) {
        val executor = secondary as WorkTaskExecutor
        val task = StopWorkTask(
            primary as WorkProcessor,
            token,
            false,
            reason
        )
        executor.serialExecutor.execute(task)
    }

    /**
     * Uses the same serial executor as `dispatchWithIndex`, so tasks from both methods run in
     * submission order.
     */
    fun dispatchWithCallback(
        token: WorkToken,
        extras: WorkRuntimeExtras?
    ) {
        val executor = secondary as WorkTaskExecutor
        val task = TaggedRunnable(
            this,
            token,
            extras,
            9.toByte()
        )
        executor.serialExecutor.execute(task)
    }

    /**
     * Issues a location request on the client and completes `source` with the outcome. Kind 27
     * asks for the current location, kind 28 registers updates through a PendingIntent, and any
     * other kind requests updates with the listener and request held in the fields.
     */
    override fun accept(
        client: Any?,
        source: Any?
    ) {
        var cancelToken: CancelToken? = null
        var i = 0
        when (kind.toInt()) {
            // Tries three strategies in order: the callback-style updates feature (version 1 or
            // later), then the current-location feature (version 2 or later), then a one-off
            // updates subscription built from the parameters.
            27 -> {
                val completion = source as TaskWrapper
                val locationClient = client as LocationClient
                val params = primary as CurrentLocationParams
                val tokenCallback = secondary as TokenCallback?
                val features = locationClient.getAvailableFeatures()
                // Linear search for the feature by name; a null feature list or a missing name
                // skips this strategy.
                if (features != null) {
                    var index = 0
                    var feature: ApiFeature?
                    while (true) {
                        if (index >= features.size) {
                            feature = null
                            break
                        }
                        feature = features[index]
                        if ("location_updates_with_callback" == feature.name) {
                            break
                        }
                        index++
                    }
                    if (feature != null && feature.getVersion() >= 1L) {
                        val service: RemoteBinderProxy =
                            locationClient.getService() as LocationServiceProxy
                        val callbackBinder = LocationCallbackBinder(completion)
                        val receiver = LocationReceiver(4, null, callbackBinder, null, null)
                        val parcel: Parcel = service.obtainParcel()
                        ParcelWriter.writeTyped(parcel, params)
                        ParcelWriter.writeTyped(parcel, receiver)
                        // The reply may carry a cancel-token binder; a null binder leaves the
                        // delivered token null.
                        val reply: Parcel = service.transactAndReadReply(parcel, 92)
                        val binder: IBinder? = reply.readStrongBinder()
                        val stubCode = CancelTokenStub.code
                        if (binder != null) {
                            val local: IInterface? =
                                binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                            // A binder in the same process returns its own interface, and any
                            // other binder is wrapped in a proxy for remote calls.
                            if (local is CancelToken) {
                                cancelToken = local
                            } else {
                                cancelToken = CancelTokenProxy(
                                    binder,
                                    "com.google.android.gms.common.internal.ICancelToken",
                                    0.toByte()
                                )
                            }
                        }
                        reply.recycle()
                        // Hands the caller a way to cancel the request before returning.
                        if (tokenCallback != null) {
                            tokenCallback.deliver(TaggedPair(cancelToken, 11.toByte()))
                        }
                        return
                    }
                }
                val features2 = locationClient.getAvailableFeatures()
                if (features2 != null) {
                    var index = 0
                    var feature: ApiFeature?
                    while (true) {
                        if (index >= features2.size) {
                            feature = null
                            break
                        }
                        feature = features2[index]
                        if ("get_current_location" == feature.name) {
                            break
                        }
                        index++
                    }
                    // Needs version 2 or later of this feature, unlike version 1 for the first
                    // strategy.
                    if (feature != null && feature.getVersion() >= 2L) {
                        val service: RemoteBinderProxy =
                            locationClient.getService() as LocationServiceProxy
                        val callbackBinder = LocationCallbackBinder(completion)
                        val parcel: Parcel = service.obtainParcel()
                        ParcelWriter.writeTyped(parcel, params)
                        parcel.writeStrongBinder(callbackBinder)
                        val reply: Parcel = service.transactAndReadReply(parcel, 87)
                        val binder: IBinder? = reply.readStrongBinder()
                        val stubCode = CancelTokenStub.code
                        if (binder != null) {
                            val local: IInterface? =
                                binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                            if (local is CancelToken) {
                                cancelToken = local
                            } else {
                                cancelToken = CancelTokenProxy(
                                    binder,
                                    "com.google.android.gms.common.internal.ICancelToken",
                                    0.toByte()
                                )
                            }
                        }
                        reply.recycle()
                        if (tokenCallback != null) {
                            tokenCallback.deliver(TaggedCallback(cancelToken, 21.toByte()))
                        }
                        return
                    }
                }
                // Fallback: registers a listener for location updates, and the request is
                // assembled from the current-location parameters.
                val handle: ListenerHandle = ListenerHandles.create(
                    CurrentLocationListener(locationClient, completion),
                    "GetCurrentLocation",
                    DirectExecutor.INSTANCE
                )
                val key = handle.key as HandleKey
                Objects.requireNonNull(key)
                val listener = TaggedTriple(locationClient, handle, completion)
                val updatesCompletion = TaskWrapper()
                val priority = params.priority
                // Uses the requested priority, an interval of 0 and a minimum update interval of
                // 0, so updates are not held back by interval settings.
                val builder = LocationRequestBuilder(priority, 0L)
                builder.setMinUpdateIntervalMillis(0L)
                val durationMillis = params.durationMillis
                // A duration of 0 or less is rejected before the request is built.
                ServiceHelper.checkArgument(
                    "durationMillis must be greater than 0",
                    durationMillis > 0L
                )
                builder.durationMillis = durationMillis
                val granularity = params.granularity
                BaseTask.checkGranularity(granularity)
                builder.granularity = granularity
                builder.setMaxUpdateAgeMillis(params.maxUpdateAgeMillis)
                builder.bypass = params.bypass
                val throttleBehavior = params.throttleBehavior
                BaseTask.checkThrottleBehavior(throttleBehavior)
                builder.throttleBehavior = throttleBehavior
                // Always waits for an accurate fix, whatever the parameters say.
                builder.waitForAccurateLocation = true
                builder.workSource = params.workSource
                locationClient.requestUpdates(listener, builder.build(), updatesCompletion)
                // Registration failures reach the caller's completion through this forwarder.
                updatesCompletion.task.addOnCompleteListener(CompletionForwarder(completion))
                if (tokenCallback != null) {
                    // In this strategy the cancel handle is the client together with the listener
                    // key.
                    tokenCallback.deliver(TaggedTriple(locationClient, key, 20.toByte()))
                }
                return
            }

            28 -> {
                val completion = source as TaskWrapper
                val gmsClient: BaseGmsClient<*> = client as LocationClient
                val pendingIntent = primary as PendingIntent
                val request = secondary as LocationRequest
                val features = gmsClient.getAvailableFeatures()
                if (features != null) {
                    var feature: ApiFeature?
                    while (true) {
                        if (i >= features.size) {
                            feature = null
                            break
                        }
                        feature = features[i]
                        if ("location_updates_with_callback" == feature.name) {
                            break
                        }
                        i++
                    }
                    // Newer services take the PendingIntent through the callback-style
                    // registration.
                    if (feature != null && feature.getVersion() >= 1L) {
                        (gmsClient.getService() as LocationServiceProxy).registerUpdates(
                            LocationReceiver.forPendingIntent(pendingIntent),
                            request,
                            StatusCallbackBinder(null, completion)
                        )
                        return
                    }
                }
                // Legacy path: the public request is wrapped with default options and a maximum
                // expiration before being sent.
                val service = gmsClient.getService() as LocationServiceProxy
                val internalRequest = LocationRequestInternal(
                    request,
                    null,
                    false,
                    false,
                    false,
                    false,
                    Long.MAX_VALUE
                )
                val resultBinder = ResultCallbackBinder(null, completion)
                val hashCode = pendingIntent.hashCode()
                // 14 is the length of "PendingIntent@"; for example, hash 12345 gives a capacity
                // of 19. A minus sign is counted too, because it is part of the string form.
                val capacity = hashCode.toString().length + 14
                val tag = StringBuilders.joinWithPrefix(
                    hashCode,
                    "PendingIntent@",
                    StringBuilder(capacity)
                )
                service.updateRegistration(
                    LocationUpdateRequest(1, internalRequest, null, null, pendingIntent, resultBinder, tag)
                )
                return
            }

            else -> {
                // Default branch: the listener in `primary` and the request in `secondary` are
                // passed straight to the client.
                val completion = source as TaskWrapper
                (client as LocationClient).requestUpdates(
                    primary as UpdatesListener,
                    secondary as LocationRequest,
                    completion
                )
            }
        }
    }
}
