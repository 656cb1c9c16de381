/*
 * Lets a single object serve as any of many callback types: the constructor stores a target in
 * payload and a selector in kind, and each override casts payload to the type it needs, branching
 * on kind when one interface serves several uses. Most overrides just forward the event (a camera
 * change, a map error, a task result, a fragment result, a location) to that target.
 * createComponent is the large exception: it reads dependencies from a component container, builds
 * the crash-reporting core, applies settings, installs the uncaught exception handler and returns
 * the resulting FirebaseCrashlytics, or null. The two fields never change after construction, so
 * the only rule callers must keep is pairing each kind with a payload of the matching type, since
 * otherwise the casts throw ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.mapbox.common.location.GetLocationCallback
import com.mapbox.common.location.Location
import com.mapbox.maps.CameraChanged
import com.mapbox.maps.CameraChangedCallback
import com.mapbox.maps.CameraChangedCoalesced
import com.mapbox.maps.CameraChangedCoalescedCallback
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorDelegate
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.NativeObserver
import com.mapbox.maps.RenderFrameFinished
import com.mapbox.maps.RenderFrameFinishedCallback
import com.mapbox.maps.debugoptions.DebugOptionsController
import com.mapbox.maps.renderer.MapboxRenderer
import java.io.File
import java.lang.reflect.Constructor
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference
import jp.co.weltalin.android.weather.ui.detail.DetailActivity

/**
 * One callback object whose behaviour is chosen by [kind]; [payload] is the target it acts on.
 */
