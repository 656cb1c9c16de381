/*
 * Bundles many unrelated helpers into one object. Each constructor records a kind byte in type and
 * stores its collaborators in the three untyped slots payload, primary and secondary. Each method
 * later casts those slots back to whatever its matching constructor put there. Apart from
 * toString, no method checks type first, so a method called on an instance built by a different
 * constructor fails at its first cast. The helper groups cover token claims, posting push
 * notifications, choosing a media extractor, request queues, mapping Java types to Kotlin types,
 * intents for login screens and custom tabs, stored records, and a build-id builder. The companion
 * caches the custom-tabs package and a lazily created shared instance.
 */
package unnamed

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioTrack
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.security.keystore.KeyGenParameterSpec
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.messaging.FirebaseMessagingService
import java.io.EOFException
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.security.SecureRandom
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern
import javax.crypto.KeyGenerator
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException
import jp.co.weltalin.yconnect.sso.DeleteIdActivity
import jp.co.weltalin.yconnect.sso.PasskeyManagementActivity
import jp.co.weltalin.yconnect.sso.RegisterNewAccountActivity
import jp.co.weltalin.yconnect.sso.SelectAccountLoginActivity
import org.json.JSONException
import org.json.JSONObject

class AppHelper : DuplexStream, SizeSpec {
    /**
     * Kind tag written by every constructor. Among the methods only toString branches on it; the
     * rest trust that the slots hold what their own constructor stored.
     */
    @JvmField
    var type: Byte = 0

    /**
     * Untyped slot whose meaning depends on the constructor. Examples are the decoded claims
     * object for kind 18, the NotificationParams for kind 17, and the ExtractorInput once
     * initialize has run.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Second untyped slot. For example it holds the user_id claim, the executor for notifications,
     * the first request queue, or the arch string of the builder.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Third untyped slot. For example it holds the alias claim, the chosen extractor, the
     * messaging service, or the library name of the builder.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 18 treats token as three dot-separated segments and keeps the decoded middle segment's
     * JSON. Every other kind ignores the token's structure and builds a loader instead.
     */
    constructor(token: String, kind: Byte) {
        type = kind
        when (kind) {
            18.toByte() -> {
                // The split drops trailing empty strings, so "a.b." yields two parts and is
                // rejected just like "a.b"; "x.y.z" passes with "y" decoded.
                val parts = Pattern.compile("\\.").split(token)
                if (parts.size != 3) {
                    throw IdTokenException("Invalid DL Token.", "")
                }
                try {
                    // Only JSON errors are caught and turned into IdTokenException. An invalid
                    // Base64 segment makes Base64.decode throw IllegalArgumentException, which
                    // escapes unchanged.
                    val json = String(Base64.decode(parts[1], 8))
                    val jsonObject = JSONObject(json)
                    jsonObject.optString("iss")
                    // optString gives an empty string for an absent key, so a payload without
                    // user_id or alias still succeeds, leaving "" in primary or secondary.
                    primary = jsonObject.optString("user_id")
                    jsonObject.optString("nonce")
                    jsonObject.optString("aud")
                    secondary = jsonObject.optString("alias")
                    jsonObject.optLong("exp")
                    jsonObject.optLong("iat")
                    jsonObject.optInt("dl_flag")
                    // The whole claims object is kept so that toString can print it back.
                    payload = jsonObject
                } catch (e: JSONException) {
                    throw IdTokenException("Invalid DL Token.", e.message)
                }
            }
            else -> {
                // Any other kind becomes a loader running on its own named thread.
                val threadName = "ExoPlayer:Loader:" + token
                val service = Executors.newSingleThreadExecutor(NamedThreadFactory(threadName))
                val hook = LoaderHook(12.toByte())
                // The kind passed in is overwritten here, so any non-18 kind ends up tagged 2 and
                // toString falls back to the default text.
                type = 2
                primary = LoaderExecutor(service, hook)
            }
        }
    }

    constructor(value: Any?, kind: Byte) {
        type = kind
        primary = value
    }

    /**
     * Slot order: first goes to payload, second to primary, third to secondary. The flagged
     * variant below uses a different order.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Byte) {
        type = kind
        payload = first
        primary = second
        secondary = third
    }

    /**
     * Same arguments as the previous constructor but stored as first to primary, second to
     * secondary, third to payload. The flag only selects this overload.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Byte, flag: Boolean) {
        type = kind
        primary = first
        secondary = second
        payload = third
    }

    /**
     * Leaves all three slots null; only the kind tag 8 is set.
     */
    constructor(encoding: Boolean) {
        type = 8
    }

    /**
     * Kind 7 creates its own single-thread executor and keeps it in payload next to the job source
     * and listener.
     */
    constructor(source: JobSource, listener: JobListener) {
        type = 7
        primary = source
        secondary = listener
        val service = Executors.newSingleThreadExecutor()
        payload = service
    }

    /**
     * Kind 27 keeps a reader, a context-backed store and a pair holding the same context and
     * config, so later users find both values together.
     */
    constructor(context: Context, config: ProviderConfig) {
        type = 27
        val reader = ConfigReader(context, config, 22.toByte())
        val store = ContextStore(context)
        val pair = ContextConfigPair()
        pair.context = context
        pair.config = config
        primary = reader
        secondary = store
        payload = pair
    }

