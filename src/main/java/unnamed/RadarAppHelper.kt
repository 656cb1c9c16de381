/*
 * Combines many unrelated roles in one class: a notification builder, annotation-metadata
 * visitors, class-data lookup, pointer-input interop, ad-load callbacks, image saving to the media
 * store, a timed remote fetch, voice-session shutdown and a bitmap subtitle parser. Each
 * constructor sets kind and fills the four untyped slots, first to fourth, with the objects its
 * role needs. Each method then casts those slots back to the types its role expects, so it only
 * works on an instance built by the matching constructor; on any other instance the casts throw
 * ClassCastException. Some roles chain instances together, such as nested annotation visitors that
 * hold their parent. The companion keeps a lazily created shared instance and a process-wide
 * directory flag.
 */
package unnamed

import android.app.Notification
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebChromeClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.IconCompat
import java.io.File
import java.io.FileInputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.zip.Inflater
import jp.co.weltalin.android.weather.data.ad.AdRepositoryImpl.NoResultException
import jp.co.weltalin.android.yjvoice.audiocodec.AudioEncoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
class RadarAppHelper : MemberAnnotationVisitor, AdLoadListener, ArgumentVisitor, ArrayArgumentVisitor, CueParser,
    ClassDataLookup {

    // Selects which of the merged roles this instance plays.
    @JvmField
    var kind: Byte = 0

    /**
     * These four slots carry each role's state, and their meaning depends on kind and on which
     * constructor ran, so a slot read as a Context in one method holds a Bundle or a list in
     * another.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * Builds a platform Notification.Builder from the spec and keeps the context in first, the
     * builder in second, the spec in third and a separate extras Bundle in fourth. Settings are
     * applied in a fixed order so that later calls override earlier ones, as the spec's small icon
     * and the channel and silent handling near the end do.
     */
    constructor(spec: NotificationSpec) {
        this.kind = 25
        fourth = Bundle()
        this.third = spec
        val context = spec.context
        val invisibleActions = spec.invisibleActions
        this.first = context
        val channelId = spec.channelId
        val builder = Notification.Builder(context, channelId)
        this.second = builder
        val notification = spec.notification
        // Boolean builder options are read from single bits of notification.flags. For flags equal
        // to 0x12, the ongoing and auto-cancel bits are set while the only-alert-once and
        // full-screen bits are clear.
        builder.setWhen(notification.`when`).setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView)
            .setTicker(notification.tickerText, null).setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing((notification.flags and 2) != 0).setOnlyAlertOnce((notification.flags and 8) != 0)
            .setAutoCancel((notification.flags and 0x10) != 0).setDefaults(notification.defaults)
            .setContentTitle(spec.contentTitle).setContentText(spec.contentText)
            .setContentInfo(null).setContentIntent(spec.contentIntent).setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(null, (notification.flags and 0x80) != 0).setNumber(spec.number)
            .setProgress(0, 0, false)
        val largeIcon = spec.largeIcon
        // The large icon is converted with the context, while the action icons below are converted
        // without one.
        builder.setLargeIcon(if (largeIcon == null) null else IconConverter.toIcon(largeIcon, context))
        builder.setSubText(null).setUsesChronometer(false).setPriority(spec.priority)
        // Each visible action becomes a platform action whose extras bundle mirrors the values set
        // on the action builder, so both carry allowGeneratedReplies true and semantic action 0.
        for (action in spec.actions as ArrayList<NotificationAction>) {
            var icon = action.icon
            // When an action has no icon object but has a nonzero resource id, the icon is built
            // once and stored back on the action, so later passes, including the invisible-action
            // loop, reuse it. A zero id leaves the icon null.
            if (icon == null) {
                val iconRes = action.iconRes
                if (iconRes != 0) {
                    icon = IconCompat.b(iconRes)
                    action.icon = icon
                }
            }
            val actionExtras = action.extras
            val actionBuilder = Notification.Action.Builder(
                if (icon != null) IconConverter.toIcon(icon, null) else null,
                action.title, action.actionIntent
            )
            // The action's own extras are copied before the support keys are added, so the bundle
            // held by the action object is not changed here.
            val bundle = Bundle(actionExtras)
            bundle.putBoolean("android.support.allowGeneratedReplies", true)
            actionBuilder.setAllowGeneratedReplies(true)
            bundle.putInt("android.support.action.semanticAction", 0)
            actionBuilder.setSemanticAction(0)
            actionBuilder.setContextual(false)
            val sdk = Build.VERSION.SDK_INT
            // Extra builder configuration runs only on newer platform levels. The two checks are
            // independent, so level 37 runs every hook.
            if (sdk >= 31) {
                ActionApi31.configure(actionBuilder)
            }
            if (sdk >= 37) {
                ActionApi37.resetOptions(actionBuilder)
                ActionApi37.resetFlags(actionBuilder)
            }
            bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
            actionBuilder.addExtras(bundle)
            (this.second as Notification.Builder).addAction(actionBuilder.build())
        }
        // The spec's extras are copied into fourth before the car-extension handling below, which
        // then writes its own copy of the car bundle into fourth.
        val extras = spec.extras
        if (extras != null) {
            (fourth as Bundle).putAll(extras)
        }
        (this.second as Notification.Builder).setShowWhen(spec.showWhen)
        (this.second as Notification.Builder).setLocalOnly(spec.localOnly)
        (this.second as Notification.Builder).setGroup(null)
        (this.second as Notification.Builder).setSortKey(spec.sortKey)
        (this.second as Notification.Builder).setGroupSummary(false)
        (this.second as Notification.Builder).setCategory(null)
        (this.second as Notification.Builder).setColor(spec.color)
        (this.second as Notification.Builder).setVisibility(spec.visibility)
        (this.second as Notification.Builder).setPublicVersion(null)
        (this.second as Notification.Builder).setSound(notification.sound, notification.audioAttributes)
        val people = spec.people
        if (people != null && !people.isEmpty()) {
            for (person in people as ArrayList<String>) {
                (this.second as Notification.Builder).addPerson(person)
            }
        }
        // Invisible actions are not added to the builder. They are serialized into a
        // car-extensions bundle inside the spec's extras, and that extras bundle is created if the
        // spec had none.
        if (invisibleActions.size > 0) {
            var specExtras = spec.extras
            if (specExtras == null) {
                specExtras = Bundle()
                spec.extras = specExtras
            }
            var carExtensions = specExtras.getBundle("android.car.EXTENSIONS")
            if (carExtensions == null) {
                carExtensions = Bundle()
            }
            // Two bundles are kept: the original goes back into the spec's extras and the copy
            // goes into fourth. Both receive the same invisible-actions bundle.
            val carExtensionsCopy = Bundle(carExtensions)
            val actionsBundle = Bundle()
            for (i in 0 until invisibleActions.size) {
                // Actions are keyed by their position as a decimal string, so three actions use
                // the keys "0", "1" and "2".
                val key = Integer.toString(i)
                val action = invisibleActions[i] as NotificationAction
                val actionBundle = Bundle()
                var icon = action.icon
                if (icon == null) {
                    val iconRes = action.iconRes
                    if (iconRes != 0) {
                        icon = IconCompat.b(iconRes)
                        action.icon = icon
                    }
                }
                val actionExtras = action.extras
                // A missing icon is stored as 0 in the serialized form.
                actionBundle.putInt("icon", if (icon != null) icon.c() else 0)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)
                val extrasCopy = Bundle(actionExtras)
                extrasCopy.putBoolean("android.support.allowGeneratedReplies", true)
                actionBundle.putBundle("extras", extrasCopy)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
                actionBundle.putInt("semanticAction", 0)
                actionsBundle.putBundle(key, actionBundle)
            }
            carExtensions.putBundle("invisible_actions", actionsBundle)
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle)
            var targetExtras = spec.extras
            if (targetExtras == null) {
                targetExtras = Bundle()
                spec.extras = targetExtras
            }
            targetExtras.putBundle("android.car.EXTENSIONS", carExtensions)
            (fourth as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }
        // This runs after the builder's first setSmallIcon, which used the notification's icon id,
        // so a spec icon object replaces that icon when present.
        val smallIcon = spec.smallIcon
        if (smallIcon != null) {
            (this.second as Notification.Builder).setSmallIcon(smallIcon)
        }
        (this.second as Notification.Builder).setExtras(spec.extras)
        (this.second as Notification.Builder).setRemoteInputHistory(null)
        // The extras were set on the builder just above, after the invisible actions were written
        // into them, so the builder receives the car bundle. Custom views replace the default
        // layout only when the spec provides them.
        val contentView = spec.contentView
        if (contentView != null) {
            (this.second as Notification.Builder).setCustomContentView(contentView)
        }
        val bigContentView = spec.bigContentView
        if (bigContentView != null) {
            (this.second as Notification.Builder).setCustomBigContentView(bigContentView)
        }
        (this.second as Notification.Builder).setBadgeIconType(0)
        (this.second as Notification.Builder).setSettingsText(null)
        (this.second as Notification.Builder).setShortcutId(null)
        (this.second as Notification.Builder).setTimeoutAfter(0L)
        (this.second as Notification.Builder).setGroupAlertBehavior(0)
        // When the spec names a channel, the sound, defaults, lights and vibration set earlier are
        // cleared on the builder.
        if (!TextUtils.isEmpty(spec.channelId)) {
            (this.second as Notification.Builder).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
        }
        // The spec's persons collection must be empty: if it has any element, the constructor
        // throws the exception built from that iterator instead of adding the person.
        val personIterator = spec.persons.iterator()
        if (personIterator.hasNext()) {
            throw ExceptionFactory.forElement(personIterator)
        }
        (this.second as Notification.Builder).setAllowSystemGeneratedContextualActions(
            spec.allowSystemGeneratedContextualActions
        )
        (this.second as Notification.Builder).setBubbleMetadata(null)
        if (Build.VERSION.SDK_INT >= 36) {
            BuilderApi36.configure(this.second as Notification.Builder)
        }
        // A silent spec drops sound and vibration, puts the notification in the group "silent" and
        // sets group alert behavior 1.
        if (spec.silent) {
            (this.second as Notification.Builder).setVibrate(null)
            (this.second as Notification.Builder).setSound(null)
            // Clears the two lowest bits of the defaults and keeps the rest, so defaults 7 becomes
            // 4. The change is written to the spec's notification object as well as to the
            // builder.
            notification.defaults = notification.defaults and 3.inv()
            val defaults = notification.defaults
            (this.second as Notification.Builder).setDefaults(defaults)
            if (TextUtils.isEmpty(null)) {
                (this.second as Notification.Builder).setGroup("silent")
            }
            (this.second as Notification.Builder).setGroupAlertBehavior(1)
        }
    }

    /**
     * Generic constructor in which the caller picks kind. It stores the String key in first and
     * shifts the other three values into second to fourth, unlike the all-Any overload, which
     * keeps argument order.
     */
    constructor(value: Any?, extra: Any?, target: Any?, key: String?, variant: Byte) {
        kind = variant
        second = value
        third = extra
        fourth = target
        first = key
    }

    /**
     * Custom-view host role. first holds the container that exitCustomView clears, second later
     * holds the web chrome callback, third wraps the window and the container, and fourth is a
     * callback given this instance.
     */
    constructor(window: Window, group: ViewGroup) {
        kind = 15
        this.first = group
        third = ViewBox(window, group)
        fourth = ViewCallback(this, 4.toByte())
    }

    /**
     * Startup role used by synchronize: context, configuration source, token store and setup task,
     * in slot order.
     */
    constructor(context: Context, configSource: ConfigSource, tokenStore: TokenStore, setupTask: SetupTask) {
        kind = 10
        this.first = context
        this.second = configSource
        this.third = tokenStore
        this.fourth = setupTask
    }

    /**
     * Enum-in-bits role. The store reads and writes the packed int, the decoder and the values
     * serve getEnumValue, and the field list, indexed by ordinal, serves setEnumBits.
     */
    constructor(store: IntStore, decoder: FieldDecoder, values: EnumValues, fields: ArrayList<*>) {
        kind = 14
        this.first = store
        this.second = decoder
        this.third = values
        this.fourth = fields
    }

    /**
     * Remote appeal role. It holds the app info, the album config and the background dispatcher,
     * and builds the API service in fourth from a fixed base address with the JSON converter and
     * the given HTTP client. loadFeatureAppeal runs its request on the dispatcher in third.
     */
    constructor(client: HttpClient, appInfo: AppInfo, albumConfig: AlbumConfig) {
        this.kind = 4
        DefaultDispatchers.primary
        val dispatcher = BackgroundDispatcher.instance
        this.first = appInfo
        this.second = albumConfig
        third = dispatcher
        val builder = CommonUtils.apiBuilder("https://static.example/dl/weather/")
        builder.addConverter(JsonConverters.factory)
        builder.client = client
        fourth = builder.build().create(AppealApi::class.java)
    }

    /**
     * Class-stub role. third and fourth hold two functions obtained from the storage's memoize,
     * each built over a factory that receives this instance. getOrCreateClass calls the function
     * in fourth.
     */
    constructor(storage: CacheStorage, module: ModuleRef) {
        kind = 24
        this.first = storage
        this.second = module
        third = storage.memoize(ClassStubFactory(this, 0.toByte()))
        fourth = storage.memoize(ClassStubFactory(this, 1.toByte()))
    }

    /**
     * Image-saving role. It holds the context and album config for the media-store writers, the
     * background dispatcher for directory lookups, and an empty Uri in fourth.
     */
    constructor(context: Context, albumConfig: AlbumConfig) {
        this.kind = 16
        DefaultDispatchers.primary
        val dispatcher = BackgroundDispatcher.instance
        this.first = context
        this.second = albumConfig
        third = dispatcher
        val uri = Uri.EMPTY
        fourth = uri
    }

    /**
     * Package class-data role. Protos are indexed by the class key decoded from each proto's name
     * index, and findClassData looks them up.
     */
    constructor(packageProto: PackageProto, nameDecoder: NameDecoder, versionInfo: MetadataVersionInfo, sourceLookup: SourceLookup) {
        kind = 29
        this.first = nameDecoder
        this.second = versionInfo
        this.third = sourceLookup
        // associateBy keeps the last proto when two protos decode to the same key.
        fourth = packageProto.classes.associateBy { ClassKeys.classKeyOf(this.first as NameDecoder, it.nameIndex) }
    }

    /**
     * Pointer-interop role. The filter goes in fourth and the dispatch state in second starts as
     * Unknown. first, the layout coordinates, starts null, and both pointer methods throw while it
     * is null.
     */
    constructor(filter: InteropFilter) {
        kind = 27
        this.fourth = filter
        second = DispatchState.Unknown
    }

    /**
     * Generic constructor that stores its four values in argument order under the given kind.
     * inflateProgressCard uses it with kind 20 for the card and its three child views.
     */
    constructor(value: Any?, extra: Any?, target: Any?, payload: Any?, variant: Byte) {
        kind = variant
        first = value
        second = extra
        third = target
        fourth = payload
    }

    /**
     * Voice role: the session, optional pending audio and the encoder holder, with a fresh
     * DetectionState in first.
     */
    constructor(session: VoiceSession, pending: PendingAudio?, encoderHolder: EncoderHolder) {
        kind = 11
        this.second = session
        this.third = pending
        this.fourth = encoderHolder
        first = DetectionState()
    }

    /**
     * Context-bound role with two empty maps and a list. A CallbackHandler on the main looper is
     * created with this instance but is not stored in a slot.
     */
    constructor(context: Context) {
        kind = 1
        second = HashMap<Any?, Any?>()
        third = HashMap<Any?, Any?>()
        fourth = ArrayList<Any?>()
        this.first = context
        CallbackHandler(this, context.mainLooper, 1.toByte())
    }

    /**
     * Member annotation visitor. third and fourth both hold the collector, first holds the member
     * signature, and second holds the list that visitAnnotation fills and visitEnd stores.
     */
    constructor(collector: AnnotationCollector, signature: MemberSignature) {
        kind = 2
        fourth = collector
        kind = 2
        third = collector
        this.first = signature
        second = ArrayList<Any?>()
    }

    /**
     * Parameter-type role: fourth holds a lazy resolver built from this instance and the owner.
     */
    constructor(resolverContext: ResolverContext, owner: OwnerDescriptor, parameterIndex: ParameterIndex) {
        kind = 22
        this.first = resolverContext
        this.second = owner
        this.third = parameterIndex
        fourth = LazyTypeResolver(this, owner)
    }

    /**
     * Kind 9 fills nothing. Kind 26 prepares the two byte readers and the state that parse uses,
     * leaving fourth for an Inflater made on first use. Every other kind, including the shared
     * kind 0 instance, gets an empty ArrayDeque in fourth.
     */
    constructor(variant: Byte) {
        kind = variant
        when (variant.toInt()) {
            9 -> {
            }
            26 -> {
                first = ByteReader()
                second = ByteReader()
                third = PgsState()
            }
            else -> {
                first = null
                second = null
                third = null
                fourth = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Array-argument visitor. first collects element constants, second is the loader, third is the
     * argument name, and fourth is the owning arguments collector, which visitEnd fills.
     */
    constructor(loader: AnnotationLoader, name: Identifier, collector: AnnotationArgumentsCollector) {
        kind = 7
        this.second = loader
        this.third = name
        this.fourth = collector
        first = ArrayList<Any?>()
    }

    /**
     * Nested-annotation visitor. first and second both hold the nested collector, which receives
     * the delegated visit calls. third is the parent array visitor, and fourth is the list the
     * loader fills with the nested annotation.
     */
    constructor(collector: AnnotationArgumentsCollector, parent: RadarAppHelper, elements: ArrayList<*>) {
        kind = 6
        this.second = collector
        this.third = parent
        this.fourth = elements
        first = collector
    }

    /**
     * A null source yields the shared empty list; otherwise the source is copied with
     * FrozenList.copyOf.
     */
    constructor(source: ArrayFrozenList?, value: OptionalValue, extra: OptionalValue, target: OptionalValue) {
        kind = 23
        val list: FrozenList
        if (source != null) {
            list = FrozenList.copyOf(source)
        } else {
            FrozenList.emptyIterator
            list = ArrayFrozenList.EMPTY
        }
        this.first = list
        this.second = value
        this.third = extra
        this.fourth = target
    }

    /**
     * Enum-class role. first maps entry names to entry protos, second holds a memoized nullable
     * loader, and third holds a stored names value; both of these are built on the component
     * storage.
     */
    constructor(classInfo: DeserializedClassInfo) {
        this.kind = 12
        this.fourth = classInfo
        first = classInfo.classProto.enumEntries.associateBy {
            ClassKeys.nameOf(classInfo.deserialization.names as NameTable, it.nameIndex)
        }
        val info = this.fourth as DeserializedClassInfo
        this.second = (info.deserialization.components as ComponentSet).storage.memoizeNullable(
            EntryLoader(this, info, 6.toByte())
        )
        val storage = ((this.fourth as DeserializedClassInfo).deserialization.components as ComponentSet).storage
        val loader = NamesLoader(this, 20.toByte())
        third = StoredValue(storage, loader)
    }

    /**
     * Track-selection role. Both new arrays are sized to the track count, start all false, and are
     * separate from the caller's selected array.
     */
    constructor(tracks: TrackSet, selected: BooleanArray) {
        this.kind = 28
        this.first = tracks
        this.second = selected
        val count = tracks.count
        third = BooleanArray(count)
        fourth = BooleanArray(count)
    }

    /**
     * Returns whether the network-state permission is granted, checked once and cached in third (0
     * from the check means granted). second must already hold a Boolean, because it is cast
     * without a null check.
     */
    fun isEnabled(context: Context): Boolean {
        if (third == null) {
            third = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        if (!(second as Boolean)) {
            Log.isLoggable("FirebaseMessaging", Log.DEBUG)
        }
        return third as Boolean
    }

    /**
     * Checks the wake-lock permission once and caches the result in second, so later calls skip
     * the permission query. 0 from the check means granted.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        var current = second as Boolean?
        if (current == null) {
            current = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
            second = current
        }
        if (!current) {
            Log.isLoggable("FirebaseMessaging", Log.DEBUG)
        }
        return second as Boolean
    }

    /**
     * Undoes a shown custom view only when a callback is stored. The callback is notified first
     * and then cleared, so a repeated call does nothing. The container is emptied and hidden
     * before the system bars return.
     */
    fun exitCustomView() {
        val parent = first as ViewGroup
        val callback = second as WebChromeClient.CustomViewCallback?
        if (callback != null) {
            callback.onCustomViewHidden()
            second = null
            parent.removeAllViews()
            parent.visibility = View.GONE
            (third as ViewBox).controller.showSystemBars()
            (fourth as ViewCallback).setActive(false)
        }
    }

    /**
     * Runs setup in order: the setup task, context initialization, then the registration load. A
     * token is saved only when a registration exists, while cache cleanup is launched on every
     * call.
     */
    suspend fun synchronize() {
        val context = first as Context
        (fourth as SetupTaskImpl).execute()
        ContextSetup.initialize(context)
        val registration = (second as ConfigSource).load() as RegistrationInfo?
        if (registration != null) {
            (third as TokenStoreImpl).save(registration.token)
            BackgroundJobs.label
            val token = registration.token
            val appId = registration.appId
            val deviceId = registration.deviceId
            // The upload is launched in the background scope and is not awaited, so synchronize
            // returns before it finishes.
            BackgroundJobs.scope.launch(block = RegistrationUpload(context, token, appId, deviceId, null, 15.toByte()))
        }
        // Like the upload, cleanup runs in the cleaner's own scope and is not awaited.
        val cleaner = CacheCleaner(context)
        val cleanupTask = CleanupTask(cleaner, null, 1.toByte())
        cleaner.scope.launch(block = cleanupTask)
    }

    /**
     * Fetches content for key unless the stored timestamp is younger than the settings interval,
     * and logs each stage to the recorder in fourth. The steps run in order: settings fetch,
     * enabled check, timestamp check, content fetch, then timestamp update. Any early exit calls
     * finish(false) and returns NothingFetched. Only delivered content calls finish(true) and
     * returns Fetched.
     */
    suspend fun fetchWithInterval(key: String, timestampKey: String): Any {
        val referrer: String? = null
        val recorder = fourth as EventRecorder
        val settings: FetchSettings?
        val settingsOutcome = (first as RemoteRepository).fetchSettings(key) as Outcome
        // A settings failure is mapped to one log event per failure type and is then treated like
        // missing settings.
        if (settingsOutcome is SuccessOutcome) {
            settings = settingsOutcome.value as FetchSettings?
        } else if (settingsOutcome is FailureOutcome) {
            val failure = settingsOutcome.error as RequestFailure
            val event: LogEvent
            if (failure is ConnectionFailure) {
                event = LogEvent(EventKind.SETTINGS_CONNECTION_FAILED, key, referrer, null)
            } else if (failure is StatusFailure) {
                event = LogEvent(SettingsStatusFailed(failure.statusCode), key, referrer, null)
            } else if (failure is ParseFailure) {
                event = LogEvent(EventKind.SETTINGS_PARSE_FAILED, key, referrer, null)
            } else if (failure is OtherFailure) {
                event = LogEvent(EventKind.SETTINGS_REQUEST_FAILED, key, referrer, null)
            } else {
                throw NoWhenBranchMatchedException()
            }
            recorder.log(event)
            settings = null
        } else {
            throw NoWhenBranchMatchedException()
        }
        if (settings == null) {
            recorder.finish(false)
            return NothingFetched
        }
        // first() throws NoSuchElementException when ids is empty. It runs before the enabled
        // check, so even disabled settings need at least one id.
        val contentId = settings.ids.first()
        if (!settings.enabled) {
            recorder.log(LogEvent(StageKind.DISABLED, key, referrer, null))
            recorder.finish(false)
            return NothingFetched
        }
        third
        // Time is in whole seconds, matching the stored timestamps and intervalSeconds.
        val now = System.currentTimeMillis() / 1000L
        val store = second as TimestampStore
        // Fetching only proceeds once the stored timestamp is older than the interval.
        val proceed: Boolean
        // With a stored value of 1000 and an interval of 600, now 1500 gives an elapsed time of
        // 500 and skips, while now 1700 gives 700 and proceeds. A stored time in the future, a
        // null record or an unexpected read error all let the fetch proceed.
        val readOutcome = store.read(timestampKey) as Outcome
        if (readOutcome is SuccessOutcome) {
            val stored = readOutcome.value as StoredTimestamp?
            if (stored != null) {
                val elapsed = now - stored.seconds
                if (elapsed < 0L) {
                    recorder.log(LogEvent(EventKind.TIMESTAMP_IN_FUTURE, key, referrer, contentId))
                    proceed = true
                } else if (elapsed < settings.intervalSeconds) {
                    proceed = false
                } else {
                    proceed = true
                }
            } else {
                recorder.log(LogEvent(StageKind.NO_TIMESTAMP, key, referrer, contentId))
                proceed = true
            }
        } else if (readOutcome is FailureOutcome) {
            // The first call for a new key only records now and skips, so content is fetched on a
            // later call once the interval has passed. A failed insert also skips.
            if (readOutcome.error as StoreError is NotFoundError) {
                val insertOutcome = store.insert(timestampKey, now) as Outcome
                if (insertOutcome is SuccessOutcome) {
                    recorder.log(LogEvent(EventKind.TIMESTAMP_INSERTED, key, referrer, contentId))
                } else if (insertOutcome is FailureOutcome) {
                    recorder.log(LogEvent(EventKind.TIMESTAMP_INSERT_FAILED, key, referrer, contentId))
                } else {
                    throw NoWhenBranchMatchedException()
                }
                proceed = false
            } else {
                recorder.log(LogEvent(EventKind.TIMESTAMP_READ_FAILED, key, referrer, contentId))
                proceed = true
            }
        } else {
            throw NoWhenBranchMatchedException()
        }
        if (!proceed) {
            recorder.log(LogEvent(StageKind.SKIPPED, key, referrer, contentId))
            recorder.finish(false)
            return NothingFetched
        }
        val content: FetchedContent?
        val contentOutcome = (first as RemoteRepository).fetchContent(contentId) as Outcome
        if (contentOutcome is SuccessOutcome) {
            content = contentOutcome.value as FetchedContent?
        } else if (contentOutcome is FailureOutcome) {
            val failure = contentOutcome.error as RequestFailure
            val event: LogEvent
            if (failure is ConnectionFailure) {
                event = LogEvent(EventKind.CONTENT_CONNECTION_FAILED, key, referrer, contentId)
            } else if (failure is StatusFailure) {
                event = LogEvent(ContentStatusFailed(failure.statusCode), key, referrer, contentId)
            } else if (failure is ParseFailure) {
                event = LogEvent(EventKind.CONTENT_PARSE_FAILED, key, referrer, contentId)
            } else if (failure is OtherFailure) {
                event = LogEvent(EventKind.CONTENT_REQUEST_FAILED, key, referrer, contentId)
            } else {
                throw NoWhenBranchMatchedException()
            }
            recorder.log(event)
            content = null
        } else {
            throw NoWhenBranchMatchedException()
        }
        if (content == null) {
            recorder.finish(false)
            return NothingFetched
        }
        recorder.log(LogEvent(StageKind.CONTENT_FETCHED, key, referrer, contentId))
        recorder.finish(true)
        // The timestamp moves to now only after content arrives. A failed update is logged, but
        // the fetched content is still returned.
        if (store.update(timestampKey, now) as Outcome is FailureOutcome) {
            recorder.log(LogEvent(EventKind.TIMESTAMP_UPDATE_FAILED, key, referrer, contentId))
        }
        return Fetched(content)
    }

    /**
     * Copies the original working file into a new JPEG entry in the shared pictures collection,
     * under a Camera subfolder.
     */
    suspend fun saveCameraPhoto() {
        val context = first as Context
        val contentUri = MediaStore.Images.Media.getContentUri("external_primary")
        // The name is the current local time in the pattern yyyyMMddHHmmss plus .jpg, so two saves
        // in the same second request the same display name.
        val displayName = DateTimeFormatting.format(DateTimeFormatting.now(SystemTime.Companion), "yyyyMMddHHmmss") + ".jpg"
        val albumName = (second as AlbumConfig).folderName
        // An empty album folder name falls back to a fixed default folder, giving
        // Pictures/<folder>/Camera.
        val relativePath = CommonUtils.join("Pictures/", if (albumName.length == 0) "SkyViewer" else albumName, "/Camera")
        val values = ContentValues()
        values.put("_display_name", displayName)
        values.put("mime_type", "image/jpeg")
        values.put("relative_path", relativePath)
        // If the insert or opening the stream yields null, the method returns without copying. A
        // row inserted before a null stream is left in place.
        val uri = context.contentResolver.insert(contentUri, values) ?: return
        val stream = context.contentResolver.openOutputStream(uri) ?: return
        // use closes both streams, including when the copy throws.
        stream.use { output ->
            val file = getOriginalFile()
            FileInputStream(file).use { input ->
                input.copyTo(output)
            }
        }
    }

    /**
     * Follows the same flow as saveCameraPhoto, with a caller-supplied name, a Post subfolder and
     * the edited file. The file path is resolved before the stream is opened, and a null stream
     * skips the copy.
     */
    suspend fun savePostImage(displayName: String) {
        val context = first as Context
        val contentUri = MediaStore.Images.Media.getContentUri("external_primary")
        val albumName = (second as AlbumConfig).folderName
        val relativePath = CommonUtils.join("Pictures/", if (albumName.length == 0) "SkyViewer" else albumName, "/Post")
        val values = ContentValues()
        values.put("_display_name", displayName)
        values.put("mime_type", "image/jpeg")
        values.put("relative_path", relativePath)
        val uri = context.contentResolver.insert(contentUri, values) ?: return
        val file = getEditedFile()
        val stream = context.contentResolver.openOutputStream(uri)
        if (stream != null) {
            stream.use { output ->
                FileInputStream(file).use { input ->
                    input.copyTo(output)
                }
            }
        }
    }

    /**
     * Writes the enum's bit code into the packed int at the field chosen by the enum's ordinal,
     * leaving the other bits untouched. property is not used.
     */
    fun setEnumBits(record: Any?, property: PropertyRef, value: Enum<*>) {
        val store = first as IntStore
        val field = (fourth as ArrayList<*>)[value.ordinal] as BitField
        val current = (store.get(record) as Number).toInt()
        // For width 2, offset 3, current 127 and code 2: mask 3 shifted to 24 clears bits 3 and 4,
        // giving 103, and adding 2 shifted by 3 gives 119. Adding gives the same result as a
        // bitwise or only when the code fits within width bits.
        val mask = (1 shl field.width) - 1
        val shift = field.offset
        store.put(record, (current and (mask shl shift).inv()) + (field.code shl shift))
    }

    /**
     * Forwards the event to the platform side only while dispatching, using the layout's position
     * in the root. It always ends in the NotDispatching state.
     */
    fun dispatchPointerUpdate(event: PointerEvent) {
        if (second as DispatchState == DispatchState.Dispatching) {
            val coordinates = first as LayoutPosition?
            if (coordinates == null) {
                throw IllegalStateException("layoutCoordinates not set")
            }
            val offset = coordinates.positionInRoot(0L)
            val filter = fourth as InteropFilter
            MotionEventBridge.dispatch(event, offset, MotionEventHandler(filter, 28.toByte()), true)
        }
        second = DispatchState.NotDispatching
    }

    /**
     * Records an annotation for one parameter of the visited member. The key is the member
     * signature with @ and the parameter index appended, so index 1 on signature foo(I)V gives
     * foo(I)V@1.
     */
    fun visitParameterAnnotation(index: Int, classKey: ClassKey, source: SourceInfo): AnnotationArgumentsCollector {
        val signature = first as MemberSignature
        val parameterSignature = MemberSignature(StringBuilder(signature.signature).append('@').append(index).toString())
        val collector = fourth as AnnotationCollector
        val annotations = collector.memberAnnotations as HashMap<Any?, Any?>
        // The list is created and stored on first use, so several annotations on the same
        // parameter share one list.
        var list = annotations[parameterSignature] as MutableList<Any?>?
        if (list == null) {
            list = ArrayList()
            annotations.put(parameterSignature, list)
        }
        return (collector.loader as AnnotationLoader).loadAnnotation(classKey, source, list)
    }

    /**
     * For an annotation element inside an array argument, a nested collector fills a fresh list.
     * The returned kind 6 visitor adds the result to this visitor's elements when it ends.
     */
    override fun visitAnnotation(classKey: ClassKey): ArgumentVisitor {
        val list = ArrayList<Any?>()
        val collector = (second as AnnotationLoader).loadNestedAnnotation(classKey, SourceRef.NONE, list)
        return RadarAppHelper(collector, this, list)
    }

    /**
     * Finishes whichever visitor role this instance plays, chosen by kind. Every kind other than 2
     * and 6 is treated as an array-argument visitor.
     */
    override fun visitEnd() {
        when (kind.toInt()) {
            // Member annotations are stored only when at least one was collected, so members
            // without annotations get no map entry.
            2 -> {
                val annotations = second as ArrayList<Any?>
                if (!annotations.isEmpty()) {
                    ((third as AnnotationCollector).memberAnnotations as HashMap<Any?, Any?>).put(first as MemberSignature, annotations)
                }
            }
            // The nested collector is ended first so that its list holds the finished annotation.
            // single() throws unless that list has exactly one element.
            6 -> {
                (second as AnnotationArgumentsCollector).visitEnd()
                ((third as RadarAppHelper).first as ArrayList<Any?>).add(
                    NestedAnnotationValue((fourth as ArrayList<*>).single() as AnnotationInfo)
                )
            }
            else -> {
                val collector = fourth as AnnotationArgumentsCollector
                val name = third as Identifier
                val elements = first as ArrayList<Any?>
                // When the annotation class declares a parameter with this name, the elements
                // become one typed array value of that parameter's type.
                val parameter = ParameterLookup.find(name, collector.annotationClass as ClassHandle)
                if (parameter != null) {
                    val arguments = collector.arguments as HashMap<Any?, Any?>
                    val list = ListUtils.compact(elements)
                    val type = parameter.type
                    arguments.put(name, TypedArrayValue(list, type))
                } else if ((collector.loader as AnnotationLoader).isRepeatableContainer(collector.classKey as ClassKey) &&
                    name.asText() == "value"
                ) {
                    // Otherwise, for the "value" argument of a repeatable-annotation container,
                    // each nested annotation is added directly to the collector's results.
                    // Elements that are not nested annotations are left out, and when neither
                    // branch applies, nothing is recorded.
                    val nested = elements.filterIsInstance<NestedAnnotationValue>()
                    val results = collector.results as MutableCollection<Any?>
                    for (value in nested) {
                        results.add(value.annotation as AnnotationInfo)
                    }
                }
            }
        }
    }

    /**
     * Turns a raw argument value into a constant. A value the factory cannot represent becomes an
     * UnsupportedConstant naming the argument, so the array still gets an entry.
     */
    override fun visit(value: Any?) {
        val elements = first as ArrayList<Any?>
        val loader = second as AnnotationLoader
        val name = third as Identifier
        var constant = ConstantFactory.create(loader.module as ModuleInfo, value)
        if (constant == null) {
            val message = "Unsupported annotation argument: $name"
            constant = UnsupportedConstant(message)
        }
        elements.add(constant)
    }

    override fun visitEnum(enumClass: ClassKey, entryName: Identifier) {
        (first as ArrayList<Any?>).add(EnumConstant(enumClass, entryName))
    }

    /**
     * Returns null for a key absent from the package's classes. Otherwise it bundles the shared
     * decoder and version with the proto and the source the lookup gives for that key.
     */
    override fun findClassData(classKey: ClassKey): ClassDataBundle? {
        val proto = (fourth as LinkedHashMap<Any?, Any?>)[classKey] as ClassProto?
        if (proto == null) {
            return null
        }
        return ClassDataBundle(
            first as NameDecoder, proto, second as MetadataVersionInfo,
            (third as SourceLookup).invoke(classKey) as SourceRef
        )
    }

    /**
     * Ad failure callback. It clears the pending loader and resumes the waiting coroutine with a
     * NoResultException carrying the description, or an empty string when none is given. It then
     * reports the same description under the key in first.
     */
    override fun onAdFailed(error: AdError) {
        (second as AdLoaderHolder).pendingLoader = null
        var description = error.description
        if (description == null) {
            description = ""
        }
        val exception = NoResultException(description, 0)
        val continuation = fourth as Continuation<Any?>
        continuation.resumeWith(Result.failure(exception))
        ((third as AdModule).reporter.value as AdErrorReporter).report(first as String, description)
    }

    override fun visitClassLiteral(value: ClassLiteral) {
        (first as ArrayList<Any?>).add(KClassConstant(ClassLiteralWrapper(value)))
    }

    /**
     * Kind 6 visitors pass plain, class-literal, array, enum and nested-annotation arguments
     * straight to the nested collector in first.
     */
    override fun visit(name: Identifier?, value: Any?) {
        (first as AnnotationArgumentsCollector).visit(name, value)
    }

    /**
     * Ends the voice session, then sends any pending audio as one encoded chunk. If sending the
     * close command fails, the error is wrapped and thrown after the transport disconnects, and
     * the pending audio is not sent. The encoder in fourth is released after a successful upload,
     * or before an upload error is thrown.
     */
    fun closeAndEncode() {
        val session = second as VoiceSession
        val transport = session.transport
        try {
            val sessionId = session.sessionId
            val command = JSONObject()
            command.put("command", "close")
            val text = command.toString()
            transport.sendText(sessionId, text)
        } catch (e: Exception) {
            throw VoiceSession.wrapError(e)
        } finally {
            transport.disconnect()
        }
        val pending = third as PendingAudio?
        if (pending != null) {
            // The capture buffer is flipped so that its limit marks the written bytes and encoding
            // reads from the start.
            val buffer = pending.buffer as ByteBuffer
            (buffer as Buffer).flip()
            val recorder = pending.encoderSource as EventRecorder
            // The output buffer is sized to the input length. Its limit after encoding decides how
            // many bytes are copied into the array that is sent.
            val encoded = ByteBuffer.allocateDirect(buffer.limit())
            (recorder.encoder as AudioEncoder).encode(encoded, buffer)
            val options = pending.options as AudioOptions?
            val utteranceId = pending.utteranceId as String?
            val target = pending.session as VoiceSession
            val bytes = ByteArray(encoded.limit())
            (encoded as Buffer).rewind()
            encoded.get(bytes)
            try {
                val audioTransport = target.transport
                val rate = if (options != null) Integer.valueOf(options.rate) else null
                // The audio parameters carry the utterance id, plus the rate from options or null
                // when there are no options. They are combined with the flac format name into one
                // parameter string.
                val parameters = mapOf("utt_id" to utteranceId, "term_id" to null, "r" to rate, "opt" to null)
                val text = audioTransport.sendAudio(bytes, ParameterString("flac", parameters, 10.toByte()).toString(), target.sessionId)
                // The reply must be JSON with status, uttId and termId strings. A missing field
                // throws JSONException, which the catch below turns into a VoiceException.
                val response = JSONObject(text)
                response.getString("status")
                response.getString("uttId")
                response.getString("termId")
            } catch (e1: Exception) {
                ((fourth as EncoderHolder).encoder as AudioEncoder).release()
                val error: VoiceException
                // An HTTP status error with a body becomes a ServerErrorException carrying the
                // body's code. Without a body, the original exception is thrown, and any other
                // error is wrapped in a VoiceException.
                if (e1 is HttpStatusException) {
                    val body = e1.body
                    if (body != null) {
                        val response = JSONObject(body)
                        response.getString("status")
                        val code = response.getInt("code")
                        response.getString("message")
                        error = ServerErrorException(code, e1)
                    } else {
                        error = e1
                    }
                } else {
                    error = VoiceException(null, e1)
                }
                throw error
            }
            (buffer as Buffer).clear()
        }
        ((fourth as EncoderHolder).encoder as AudioEncoder).release()
    }

    /**
     * Handles one pointer pass. If any change is already consumed, the dispatch path takes over;
     * otherwise the event goes to the platform side through a forwarder built with this instance.
     */
    fun updateHighlight(event: PointerEvent, hasFocus: Boolean) {
        val filter = fourth as InteropFilter
        val changes = event.changes
        val size = changes.size
        for (index in 0 until size) {
            if ((changes[index] as PointerChange).consumed()) {
                dispatchPointerUpdate(event)
                return
            }
        }
        // Reaching this point with null coordinates throws, as in dispatchPointerUpdate.
        val coordinates = first as LayoutPosition?
        if (coordinates != null) {
            MotionEventBridge.dispatch(event, coordinates.positionInRoot(0L), MotionEventForwarder(this, filter, 7.toByte()), false)
            // The state is read after the bridge call, so a change made through the forwarder,
            // which holds this instance, is seen here.
            if (second as DispatchState == DispatchState.Dispatching) {
                // With focus, all changes are marked consumed.
                if (hasFocus) {
                    val changeCount = changes.size
                    for (index in 0 until changeCount) {
                        (changes[index] as PointerChange).consume()
                    }
                }
                val internalEvent = event.internalEvent
                // Move suppression follows the filter: moves are suppressed unless the filter
                // disallows intercepting.
                if (internalEvent != null) {
                    internalEvent.suppressMoves = !filter.disallowIntercept
                }
            }
            return
        }
        throw IllegalStateException("layoutCoordinates not set")
    }

    /**
     * Prepares two directories on the dispatcher in third. The variant 1 directory, which also
     * holds the original and edited files, is wiped and recreated on every call. The variant 0
     * directory is wiped only on the first call in the process, tracked by the companion flag, and
     * is then created.
     */
    suspend fun prepareDirectories() {
        val dispatcher = third as CoroutineContext
        val workDirectory = withContext(dispatcher, DirectoryLookup(this, null, 1.toByte())) as File
        FileUtils.deleteRecursively(workDirectory)
        workDirectory.mkdirs()
        val directory = withContext(dispatcher, DirectoryLookup(this, null, 0.toByte())) as File
        // initialized lives in the companion, so the one-time wipe happens once per process rather
        // than once per instance.
        if (!initialized) {
            FileUtils.deleteRecursively(directory)
            initialized = true
        }
        directory.mkdirs()
    }

    /**
     * Runs the appeal request on the dispatcher, passes its result to the reporter under a fixed
     * label, and returns what the reporter gives back.
     */
    suspend fun loadFeatureAppeal(): Any? {
        val dispatcher = third as CoroutineContext
        val request = AppealRequest(3.toByte(), null, this)
        val result = withContext(dispatcher, request)
        return ResultReporter.report("AppealRepository.featureAppeal", null, result)
    }

    /**
     * Asks the function in fourth for the class handle matching this key and these type-parameter
     * counts, bundled into one request.
     */
    fun getOrCreateClass(classKey: ClassKey, typeParameterCounts: List<*>): ClassHandle {
        return (fourth as MemoizedLookup).invoke(ClassRequest(classKey, typeParameterCounts)) as ClassHandle
    }

    override fun visitClassLiteral(name: Identifier?, value: ClassLiteral) {
        (first as AnnotationArgumentsCollector).visitClassLiteral(name, value)
    }

    override fun visitArray(name: Identifier?): ArrayArgumentVisitor? {
        return (first as AnnotationArgumentsCollector).visitArray(name)
    }

    /**
     * Ad success callback. It clears the pending loader and resumes the waiting coroutine with the
     * list of loaded entries that pass the accepted filter, evaluated eagerly here.
     */
    override fun onAdLoaded() {
        val holder = second as AdLoaderHolder
        holder.pendingLoader = null
        val block = AdSequenceBlock(holder, null)
        val list = SequenceOps.toList(SequenceOps.filterBy(LazySequence(block, 2.toByte()), AdPredicates.accepted))
        (fourth as Continuation<Any?>).resumeWith(Result.success(list))
    }

    /**
     * Loads one member annotation into the list in second, which visitEnd later stores under the
     * member signature.
     */
    override fun visitAnnotation(classKey: ClassKey, source: SourceInfo): ArgumentVisitor? {
        return ((third as AnnotationCollector).loader as AnnotationLoader).loadAnnotation(classKey, source, second as ArrayList<Any?>)
    }

    override fun visitEnum(name: Identifier?, enumClass: ClassKey, entryName: Identifier) {
        (first as AnnotationArgumentsCollector).visitEnum(name, enumClass, entryName)
    }

    /**
     * Decodes one sample of bitmap subtitle sections into cues. Each section starts with a type
     * byte and a 16-bit length. Palette, bitmap-fragment and placement sections update the shared
     * state, and an end section turns complete state into a cue and resets it. All cues found are
     * passed to output together.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: CueConsumer) {
        val state = third as PgsState
        val palette = state.palette
        val bitmapData = state.bitmapData
        val inflated = second as ByteReader
        val reader = first as ByteReader
        // The reader covers exactly the bytes from offset up to offset + length.
        reader.reset(data, offset + length)
        reader.setPosition(offset)
        // The Inflater is created on first use and kept in fourth for later samples.
        var inflater = fourth as Inflater?
        if (inflater == null) {
            inflater = Inflater()
            fourth = inflater
        }
        // When the sample was compressed, the reader switches to the inflated bytes held in
        // second.
        if (DataUtils.inflateIfCompressed(reader, inflated, inflater)) {
            reader.reset(inflated.data, inflated.limit)
        }
        // State is cleared at the start of every sample, so nothing from a previous call reaches a
        // cue.
        state.planeWidth = 0
        state.planeHeight = 0
        state.bitmapX = 0
        state.bitmapY = 0
        state.bitmapWidth = 0
        state.bitmapHeight = 0
        bitmapData.resize(0)
        state.paletteReady = false
        val cues = ArrayList<SubtitleCue>()
        // Three bytes are the smallest section header: one type byte and two length bytes.
        while (reader.bytesLeft() >= 3) {
            val limit = reader.limit
            val sectionType = reader.readUnsignedByte()
            val sectionLength = reader.readUnsignedShort()
            // A section whose declared length runs past the limit moves the reader to the limit,
            // which ends the loop.
            val nextPosition = reader.position + sectionLength
            val cue: SubtitleCue?
            if (nextPosition > limit) {
                reader.setPosition(limit)
                cue = null
            } else {
                // Only the end section, type 128, can produce a cue; the other types only update
                // state.
                if (sectionType != 128) {
                    when (sectionType) {
                        // Palette sections are two header bytes followed by five-byte entries, so
                        // a length such as 12 passes the check and gives 12 / 5 = 2 entries. The
                        // palette is zeroed first, so indices not listed are transparent black.
                        20 -> if (sectionLength % 5 == 2) {
                            reader.skipBytes(2)
                            Arrays.fill(palette, 0)
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                val id = reader.readUnsignedByte()
                                val luma = reader.readUnsignedByte()
                                val chromaRed = reader.readUnsignedByte()
                                val chromaBlue = reader.readUnsignedByte()
                                val alpha = reader.readUnsignedByte()
                                val y = luma.toDouble()
                                val cr = (chromaRed - 128).toDouble()
                                val cb = (chromaBlue - 128).toDouble()
                                // Palette entries are YCbCr with alpha, converted to ARGB.
                                val upper = (alpha shl 24) or
                                    (DataUtils.clamp((1.402 * cr + y).toInt(), 0, 255) shl 16) or
                                    (DataUtils.clamp((y - 0.34414 * cb - cr * 0.71414).toInt(), 0, 255) shl 8)
                                // With luma 100, both chroma bytes at 128 and alpha 255, cr and cb
                                // are 0 and the entry is 0xFF646464, an opaque gray.
                                palette[id] = DataUtils.clamp((cb * 1.772 + y).toInt(), 0, 255) or upper
                            }
                            state.paletteReady = true
                        }
                        // Bitmap fragments: the high bit of the fourth byte marks the first
                        // fragment. That fragment carries a 24-bit total length that includes the
                        // 4 bytes of width and height.
                        21 -> run section@{
                            if (sectionLength < 4) {
                                return@section
                            }
                            reader.skipBytes(3)
                            val isFirstFragment = (0x80 and reader.readUnsignedByte()) != 0
                            var remaining = sectionLength - 4
                            if (isFirstFragment) {
                                if (remaining < 7) {
                                    return@section
                                }
                                // With a section length of 100 and a total of 500, the buffer is
                                // sized to 496 bytes and 100 - 11 = 89 bytes are copied now. Later
                                // fragments continue at the buffer position.
                                var totalLength = reader.readUnsignedInt24()
                                if (totalLength < 4) {
                                    return@section
                                }
                                state.bitmapWidth = reader.readUnsignedShort()
                                state.bitmapHeight = reader.readUnsignedShort()
                                totalLength -= 4
                                bitmapData.resize(totalLength)
                                remaining = sectionLength - 11
                            }
                            // Copies only up to the space left in the buffer, so extra bytes in a
                            // fragment are ignored. The setPosition after the section passes over
                            // them.
                            val position = bitmapData.position
                            val bitmapLimit = bitmapData.limit
                            if (position < bitmapLimit && remaining > 0) {
                                val count = Math.min(remaining, bitmapLimit - position)
                                reader.readBytes(bitmapData.data, position, count)
                                bitmapData.setPosition(position + count)
                            }
                        }
                        // Placement section: the plane size, then 11 skipped bytes, then the
                        // bitmap's x and y. Shorter sections are ignored.
                        22 -> if (sectionLength >= 19) {
                            state.planeWidth = reader.readUnsignedShort()
                            state.planeHeight = reader.readUnsignedShort()
                            reader.skipBytes(11)
                            state.bitmapX = reader.readUnsignedShort()
                            state.bitmapY = reader.readUnsignedShort()
                        }
                        else -> {
                        }
                    }
                    cue = null
                } else {
                    val bitmapLimit = bitmapData.limit
                    // A cue is built only when the plane and bitmap sizes are nonzero, the bitmap
                    // bytes were filled completely and a palette arrived.
                    if (state.planeWidth != 0 && state.planeHeight != 0 && state.bitmapWidth != 0 && state.bitmapHeight != 0 &&
                        bitmapLimit != 0 && bitmapData.position == bitmapLimit && state.paletteReady
                    ) {
                        bitmapData.setPosition(0)
                        val pixelCount = state.bitmapWidth * state.bitmapHeight
                        val pixels = IntArray(pixelCount)
                        var index = 0
                        // Run-length encoded pixel data.
                        while (index < pixelCount) {
                            // A nonzero byte is one pixel of that palette index.
                            val colorIndex = bitmapData.readUnsignedByte()
                            val next: Int
                            if (colorIndex != 0) {
                                next = index + 1
                                pixels[index] = palette[colorIndex]
                            } else {
                                // A zero byte starts a run; a following zero ends a line and
                                // writes nothing.
                                val flags = bitmapData.readUnsignedByte()
                                if (flags == 0) {
                                    continue
                                }
                                // Bit 0x40 selects a 14-bit length from the low 6 bits and the
                                // next byte. Bit 0x80 reads a color index; without it, palette 0
                                // is used. So 00 83 07 writes 3 pixels of palette 7, and 00 45 10
                                // writes 1296 pixels of palette 0.
                                val runLength = if ((flags and 0x40) == 0) flags and 0x3f
                                else ((flags and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                val color = if ((flags and 0x80) == 0) palette[0] else palette[bitmapData.readUnsignedByte()]
                                next = runLength + index
                                Arrays.fill(pixels, index, next, color)
                            }
                            index = next
                        }
                        val bitmap = Bitmap.createBitmap(pixels, state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888)
                        val bitmapX = state.bitmapX.toFloat()
                        val planeWidth = state.planeWidth.toFloat()
                        val bitmapY = state.bitmapY.toFloat()
                        val planeHeight = state.planeHeight.toFloat()
                        // Position and size are fractions of the plane. A 960 by 120 bitmap at
                        // 480, 900 on a 1920 by 1080 plane gives position 0.25, line about 0.833,
                        // width 0.5 and height about 0.111.
                        val widthFraction = state.bitmapWidth / planeWidth
                        val heightFraction = state.bitmapHeight / planeHeight
                        cue = SubtitleCue(
                            null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0, Int.MIN_VALUE,
                            -3.4028235E38f, widthFraction, heightFraction, false, -16777216, Int.MIN_VALUE, 0.0f, 0
                        )
                    } else {
                        cue = null
                    }
                    // State is reset after every end section, whether or not it made a cue, so
                    // each display set starts empty.
                    state.planeWidth = 0
                    state.planeHeight = 0
                    state.bitmapX = 0
                    state.bitmapY = 0
                    state.bitmapWidth = 0
                    state.bitmapHeight = 0
                    bitmapData.resize(0)
                    state.paletteReady = false
                }
                // Jumping to the section's end skips any bytes the handler did not read.
                reader.setPosition(nextPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        output.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, cues))
    }

    override fun visitAnnotation(name: Identifier?, classKey: ClassKey): ArgumentVisitor? {
        return (first as AnnotationArgumentsCollector).visitAnnotation(name, classKey)
    }

    /**
     * The edited and original files share the variant 1 directory, which prepareDirectories wipes
     * on each call.
     */
    suspend fun getEditedFile(): File {
        val directory = withContext(third as CoroutineContext, DirectoryLookup(this, null, 1.toByte())) as File
        return File(directory, "edited")
    }

    /**
     * Returns a path only; the file is not created here, and the FileInputStream in
     * saveCameraPhoto throws if the file is missing.
     */
    suspend fun getOriginalFile(): File {
        val directory = withContext(third as CoroutineContext, DirectoryLookup(this, null, 1.toByte())) as File
        return File(directory, "original")
    }

    /**
     * Reads the packed int, decodes it with the decoder in second, and uses the decoded field's
     * index to pick the enum value from third. property is not used.
     */
    fun getEnumValue(record: Any?, property: PropertyRef): Enum<*> {
        val values = third as EnumValues
        val index = ((second as FieldDecoder).decode(((first as IntStore).get(record) as Number).toInt()) as DecodedField).index()
        return (values as EnumValueList).get(index) as Enum<*>
    }

    companion object {
        /**
         * Lazily created shared instance returned by getInstance.
         */
        @JvmField
        var cachedInstance: RadarAppHelper? = null

        @JvmField
        var spareInstance: RadarAppHelper? = null

        /**
         * Process-wide flag that makes prepareDirectories wipe the variant 0 directory only once.
         */
        @JvmField
        var initialized: Boolean = false

        @JvmField
        val lock: Any = Any()

        @JvmStatic
        fun inflateProgressCard(inflater: LayoutInflater, group: ViewGroup?): RadarAppHelper? {
            // Inflates the progress card layout without attaching it and binds its bar, title and
            // message. The first missing view raises an error naming that view.
            val view = inflater.inflate(2131493546, group, false)
            // id always holds the last ID looked up, so when a lookup fails the error message
            // names the view that was missing.
            var id = 2131296868
            val bar = ViewLookup.findChildById(view, 2131296868) as ProgressBar?
            if (bar != null) {
                id = 2131296869
                val title = ViewLookup.findChildById(view, 2131296869) as TextView?
                if (title != null) {
                    id = 2131296871
                    val message = ViewLookup.findChildById(view, 2131296871) as TextView?
                    if (message != null) {
                        return RadarAppHelper(view as CardView, bar, title, message, 20.toByte())
                    }
                }
            }
            ErrorHelper.raiseNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
            return null
        }

        /**
         * Converts a recognition response into a result. A null response gives empty text, null
         * candidates, words and tag, and false flags.
         */
        @JvmStatic
        fun toRecognitionResult(response: RecognitionResponse?, state: DetectionState): RecognitionResult {
            val candidates = if (response != null) {
                response.body.candidates.map { CandidateItem(it.text, it.reading, it.score) }
            } else {
                null
            }
            // Words come only from the first segment.
            val segment = response?.body?.segments?.firstOrNull()
            val words = if (response != null && segment != null) {
                segment.words.map { WordItem(it.text, it.reading, it.startTime, it.endTime) }
            } else {
                null
            }
            val firstCandidate = response?.body?.candidates?.firstOrNull()
            // The text is the top candidate's text, or empty when there are no candidates.
            val text = if (response != null && firstCandidate != null) firstCandidate.text else ""
            var tag: String? = null
            if (response != null) {
                val tags = response.body.tags
                if (tags != null) {
                    val firstTag = tags.firstOrNull()
                    if (firstTag != null) {
                        tag = firstTag.value
                    }
                }
            }
            val isFinal = if (response != null) response.isFinal else false
            // Each detection is reported only once per session.
            val startDetected: Boolean
            // Once a start point has been reported, later results report false even if the event
            // repeats, and the end point below works the same way. For example, start-detection
            // events on three results in a row give true, false, false.
            if (state.startDetected) {
                startDetected = false
            } else {
                val events = response?.events
                startDetected = events != null && !events.isEmpty() &&
                    events.any { it.type == EventType.START_POINT_DETECTION }
                state.startDetected = startDetected
            }
            var endDetected = false
            if (!state.endDetected) {
                val events = response?.events
                if (events != null && !events.isEmpty()) {
                    endDetected = events.any { it.type == EventType.END_POINT_DETECTION }
                }
                state.endDetected = endDetected
            }
            return RecognitionResult(text, tag, candidates, isFinal, startDetected, endDetected, words)
        }

        /**
         * Creation happens under the class-object lock, so concurrent first calls receive the same
         * kind 0 instance.
         */
        @JvmStatic
        fun getInstance(): RadarAppHelper {
            synchronized(RadarAppHelper::class.java) {
                var holder = cachedInstance
                if (holder == null) {
                    holder = RadarAppHelper(0.toByte())
                    cachedInstance = holder
                }
                return holder
            }
        }
    }
}