class DispatchingCallback(@JvmField val payload: Any?, @JvmField val kind: Byte) : ResultHandler, ComponentFactory,
    ObjectConstructor<Any?>, DeferredHandler, TextCallback, FragmentResultHandler, CameraChangedCoalescedCallback,
    GetLocationCallback, SuccessListener, TaskContinuation, FailureListener, CameraChangedCallback,
    MapLoadingErrorDelegate, RenderFrameFinishedCallback, OpenHelperFactory, InsetsListener, ValueProvider {

    /**
     * Fixes kind at 12 and stores the continuation as payload; the tag argument is never read and
     * only picks this overload.
     */
    constructor(continuation: AwaitContinuation<*>, tag: ConstructorTag) : this(continuation, 12.toByte())

    /**
     * Needs a CrashlyticsRegistrar payload. It builds the core first, then derives identifiers and
     * settings, then runs startup on the primary worker with bounded waits. The result is null
     * when the package info lookup fails or a required build ID is missing.
     */
    override fun createComponent(container: ComponentLookup): Any? {
        // The registrar's a, b and c fields are the qualifiers used below to fetch the three
        // executors from the container.
        val registrar: CrashlyticsRegistrar = this.payload as CrashlyticsRegistrar
        val currentTimeMillis: Long = System.currentTimeMillis()
        val obtainAnalyticsDeferredProxy: AppHandle = container.get(AppHandle::class.java) as AppHandle
        val obtain: InstallationsApi
                = container.get(InstallationsApi::class.java) as InstallationsApi
        // These are deferred handles rather than instances, so the optional analytics, native and
        // sessions providers may arrive after this method returns.
        val m: DeferredValue =
            container.getDeferred(AnalyticsConnectorProvider::class.java)
        val m2: DeferredValue =
            container.getDeferred(CrashlyticsNativeProvider::class.java)
        val m3: DeferredValue =
            container.getDeferred(SessionsSubscriberProvider::class.java)
        val g: ExecutorService = container.getQualified(registrar.a) as ExecutorService
        val g2: ExecutorService = container.getQualified(registrar.b) as ExecutorService
        val g3: ExecutorService = container.getQualified(registrar.c) as ExecutorService
        obtainAnalyticsDeferredProxy.checkActive()
        val context: Context = obtainAnalyticsDeferredProxy.context
        val packageName: String = context.packageName
        val workers = AdSessionConfig(0)
        // The primary and secondary workers share executor g, the blocking worker uses g2, and g3
        // is used only for the settings failure listener further down.
        workers.primaryWorker = ExecutorWrapper(g)
        workers.secondaryWorker = ExecutorWrapper(g)
        Tasks.forResult(null)
        workers.blockingWorker = ExecutorWrapper(g2)
        val fileStore = FileStore(context)
        val persistentConfig = AppSettingsHolder(obtainAnalyticsDeferredProxy)
        val idManager = IdManager(context, packageName, obtain, persistentConfig)
        val simpleAnalyticsDeferredProxy = AnalyticsHandle(m)
        val nativeCache = ItemCache(m2)
        val sessionData = SessionDataHolder(persistentConfig, fileStore)
        val initWithSessionIdDeferredProxy =
            DependencyRegistry.getDependency(ComponentType.CRASHLYTICS)
        // The registry's subscriber is set only once: a later call leaves the first one in place
        // and does not count the latch down again, while the first call releases anything waiting
        // on that latch.
        if (initWithSessionIdDeferredProxy.subscriber != null) {
            ComponentType.CRASHLYTICS.toString()
        } else {
            initWithSessionIdDeferredProxy.subscriber = sessionData
            ComponentType.CRASHLYTICS.toString()
            initWithSessionIdDeferredProxy.latch.countDown()
        }
        val withSessionIdDeferredProxy = TaggedHolder(m3, 22.toByte())
        val retryPolicy = RetryPolicy(nativeCache)
        val secondRetryPolicy = RetryPolicy(nativeCache)
        val core = CrashReportingCore(
            obtainAnalyticsDeferredProxy,
            idManager,
            simpleAnalyticsDeferredProxy,
            persistentConfig,
            retryPolicy,
            secondRetryPolicy,
            fileStore,
            sessionData,
            withSessionIdDeferredProxy,
            workers
        )
        val coreWorkers = core.workers
        obtainAnalyticsDeferredProxy.checkActive()
        val appId: String = obtainAnalyticsDeferredProxy.options.appId
        // Looks up the build ID string resource under the mapping-file key first and falls back to
        // the older key; a result of 0 means neither resource exists.
        var longProperty =
            CoreUtils.getLongProperty(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
        if (longProperty == 0) {
            longProperty = CoreUtils.getLongProperty(context, "com.crashlytics.android.build_id", "string")
        }
        val buildId: String? = if (longProperty != 0) {
            context.resources.getString(longProperty)
        } else {
            null
        }
        val list = ArrayList<BuildIdInfo>()
        val longProperty2 =
            CoreUtils.getLongProperty(context, "com.google.firebase.crashlytics.build_ids_lib", "array")
        val longProperty3 =
            CoreUtils.getLongProperty(context, "com.google.firebase.crashlytics.build_ids_arch", "array")
        val longProperty4 =
            CoreUtils.getLongProperty(context, "com.google.firebase.crashlytics.build_ids_build_id", "array")
        // The three arrays are parallel and are zipped by index into BuildIdInfo entries only when
        // all three resources exist and have equal lengths. For example, sizes 2, 2, 2 give two
        // entries, while sizes 2, 1, 2 leave the list empty.
        if (longProperty2 != 0 && longProperty3 != 0 && longProperty4 != 0) {
            val libs = context.resources.getStringArray(longProperty2)
            val archs = context.resources.getStringArray(longProperty3)
            val buildIds = context.resources.getStringArray(longProperty4)
            if (libs.size == buildIds.size && archs.size == buildIds.size) {
                for (index in buildIds.indices) {
                    list.add(BuildIdInfo(
                        libs[index],
                        archs[index],
                        buildIds[index]
                    ))
                }
            } else {
                String.format(
                    "Lengths did not match: %d %d %d",
                    libs.size,
                    archs.size,
                    buildIds.size
                )
                Log.isLoggable("FirebaseCrashlytics", 3)
            }
        } else {
            String.format(
                "Could not find resources: %d %d %d",
                longProperty2,
                longProperty3,
                longProperty4
            )
            Log.isLoggable("FirebaseCrashlytics", 3)
        }
        Log.isLoggable("FirebaseCrashlytics", 3)
        list.forEach {
            Log.isLoggable("FirebaseCrashlytics", 3)
        }
        val contextMarker = MarkerFile(context, 21.toByte())
        // Stays null if the block below is left early through return@but, which happens when the
        // package is not found.
        var firebaseCrashlytics: FirebaseCrashlytics? = null
        run but@{
            val string: String
            val versionName: String
            val appData: AppData
            try {
                val packageName2 = context.packageName
                val installer: String? = idManager.getInstallerId()
                val packageInfo = context.packageManager.getPackageInfo(packageName2, 0)
                // The version code is kept as a decimal string, and a missing versionName becomes
                // "0.0"; both feed AppData and the instance identifier below.
                string = packageInfo.longVersionCode.toString()
                versionName = packageInfo.versionName ?: "0.0"
                appData = AppData(
                    appId,
                    buildId,
                    list,
                    installer,
                    packageName2,
                    string,
                    versionName,
                    contextMarker
                )
            } catch (e: PackageManager.NameNotFoundException) {
                return@but
            }
            Log.isLoggable("FirebaseCrashlytics", 2)
            val settingsCache = SettingsCache(19.toByte())
            val installerId = idManager.getInstallerId()
            val deepLinkRouter = DeepLinkRouter(27.toByte())
            val appDataWrapper = PrefHolder(deepLinkRouter)
            val withSessionIdDeferredProxy2 = TaggedHolder(fileStore)
            val settingsUrl = CommonOps.concat(
                "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/",
                appId,
                "/settings"
            )
            val taggedHolder = SettingsRequest(settingsUrl, settingsCache)
            // Builds a manufacturer/model string with forbidden characters removed from each part
            // before the two are joined with a slash.
            val replace =
                (Build.MANUFACTURER.replace(IdManager.FORBIDDEN_CHARACTERS.toRegex(), "") + "/" + Build.MODEL.replace(
                    IdManager.FORBIDDEN_CHARACTERS.toRegex(),
                    ""
                ))
            val replace2: String =
                Build.VERSION.INCREMENTAL.replace(IdManager.FORBIDDEN_CHARACTERS.toRegex(), "")
            val replace3: String =
                Build.VERSION.RELEASE.replace(IdManager.FORBIDDEN_CHARACTERS.toRegex(), "")
            // Repeats the build ID lookup from above, using the same key order and the same
            // 0-means-absent rule.
            var longProperty5 =
                CoreUtils.getLongProperty(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
            if (longProperty5 == 0) {
                longProperty5 = CoreUtils.getLongProperty(context, "com.crashlytics.android.build_id", "string")
            }
            val i2 = if (longProperty5 != 0) {
                context.resources.getString(longProperty5)
            } else {
                null
            }
            val list2 = ArrayList<String>()
            // Builds the instance identifier: each non-null value among build ID, app ID, version
            // name and version code loses its dashes and is lowercased, the values are sorted and
            // concatenated, and the result is hashed. For example, no build ID, app ID "1:2-3",
            // version "1.0" and code "7" sort to "1.0", "1:23", "7" and hash "1.01:237".
            for (element in arrayOf<String?>(i2, appId, versionName, string)) {
                if (element != null) {
                    list2.add(element.replace("-", "").lowercase(Locale.US))
                }
            }
            Collections.sort(list2)
            val sb = StringBuilder()
            val iterator = list2.iterator()
            while (iterator.hasNext()) {
                sb.append(iterator.next())
            }
            val sb2: String = sb.toString()
            val str2 = if (sb2.isNotEmpty()) {
                CoreUtils.hash(sb2)
            } else {
                null
            }
            // The last argument depends only on whether an installer ID was found.
            val appIdentity = AppIdentity(
                appId,
                replace,
                replace2,
                replace3,
                idManager,
                str2,
                versionName,
                string,
                CommonOps.deliveryCode(if (installerId == null) 1 else 4)
            )
            val appData2 = AppData(context, appIdentity, deepLinkRouter, appDataWrapper, withSessionIdDeferredProxy2, taggedHolder, persistentConfig)
            val atomicReference: AtomicReference<*> = appData2.listenerRef as AtomicReference<*>
            val atomicReference2: AtomicReference<Any?> = appData2.settingsRef as AtomicReference<Any?>
            // Cached settings are trusted outright only when the identifier stored in shared
            // preferences equals the instance identifier just computed, that is, when the build
            // identity has not changed.
            val load: CachedSettings? =
                if ((appData2.context as Context).getSharedPreferences("com.google.firebase.crashlytics", 0)
                        .getString("existing_instance_identifier", "") == (appData2.info as AppIdentity).instanceId
                ) {
                    appData2.loadCachedSettings(1)
                } else {
                    null
                }
            val task: Task<*>
            // A matching cache is published to the settings reference and pushed to the listener,
            // and the returned task is already complete, so no fetch is started.
            if (load != null) {
                atomicReference2.set(load)
                (atomicReference.get() as SettingsListener).onSettings(load)
                task = Tasks.forResult(null)
            } else {
                // Otherwise any cache readable with the other argument is applied provisionally,
                // and a fetch still follows.
                val load2: CachedSettings? = appData2.loadCachedSettings(3)
                if (load2 != null) {
                    atomicReference2.set(load2)
                    (atomicReference.get() as SettingsListener).onSettings(load2)
                }
                val appSettingsHolder: AppSettingsHolder = appData2.settingsHolder as AppSettingsHolder
                val defaultTask = appSettingsHolder.defaultSignal.task
                // The user signal's task is read under the holder's lock, while the default
                // signal's task is read without it.
                val userTask = synchronized(appSettingsHolder.lock) {
                    appSettingsHolder.userSignal.task
                }
                // The fetch continuation runs on the primary worker once whichever of the two
                // signal tasks finishes first succeeds.
                task = TaskUtils.race(defaultTask, userTask).onSuccessTask(
                    workers.primaryWorker as ExecutorWrapper,
                    SettingsFetchContinuation(appData2, workers, false)
                )
            }
            task.addOnFailureListener(g3, FailureLogger(2.toByte()))
            val timeUnit: TimeUnit = TimeUnit.SECONDS
            val coreFileStore = core.fileStore
            val coreContext: Context = core.context
            // The newer RequireBuildId boolean resource wins; when it is absent the older key is
            // used, and that one defaults to true.
            val requireBuildId: Boolean = CoreUtils.getBooleanResource(
                coreContext,
                "com.google.firebase.crashlytics.RequireBuildId",
                CoreUtils.getBooleanResource(coreContext, "com.crashlytics.RequireBuildId", true)
            )
            // Missing build ID stops startup only when it is required; in that case the whole
            // method returns null and skips the timing check at the end.
            val m6 = appData.info as String?
            if (!requireBuildId) {
                Log.isLoggable("FirebaseCrashlytics", 2)
            } else if (TextUtils.isEmpty(m6)) {
                Failures.illegalState("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin")
                return null
            }
            // A fresh session ID is generated on every call; it names the session file store and
            // is passed to the deferred session start and to openSession.
            val path: String = SessionIdGenerator().sessionId
            // Set when setup has to finish in the background instead of waiting here.
            var deferInitialization = false
            // Any exception in this block clears the controller, but a FirebaseCrashlytics is
            // still constructed below, around a core without one.
            try {
                core.crashMarker = MarkerFile(
                    "crash_marker",
                    coreFileStore,
                    false
                )
                core.initializationMarker = MarkerFile("initialization_marker", coreFileStore, false)
                val initWithSessionIdDeferredProxy2 = FileStore(
                    path,
                    coreFileStore,
                    coreWorkers
                )
                val initWithSessionIdDeferredProxy3 = MarkerFile(coreFileStore)
                val initWithSessionIdDeferredProxy4 = CompositeTrimmer(
                    arrayOf<TrimStep>(
                        DeepLinkRouter(25.toByte())
                    )
                )
                val crashListener: TaggedHolder = core.deferredHolder
                // When the deferred config registry becomes available, a kind-22 callback
                // registers this crash reporter with it through the default branch of handle.
                val crashReporter = CrashReporter(initWithSessionIdDeferredProxy2)
                (crashListener.target as DeferredValue).whenAvailable(
                    DispatchingCallback(crashReporter, 22.toByte())
                )
                val activityListener: ActivityDetailBinding = ActivityDetailBinding.create(
                    core.context,
                    core.idManager,
                    core.fileStore,
                    appData,
                    initWithSessionIdDeferredProxy3,
                    initWithSessionIdDeferredProxy2,
                    initWithSessionIdDeferredProxy4,
                    appData2,
                    core.collectionConfig,
                    core.sessionSubscriber,
                    core.workers
                )
                core.controller = ReportManager(
                    core.context,
                    core.idManager,
                    core.app,
                    core.fileStore,
                    core.crashMarker,
                    appData,
                    initWithSessionIdDeferredProxy2,
                    initWithSessionIdDeferredProxy3,
                    activityListener,
                    core.nativeSource,
                    core.eventLogger,
                    core.sessionSubscriber,
                    core.workers
                )
                // Whether the initialization marker file exists is read here, before the
                // initialization callable is submitted. It later decides between sending pending
                // reports now and deferring startup.
                val markerFile = core.initializationMarker
                val markerStore: FileStore =
                    markerFile.store as FileStore
                val listenerSet = markerFile.fileName as String
                val file = markerStore.directory as File
                val exists = File(file, listenerSet).exists()
                // The initialization callable runs on the primary executor and is awaited for at
                // most 3 seconds.
                val submit: Future<*> =
                    (coreWorkers.primaryWorker as ExecutorWrapper).executor.submit(
                        InitializationCallable(core, 1.toByte())
                    )
                try {
                    // Only a true result marks the previous run as crashed; null, false, a timeout
                    // or any other exception all count as not crashed.
                    val bool = submit.get(3L, timeUnit) as Boolean?
                    core.previousRunCrashed = bool == true
                } catch (e1: Exception) {
                    core.previousRunCrashed = false
                }
                val reportManager: ReportManager = core.controller
                // The current default handler must be read before it is replaced, so that the new
                // CrashHandler receives the earlier handler rather than itself.
                val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                reportManager.settingsProvider = appData2
                (reportManager.workers.primaryWorker as ExecutorWrapper).runTask(
                    DeferredRunnable(reportManager, path, 7.toByte())
                )
                val httpExchangeHolder = HttpExchangeHolder(reportManager)
                val exceptionContainer = reportManager.analytics
                reportManager.crashHandler = CrashHandler(
                    httpExchangeHolder,
                    appData2,
                    defaultUncaughtExceptionHandler,
                    exceptionContainer
                )
                Thread.setDefaultUncaughtExceptionHandler(reportManager.crashHandler)
                // openSession is called here only on devices at or above this SDK level.
                if (Build.VERSION.SDK_INT >= 37) {
                    core.controller.openSession(path)
                }
                if (!exists) {
                    deferInitialization = true
                } else {
                    // Connectivity counts as present when the ACCESS_NETWORK_STATE permission is
                    // not granted; with the permission, it requires an active network that is
                    // connected or connecting.
                    var isAnyConnected = true
                    if (coreContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE")
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        val activeNetworkInfo = (coreContext.getSystemService("connectivity") as ConnectivityManager)
                            .activeNetworkInfo
                        isAnyConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                    }
                    if (!isAnyConnected) {
                        deferInitialization = true
                    } else {
                        Log.isLoggable("FirebaseCrashlytics", 3)
                        val submit2: Future<*> =
                            (coreWorkers.primaryWorker as ExecutorWrapper).executor.submit(
                                ReportPendingRunnable(core, appData2, 14.toByte())
                            )
                        Log.isLoggable("FirebaseCrashlytics", 3)
                        // Waiting for the pending reports is best effort.
                        try {
                            submit2.get(3L, timeUnit)
                        } catch (e5: InterruptedException) {
                            Thread.currentThread().interrupt()
                        } catch (e6: ExecutionException) {
                        } catch (e7: TimeoutException) {
                        }
                    }
                }
            } catch (e: Exception) {
                core.controller = null
            }
            // On the deferred path, the remaining startup is queued on the primary worker instead
            // of being waited for here.
            if (deferInitialization) {
                Log.isLoggable("FirebaseCrashlytics", 3)
                (coreWorkers.primaryWorker as ExecutorWrapper).runTask(
                    DeferredRunnable(core, appData2, 8.toByte())
                )
            }
            firebaseCrashlytics = FirebaseCrashlytics(
                core
            )
        }
        val currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis
        if (currentTimeMillis2 > 16L) {
            Log.isLoggable("FirebaseCrashlytics", 3)
        }
        return firebaseCrashlytics
    }

    /**
     * Hands back the stored payload whatever the request asks for.
     */
    override fun provide(request: ProviderRequest): ProvidedValue {
        return this.payload as ProvidedValue
    }

    /**
     * Kind 0 routes the wrapped result to a listener, and kind 15 reduces it to true exactly when
     * resultCode is -1. Any other kind runs an action and ignores the result.
     */
    override fun onResult(result: Any?) {
        when (this.kind.toInt()) {
            0 -> ResultRouting.deliver(
                result as ResultWrapper,
                this.payload as Listener
            )
            15 -> (this.payload as ValueCallback)
                .invoke((result as ResultWrapper).resultCode == -1)
            else -> (this.payload as Action).invoke()
        }
    }

    /**
     * Kind 2 treats the payload as a Class; every other kind treats it as a Constructor.
     */
    override fun construct(): Any? {
        return when (this.kind.toInt()) {
            2 -> ConstructorConstructor.e(this.payload as Class<*>)
            else -> ConstructorConstructor.s(this.payload as Constructor<*>)
        }
    }

    /**
     * Runs when a deferred dependency is ready. Kind 4 stores the analytics connector, and any
     * other kind subscribes the crash reporter to the rollouts state of the firebase namespace and
     * starts a fetch.
     */
    override fun handle(provider: ComponentGetter) {
        when (this.kind.toInt()) {
            4 -> {
                val analyticsHandle = this.payload as AnalyticsHandle
                Log.isLoggable("FirebaseCrashlytics", 3)
                analyticsHandle.connector.set(provider.get() as AnalyticsConnectorProvider?)
            }
            else -> {
                val readyListener: CrashReporter = this.payload as CrashReporter
                val rollouts = (provider.get() as ConfigRegistry)
                    .forNamespace("firebase")
                    .rolloutsState
                (rollouts.subscribers as MutableSet<Any?>)
                    .add(readyListener)
                val task = (rollouts.fetchSource as ConfigStore).fetch()
                // The fetched task's success handler runs on the rollouts executor and receives
                // the rollouts state, the task and the crash reporter.
                task.addOnSuccessListener(
                    rollouts.executor as Executor,
                    WorkDataHandle(rollouts, task, readyListener, 4.toByte())
                )
                Log.isLoggable("FirebaseCrashlytics", 3)
            }
        }
    }

    /**
     * Null text is ignored; otherwise the text is acted on with the lookup's context.
     */
    override fun onText(text: String?) {
        val lookup = this.payload as ComponentLookup
        if (text != null) {
            val context = lookup.context as Context
            ContextActions.perform(context, text)
        }
    }

    /**
     * Kind 10 schedules a token sync with zero delay, but only when messaging.f.d() is true, a
     * token is stored and no sync is already running. Kinds 11 and 13 pass the result to a value
     * callback, and any other kind to an action handler.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind.toInt()) {
            10 -> {
                val messaging = this.payload as FirebaseMessaging
                val tokenFetchResult: TokenFetchResult = result as TokenFetchResult
                if (messaging.f.d() && tokenFetchResult.tokenStore.getToken() != null) {
                    // isRunning is read while holding the result object's monitor.
                    val running = synchronized(tokenFetchResult) {
                        tokenFetchResult.isRunning
                    }
                    if (!running) {
                        tokenFetchResult.scheduleSync(0L)
                    }
                }
            }
            11, 13 -> (this.payload as ValueCallback)
                .invoke(result)
            else -> (this.payload as ActionHandler)
                .invoke(result)
        }
    }

    /**
     * Kind 1 reads an AreaData from KEY_AREA and invokes the callback only when the parcel reads
     * without error and its code passes AreaCodes.isValid. Other kinds pass the KEY_RESULT flag,
     * which Bundle reports as false when the key is absent.
     */
    override fun onFragmentResult(bundle: Bundle, key: String) {
        when (this.kind.toInt()) {
            1 -> {
                val areaCallback = payload as AreaCallback
                val area = runCatching {
                    BundleReader.getParcelable(bundle, "KEY_AREA", AreaData::class.java) as Parcelable?
                }.getOrNull() as AreaData?
                if (area != null && AreaCodes.isValid(area.code)) {
                    areaCallback.invoke(area)
                }
            }
            else -> (payload as ValueCallback)
                .invoke(bundle.getBoolean("KEY_RESULT"))
        }
    }

    override fun create(config: OpenHelperConfig): OpenHelper? {
        val context = this.payload as Context
        val name = config.name as String?
        val callback = config.callback as OpenCallback
        // Only a non-null, non-empty name gets a helper; an empty or null name reports an illegal
        // argument and yields null.
        if (name != null && name.length != 0) {
            return FrameworkOpenHelper(context, name, callback, true, true)
        }
        Failures.illegalArgument("Must set a non-null database name to a configuration that uses the no backup directory.")
        return null
    }

    override fun onFailure(exception: Exception) {
        val continuation: AwaitContinuation<Any?> =
            this.payload as AwaitContinuation<Any?>
        // The continuation is resumed only while it is still pending, so one that is already
        // completed or cancelled is never resumed a second time.
        if (continuation.currentState() !is PendingState) {
            return
        }
        continuation.resumeWith(Result.failure(exception))
    }

    /**
     * Runs the stored runnable on the calling thread, ignores the incoming task's result, and
     * returns an already completed task.
     */
    override fun then(task: Task<*>): Any? {
        (this.payload as Runnable).run()
        return Tasks.forResult(null)
    }

    /**
     * Kind 7 forwards the coalesced change to the debug options controller; other kinds pass only
     * its camera state to a listener.
     */
    override fun run(coalesced: CameraChangedCoalesced) {
        when (this.kind.toInt()) {
            7 -> DebugOptionsController.a(this.payload as DebugOptionsController, coalesced)
            else -> (this.payload as CameraStateListener)
                .onCameraState(coalesced.cameraState)
        }
    }

    /**
     * Kind 17 forwards the error along with a NativeObserver payload; other kinds forward it along
     * with a MapboxMap payload.
     */
    override fun sendMapLoadingError(error: MapLoadingError) {
        when (this.kind.toInt()) {
            17 -> MapboxMap.t(this.payload as NativeObserver, error)
            else -> MapboxMap.v(this.payload as MapboxMap, error)
        }
    }

    /**
     * Spreads one set of bar insets over several views and returns the insets unchanged without
     * consuming them. The root view takes the side and bottom insets with no top padding, and the
     * app bar takes the top inset instead.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val detailActivity: DetailActivity =
            this.payload as DetailActivity
        val bars = insets.impl.getInsets(519)
        val top = bars.top
        val bottom = bars.bottom
        view.setPadding(
            bars.left,
            0,
            bars.right,
            bottom
        )
        val appBar: AppBarLayout =
            detailActivity.binding.appBar as AppBarLayout
        appBar.setPadding(
            appBar.paddingLeft,
            top,
            appBar.paddingRight,
            appBar.paddingBottom
        )
        val pageTitle: FrameLayout =
            (detailActivity.binding.content as FileStore).root as FrameLayout
        val marginLayoutParams = pageTitle.layoutParams as ViewGroup.MarginLayoutParams
        // The content frame's height is the coordinator's current height minus the top inset; for
        // example, a height of 2000 with a top inset of 80 gives 1920.
        marginLayoutParams.height = (detailActivity
            .binding.root as CoordinatorLayout).height - top
        pageTitle.layoutParams = marginLayoutParams
        val pageTitle2: FrameLayout =
            (detailActivity.binding.content as FileStore).root as FrameLayout
        pageTitle2.setPadding(
            pageTitle2.paddingLeft,
            pageTitle2.paddingTop,
            pageTitle2.paddingRight,
            bottom
        )
        val iconHighlight: ImageView =
            detailActivity.binding.highlightIcon as ImageView
        val iconParams = iconHighlight.layoutParams as ViewGroup.MarginLayoutParams
        // The icon's top margin is the tabViewModelLazy value plus the top inset, so a value of 24
        // with a top inset of 80 gives 104.
        iconParams.topMargin = (detailActivity.tabViewModelLazy.value as Number).toInt() + top
        iconHighlight.layoutParams = iconParams
        return insets
    }

    /**
     * Converts the new camera state to a position and emits it on the map state before asking the
     * tracker to refresh.
     */
    override fun run(changed: CameraChanged) {
        val tracker = this.payload as MapStateHolder
        val mapState = tracker.mapState()
        val cameraState = changed.cameraState
        val position = CameraMapper.toPosition(cameraState)
        mapState.cameraPosition.emit(position)
        tracker.refresh()
    }

    /**
     * Forwards the finished frame, together with the renderer payload, to MapboxRenderer.c.
     */
    override fun run(finished: RenderFrameFinished) {
        MapboxRenderer.c(this.payload as MapboxRenderer, finished)
    }

    /**
     * A null location is dropped; otherwise the sink must be a FetchLocationTask, and it receives
     * the location.
     */
    override fun run(location: Location?) {
        val sink = this.payload as LocationSink
        if (location != null) {
            (sink as FetchLocationTask).onLocation(location)
        }
    }
}