    /**
     * Builds two lists parallel to masks: index i of primary holds the path animation and index i
     * of secondary holds the opacity animation of masks[i]. Every element must be a MaskEntry, and
     * an empty list gives two empty lists.
     */
    constructor(masks: List<*>) {
        type = 28
        payload = masks
        primary = ArrayList<Any?>(masks.size)
        secondary = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            @Suppress("UNCHECKED_CAST")
            val pathAnimations = primary as ArrayList<Any?>
            val path = (masks[i] as MaskEntry).path
            pathAnimations.add(PathAnimation(path.keyframes as List<*>))
            val opacity = (masks[i] as MaskEntry).opacity
            @Suppress("UNCHECKED_CAST")
            (secondary as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Kind 6 turns the account flow into a state flow in owner's scope, starting from the initial
     * state. findAccount reads it from payload, together with the context and account source.
     */
    constructor(
        context: Context,
        owner: ScopeOwner,
        accountFlowSource: AccountFlowSource,
        accountSource: AccountSource,
    ) {
        type = 6
        primary = context
        secondary = accountSource
        payload = FlowSharing.stateIn(
            accountFlowSource.flow(),
            Scopes.of(owner),
            SharingModes.DEFAULT,
            InitialAccountState.INSTANCE,
        )
    }

    /**
     * Kind 26 passes this to the secret loader. The LazyValue delays that work until first access,
     * after primary and secondary are already set.
     */
    constructor(context: Context, store: PolygonStore) {
        type = 26
        primary = context
        secondary = store
        val loader = SecretLoader(this, 5.toByte())
        payload = LazyValue(loader)
    }

    /**
     * Kind 11 stores source, target and extra in primary, secondary and payload.
     */
    constructor(
        source: SourceComponent,
        option: OptionComponent,
        target: TargetComponent,
        extra: ExtraComponent,
    ) {
        type = 11
        primary = source
        secondary = target
        payload = extra
    }

    /**
     * Kind 22 is what createIntentForUrl and createLoginIntent expect: the context in primary and
     * the session store in payload.
     */
    constructor(
        context: Context,
        handle: TargetHandle,
        sessionStore: jp.co.weltalin.yconnect.infrastructure.nativesession.a,
        config: IntentConfig,
    ) {
        type = 22
        primary = context
        secondary = handle
        payload = sessionStore
    }

    /**
     * Normalizes the folder to end with '/': "images" becomes "images/", "images/" stays as is,
     * and null or "" is stored unchanged. An application context is kept only when callback is a
     * View; otherwise primary is null.
     */
    constructor(callback: Drawable.Callback?, imagesFolder: String?, images: Map<*, *>?) {
        type = 1
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder!![imagesFolder.length - 1] != '/') {
            secondary = imagesFolder + "/"
        } else {
            secondary = imagesFolder
        }
        payload = images
        if (callback !is View) {
            primary = null
        } else {
            primary = callback.context.applicationContext
        }
    }

    /**
     * Kind 16 creates the three queues that dispatchRequest, hasPending and isPending use. Every
     * other kind only gets a URL entry parser in payload.
     */
    constructor(kind: Byte) {
        type = kind
        when (kind) {
            16.toByte() -> {
                primary = RequestQueue(18.toByte())
                secondary = RequestQueue(18.toByte())
                payload = RequestQueue(18.toByte())
            }
            else -> payload = UrlEntryParser(5.toByte(), false)
        }
    }

    /**
     * Kind 24 is the setup for the type mapping methods: the resolver context in primary, the type
     * parameter resolver in secondary, and the erasure helper in payload for raw projections.
     */
    constructor(context: ResolverContext, typeParameterResolver: TypeParameterResolverRef) {
        type = 24
        primary = context
        secondary = typeParameterResolver
        val projections = RawProjections(0)
        payload = ErasureRef(projections)
    }

    /**
     * Both maps are LinkedHashMaps, so entries keep insertion order. addEntry fills secondary
     * keyed by class.
     */
    constructor(factory: EntryFactory) {
        type = 19
        primary = factory
        secondary = LinkedHashMap<Any?, Any?>()
        payload = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Picks the dispatcher by platform level: 34 or higher gets the API 34 variant, 33 gets the
     * API 33 variant, and anything older leaves primary null.
     */
    constructor(handler: BackEventHandler, view: View) {
        type = 29
        val sdk = Build.VERSION.SDK_INT
        primary = if (sdk >= 34) Api34BackDispatcher() else if (sdk >= 33) Api33BackDispatcher() else null
        secondary = handler
        payload = view
    }

    /**
     * Kind 17 is the setup showNotification needs: the executor for image downloads, the service
     * as Context, and the message params.
     */
    constructor(service: FirebaseMessagingService, params: NotificationParams, executor: ExecutorService) {
        type = 17
        primary = executor
        secondary = service
        payload = params
    }

    /**
     * payload is assigned before this is handed to NotificationParams, so the builder is already
     * reachable through this while that object is built.
     */
    constructor(builder: ConfigBuilder) {
        type = 10
        payload = builder
        primary = NotificationParams(this)
    }

    /**
     * Wraps the carrier channel's source and sink with length -1 so that getSource and getResponse
     * can hand them out. cancel goes to the same carrier.
     */
    constructor(call: StreamCall) {
        type = 20
        payload = call
        val carrier = call.carrier as StreamCarrier
        primary = SourceStream(call, carrier.channel().source(), -1L, true)
        secondary = SinkStream(call, carrier.channel().sink(), -1L, true)
    }

    /**
     * Appends a silence processor and then a speed processor after the given ones. With two
     * processors, the array has four slots and the new ones sit at indices 2 and 3. Both start
     * neutral: no buffered data, speed and pitch at 1, formats unset, and empty buffers.
     */
    constructor(processors: Array<AudioProcessorRef>) {
        type = 13
        val silence = SilenceProcessor()
        silence.state = 0
        silence.bufferedSize = 0
        silence.paddingSize = 0
        silence.silenceBuffer = PlatformUtil.EMPTY_BYTE_ARRAY
        // The padding buffer starts as the same empty array as the silence buffer.
        silence.paddingBuffer = silence.silenceBuffer
        val speed = SpeedProcessor()
        speed.speed = 1.0f
        speed.pitch = 1.0f
        val notSet = AudioFormatRef.NOT_SET
        speed.pendingInputFormat = notSet
        speed.pendingOutputFormat = notSet
        speed.inputFormat = notSet
        speed.outputFormat = notSet
        val emptyBuffer = AudioProcessorRef.EMPTY_BUFFER
        speed.buffer = emptyBuffer
        speed.shortBuffer = emptyBuffer.asShortBuffer()
        speed.outputBuffer = emptyBuffer
        val all = arrayOfNulls<AudioProcessorRef>(processors.size + 2)
        primary = all
        System.arraycopy(processors, 0, all, 0, processors.size)
        secondary = silence
        payload = speed
        all[processors.size] = silence
        all[processors.size + 1] = speed
    }

    /**
     * Used by getInstance with kind 0. All slots stay null until setArch, setLibraryName and
     * setBuildId fill them for build.
     */
    constructor(kind: Byte, flag: Boolean) {
        type = kind
    }

    constructor(audioTrack: AudioTrack, listener: RoutingListener) {
        type = 14
        primary = audioTrack
        secondary = listener
        // The listener is stored before it is registered so the same object stays reachable from
        // payload.
        payload = RoutingChangeListener(this)
        // Needs a Looper on the calling thread; on a thread without one, the non-null assertion
        // throws, and no listener is registered.
        val handler = Handler(Looper.myLooper()!!)
        audioTrack.addOnRoutingChangedListener(payload as RoutingChangeListener, handler)
    }

    constructor(receiver: CapabilitiesReceiver) {
        type = 15
        payload = receiver
        // Same Looper requirement as above: the handler binds to the constructing thread.
        primary = Handler(Looper.myLooper()!!)
        secondary = CapabilitiesObserver(this)
    }

    /**
     * Only kind 18 prints the decoded claims JSON; every other kind uses the default object text.
     */
    override fun toString(): String {
        when (this.type) {
            18.toByte() -> return (payload as JSONObject).toString()
            else -> return super.toString()
        }
    }

    /**
     * Reads u0 from the button in payload. -1 takes the base size's height from primary, 0 or -2
     * take the measured height of the target button, and any other value is returned as given.
     */
    override fun getHeight(): Int =
        when (
            val height = (
                payload
                    as ExtendedFloatingActionButton
                ).u0
        ) {
            -1 -> (primary as BaseSize).height
            // 0 and -2 share a branch, so a zero size and -2 both defer to the target's current
            // measurement.
            0,
            -2,
            -> ((secondary as TargetHandle).target as ExtendedFloatingActionButton).measuredHeight
            else -> height
        }

    /**
     * Mirrors getHeight using t0. For 0 or -2, the width comes from the handle's own width rather
     * than its target view.
     */
    override fun getWidth(): Int =
        when (
            val width = (
                payload
                    as ExtendedFloatingActionButton
                ).t0
        ) {
            -1 -> (primary as BaseSize).width
            0,
            -2,
            -> (secondary as TargetHandle).width
            else -> width
        }

    /**
     * Builder setter: arch goes to primary. A null argument is reported through Required.missing
     * instead of being stored.
     */
    fun setArch(arch: String?) {
        if (arch != null) {
            primary = arch
            return
        }
        Required.missing("Null arch")
    }

    /**
     * buildId goes to payload, the slot build reads it from.
     */
    fun setBuildId(buildId: String?) {
        if (buildId != null) {
            payload = buildId
            return
        }
        Required.missing("Null buildId")
    }

    /**
     * libraryName goes to secondary, the slot build reads it from.
     */
    fun setLibraryName(libraryName: String?) {
        if (libraryName != null) {
            secondary = libraryName
            return
        }
        Required.missing("Null libraryName")
    }

    /**
     * Reads and writes straight through to the config of the ConfigBuilder in payload, so it only
     * works on a kind 10 instance.
     */
    var playbackConfig: PlaybackConfig
        get() = (payload as ConfigBuilder).config.playbackConfig
        set(value) {
            (payload as ConfigBuilder).config.playbackConfig = value
        }

    /**
     * Like playbackConfig, this writes into the config held by the ConfigBuilder in payload.
     */
    fun setRenderer(renderer: RenderTarget) {
        (payload as ConfigBuilder).config.renderer = renderer
    }

    fun setListener(listener: EventListener) {
        (payload as ConfigBuilder).config.listener = listener
    }

    /**
     * Passes through to the same config object as playbackConfig; no range check is applied here.
     */
    var timeoutMillis: Long
        get() = (payload as ConfigBuilder).config.timeoutMillis
        set(value) {
            (payload as ConfigBuilder).config.timeoutMillis = value
        }

    /**
     * Minimum sizes come from fields of the button in payload, not from primary or secondary.
     */
    override fun getMinWidth(): Int = (payload as ExtendedFloatingActionButton).n0

    override fun getMinHeight(): Int = (payload as ExtendedFloatingActionButton).m0

    /**
     * Both streams were created by the StreamCall constructor; on other kinds these casts fail.
     */
    override fun getResponse(): ByteSink = secondary as SinkStream

    override fun getSource(): ByteSource = primary as SourceStream

    /**
     * Cancels the whole carrier, which affects both the source and the sink streams.
     */
    override fun cancel() {
        ((payload as StreamCall).carrier as StreamCarrier).cancel()
    }

    /**
     * Builds and posts a notification from the message params. It returns false only when the
     * device is unlocked and this process is in the foreground; otherwise it returns true, whether
     * or not anything was shown. Any image download starts first on the executor so it overlaps
     * with the building work, and it is awaited for at most five seconds just before posting.
     */
    fun showNotification(): Boolean {
        val params = payload as NotificationParams
        // With the noui flag the message counts as handled, but no notification is built.
        if (params.getBoolean("gcm.n.noui")) {
            return true
        }
        val service: Context = secondary as FirebaseMessagingService
        // Nothing is shown while the app is in the foreground.
        if (!(service.getSystemService("keyguard") as KeyguardManager).inKeyguardRestrictedInputMode()) {
            val myPid = android.os.Process.myPid()
            val runningAppProcesses = (service.getSystemService("activity") as ActivityManager).runningAppProcesses
            if (runningAppProcesses != null) {
                for (info in runningAppProcesses) {
                    // Only this process's entry matters, and the loop stops at it. A null process
                    // list or a missing entry counts as not foreground.
                    if (info.pid == myPid) {
                        if (info.importance == 100) {
                            return false
                        }
                        break
                    }
                }
            }
        }
        val imageUrl = params.getString("gcm.n.image")
        val download: ImageDownload?
        if (!TextUtils.isEmpty(imageUrl)) {
            download = try {
                ImageDownload(URL(imageUrl))
            } catch (e: MalformedURLException) {
                null
            }
        } else {
            download = null
        }
        if (download != null) {
            val executor = primary as ExecutorService
            val taskSource = TaskSource()
            // The download runs on the executor from primary. Its task is kept on the download
            // object so the wait near the end can pick it up.
            download.future = executor.submit(DownloadCallable(download, taskSource, 23.toByte()))
            download.task = taskSource.task
        }
        val context: Context = secondary as FirebaseMessagingService
        val packageManager = context.packageManager
        val packageName = context.packageName
        var appMetaData: Bundle? = null
        try {
            // If the package lookup fails, the metadata falls back to an empty bundle, so every
            // manifest default below reads as 0 or null.
            val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(packageName, 128)
            if (applicationInfo != null) {
                appMetaData = applicationInfo.metaData
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.toString()
        }
        val metaData: Bundle = appMetaData ?: Bundle.EMPTY
        var channelId = params.getString("gcm.n.android_channel_id")
        // Channels are used only when the app targets level 26 or higher. Otherwise channelId is
        // cleared and the builder gets null.
        val supportsChannels = try {
            context.packageManager.getApplicationInfo(context.packageName, 0).targetSdkVersion >= 26
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        if (!supportsChannels) {
            channelId = null
        } else {
            val notificationManager = context.getSystemService(NotificationManager::class.java) as NotificationManager
            // Resolution order: the message's channel if it exists, then the manifest default if
            // that exists, then the fallback channel. For example, a message naming an
            // unregistered channel with no manifest default lands on the fallback, which is
            // created once with the resource label or "Misc".
            if (TextUtils.isEmpty(channelId) || notificationManager.getNotificationChannel(channelId) == null) {
                channelId = metaData.getString("com.google.firebase.messaging.default_notification_channel_id")
                if (TextUtils.isEmpty(channelId) || notificationManager.getNotificationChannel(channelId) == null) {
                    channelId = "fcm_fallback_notification_channel"
                    if (notificationManager.getNotificationChannel("fcm_fallback_notification_channel") == null) {
                        val labelId = context.resources
                            .getIdentifier("fcm_fallback_notification_channel_label", "string", context.packageName)
                        val label = if (labelId == 0) "Misc" else context.getString(labelId)
                        notificationManager.createNotificationChannel(
                            NotificationChannel("fcm_fallback_notification_channel", label, 3),
                        )
                    }
                }
            }
        }
        // One shared counter supplies a fresh request code for each PendingIntent, so the content
        // and delete intents never reuse each other's code.
        val counter = NotificationIds.counter
        val appPackage = context.packageName
        val resources = context.resources
        val appPackageManager = context.packageManager
        val builder = NotificationBuilder(context, channelId)
        // Title and body are resolved from the app's resources, so localized values can replace
        // the literal text. Empty results leave the field unset.
        val title = params.getLocalizedString(resources, appPackage, "gcm.n.title")
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title)
        }
        val body = params.getLocalizedString(resources, appPackage, "gcm.n.body")
        if (!TextUtils.isEmpty(body)) {
            builder.setContentText(body)
            // The body is also set as expanded text, cut by limitLength. A downloaded picture
            // later replaces this style.
            val textStyle = BigTextStyle(0)
            textStyle.bigText = NotificationBuilder.limitLength(body)
            builder.setStyle(textStyle)
        }
        val iconName = params.getString("gcm.n.icon")
        var icon = 0
        if (!TextUtils.isEmpty(iconName)) {
            // Icon lookup order: drawable resource, mipmap resource, manifest default, app icon,
            // and finally the platform default. For example, the name "bell" with only
            // res/mipmap/bell resolves on the second step.
            icon = resources.getIdentifier(iconName, "drawable", appPackage)
            if (icon == 0) {
                icon = resources.getIdentifier(iconName, "mipmap", appPackage)
            }
        }
        if (icon == 0) {
            icon = metaData.getInt("com.google.firebase.messaging.default_notification_icon", 0)
            if (icon == 0) {
                try {
                    icon = appPackageManager.getApplicationInfo(appPackage, 0).icon
                } catch (e: PackageManager.NameNotFoundException) {
                    e.toString()
                }
            }
            if (icon == 0) {
                icon = android.R.drawable.sym_def_app_icon
            }
        }
        builder.notification.icon = icon
        var soundName = params.getString("gcm.n.sound2")
        if (TextUtils.isEmpty(soundName)) {
            soundName = params.getString("gcm.n.sound")
        }
        val soundUri: Uri? = if (TextUtils.isEmpty(soundName)) {
            null
        } else if ("default" != soundName && resources.getIdentifier(soundName, "raw", appPackage) != 0) {
            Uri.parse("android.resource://" + appPackage + "/raw/" + soundName)
        } else {
            RingtoneManager.getDefaultUri(2)
        }
        if (soundUri != null) {
            val notification = builder.notification
            notification.sound = soundUri
            // The stream type is set to -1, so playback is described by the audio attributes built
            // on the next line rather than a legacy stream.
            notification.audioStreamType = -1
            notification.audioAttributes = AudioAttributes.Builder().setContentType(4).setUsage(5).build()
        }
        // Intent choice: an explicit click action, else link_android, else link, else the app's
        // launch intent. The launch intent can be null, and then the notification has no content
        // intent.
        val clickAction = params.getString("gcm.n.click_action")
        val intent: Intent?
        if (!TextUtils.isEmpty(clickAction)) {
            intent = Intent(clickAction)
            intent.setPackage(appPackage)
            intent.flags = 268435456
        } else {
            var link = params.getString("gcm.n.link_android")
            if (TextUtils.isEmpty(link)) {
                link = params.getString("gcm.n.link")
            }
            val linkUri: Uri? = if (!TextUtils.isEmpty(link)) Uri.parse(link) else null
            if (linkUri != null) {
                intent = Intent("android.intent.action.VIEW")
                intent.setPackage(appPackage)
                intent.data = linkUri
            } else {
                intent = appPackageManager.getLaunchIntentForPackage(appPackage)
            }
        }
        val contentIntent: PendingIntent?
        if (intent == null) {
            contentIntent = null
        } else {
            // The params are copied into a new bundle before keys are removed, so the loop walks
            // the original's key set while editing only the copy. Keys starting with the three
            // internal prefixes never reach the opened activity.
            intent.addFlags(67108864)
            val data = params.bundle as Bundle
            val extras = Bundle(data)
            for (key in data.keySet()) {
                if (!key.startsWith("google.c.") && !key.startsWith("gcm.n.") && !key.startsWith("gcm.notification.")) {
                    continue
                }
                extras.remove(key)
            }
            intent.putExtras(extras)
            // When analytics is enabled, the analytics bundle rides along under its own extra.
            if (params.getBoolean("google.c.a.e")) {
                intent.putExtra("gcm.n.analytics_data", params.analyticsBundle())
            }
            contentIntent = PendingIntent.getActivity(context, counter.incrementAndGet(), intent, 1140850688)
        }
        builder.contentIntent = contentIntent
        val deleteIntent: PendingIntent?
        if (!params.getBoolean("google.c.a.e")) {
            deleteIntent = null
        } else {
            val dismissIntent = Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS").putExtras(params.analyticsBundle())
            deleteIntent = PendingIntent.getBroadcast(
                context,
                counter.incrementAndGet(),
                Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.packageName)
                    .putExtra("wrapped_intent", dismissIntent),
                1140850688,
            )
        }
        if (deleteIntent != null) {
            builder.notification.deleteIntent = deleteIntent
        }
        val colorString = params.getString("gcm.n.color")
        var color: Int? = null
        // An unparseable color string is ignored, and the manifest default color resource is tried
        // next. A missing resource is also ignored, leaving the color unset.
        if (!TextUtils.isEmpty(colorString)) {
            try {
                color = Color.parseColor(colorString)
            } catch (e: IllegalArgumentException) {
            }
        }
        if (color == null) {
            val colorRes = metaData.getInt("com.google.firebase.messaging.default_notification_color", 0)
            if (colorRes != 0) {
                color = try {
                    context.getColor(colorRes)
                } catch (e: Resources.NotFoundException) {
                    null
                }
            }
        }
        if (color != null) {
            builder.color = color
        }
        // A sticky message disables auto-cancel, so tapping it does not remove it.
        builder.setAutoCancel(!params.getBoolean("gcm.n.sticky"))
        builder.localOnly = params.getBoolean("gcm.n.local_only")
        val ticker = params.getString("gcm.n.ticker")
        if (ticker != null) {
            builder.setTicker(ticker)
        }
        var priority = params.getInteger("gcm.n.notification_priority")
        // Out-of-range values are dropped instead of clamped: priority must be within -2..2,
        // visibility within -1..1, and count at least 0. A priority of 3, for example, leaves the
        // builder's default.
        if (priority == null || priority < -2 || priority > 2) {
            priority = null
        }
        if (priority != null) {
            builder.priority = priority
        }
        var visibility = params.getInteger("gcm.n.visibility")
        if (visibility == null || visibility < -1 || visibility > 1) {
            visibility = null
        }
        if (visibility != null) {
            builder.visibility = visibility
        }
        var count = params.getInteger("gcm.n.notification_count")
        if (count == null || count < 0) {
            count = null
        }
        if (count != null) {
            builder.number = count
        }
        val eventTime = params.getString("gcm.n.event_time")
        var eventTimeMillis: Long? = null
        // The event time must parse as a whole number of milliseconds. Any other text is ignored,
        // and no time is shown.
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                eventTimeMillis = java.lang.Long.parseLong(eventTime)
            } catch (e: NumberFormatException) {
                NotificationParams.describeKey("gcm.n.event_time")
                eventTimeMillis = null
            }
        }
        if (eventTimeMillis != null) {
            builder.showWhen = true
            builder.notification.`when` = eventTimeMillis
        }
        val vibrateArray = params.getJsonArray("gcm.n.vibrate_timings")
        var vibrate: LongArray? = null
        if (vibrateArray != null) {
            try {
                // At least two timings are required: [0, 500] is accepted, while [500] or an empty
                // array leaves vibration unset.
                if (vibrateArray.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }
                val length = vibrateArray.length()
                val timings = LongArray(length)
                for (i in 0 until length) {
                    timings[i] = vibrateArray.optLong(i)
                }
                vibrate = timings
            } catch (e: JSONException) {
                vibrateArray.toString()
                vibrate = null
            } catch (e: NumberFormatException) {
                vibrateArray.toString()
                vibrate = null
            }
        }
        if (vibrate != null) {
            builder.notification.vibrate = vibrate
        }
        val lightArray = params.getJsonArray("gcm.n.light_settings")
        var lights: IntArray? = null
        if (lightArray != null) {
            val settings = IntArray(3)
            try {
                // Light settings need exactly three entries: a color string, the on milliseconds
                // and the off milliseconds. Any parse failure discards all three.
                if (lightArray.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }
                val parseColor = Color.parseColor(lightArray.optString(0))
                if (parseColor == -16777216) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
                settings[0] = parseColor
                settings[1] = lightArray.optInt(1)
                settings[2] = lightArray.optInt(2)
                lights = settings
            } catch (e: JSONException) {
                lightArray.toString()
                lights = null
            } catch (e: IllegalArgumentException) {
                lightArray.toString()
                e.message
                lights = null
            }
        }
        if (lights != null) {
            val argb = lights[0]
            val onMs = lights[1]
            val offMs = lights[2]
            val notification = builder.notification
            notification.ledARGB = argb
            notification.ledOnMS = onMs
            notification.ledOffMS = offMs
            // Only the lowest flag bit changes: it is set when both durations are non-zero and
            // cleared otherwise, and other bits are kept. For example, 500/1000 sets it, while
            // 500/0 clears it.
            notification.flags = (if (onMs != 0 && offMs != 0) 1 else 0) or (1.inv() and notification.flags)
        }
        // Combines the three default flags as bits 1, 2 and 4. Default sound plus default lights
        // gives 5.
        var defaults = if (params.getBoolean("gcm.n.default_sound")) 1 else 0
        if (params.getBoolean("gcm.n.default_vibrate_timings")) {
            defaults = defaults or 2
        }
        builder.setDefaults(if (params.getBoolean("gcm.n.default_light_settings")) defaults or 4 else defaults)
        val tagValue = params.getString("gcm.n.tag")
        // Without a tag, each notification gets a unique tag from uptime, so it never replaces an
        // earlier one. A shared tag replaces the previous notification, because the id is always
        // 0.
        val tag = if (TextUtils.isEmpty(tagValue)) "FCM-Notification:" + SystemClock.uptimeMillis() else tagValue
        // Waits at most five seconds for the bitmap. On timeout or interruption the download is
        // closed and the notification is posted without an image, with the interrupt flag
        // restored. A failed download also posts without an image.
        if (download != null) {
            try {
                val task = download.task
                NullChecks.checkNotNull(task)
                val bitmap = Tasks.await(task, 5L, TimeUnit.SECONDS) as Bitmap
                builder.setLargeIcon(bitmap)
                val pictureStyle = BigPictureStyle()
                pictureStyle.setPicture(bitmap)
                pictureStyle.clearLargeIcon()
                builder.setStyle(pictureStyle)
            } catch (e: ExecutionException) {
                Objects.toString(e.cause)
            } catch (e: InterruptedException) {
                download.close()
                Thread.currentThread().interrupt()
            } catch (e: TimeoutException) {
                download.close()
            }
        }
        Log.isLoggable("FirebaseMessaging", 3)
        ((secondary as FirebaseMessagingService).getSystemService("notification") as NotificationManager)
            .notify(tag, 0, builder.build())
        return true
    }

    /**
     * Wraps reader in a fresh ExtractorInput on every call, but chooses the extractor only once.
     * When secondary already holds one, the method returns right after swapping the input, without
     * sniffing or calling init again.
     */
    fun initialize(
        reader: DataReader,
        uri: Uri,
        responseHeaders: Map<Any?, Any?>,
        position: Long,
        length: Long,
        output: ExtractorOutput,
    ) {
        val input = ExtractorInput(reader, position, length)
        payload = input
        if (secondary != null) {
            return
        }
        val extractors = (primary as ExtractorsFactory).createExtractors(uri, responseHeaders)
        val size = extractors.size
        ArgumentChecks.checkNonnegative(size, "expectedSize")
        val failures = ListBuilder(size)
        val extractor: Extractor
        // A single extractor is used without sniffing. With several, the first whose sniff returns
        // true wins: if the second of three matches, the third is never tried.
        if (extractors.size != 1) {
            // Use the first extractor that recognizes the stream.
            for (candidate in extractors) {
                try {
                    if (candidate.sniff(input)) {
                        secondary = candidate
                        break
                    }
                    // Failures are collected only from candidates that answered false; an EOF
                    // during sniffing counts as no match and adds nothing.
                    failures.addAll(candidate.sniffFailures())
                } catch (e: EOFException) {
                } finally {
                    // After each attempt, the input must still be at the start position unless an
                    // extractor was found. The peek position is reset so the next candidate starts
                    // from the beginning.
                    StateChecks.checkState(secondary != null || input.position == position)
                    input.peekPosition = 0
                }
            }
            val found = secondary as Extractor?
            if (found == null) {
                // No match, including an empty extractor list, ends in
                // UnrecognizedFormatException. Its message joins the extractor names with ", ".
                val joiner = TextJoiner(", ")
                val iterator = IterableHelpers.transform(
                    ImmutableItems.asList(extractors),
                    ExtractorNameFunction(7.toByte()),
                ).iterator()
                val builder = StringBuilder()
                joiner.appendTo(builder, iterator)
                val message = "None of the available extractors (" + builder.toString() + ") could read the stream."
                val failureList = failures.build()
                val exception = UnrecognizedFormatException(message, null, false, 1)
                ImmutableItems.copyOf(failureList)
                throw exception
            }
            extractor = found
        } else {
            extractor = extractors[0]
            secondary = extractor
        }
        extractor.init(output)
    }

    /**
     * True once initialize has chosen an extractor.
     */
    fun isBound(): Boolean = secondary != null

    /**
     * True when any of the three queues holds an item, including the shared queue that isPending
     * ignores.
     */
    fun hasPending(): Boolean =
        !(
            ((primary as RequestQueue).items as ItemSet).isEmpty() &&
                ((payload as RequestQueue).items as ItemSet).isEmpty() &&
                ((secondary as RequestQueue).items as ItemSet).isEmpty()
            )

    /**
     * Builds the tab intent from the session in primary, pins it to pkgName, and sets the URI. A
     * null flag list adds nothing.
     */
    fun launchCustomTab(context: Context, pkgName: String, uri: Uri, customTabsFlags: List<Int>?) {
        val builder = TabIntentBuilder(primary as TabSession)
        val customTabsBundle = builder.build()
        val intent = customTabsBundle.intent as Intent
        intent.setPackage(pkgName)
        customTabsFlags?.forEach(intent::addFlags)
        intent.data = uri
        context.startActivity(intent, customTabsBundle.options as Bundle?)
    }

    fun createIntentForUrl(referrer: String): Intent? {
        val context = primary as Context
        // Login entries delegate to createLoginIntent without replacement. Register entries fall
        // back to a fixed default URL when none is given. The no-action entry and null both yield
        // null, and any other unexpected entry goes to WhenBranches.noMatch first.
        return when (val authEntry = UrlEntryParser.parse(referrer)) {
            is LoginEntry -> createLoginIntent(authEntry, false)
            is RegisterEntry -> {
                val url = authEntry.url ?: "https://m.weltalin.co.jp"
                Intent(context, RegisterNewAccountActivity::class.java).apply {
                    putExtra("original_signup_url", referrer)
                    putExtra("service_url", url)
                }
            }
            is LogoutEntry -> LogoutIntents.create(context, 12, referrer)
            DeleteIdEntry.INSTANCE -> Intent(
                context,
                DeleteIdActivity::class.java,
            ).apply {
                putExtra("from_start_point", false)
            }
            EntryConstants.PASSKEY_MANAGEMENT -> Intent(
                context,
                PasskeyManagementActivity::class.java,
            )
            else -> {
                if (authEntry != SharedObjects.NO_ACTION_ENTRY && authEntry != null) {
                    WhenBranches.noMatch()
                }
                null
            }
        }
    }

    fun createLoginIntent(
        authEntry: LoginEntry,
        mustReplace: Boolean,
    ): Intent? {
        // A select-account entry goes straight to the account picker. Otherwise the stored session
        // decides whether the refresh flow is asked to show a login prompt.
        val context = primary as Context
        val loginUrl = authEntry.url ?: "https://m.weltalin.co.jp"
        if (authEntry.selectAccount) {
            return Intent(context, SelectAccountLoginActivity::class.java).apply {
                putExtra("jp.co.weltalin.yconnect.EXTRA_SERVICE_URL", loginUrl)
                putExtra("jp.co.weltalin.yconnect.EXTRA_USE_ACTIVITY_RESULT", mustReplace)
            }
        }
        val session =
            (payload as jp.co.weltalin.yconnect.infrastructure.nativesession.a).d().a() as SessionSnapshot?
        val record = if (session != null) session.session.record else null
        val lastSSOLoginTime = record?.loginTime ?: 0L
        // The login value is treated as seconds. A prompt is requested when required, when no
        // login time is recorded, or when the last login was at most 180 seconds ago. For example,
        // a login at 900 with now at 1000 gives 100, which requests "login".
        val isSSOLogin = authEntry.requireLogin || lastSSOLoginTime == 0L ||
            (System.currentTimeMillis() / 1000) - lastSSOLoginTime <= 180
        return RefreshTokenIntents.create(
            context,
            loginUrl,
            (if (isSSOLogin) "login" else ""),
            mustReplace,
        )
    }

    /**
     * An empty name with an available session returns the current account when it is active.
     * "current" returns the current value as is. Every other case searches the account list by
     * exact name, falls back to the first account, and returns null for an empty list.
     */
    suspend fun findAccount(name: String): Any? {
        val accountSource = secondary as AccountSource
        if (name.length == 0 && SessionChecks.isAvailable(primary as Context)) {
            val account = Flows.first(accountSource.flow) as AccountEntry
            if (account.isActive) {
                return account
            }
        } else if (name == "current") {
            return Flows.first(accountSource.flow)
        }
        // This point is also reached for an empty name when the session is unavailable or the
        // current account is inactive; the search then looks for an account named "".
        val accounts = Flows.first(AccountListFlow(payload as AccountStateFlow, 0.toByte())) as List<*>
        var match: Any? = null
        for (candidate in accounts) {
            if ((candidate as AccountEntry).name == name) {
                match = candidate
                break
            }
        }
        val account = match as AccountEntry?
        if (account == null) {
            return accounts.firstOrNull() as AccountEntry?
        }
        return account
    }

    fun transformArrayType(
        arrayType: JavaArrayTypeRef,
        attributes: TypeAttributes,
        isVararg: Boolean,
    ): UnwrappedTypeRef {
        val context = primary as ResolverContext
        val components = context.components as ResolverComponents
        val forAnnotation = attributes.forAnnotationParameter
        val componentType = arrayType.componentType
        val primitiveType = componentType as? JavaPrimitiveTypeRef
        // void is not treated as a primitive component, so a void component goes down the
        // object-array path.
        val primitiveKind = if (primitiveType != null && primitiveType.type != Void.TYPE) {
            JvmPrimitiveTypes.get(primitiveType.type.name).primitiveKind
        } else {
            null
        }
        val annotations = TypeAnnotations(context, arrayType, true)
        // A primitive component maps to its primitive array type, with both sets of annotations
        // merged. For annotation parameters the type stays exact; otherwise it becomes flexible
        // between the type and its nullable form, for example IntArray..IntArray?.
        if (primitiveKind != null) {
            val arrayKotlinType = components.module.builtIns.getPrimitiveArrayKotlinType(primitiveKind)
            val replaced = TypeHelpers.replaceAnnotations(
                arrayKotlinType,
                CompositeAnnotationSet(arrayOf<AnnotationSet>(arrayKotlinType.annotations, annotations)),
            )
            val simpleType = replaced as SimpleTypeRef
            if (forAnnotation) {
                return simpleType
            }
            return FlexibleTypes.flexibleType(simpleType, simpleType.withNullability(true))
        }
        val elementType = transformJavaType(
            componentType,
            AttributeFactory.toAttributes(TypeUsageKind.COMMON, forAnnotation, null, 6),
        )
        val invariant = VarianceKind.INVARIANT
        val outVariance = VarianceKind.OUT_VARIANCE
        val builtIns = components.module.builtIns
        // Object arrays in annotation parameters are exact: an out-projected array for varargs and
        // an invariant array otherwise. Elsewhere they are flexible from the invariant array to
        // the nullable out-projected array.
        if (forAnnotation) {
            val variance = if (isVararg) outVariance else invariant
            return builtIns.getArrayType(variance, elementType, annotations)
        }
        return FlexibleTypes.flexibleType(
            builtIns.getArrayType(invariant, elementType, annotations),
            builtIns.getArrayType(outVariance, elementType, annotations).withNullability(true),
        )
    }

    /**
     * Dispatches on the Java type's kind. A primitive maps to its Kotlin primitive and void maps
     * to Unit. An array goes to transformArrayType. A wildcard uses its bound, or the default
     * bound when unbounded, and null also gives the default bound. Any other kind is reported as
     * unsupported and returns null.
     */
    fun transformJavaType(type: JavaTypeRef?, attributes: TypeAttributes): KotlinTypeRef? {
        val components = (primary as ResolverContext).components as ResolverComponents
        val builtIns = components.module.builtIns
        if (type is JavaPrimitiveTypeRef) {
            val javaClass = type.type
            val primitiveKind = if (javaClass != Void.TYPE) JvmPrimitiveTypes.get(javaClass.name).primitiveKind else null
            if (primitiveKind != null) {
                return builtIns.getPrimitiveKotlinType(primitiveKind)
            }
            return builtIns.unitType
        }
        if (type is JavaClassifierTypeRef) {
            val reflectType = type.reflectType
            // Classifier types are flexible except in annotation parameters and supertype
            // positions, where a single exact type is built.
            val flexible = !attributes.forAnnotationParameter && attributes.usage != TypeUsageKind.SUPERTYPE
            val isRaw = type.isRaw
            val errorKind = ErrorTypeKind.UNRESOLVED_JAVA_CLASS
            if (!isRaw && !flexible) {
                val simpleType = computeSimpleType(type, attributes, null)
                if (simpleType != null) {
                    return simpleType
                }
                return ErrorTypes.createErrorType(errorKind, reflectType.toString())
            }
            // A missing lower or upper bound gives an unresolved-class error type instead of null.
            val lower = computeSimpleType(
                type,
                TypeAttributes.copyWith(attributes, FlexibilityKind.FLEXIBLE_LOWER_BOUND, false, null, null, 61),
                null,
            ) ?: return ErrorTypes.createErrorType(errorKind, reflectType.toString())
            // The lower bound is passed in, so computeSimpleType can reuse it as the nullable
            // upper bound when both share a constructor.
            val upper = computeSimpleType(
                type,
                TypeAttributes.copyWith(attributes, FlexibilityKind.FLEXIBLE_UPPER_BOUND, false, null, null, 61),
                lower,
            ) ?: return ErrorTypes.createErrorType(errorKind, reflectType.toString())
            if (isRaw) {
                val rawType = RawTypeRef(lower, upper, 0)
                // The bounds are checked before the raw type object is handed out.
                TypeCheckers.DEFAULT.checkBounds(lower, upper)
                return rawType
            }
            return FlexibleTypes.flexibleType(lower, upper)
        }
        if (type is JavaArrayTypeRef) {
            return transformArrayType(type, attributes, false)
        }
        if (type is JavaWildcardTypeRef) {
            val bound = type.bound
            if (bound != null) {
                return transformJavaType(bound, attributes)
            }
            return builtIns.defaultBound
        }
        if (type == null) {
            return builtIns.defaultBound
        }
        TypeErrors.unsupported("Unsupported type: ", type)
        return null
    }

    /**
     * Reports unavailability both when no custom-tabs package is found and when binding fails.
     * Only a weak reference to the context is kept, so this helper does not keep it alive.
     */
    fun connectToBrowser(context: Context, uri: Uri, listener: BrowserCallback) {
        val pkgName = findCustomTabsPackage(context)
        if (pkgName == null) {
            listener.onUnavailable()
            return
        }
        secondary = WeakReference(context)
        payload = listener
        val bound = TabServiceBinder.bind(
            context,
            pkgName,
            TabServiceConnection(this, uri),
        )
        if (!bound) {
            listener.onUnavailable()
        }
    }

    /**
     * Routes by mode ordinal. 0 adds to the first queue and the shared queue, and 1 adds to the
     * second queue and the shared queue. 2 and 3 add only to the shared queue when the request has
     * a callback, else only to the first or second queue. Any other ordinal goes to noMatch.
     */
    fun dispatchRequest(request: DispatchRequest, mode: DispatchMode) {
        val firstQueue = primary as RequestQueue
        val secondQueue = secondary as RequestQueue
        val sharedQueue = payload as RequestQueue
        when (mode.ordinal) {
            0 -> {
                firstQueue.add(request)
                sharedQueue.add(request)
            }
            1 -> {
                secondQueue.add(request)
                sharedQueue.add(request)
            }
            2 -> if (request.callback != null) {
                sharedQueue.add(request)
            } else {
                firstQueue.add(request)
            }
            3 -> if (request.callback != null) {
                sharedQueue.add(request)
            } else {
                secondQueue.add(request)
            }
            else -> WhenBranches.noMatch()
        }
    }

    /**
     * Runs the insert through the shared runner with the stored context. Any result other than
     * success is returned as -1.
     */
    suspend fun insertRecord(record: StoredRecord): Int {
        val result = SharedObjects.RUNNER.run(primary as Context, InsertBlock(0.toByte(), null, record)) as RunResult
        val success = result as? RunSuccess
        return if (success != null) (success.value as Number).toInt() else -1
    }

    fun addEntry(clazz: ClassKey, factory: EntryFactory, secondFactory: EntryFactory, options: EntryOptions) {
        @Suppress("UNCHECKED_CAST")
        val entries = secondary as LinkedHashMap<Any?, Any?>
        // The first entry for a class wins: a second addEntry with the same clazz raises an
        // argument error and leaves the map unchanged.
        if (!entries.containsKey(clazz)) {
            entries[clazz] = RegisteredEntry(clazz, factory, secondFactory, options)
            return
        }
        Fail.argumentError("An `entry` with the same `clazz` has already been added: " + clazz.displayName() + ".")
    }

    /**
     * Returns the info only when arch, library name and build id are all set. Otherwise the error
     * names every missing field in a fixed order: with only arch set, the message ends "
     * libraryName buildId".
     */
    fun build(): BuildIdInfo? {
        val arch = primary as String?
        if (arch != null) {
            val libraryName = secondary as String?
            if (libraryName != null) {
                val buildId = payload as String?
                if (buildId != null) {
                    return BuildIdInfo(arch, libraryName, buildId)
                }
            }
        }
        val builder = StringBuilder()
        if (primary as String? == null) {
            builder.append(" arch")
        }
        if (secondary as String? == null) {
            builder.append(" libraryName")
        }
        if (payload as String? == null) {
            builder.append(" buildId")
        }
        Fail.stateError("Missing required properties:" + builder)
        return null
    }

    /**
     * Resolves the classifier to a type constructor and decides nullability. It then builds the
     * type arguments in one of three ways: projections for raw-like use, one projection per
     * argument when the counts match, or an error argument for every parameter. Null means the
     * classifier could not be resolved.
     */
    fun computeSimpleType(
        javaType: JavaClassifierTypeRef,
        attributes: TypeAttributes,
        lowerResult: SimpleTypeRef?,
    ): SimpleTypeRef? {
        val usage = attributes.usage
        val flexibility = attributes.flexibility
        val forAnnotation = attributes.forAnnotationParameter
        val context = primary as ResolverContext
        val components = context.components as ResolverComponents
        // When a lower bound is given, its attributes are reused, so both flexible bounds carry
        // the same annotations.
        val typeAttributes = lowerResult?.attributes
            ?: TypeHelpers.toTypeAttributes(TypeAnnotations(context, javaType, false))
        val classifier = javaType.classifier
        val outVariance = VarianceKind.OUT_VARIANCE
        val supertype = TypeUsageKind.SUPERTYPE
        val lowerBound = FlexibilityKind.FLEXIBLE_LOWER_BOUND
        val constructor: TypeConstructorRef?
        if (classifier is JavaClassRef) {
            val fqName = classifier.fqName
                ?: throw AssertionError("Class type should have a FQ name: " + classifier)
            var descriptor: ClassDescriptorRef?
            if (forAnnotation && fqName == JavaFqNames.CLASS) {
                val reflectionTypes = components.reflectionTypes
                val property = ReflectionTypesRef.PROPERTIES[0]
                val name = NameRef.identifier(TextHelpers.capitalize(property.name))
                val classifierDescriptor = (reflectionTypes.scope.getValue() as MemberScopeRef)
                    .getContributedClassifier(name, LookupOrigin.FROM_REFLECTION)
                descriptor = classifierDescriptor as? ClassDescriptorRef
                if (descriptor == null) {
                    val notFoundClasses = reflectionTypes.notFoundClasses
                    val reflectPackage = StandardPackages.REFLECT
                    descriptor = notFoundClasses.findClass(ClassIdRef(reflectPackage, name), listOf(1))
                }
            } else {
                val builtIns = components.module.builtIns
                val classId = JavaToKotlinMap.mapJavaToKotlin(fqName)
                // The Java name is mapped to a built-in class where a mapping exists, so
                // java.util.List resolves to the built-in read-only List.
                descriptor = if (classId != null) builtIns.getBuiltInClassByFqName(classId.asSingleFqName()) else null
                if (descriptor != null) {
                    val mutableMap = JavaToKotlinMap.READ_ONLY_TO_MUTABLE
                    // Read-only collections become mutable unless the last type argument forbids it.
                    if (mutableMap.containsKey(DescriptorNames.fqNameOf(descriptor))) {
                        // Lower bounds and supertype positions always take the mutable class.
                        // Otherwise mutability is chosen only for a last argument like "? super
                        // X", and only when the mutable class's last parameter is not declared
                        // out.
                        if (flexibility != lowerBound && usage != supertype) {
                            val wildcard = javaType.typeArguments.lastOrNull() as? JavaWildcardTypeRef
                            if (wildcard != null && wildcard.bound != null) {
                                val upperBounds = wildcard.reflectType.upperBounds
                                if (upperBounds.firstOrNull() == Any::class.java) {
                                    val mutableFqName = mutableMap[DescriptorNames.fqNameOf(descriptor)] as FqNameRef?
                                    if (mutableFqName == null) {
                                        ClassifierErrors.failWithSuffix(
                                            "Given class ",
                                            descriptor,
                                            " is not a read-only collection",
                                        )
                                        return null
                                    }
                                    val parameters = DescriptorBuiltIns.builtInsOf(descriptor)
                                        .getBuiltInClassByFqName(mutableFqName).typeConstructor.parameters
                                    val lastParameter = parameters.lastOrNull() as TypeParameterRef?
                                    if (lastParameter != null) {
                                        val variance = lastParameter.variance
                                        if (variance != null && variance != outVariance) {
                                            descriptor = SharedObjects.toMutable(descriptor)
                                        }
                                    }
                                }
                            }
                        } else {
                            descriptor = SharedObjects.toMutable(descriptor)
                        }
                    }
                }
            }
            if (descriptor == null) {
                // Classes without a built-in mapping go through the Java class resolver. A class
                // it cannot find raises UnsupportedOperationException rather than returning null.
                descriptor = components.resolverHolder.resolver.resolveClass(classifier)
            }
            constructor = descriptor?.typeConstructor
            if (constructor == null) {
                throw UnsupportedOperationException("Type not found: " + javaType.reflectType)
            }
        } else {
            if (classifier !is JavaTypeParameterRef) {
                ClassifierErrors.failWithValue("Unknown classifier kind: ", classifier)
                return null
            }
            // Type parameters are resolved through the resolver in secondary. An unknown parameter
            // leaves the constructor null, so the method returns null.
            val parameter = (secondary as TypeParameterResolverRef).resolveTypeParameter(classifier)
            constructor = parameter?.typeConstructor
        }
        if (constructor == null) {
            return null
        }
        // The type is nullable everywhere except lower bounds, annotation parameters and
        // supertypes. An upper flexible bound is therefore nullable.
        val nullable = !(flexibility == lowerBound || forAnnotation || usage == supertype)
        // When the upper bound would rebuild the same non-raw type, the lower bound's nullable
        // form is returned instead, skipping the argument work.
        if (lowerResult != null && lowerResult.constructor == constructor && !javaType.isRaw && nullable) {
            return lowerResult.withNullability(true)
        }
        // Raw usage: no arguments given although the constructor has parameters.
        var isRawLike = true
        // A type is raw-like when it is marked raw, or when it has no arguments but its
        // constructor has parameters. For example, a bare List is raw-like, while String is not.
        if (!javaType.isRaw) {
            if (javaType.typeArguments.isEmpty()) {
                if (constructor.parameters.isEmpty()) {
                    isRawLike = false
                }
            } else {
                isRawLike = false
            }
        }
        val parameters = constructor.parameters
        val arguments: List<TypeProjectionRef>
        if (isRawLike) {
            val projections = ArrayList<TypeProjectionRef>(parameters.size)
            for (item in parameters) {
                val parameter = item as TypeParameterRef
                val projection: TypeProjectionRef
                // A parameter already visited on this path becomes a star projection. This stops
                // the recursion that a self-referencing bound would otherwise cause.
                if (TypeHelpers.isTypeParameterVisited(parameter, null, attributes.visitedParameters)) {
                    projection = StarProjections.makeStarProjection(parameter, attributes)
                } else {
                    val storageManager = components.storageManager
                    // The bound is computed lazily through the storage manager and only evaluated
                    // when the projection needs it.
                    val computation = LazyBoundComputation(this, parameter, attributes, constructor, javaType)
                    val deferred = DeferredType(storageManager, computation)
                    projection = RawProjections.computeProjection(
                        parameter,
                        TypeAttributes.copyWith(attributes, null, javaType.isRaw, null, null, 59),
                        payload as ErasureRef,
                        deferred,
                    )
                }
                projections.add(projection)
            }
            arguments = projections
        } else if (parameters.size == javaType.typeArguments.size) {
            val projections = ArrayList<TypeProjectionRef>()
            for ((index, item) in javaType.typeArguments.withIndex()) {
                val argument = item as JavaTypeRef?
                val parameter = parameters[index] as TypeParameterRef
                val common = TypeUsageKind.COMMON
                val commonAttributes = AttributeFactory.toAttributes(common, false, null, 7)
                val invariant = VarianceKind.INVARIANT
                val projection: TypeProjectionRef
                if (argument is JavaWildcardTypeRef) {
                    val bound = argument.bound
                    val upperBounds = argument.reflectType.upperBounds
                    // The wildcard's first upper bound decides the direction. Anything other than
                    // Object means an extends wildcard and gives out, so "? extends Number"
                    // becomes out Number. Object means a super wildcard and gives in.
                    val variance = if (upperBounds.firstOrNull() != Any::class.java) {
                        outVariance
                    } else {
                        VarianceKind.IN_VARIANCE
                    }
                    // Unbounded wildcards, and bounds whose direction conflicts with a
                    // non-invariant parameter, become star projections.
                    if (bound != null && (parameter.variance == invariant || variance == parameter.variance)) {
                        if (argument.bound == null) {
                            Fail.internalError("Nullability annotations on unbounded wildcards aren't supported")
                            return null
                        }
                        var nullabilityAnnotation: AnnotationRef? = null
                        // The first nullability annotation found on the wildcard is added to the
                        // bound's type. A nullable bound annotation therefore survives the
                        // mapping.
                        search@ for (candidate in TypeAnnotations(context, argument, false)) {
                            val annotation = candidate as AnnotationRef
                            for (annotationName in NullabilityAnnotationNames.ALL) {
                                if (annotation.fqName == annotationName) {
                                    nullabilityAnnotation = annotation
                                    break@search
                                }
                            }
                        }
                        var boundType = transformJavaType(bound, AttributeFactory.toAttributes(common, false, null, 7))
                        if (nullabilityAnnotation != null) {
                            val annotations = boundType!!.annotations + nullabilityAnnotation
                            boundType = TypeHelpers.replaceAnnotations(
                                boundType,
                                if (annotations.isEmpty()) {
                                    SharedObjects.EMPTY_ANNOTATIONS
                                } else {
                                    CompositeAnnotationSet(annotations, 0.toByte())
                                },
                            )
                        }
                        projection = TypeHelpers.createProjection(boundType, variance, parameter)
                    } else {
                        projection = StarProjections.makeStarProjection(parameter, commonAttributes)
                    }
                } else {
                    // A plain argument maps recursively and is projected invariantly.
                    val argumentType = transformJavaType(argument, commonAttributes)
                    projection = TypeProjectionImplRef(argumentType, invariant)
                }
                projections.add(projection)
            }
            arguments = projections.toList()
        } else {
            // A count mismatch gives every parameter an error argument. A Map with one argument,
            // for example, gets two error arguments.
            val projections = ArrayList<TypeProjectionRef>(parameters.size)
            for (item in parameters) {
                val parameter = item as TypeParameterRef
                val errorType = ErrorTypes.createErrorType(
                    ErrorTypeKind.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER,
                    parameter.name.asString(),
                )
                projections.add(TypeProjectionImplRef(errorType))
            }
            arguments = projections.toList()
        }
        return FlexibleTypes.simpleType(typeAttributes, constructor, arguments, nullable)
    }

    /**
     * Needs a callback and membership in the first or second queue. The shared queue is not
     * consulted, so a mode 2 or 3 request with a callback, which went only to the shared queue,
     * reports false.
     */
    fun isPending(request: DispatchRequest): Boolean {
        val hasCallback = request.callback != null
        val queued = ((primary as RequestQueue).items as ItemSet).contains(request) ||
            ((secondary as RequestQueue).items as ItemSet).contains(request)
        return hasCallback && queued
    }

    fun createKeystoreKey() {
        val cl = secondary as PolygonStore
        try {
            val builder = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            // The key serves the two purpose bits 1 and 2 under the fixed alias. It uses GCM
            // without padding, and randomized encryption is not required, so callers may supply
            // their own nonce.
            val keyGenParamBuilder = KeyGenParameterSpec.Builder("haas-sdk-polygon-aes", 1 or (1 shl 1))
            keyGenParamBuilder.setBlockModes("GCM")
            keyGenParamBuilder.setEncryptionPaddings("NoPadding")
            keyGenParamBuilder.setRandomizedEncryptionRequired(false)
            val keyGenParamSpec = keyGenParamBuilder.build()
            builder.init(keyGenParamSpec)
            builder.generateKey()

            // Only after a key is generated is the stored secret cleared and the timestamp
            // stamped, so the next getOrCreateSecret makes a new secret. Any throwable is
            // swallowed, and a failure leaves the store untouched.
            val fVar = cl.secretDelegate
            val properties = PolygonStore.PROPERTIES
            fVar.setValue(cl, properties[3], null)
            val value = System.currentTimeMillis()
            cl.timestampDelegate.setValue(cl, properties[2], value)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * A zero size becomes -2 and any other value is used unchanged. For example, t0 = 120 and u0 =
     * 0 give 120 by -2.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val t0 = (payload as ExtendedFloatingActionButton).t0

        val width =
            if (t0 == 0) {
                -2
            } else {
                t0
            }

        val u0 = (payload as ExtendedFloatingActionButton).u0

        val height =
            if (u0 == 0) {
                -2
            } else {
                u0
            }

        return ViewGroup.LayoutParams(width, height)
    }

    /**
     * A named value prefers the dynamic map over the integer map when both hold the name. A
     * literal returns its own float. Unknown names and other kinds give 0.
     */
    fun resolveValue(value: ValueRef): Float {
        @Suppress("UNCHECKED_CAST")
        val integers = primary as HashMap<Any?, Any?>
        @Suppress("UNCHECKED_CAST")
        val dynamics = secondary as HashMap<Any?, Any?>
        if (value is NamedValue) {
            val name = value.getName()
            if (dynamics.containsKey(name)) {
                return (dynamics[name] as DynamicValue).value()
            }
            if (integers.containsKey(name)) {
                return (integers[name] as Int).toFloat()
            }
        } else if (value is LiteralValue) {
            return value.floatValue()
        }
        return 0.0f
    }

    /**
     * Reports the read position of the input created by initialize, or -1 before the first call.
     */
    fun getLastUpdateTime(): Long {
        val session = payload as ExtractorInput?
        return session?.position ?: -1L
    }

    /**
     * Any result that is not a success becomes null, which cannot be told apart from a success
     * with no record.
     */
    suspend fun findRecord(from: Long, to: Long): StoredRecord? {
        val result = SharedObjects.RUNNER.run(primary as Context, FindBlock(from, to, null, 0.toByte())) as RunResult
        val success = result as? RunSuccess
        if (success != null) {
            return success.value as StoredRecord?
        }
        return null
    }

    suspend fun loadRecords(limit: Int): List<*>? {
        // loadRecords and loadRecentRecords differ only in the list block's kind byte, 1 here and
        // 2 below. Both return null on failure.
        val result = SharedObjects.RUNNER.run(primary as Context, ListBlock(limit, null, 1.toByte())) as RunResult
        val success = result as? RunSuccess
        if (success != null) {
            return success.value as List<*>?
        }
        return null
    }

    suspend fun loadRecentRecords(limit: Int): List<*>? {
        val result = SharedObjects.RUNNER.run(primary as Context, ListBlock(limit, null, 2.toByte())) as RunResult
        val success = result as? RunSuccess
        if (success != null) {
            return success.value as List<*>?
        }
        return null
    }

    fun getOrCreateSecret(): String {
        val cl = secondary as PolygonStore
        val fVar = cl.secretDelegate
        val properties = PolygonStore.PROPERTIES

        // The secret is created on first use from 12 random seed bytes, encoded as Base64 and
        // stored. Later calls return the same string until createKeystoreKey clears it.
        var str = fVar.getValue(cl, properties[3])
        if (str == null) {
            val seed = SecureRandom().generateSeed(12)
            str = Base64.encodeToString(seed, 0)

            fVar.setValue(cl, properties[3], str)
        }
        return str
    }

    /**
     * These three casts expose the lists built by the mask constructor: the path animations, the
     * source masks and the opacity animations.
     */
    @Suppress("UNCHECKED_CAST")
    fun <E> getPendingList(): ArrayList<E?> = primary as ArrayList<E?>

    @Suppress("UNCHECKED_CAST")
    fun <E> getItems(): List<E?> = payload as List<E?>

    @Suppress("UNCHECKED_CAST")
    fun <E> getSecondaryList(): ArrayList<E?> = secondary as ArrayList<E?>

    companion object {
        const val DEFAULT_KIND = 0

        // Only these packages are ever chosen by findCustomTabsPackage. The order in which the
        // browsers are found decides between them, not the order in this array.
        @JvmField
        val CHROME_PACKAGES =
            arrayOf(
                "com.android.chrome",
                "com.chrome.beta",
                "com.chrome.dev",
            )

        // Cached process-wide by findCustomTabsPackage. Null or empty means the next call queries
        // the package manager again.
        @JvmField
        var cachedPackage: String? = null

        // Filled lazily by getInstance and shared by all its callers.
        @JvmField
        var instance: AppHelper? = null

        @JvmField
        val LOCK = Any()

        @JvmField
        val ACTION_TYPE_TWO = LoaderAction(2, -9223372036854775807L)

        @JvmField
        val ACTION_TYPE_THREE = LoaderAction(3, -9223372036854775807L)

        // Lowest major browser version accepted by isChromeVersionSupported.
        private const val CHROME_FIRST_POLYGON_NOT_NOISY_VER = 45

        // カスタムタブ判定
        @JvmStatic
        fun isChromeVersionSupported(ctx: Context): Boolean {
            // True only when a preferred custom-tabs package exists and its major version is at
            // least 45. "45.0.1" passes and "44.9" fails. A version without a numeric first
            // segment, or a package that cannot be found, gives false.
            val pkgName = findCustomTabsPackage(ctx)
            if (!TextUtils.isEmpty(pkgName)) {
                // The holder with the application context is created once, re-checking under the
                // lock so that racing callers create only one.
                val holder = ContextHolderStore.instance ?: synchronized(ContextHolderStore.lock) {
                    ContextHolderStore.instance
                        ?: ContextHolder(Objects.requireNonNull(ctx.applicationContext), 5.toByte())
                            .also { ContextHolderStore.instance = it }
                }
                var version: String? = null
                try {
                    val packageInfo: PackageInfo? = holder.context.packageManager.getPackageInfo(pkgName!!, 0)
                    if (packageInfo != null) {
                        version = packageInfo.versionName
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                }
                if (version != null) {
                    val parts = Pattern.compile("\\.").split(version)
                    try {
                        if (CHROME_FIRST_POLYGON_NOT_NOISY_VER <= parts[0].toInt()) {
                            return true
                        }
                    } catch (e: NumberFormatException) {
                    }
                }
            }
            return false
        }

        // Creates the kind 0 builder instance on first use and returns the same object afterwards.
        @JvmStatic
        fun getInstance(): AppHelper {
            var current = instance
            if (current == null) {
                current = AppHelper(0.toByte(), false)
                instance = current
            }
            return current
        }

        @JvmStatic
        fun findCustomTabsPackage(ctx: Context): String? {
            // Once a package is cached, it is returned without querying, even if it has since been
            // uninstalled.
            if (!TextUtils.isEmpty(cachedPackage)) {
                return cachedPackage
            }
            val holder = ContextHolderStore.instance ?: synchronized(ContextHolderStore.lock) {
                ContextHolderStore.instance
                    ?: ContextHolder(Objects.requireNonNull(ctx.applicationContext), 5.toByte())
                        .also { ContextHolderStore.instance = it }
            }
            val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
            // Only resolved services with service info are considered. The first package that is
            // also in the preferred set is cached and returned.
            val filteredResolveInfoList = holder.context.packageManager
                .queryIntentServices(serviceIntent, 0).filter { it.serviceInfo != null }
            val availablePackages = filteredResolveInfoList.map { it.serviceInfo.packageName }
            val preferredPackages = HashSet(CHROME_PACKAGES.asList())
            for (pkg in availablePackages) {
                if (preferredPackages.contains(pkg)) {
                    cachedPackage = pkg
                    return pkg
                }
            }

            // Nothing is cached on failure, so each later call repeats the query.
            return null
        }
    }
}
