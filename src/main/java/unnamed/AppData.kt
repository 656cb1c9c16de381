/*
 * Holds eight untyped fields whose meaning depends on which constructor built the instance, and
 * each method casts them back to what that one constructor stored. The Context constructor builds
 * and tunes a list of input gesture controllers; the map constructor tracks style layer ids; the
 * HostActivity constructor wires lazy state and two activity-result launchers for a login flow;
 * the seven-argument constructor backs a file-based settings cache; the general constructor backs
 * a remote config fetch with throttling. A method called on an instance from another constructor
 * fails at its first cast, so callers must pair them.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.IssueRefreshTokenActivity
import org.json.JSONObject

class AppData {
    /**
     * Builds seven gesture controllers, each given the same context and this instance, and keeps
     * several of them in the untyped fields as well as in the handlers list.
     */
    constructor(context: Context) {
        // pendingList ends up as a new, empty list, since nothing is added to eligibleModifiers
        // before the copy.
        val eligibleModifiers = mutableListOf<Any>()
        this.pendingList = ArrayList<Any>()
        (this.pendingList as MutableList<Any>).addAll(eligibleModifiers)
        val pressController = PressController(context, this)
        this.fetchHandler = pressController
        this.randomizer = DragController(context, this)
        val trackpadScrollController = TrackpadScrollController(context, this)
        this.httpClient = trackpadScrollController
        val mouseScrollController = MouseScrollController(context, this)
        val longPressController = LongPressController(context, this)
        this.cacheStore = longPressController
        this.customHeaders = HoverController(context, this)
        val tapController = TapController(context, this)
        this.executor = tapController
        // List order is press, drag, trackpad scroll, mouse scroll, long press, hover, tap; a
        // copy-on-write list iterates over a snapshot, so the loop below is not disturbed by
        // changes to it.
        this.handlers = CopyOnWriteArrayList<InputModifier>(Arrays.asList<InputModifier>(pressController, this.randomizer as InputModifier, trackpadScrollController, mouseScrollController, longPressController, this.customHeaders as InputModifier, tapController))
        // Each modifier reads its thresholds from its own context's resources
        for (modifier in this.handlers as CopyOnWriteArrayList<InputModifier>) {
            // These are separate ifs, not else-ifs, so a controller matching more than one type
            // receives every matching setting; getDimension returns the value already converted to
            // pixels for the current display.
            if (modifier is SlopController) {
                (modifier as SlopController).edgeSlop = modifier.context.resources.getDimension(2131166063)
            }
            if (modifier is DragController) {
                (modifier as DragController).dragSlop = modifier.context.resources.getDimension(2131166055)
            }
            // Trackpad and mouse scrolling read the same slop resource and both get a scale of 20.
            if (modifier is TrackpadScrollController) {
                (modifier as TrackpadScrollController).scrollSlop = modifier.context.resources.getDimension(2131166056)
                (modifier as TrackpadScrollController).scrollScale = 20.0f
            }
            if (modifier is MouseScrollController) {
                (modifier as MouseScrollController).scrollSlop = modifier.context.resources.getDimension(2131166056)
                (modifier as MouseScrollController).scrollScale = 20.0f
            }
            // Long press reads its own slop resource and gets a timeout of 150.
            if (modifier is LongPressController) {
                (modifier as LongPressController).moveSlop = modifier.context.resources.getDimension(2131166054)
                (modifier as LongPressController).timeoutMillis = 150
            }
            if (modifier is PressController) {
                (modifier as PressController).pressScale = 15.3f
            }
        }
    }
    /**
     * Holds the empty modifier list, the MapView, the HostActivity, the settings Context or the
     * fetch IdSource, depending on the constructor.
     */
    @JvmField
    val pendingList: Any?
    @JvmField
    val randomizer: Any?
    @JvmField
    var fetchHandler: Any? = null
    /**
     * Holds the modifier list, the MapboxMap, the Fn1 run for login states 0 and 1, the
     * SettingsRequest, or the ValueProvider checked during fetch.
     */
    @JvmField
    val handlers: Any?
    @JvmField
    var executor: Any? = null
    /**
     * Holds the trackpad controller, the style spec stored by setStyle, the lifecycle owner, the
     * CollectionPolicy or the fetch client.
     */
    @JvmField
    var httpClient: Any? = null
    /**
     * Only removeStyleLayers sets this to null; otherwise it holds the long-press controller, the
     * layer manager, the refresh launcher, the settings reference or the fetch metadata.
     */
    @JvmField
    var cacheStore: Any? = null
    @JvmField
    val customHeaders: Any?
    
    constructor(mapView: MapView, mapboxMap: MapboxMap) {
        // MapView and MapboxMap go into pendingList and handlers; randomizer starts as the empty
        // list of layer ids that removeStyleLayers later removes from the style.
        this.pendingList = mapView
        this.handlers = mapboxMap
        this.randomizer = ArrayList<String>()
        val density = mapView.context.resources.displayMetrics.density
        val zoomFactor = density * 0.7f
        // The zoom factor is 0.7 times the display density, floored at 1.0: density 1.0 gives 0.7,
        // which is raised to 1.0, while density 3.0 gives 2.1.
        val adjustedZoom = if (zoomFactor < 1.0f) 1.0f else zoomFactor
        // ceil(22.95) is 23, so this is 1 - 0.501 / 23, about 0.97822.
        val biasAdjustment = 1.0f - 0.501f / Math.ceil(22.950000762939453).toFloat()
        this.customHeaders = ZoomScale(adjustedZoom, biasAdjustment)
    }
    
    /**
     * Both activity-result launchers are registered during construction, while the three LazyRef
     * fields defer creating their values until first read.
     */
    constructor(appContext: HostActivity, settingsClient: Fn1) {
        this.pendingList = appContext
        this.handlers = settingsClient
        // The LazyInit index selects what each LazyRef produces: 0 backs executor, 1 backs
        // randomizer (read as the SessionChecker in checkLoginState), 2 backs fetchHandler (read
        // as the AuthState).
        val firstInit = LazyInit(this, 0)
        this.executor = LazyRef(firstInit)
        val secondInit = LazyInit(this, 1)
        this.randomizer = LazyRef(secondInit)
        val thirdInit = LazyInit(this, 2)
        this.fetchHandler = LazyRef(thirdInit)
        this.httpClient = SharedOps.ownerOf(appContext)
        val resultHandler = ResultHandler(this, 16)
        val firstContract = ResultContract(1)
        // Results from this first launcher go to a ResultHandler on this instance; the launcher
        // ends up in cacheStore and is used for login status 3.
        val firstLauncher = appContext.registerForResult(ResultCallback(resultHandler, 15), firstContract)
        this.cacheStore = LoginLauncher(ActivityRef(appContext, 23), firstLauncher as IntentLauncher)
        val fourthInit = LazyInit(this, 3)
        val secondContract = ResultContract(1)
        // The second launcher reports to the fourth lazy initializer and ends up in customHeaders,
        // where status 2 uses it to start the login intent.
        val secondLauncher = appContext.registerForResult(ResultCallback(fourthInit, 21), secondContract)
        this.customHeaders = LoginLauncher(ActivityRef(appContext, 23), secondLauncher as IntentLauncher)
    }
    
    /**
     * loadCachedSettings reads the file from bootsSlot (randomizer) and the time provider from
     * legsSlot (executor), and getSettings reads cacheStore.
     */
    constructor(armorPart: Context, headSlot: SettingsRequest, chestSlot: TimeProvider, legsSlot: TimeProviderHolder, bootsSlot: SettingsFile, glovesSlot: SettingsApi, weaponSlot: CollectionPolicy) {
        // cacheStore starts as an empty reference and is filled at the end with defaults built
        // from chestSlot, so getSettings returns those defaults until the reference is replaced.
        this.cacheStore = AtomicReference<Any>()
        this.customHeaders = AtomicReference<Any>(SettingsSource())
        this.pendingList = armorPart
        this.handlers = headSlot
        this.executor = legsSlot
        this.randomizer = bootsSlot
        this.fetchHandler = glovesSlot
        this.httpClient = weaponSlot
        (this.cacheStore as AtomicReference<Any>).set(LegacySettingsParser.defaults(chestSlot))
    }
    
    /**
     * Stores each argument unchanged; the fetch methods expect an IdSource, ValueProvider,
     * Executor, Random, ConfigStore, ConfigFetchHttpClient, FetchMetadata and a header map, in
     * this parameter order.
     */
    constructor(
        pendingList: Any?,
        handlers: Any?,
        executor: Any?,
        randomizer: Any?,
        fetchHandler: Any?,
        httpClient: Any?,
        cacheStore: Any?,
        customHeaders: Any?
    ) {
        this.pendingList = pendingList
        this.handlers = handlers
        this.executor = executor
        this.randomizer = randomizer
        this.fetchHandler = fetchHandler
        this.httpClient = httpClient
        this.cacheStore = cacheStore
        this.customHeaders = customHeaders
    }
    
    /**
     * Performs one fetch, records the returned template version and etag on success, and on a
     * server error updates the backoff state before throwing a throttled or descriptive exception.
     */
    @Throws(RemoteConfigException::class)
    fun fetch(
        packagePath: String,
        sourceDir: String,
        currentTime: Date,
        requestHeaders: HashMap<String, String>
    ): ConfigFetchResult {
        try {
            val connection = (this.httpClient as ConfigFetchHttpClient).b()
            val httpClient = this.httpClient as ConfigFetchHttpClient
            val emptyHeaders = HashMap<String, String>()
            Checks.ensure((this.handlers as ValueProvider).get())
            val cache = this.cacheStore as FetchMetadata
            // Passes null when no etag has been stored yet.
            val lastEtag = cache.prefs.getString("last_fetch_etag", null)
            Checks.ensure((this.handlers as ValueProvider).get())
            val configSettings = cache.customSignals()
            val fetchResponse = httpClient.fetch(connection, packagePath, sourceDir, emptyHeaders, lastEtag, requestHeaders, null, currentTime, configSettings)
            if (fetchResponse.template() != null) {
                val cacheStore2 = this.cacheStore as FetchMetadata
                val templateVersion = fetchResponse.template().templateVersion
                // Edits are made under the metadata lock so they do not interleave with other
                // edits guarded by it; apply() writes to disk asynchronously.
                synchronized(cacheStore2.lock) {
                    cacheStore2.prefs.edit().putLong("last_template_version", templateVersion).apply()
                }
            }
            if (fetchResponse.etag() != null) {
                val cacheStore2 = this.cacheStore as FetchMetadata
                val serverEtag = fetchResponse.etag()
                synchronized(cacheStore2.lock) {
                    cacheStore2.prefs.edit().putString("last_fetch_etag", serverEtag).apply()
                }
            }
            (this.cacheStore as FetchMetadata).setBackoff(0, FetchMetadata.NO_BACKOFF)
            // The backoff was just reset to zero failures and NO_BACKOFF, so after any success the
            // next throttling failure starts again at the first step.
            return fetchResponse
        } catch (serverException: ServerException) {
            val rc = serverException.httpStatusCode
            val cache2 = this.cacheStore as FetchMetadata
            // Only 429, 502, 503 and 504 advance the backoff; any other code leaves the stored
            // failure count as it was.
            if (rc == 429 || rc == 502 || rc == 503 || rc == 504) {
                // Exponential backoff: half the step plus a random share of it
                val currentCount = cache2.backoffState().failureCount() + 1
                // The failure count indexes BACKOFF_MINUTES, capped at the last entry: the first
                // failure uses 2 minutes, the eighth and every later one 256.
                val throttleIndex = Math.min(currentCount, 8) - 1
                val backoffMinutes = AppData.BACKOFF_MINUTES[throttleIndex]
                val throttleDuration = TimeUnit.MINUTES.toMillis(backoffMinutes.toLong())
                val extraMillis = (randomizer as Random).nextInt(throttleDuration.toInt()).toLong()
                // Example: on a first failure the step is 120000 ms, so the backoff ends 60000 ms
                // plus a random 0 to 119999 ms after currentTime, between one and three minutes
                // later.
                cache2.setBackoff(currentCount, Date(currentTime.time + throttleDuration / 2L + extraMillis))
            }
            val backoffState = cache2.backoffState()
            // Throws ThrottledException for a 429, or for any error once the stored failure count
            // exceeds 1; otherwise, including a first 502, 503 or 504, execution falls through to
            // the message mapping.
            if (backoffState.failureCount() > 1 || serverException.httpStatusCode == 429) {
                backoffState.backoffEnd().time
                throw ThrottledException()
            }
            val errorMessage = when (serverException.httpStatusCode) {
                401 -> "The request did not have the required credentials. Please make sure your google-services.json is valid."
                403 -> "The user is not authorized to access the project. Please make sure you are using the API key that corresponds to your Firebase project."
                429 -> throw ClientException("The throttled response from the server was not handled correctly by the FRC SDK.")
                500 -> "There was an internal server error."
                502 -> "The server is unavailable. Please try again later."
                503 -> "The server is unavailable. Please try again later."
                504 -> "The server is unavailable. Please try again later."
                else -> "The server returned an unexpected error."
            }
            // The status code is carried over and the caught exception is kept as the cause.
            throw ServerException(serverException.httpStatusCode, "Fetch failed: " + errorMessage, serverException)
        }
    }
    
    /**
     * Returns a task that reuses the previous fetch, fails as throttled, or fetches using the id
     * and token tasks; every branch then passes through TaskStep with currentTime.
     */
    fun fetchIfStale(
        settingsTask: Task<*>,
        staleThresholdSeconds: Long,
        settingsMap: HashMap<String, String>
    ): Task<*> {
        val executor = this.executor as Executor
        val fetchTask = this.pendingList as IdSource
        val cache = this.cacheStore as FetchMetadata
        val currentTime = Date(System.currentTimeMillis())
        var fetchedRecently = false
        // Freshness is only considered when settingsTask succeeded; otherwise a fetch is attempted
        // even right after a previous one.
        if (settingsTask.isSuccessful) {
            val lastFetchTime = cache.prefs.getLong("last_fetch_time_in_millis", -1L)
            val lastFetchDate = Date(lastFetchTime)
            if (lastFetchDate != FetchMetadata.NO_FETCH_YET) {
                val staleThresholdMs = TimeUnit.SECONDS.toMillis(staleThresholdSeconds)
                // Example: a last fetch at 1000000 ms and a threshold of 60 s keep the cache fresh
                // until 1060000 ms, so a call at 1059999 ms reuses it.
                val freshUntil = lastFetchDate.time + staleThresholdMs
                fetchedRecently = currentTime.before(Date(freshUntil))
            }
        }
        // A fetch still within the minimum interval reuses the cached config
        if (fetchedRecently) {
            return Tasks.d(ConfigFetchResult.alreadyFetched())
        }
        // Reached only when not fresh; a backoff end still in the future, as stored by fetch,
        // turns the call into a failed task.
        val throttleEndTime = cache.backoffState().backoffEnd()
        var throttleTime: Date? = null
        if (currentTime.before(throttleEndTime)) {
            throttleTime = throttleEndTime
        }
        val resultTask: Task<*>
        if (throttleTime != null) {
            val remainingMs = throttleTime.time - currentTime.time
            val remainingSeconds = remainingMs / 1000L
            // Example: 90500 ms remaining becomes 90 seconds, formatted as 01:30; the fractional
            // second is dropped.
            val throttleMessage = "Fetch is throttled. Please wait before calling fetch again: " + DateUtils.formatElapsedTime(remainingSeconds)
            throttleTime.time
            resultTask = Tasks.c(ThrottledException(throttleMessage))
        } else {
            // FetchStep receives the id task, the token task, the timestamp and the caller's map.
            val settingsHolder = (fetchTask as IdSourceImpl).idTask()
            val statsSnapshot = fetchTask.tokenTask()
            val fetchTimestamp = currentTime
            val localSettings = settingsMap
            resultTask = Tasks.f(settingsHolder, statsSnapshot).continueWithTask(executor, FetchStep(this, settingsHolder, statsSnapshot, fetchTimestamp, localSettings))
        }
        // TaskStep mode 2 sees the outcome of whichever branch ran, including the reused and
        // throttled results.
        return resultTask.continueWithTask(executor, TaskStep(this, currentTime, 2))
    }
    
    /**
     * Sets the fetch-type header on a copy of customHeaders, so the stored map is never changed,
     * then continues the stored config load with TaskStep mode 3.
     */
    fun fetchWithType(fetchTypeId: Int): Task<*> {
        val headers = HashMap<String, Any?>(this.customHeaders as Map<String, Any?>)
        val fetchTypeKey = "X-Firebase-RC-Fetch-Type"
        val prefix = FetchTypeNames.nameOf(2)
        // Example: fetchTypeId 1 gives the name returned for 2 followed by /1.
        val fetchRatio = prefix + "/" + fetchTypeId
        headers[fetchTypeKey] = fetchRatio
        return (this.fetchHandler as ConfigStore).load()
            .continueWithTask(this.executor as java.util.concurrent.Executor, TaskStep(this, headers, 3))
    }
    
    /**
     * Reads the settings JSON file, parses it with a parser chosen by version and returns it when
     * the status allows or it has not expired; every failure path returns null instead of
     * throwing.
     */
    fun loadCachedSettings(cacheStatus: Int): CachedSettings? {
        val logTag = "FirebaseCrashlytics"
        try {
            // Status 2 returns null without touching the file.
            val requireFresh = Checks.isEqual(2, cacheStatus)
            if (requireFresh) {
                return null
            }
            val settingsCache = this.randomizer as SettingsFile
            if (Log.isLoggable(logTag, 3)) {
            }
            var jsonValue: JSONObject? = null
            var fileStream: FileInputStream? = null
            // A missing file, or unreadable or malformed JSON, leaves jsonValue null; the stream
            // is closed in every case.
            try {
                val settingsFile = settingsCache.file as File
                if (!settingsFile.exists()) {
                    if (Log.isLoggable(logTag, 2)) {
                    }
                } else {
                    val stream = FileInputStream(settingsFile)
                    fileStream = stream
                    val rawString = StreamUtils.readFully(stream)
                    jsonValue = JSONObject(rawString)
                }
            } catch (e: Exception) {
            } finally {
                StreamUtils.closeQuietly(fileStream)
            }
            if (jsonValue == null) {
                if (Log.isLoggable(logTag, 3)) {
                }
                return null
            }
            val transform = this.executor as TimeProviderHolder
            val settingsVersion = jsonValue.getInt("settings_version")
            // Only settings_version 3 uses SettingsParser; any other version goes to
            // LegacySettingsParser, and a missing settings_version throws into the outer catch.
            val strategy = if (settingsVersion != 3) {
                LegacySettingsParser(15.toByte())
            } else {
                SettingsParser(25.toByte())
            }
            val parsedSettings = strategy.parse(transform.timeProvider as TimeProvider, jsonValue)
            jsonValue.toString()
            if (Log.isLoggable(logTag, 3)) {
            }
            val currentTimeMs = System.currentTimeMillis()
            // Status 3 returns the parsed settings even when they have expired.
            val skipExpiryCheck = Checks.isEqual(3, cacheStatus)
            if (skipExpiryCheck) {
                if (Log.isLoggable(logTag, 2)) {
                }
                return parsedSettings
            }
            // Otherwise settings are kept while expiresAtMillis is at or after now, so expiring at
            // exactly the current millisecond still counts as valid.
            if (parsedSettings.expiresAtMillis >= currentTimeMs) {
                if (Log.isLoggable(logTag, 2)) {
                }
                return parsedSettings
            }
            if (Log.isLoggable(logTag, 2)) {
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }
    
    /**
     * Returns whatever the settings reference holds, initially the defaults set in the
     * seven-argument constructor.
     */
    fun getSettings(): CachedSettings? {
        return (this.cacheStore as AtomicReference<CachedSettings?>).get()
    }
    
    /**
     * Works only on an instance from the HostActivity constructor; the task runs in the scope tied
     * to the activity's lifecycle.
     */
    fun startSettingsFetch() {
        val applicationScope = LifecycleScopes.scopeOf((this.pendingList as HostActivity).lifecycle())
        Coroutines.launch(applicationScope, null, null, SuspendTask(24.toByte(), null, this), 3)
    }
    
    /**
     * Suspend-style step: returns COROUTINE_SUSPENDED whenever a call it makes suspends, otherwise
     * Unit. It checks for a session, queries the login status, then either runs the stored Fn1 or
     * starts one of the two launchers.
     */
    fun checkLoginState(authInfo: ContinuationFrame): Any? {
        val authModeHolder = this.fetchHandler as LazyRef
        val statusSource = this.randomizer as LazyRef
        val sessionChecker = statusSource.value as SessionChecker
        // No session ends the check with Unit before the status query runs.
        val hasSession = SharedOps.first(sessionChecker.sessionFlow, authInfo)
        if (hasSession == SuspendState.COROUTINE_SUSPENDED) {
            return hasSession
        }
        if (!(hasSession as Boolean)) {
            return UnitValue.INSTANCE
        }
        val authMode = statusSource.value as SessionChecker
        // StatusQuery runs on the checker's dispatcher; statusSource and authMode are the same
        // SessionChecker, read from randomizer.
        val authResult = Coroutines.runWith(authMode.dispatcher, StatusQuery(authMode, null, 1), authInfo)
        if (authResult == SuspendState.COROUTINE_SUSPENDED) {
            return authResult
        }
        // Branches on the enum ordinal: 0 and 1 hand off to the constructor's Fn1, while 2 and 3
        // act only when the AuthState from fetchHandler is signed in.
        when ((authResult as LoginStatus).ordinal) {
            0, 1 -> {
                val action = this.handlers as Fn1
                if (action.invoke(authInfo) != SuspendState.COROUTINE_SUSPENDED) {
                    return UnitValue.INSTANCE
                }
                return SuspendState.COROUTINE_SUSPENDED
            }
            // Status 2 builds a login intent from the application context and starts it through
            // the second launcher, held in customHeaders.
            2 -> {
                val isAuthenticated = (authModeHolder.value as AuthState).isSignedIn()
                if (!isAuthenticated) {
                    return UnitValue.INSTANCE
                }
                val loginLauncher = this.customHeaders as LoginLauncher
                YJLoginManager.a.b()
                val activity = loginLauncher.activityRef.activity as HostActivity
                IssueRefreshTokenActivity.c0
                val context = activity.applicationContext
                val intent: Intent = LoginIntents.create(context, null, "login", false)
                loginLauncher.resultLauncher.launch(intent)
                return UnitValue.INSTANCE
            }
            // Status 3 uses the first launcher, held in cacheStore, without building an intent
            // here.
            3 -> {
                val isLoggedIn = (authModeHolder.value as AuthState).isSignedIn()
                if (!isLoggedIn) {
                    return UnitValue.INSTANCE
                }
                val refreshLauncher = this.cacheStore as LoginLauncher
                refreshLauncher.launch()
                return UnitValue.INSTANCE
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Drops the layer manager first, removes each recorded layer id from the style in executor
     * (skipped when no style is set), then empties the list so the ids are not removed again.
     */
    fun removeStyleLayers() {
        this.cacheStore = null
        val layerIds = this.randomizer as ArrayList<String>
        for (layerId in layerIds) {
            val style = this.executor as Style?
            style?.removeStyleLayer(layerId)
        }
        layerIds.clear()
    }
    
    /**
     * The spec is stored first; a null spec removes all tracked layers and drops the manager,
     * otherwise the current manager, if any, applies it.
     */
    fun setStyle(newStyle: StyleSpec?) {
        this.httpClient = newStyle
        if (newStyle == null) {
            removeStyleLayers()
        } else {
            val layerManager = this.cacheStore as LayerManager?
            layerManager?.applyStyle(newStyle)
        }
    }
    
    companion object {
        /**
         * Eight doubling steps from 2 to 256 minutes, indexed in fetch by failure count minus one.
         */
        @JvmField
        val BACKOFF_MINUTES: IntArray = IntArray(8) { idx ->
            intArrayOf(2, 4, 8, 16, 32, 64, 128, 256)[idx]
        }
    }
}
