/*
 * Bundles many unrelated small helpers into one class, whose behavior is chosen by a one-byte tag
 * and two untyped slots, primary and secondary. Each constructor sets the tag and fills the slots
 * with the objects its group of methods needs. For example, tag 4 holds a lifecycle owner and a
 * loader view model, and tags 25 and 26 hold a saved-state record. Most instance methods cast a
 * slot back to one fixed type, so a method generally fails at run time on an instance built by a
 * constructor other than its matching one. toString branches on the tag, and the companion holds
 * static helpers such as content-handle reads and writes and experiment JSON parsing.
 */
package unnamed

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger

import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.common.geocoder.FakedLocationException
import jp.co.weltalin.android.weather.ui.detail.tab.AreaTabHorizontalScrollView
import jp.co.weltalin.android.weather.ui.detail.tab.AreaTabIndicatorView

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The ReportPlugin override works only for tag 7 and the Callback overrides only for tag 9,
 * because those are the constructors that store the objects these methods cast to.
 */
class TaggedHolder2 :
    ReportPlugin,
    Callback,
    ConstantsInterface {
    /**
     * Every constructor sets this once. It selects the branch in toString and, in the constructors
     * that take a tag, decides which objects go into the slots.
     */
    @JvmField
    val tag: Byte

    /**
     * Its real type depends on the constructor: an AtomicInteger countdown for tag 18, an
     * ArrayList of entries for tag 8, and so on. getPersistedFile also uses it to cache a File
     * after construction.
     */
    @JvmField
    var primary: Any? = null

    /**
     * getBackendFactory reads null here as "not yet loaded" and then caches a map in its place.
     * registerRecreation stores its Recreator here on first use.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Tag 10 starts with two zeroed counters. Tag 28 keeps a random UUID together with
     * UuidEncoder's form of it, so both slots describe the same UUID. Any other tag gets a lazily
     * created provider plus a concurrent map.
     */
    constructor(tag: Byte) {
        this.tag = tag
        when (tag.toInt()) {
            10 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            28 -> {
                val uuid = UUID.randomUUID()
                primary = uuid
                secondary = UuidEncoder.encode(uuid)
            }
            else -> {
                primary = LazyFactory.create(ProviderLambda(1.toByte()))
                secondary = ConcurrentHashMap<Any, Any>()
            }
        }
    }

    /**
     * Only secondary is filled. primary stays null, which is the unresolved state getPersistedFile
     * checks before computing a path.
     */
    constructor(value: Any?, tag: Byte) {
        this.tag = tag
        secondary = value
    }

    constructor(first: Any?, second: Any?, tag: Byte) {
        this.tag = tag
        primary = first
        secondary = second
    }

    /**
     * Fixes tag 4 for the loader-manager role. primary is the lifecycle owner, and secondary is
     * the AnnounceTime fetched from the store under a key made of the fixed prefix and the class's
     * qualified name. A class without a qualified name, such as a local or anonymous one, is
     * reported through ThrowHelper before the provider is asked.
     */
    constructor(
        owner: LifecycleOwner,
        store: ModelStore
    ) {
        tag = 4.toByte()
        primary = owner
        val itemViewModelFactory = ItemViewModel.empty
        val viewModelProvider = ViewModelProviderLocal(store, AnnounceTime.factory, itemViewModelFactory)
        val viewModelClass: ClassReference = ClassRefs.factory.classOf(AnnounceTime::class.java)
        val canonicalName: String? = viewModelClass.qualifiedName()
        if (canonicalName == null) {
            ThrowHelper.throwArgument("Local and anonymous classes can not be ViewModels")
            // Reached only if ThrowHelper.throwArgument returns. It guarantees canonicalName is
            // non-null when the key is built below.
            throw NullPointerException()
        }
        secondary = viewModelProvider.get(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName") as AnnounceTime
    }

    constructor(
        icon: ImageView,
        container: LinearLayout,
        indicator: AreaTabIndicatorView,
        scrollView: AreaTabHorizontalScrollView
    ) {
        tag = 2.toByte()
        primary = icon
        secondary = container
    }

    /**
     * Tag 26 pairs the state with a nested tag-25 holder built on the same state object, so both
     * see the same providers and restored bundle. Other tags keep only the state.
     */
    constructor(state: SavedStateRegistryState, tag: Byte) {
        this.tag = tag
        when (tag.toInt()) {
            26 -> {
                primary = state
                secondary = TaggedHolder2(state, 25.toByte())
            }
            else -> {
                primary = state
            }
        }
    }

    constructor(channel: DataChannel, sink: DataSink) {
        tag = 27.toByte()
        primary = channel
        secondary = sink
    }

    /**
     * Tag 11 caches the application's PackageManager in secondary. getInstalledPackage and
     * getNetworkType rely on this pair.
     */
    constructor(application: Application) {
        tag = 11.toByte()
        primary = application
        secondary = application.packageManager
    }

    /**
     * Tag 14 pairs the context with a CacheHelper. Tag 29 builds two KeyHandles on the context's
     * ContentResolver, one per store URI, and requireNonNull throws if the resolver is null. Any
     * other tag keeps just the context with secondary null, which is the unloaded state
     * getBackendFactory expects.
     */
    constructor(context: Context, tag: Byte) {
        this.tag = tag
        when (tag.toInt()) {
            14 -> {
                primary = context
                secondary = CacheHelper(context)
            }
            29 -> {
                val primaryHandle = KeyHandle(Objects.requireNonNull(context.contentResolver), PrimaryStore.contentUri)
                val secondaryHandle = KeyHandle(Objects.requireNonNull(context.contentResolver), SecondaryStore.contentUri)
                primary = primaryHandle
                secondary = secondaryHandle
            }
            else -> {
                secondary = null
                primary = context
            }
        }
    }

    /**
     * Tag 8 collects "key=value" strings from add into primary. toString uses secondary only for
     * its class's simple name.
     */
    constructor(owner: Any?) {
        tag = 8.toByte()
        secondary = owner
        primary = ArrayList<String>()
    }

    /**
     * Tag 7 places the given plugins ahead of a fallback ServiceLocatorProvider. trimStackTrace
     * uses that fallback when the plugins leave a trace too long.
     */
    constructor(
        plugins: Array<ReportPlugin>
    ) {
        tag = 7.toByte()
        primary = plugins
        secondary = ServiceLocatorProvider(21.toByte())
    }

    constructor(wrapper: ProviderWrapper, store: KeyValueStore) {
        tag = 3.toByte()
        primary = wrapper
        secondary = store
    }

    constructor(scope: NotificationHelper, source: JobSource) {
        tag = 15.toByte()
        primary = scope
        secondary = source
    }

    constructor(dataSource: DataSourceHolder, client: RetrofitClient) {
        tag = 19.toByte()
        primary = dataSource
        secondary = client
    }

    constructor(context: ReleaseApplication, context1: LoginSessionManager, context2: SettingsStore) {
        tag = 5.toByte()
        primary = context2
        secondary = WeakReference<Any?>(null)
    }

    constructor(account: AccountState2, serializer: KSerializer2) {
        tag = 16.toByte()
        primary = account
        secondary = serializer
    }

    /**
     * Tag 18 starts the countdown at 2, so decrementAndRun runs the Runnable on its second call
     * only.
     */
    constructor(runnable: Runnable) {
        tag = 18.toByte()
        primary = AtomicInteger(2)
        secondary = runnable
    }

    constructor(holder: DataUiHolder, store: ParseState) {
        tag = 23.toByte()
        primary = holder
        secondary = store
    }

    /**
     * Tag 9 serves the HTTP Callback overrides. The parser goes to secondary and the error
     * callback to primary, the reverse of the argument order.
     */
    constructor(parser: ResponseParser, callback: ErrorCallback) {
        tag = 9.toByte()
        secondary = parser
        primary = callback
    }

    constructor(tag: Byte, flag: Boolean) {
        this.tag = tag
    }

    constructor(executor: ExecutorService) {
        tag = 20.toByte()
        secondary = QueueState(0)
        primary = executor
    }

    /**
     * A trace of at most 1024 frames is returned untouched. Otherwise only the first plugin in
     * primary gets one try, and the secondary provider trims whatever is still over 1024. Example:
     * a 3000-frame trace that the plugin cuts to 900 is returned at 900, but one that comes back
     * at 2000 is passed on to the provider.
     */
    override fun trimStackTrace(
        stackTrace: Array<StackTraceElement?>
    ): Array<StackTraceElement?> {
        if (stackTrace.size <= 1024) return stackTrace
        var maxStackTrace = stackTrace
        // The range 0..0 makes exactly one pass, indexing element 0. So primary must hold at least
        // one plugin whenever a trace exceeds 1024 frames.
        for (i in 0..0) {
            // 1024以下になったら終了
            if (maxStackTrace.size <= 1024) break
            maxStackTrace = (primary as Array<ReportPlugin>)[i].trimStackTrace(stackTrace)
        }
        return if (maxStackTrace.size > 1024) {
            (secondary as ServiceLocatorProvider).trimStackTrace(maxStackTrace)
        } else {
            maxStackTrace
        }
    }

    /**
     * Hands the IOException to the error callback together with the parser. A throwable from the
     * callback goes through CommonUtils2.throwIfFatal and, if that returns, is printed, so it does
     * not propagate out of this callback.
     */
    override fun onFailure(call: Cookie, ioe: IOException) {
        try {
            (primary as ErrorCallback?)!!.onError(secondary as ResponseParser?, ioe)
        } catch (t: Throwable) {
            CommonUtils2.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Parses first, then reports either the parse error or the parsed value, never both. onSuccess
     * sits outside the parse try block, so an exception from the success handler is only printed
     * and never becomes an onError call.
     */
    override fun onResponse(call: Cookie, rawResponse: HttpResponse3) {
        val logger: ErrorCallback? = primary as ErrorCallback?
        val responseParser: ResponseParser? = secondary as ResponseParser?
        val response: Any?

        try {
            response = responseParser!!.parse(rawResponse)
        } catch (t: Throwable) {
            CommonUtils2.throwIfFatal(t)

            try {
                logger!!.onError(responseParser, t)
            } catch (t2: Throwable) {
                CommonUtils2.throwIfFatal(t2)
                t2.printStackTrace()
            }
            // Returning here keeps response definitely assigned for the onSuccess call below.
            return
        }

        try {
            logger!!.onSuccess(responseParser, response)
        } catch (t3: Throwable) {
            CommonUtils2.throwIfFatal(t3)
            t3.printStackTrace()
        }
    }

    /**
     * Builds one RolloutEntry per element of the metadata array, all sharing one timestamp. A
     * JSONException while reading rolloutId, affectedParameterKeys or variantId aborts the whole
     * conversion as a NetworkConnectException. A key missing from a provider's configs only counts
     * as absent.
     */
    fun toRolloutsState(
        data: RolloutsData
    ): SolverResult {
        val blockedRolloutsArray = data.rolloutMetadata
        val currentTimestampInSeconds = data.timestamp
        val currentRollouts: MutableSet<RolloutEntry> = HashSet()
        var i = 0
        while (i < blockedRolloutsArray.length()) {
            try {
                val blockedRolloutJson: JSONObject = blockedRolloutsArray.getJSONObject(i)
                val rolloutId = blockedRolloutJson.getString("rolloutId")
                val affectedParameterKeys =
                    blockedRolloutJson.getJSONArray("affectedParameterKeys")
                if (affectedParameterKeys.length() > 1) {
                    String.format(
                        "Rollout has multiple affected parameter keys." +
                            "Only the first key will be included in RolloutsState. " +
                            "rolloutId: %s, affectedParameterKeys: %s",
                        rolloutId,
                        affectedParameterKeys
                    )
                }
                // Only the first key is used. An empty affectedParameterKeys array yields an empty
                // key rather than an exception.
                val affectedParameterKey = affectedParameterKeys.optString(0, "")

                // Values that are currently in effect.
                var effectivePushedValue: String? = null
                val settingValuesSnapshot =
                    (primary as TaskProvider).current()
                if (settingValuesSnapshot != null) {
                    effectivePushedValue = try {
                        // getString throws JSONException for an absent key. It is mapped to null
                        // so the next source is tried instead of failing the rollout.
                        settingValuesSnapshot.configs.getString(affectedParameterKey)
                    } catch (ex: JSONException) {
                        null
                    }
                }

                // Fall back to the second provider, then to an empty string.
                if (effectivePushedValue == null) {
                    val settingValuesSnapshotApplied =
                        (secondary as TaskProvider).current()
                    effectivePushedValue = if (settingValuesSnapshotApplied != null) {
                        try {
                            settingValuesSnapshotApplied.configs.getString(
                                affectedParameterKey
                            )
                        } catch (ex: JSONException) {
                            null
                        }
                    } else {
                        null
                    }
                    effectivePushedValue = effectivePushedValue ?: ""
                }
                val currentRollout = RolloutEntry.builder()
                currentRollout.setRolloutId(rolloutId)
                currentRollout.setVariantId(blockedRolloutJson.getString("variantId"))
                currentRollout.setParameterKey(affectedParameterKey)
                currentRollout.setParameterValue(effectivePushedValue)
                currentRollout.setTimestamp(currentTimestampInSeconds)
                currentRollouts.add(currentRollout.build())
                // The index advances only after a successful build. A JSONException leaves the
                // loop by throwing, so no element is skipped silently.
                i++
            } catch (ex: JSONException) {
                throw NetworkConnectException("Exception parsing rollouts metadata to create RolloutsState.", ex)
            }
        }
        return SolverResult.of(currentRollouts)
    }

    /**
     * Serializes the installation fields to JSON, writes them to a temp file in filesDir, then
     * renames it onto getPersistedFile(). JSON and IO errors are swallowed, so a failed write
     * returns normally and leaves any earlier persisted file as it was. The keys here must match
     * the ones readPersistedInstallation reads.
     */
    fun writePersistedInstallation(entry: AccountState) {
        var firebaseInstallationJsonObject: JSONObject? = null
        try {
            firebaseInstallationJsonObject = JSONObject()
            firebaseInstallationJsonObject.put("", entry.fid)
            // The status is stored as an ordinal from StringBuilders.toOrdinal.
            // readPersistedInstallation maps it back through StringBuilders.valuesOf, so the two
            // must stay in step.
            firebaseInstallationJsonObject.put("Status", StringBuilders.toOrdinal(entry.registrationStatus))
            firebaseInstallationJsonObject.put("AuthToken", entry.authToken)
            firebaseInstallationJsonObject.put("RefreshToken", entry.refreshToken)
            firebaseInstallationJsonObject.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
            firebaseInstallationJsonObject.put("ExpiresInSecs", entry.expiresInSecs)
            firebaseInstallationJsonObject.put("FisError", entry.fisError)
            val firebaseApp = secondary as FirebaseApp
            firebaseApp.checkNotDeleted()
            val tempFile = File.createTempFile("PersistedInstallation", "tmp", firebaseApp.context.filesDir)
            val outputStream = FileOutputStream(tempFile)
            outputStream.write(firebaseInstallationJsonObject.toString().toByteArray(charset("UTF-8"))
            )
            // The stream is closed before the rename, so no handle remains open on the file being
            // moved.
            outputStream.close()
            if (!tempFile.renameTo(getPersistedFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

    /**
     * Resolves the path once and caches it in primary, checking, locking and checking again so
     * concurrent first callers agree. The file is the app's persistenceKey plus ".json" in
     * noBackupFilesDir. If that file is absent but one with the same name exists in filesDir, it
     * is moved over. When that move fails, this call returns the old file.
     */
    fun getPersistedFile(): File {
        if (primary as File? == null) {
            synchronized(this) {
                if (primary as File? == null) {
                    val preferencesFileName: String = "" + (secondary as FirebaseApp).persistenceKey() + ".json"
                    val app = secondary as FirebaseApp
                    app.checkNotDeleted()
                    val file = File(app.context.noBackupFilesDir, preferencesFileName)
                    primary = file
                    if (file.exists()) {
                        return primary as File
                    }

                    // Move a file left in the backed-up files directory to the no-backup location.
                    val oldApp = secondary as FirebaseApp
                    oldApp.checkNotDeleted()
                    val oldFile = File(oldApp.context.filesDir, preferencesFileName)
                    if (oldFile.exists() && !oldFile.renameTo(primary as File)) {
                        IOException("Unable to move the file from back up to non back up directory")
                        return oldFile
                    }
                }
            }
        }
        return primary as File
    }

    /**
     * Looks the package up through the tag-11 PackageManager. runCatching turns a lookup failure,
     * such as PackageManager.NameNotFoundException for an unknown package, into a null result
     * instead of an exception. mapCatching does the same for a failure while wrapping the
     * PackageInfo.
     */
    fun getInstalledPackage(str: String): InstalledPackage? {
        // API 33 and later take the flags overload.
        val packageInfoOrFailure = runCatching {
            val packageManager = secondary as PackageManager
            if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getPackageInfo(str, PackageFlags.none())
            } else {
                packageManager.getPackageInfo(str, 0)
            }
        }.mapCatching { info: PackageInfo -> InstalledPackage(info) }
        packageInfoOrFailure.exceptionOrNull()?.message
        return packageInfoOrFailure.getOrNull()
    }

    /**
     * The first call, while secondary is still null, reads the TransportBackendDiscovery service
     * meta-data and caches a map from backend name to factory class name; later calls reuse it.
     * The named class is then created through its no-argument constructor. An unknown name or any
     * listed reflection failure gives null. A class that is not a CctBackendFactory makes
     * asSubclass throw ClassCastException, which is not caught here.
     */
    fun getBackendFactory(str: String?): CctBackendFactory? {
        if (secondary == null) {
            val context: Context = primary as Context
            var metadata: Bundle?
            try {
                val packageManager = context.packageManager
                metadata = if (packageManager != null) {
                    val info: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(
                            context,
                            TransportBackendDiscovery::class.java
                        ),
                        PackageManager.GET_META_DATA
                    )
                    info?.metaData
                } else {
                    null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing service is treated like having no meta-data. The empty map cached
                // below stops the lookup from being repeated.
                metadata = null
            }
            secondary = if (metadata == null) {
                Collections.EMPTY_MAP
            } else {
                val backends: MutableMap<String, String> = HashMap()
                // Example: key "backend:a.B" with value "x, y ," maps x and y to "a.B". Trimming
                // removes every character at or below a space, and the empty piece after the last
                // comma is dropped. When two keys name the same backend, whichever is iterated
                // last wins.
                for (key in metadata.keySet()) {
                    val value = metadata[key]
                    if (value is String && key.startsWith(BACKEND_PREFIX)) {
                        val splitBackends = value.split(",")
                        for (backend in splitBackends) {
                            val name = backend.trim { it <= ' ' }
                            if (name.isNotEmpty()) {
                                backends[name] = key.substring(BACKEND_PREFIX.length)
                            }
                        }
                    }
                }
                backends
            }
        }
        // A null or unregistered name returns null before any reflection happens.
        val className = (secondary as Map<String?, String?>)[str]
            ?: return null
        return try {
            Class.forName(className)
                .asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor()
                .newInstance()
        } catch (ex: ClassNotFoundException) {
            StringBuilder("Class ").append(className).append(" is not found.")
            null
        } catch (ex: IllegalAccessException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
            null
        } catch (ex: InstantiationException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
            null
        } catch (ex: NoSuchMethodException) {
            ("Could not instantiate ").plus(className)
            null
        } catch (ex: InvocationTargetException) {
            ("Could not instantiate ").plus(className)
            null
        }
    }

    /**
     * Appends "id=text" to the tag-8 list, presizing the builder to the exact length. A null obj
     * is written as "null", and duplicates are kept in insertion order.
     */
    fun add(id: String, obj: Any?) {
        val length = id.length
        val text = obj.toString()
        val length1 = text.length
        val entry = StringBuilders.join(id, "=", text, StringBuilder(length + 1 + length1))
        (primary as ArrayList<String>).add(entry)
    }

    /**
     * Returns the active network's type name only when package str holds ACCESS_NETWORK_STATE, a
     * network is active and connected, and its name is not blank. Every other case yields an empty
     * string rather than null.
     */
    fun getNetworkType(str: String): String {
        var connectionType: String? = null
        if ((secondary as PackageManager).checkPermission(
                "android.permission.ACCESS_NETWORK_STATE",
                str
            ) ==  /*PackageManager.PERMISSION_GRANTED*/0
        ) {
            val connectivityManager = (primary as Application).getSystemService(
                "connectivity"
            )
            val activeNetwork = (connectivityManager as ConnectivityManager).activeNetworkInfo
            connectionType =
                if ((activeNetwork == null) || !activeNetwork.isConnected) {
                    null
                } else {
                    if (!StringSplitter.isBlank(activeNetwork.typeName)) {
                        activeNetwork.typeName
                    } else {
                        null
                    }
                }
        }
        return connectionType ?: ""
    }

    /**
     * Keeps a single loader at id 0 inside the AnnounceTime view model. The first call creates it
     * through callbacks.createLoader. Later calls reuse the stored entry and only attach the new
     * owner and callbacks, so bundle matters only on the first call. Calls off the main thread or
     * from inside createLoader are reported through ThrowHelper.throwState and yield null only if
     * that call returns.
     */
    fun initLoader(
        bundle: Bundle?,
        callbacks: LoaderCallbacks
    ): Loader? {
        val owner: LifecycleOwner = primary as LifecycleOwner
        val viewModel = secondary as AnnounceTime
        val loaders = viewModel.loaders
        if (!viewModel.creatingLoader) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                val entry = SparseArrays.get(loaders, 0) as LoaderEntry?
                if (entry == null) {
                    val newEntry = try {
                        // Set before createLoader, so a nested initLoader from inside it hits the
                        // "while creating" check. The finally clears it even when createLoader or
                        // the inner-class check throws.
                        viewModel.creatingLoader = true
                        val loader = callbacks.createLoader()
                        // A non-static member class keeps a reference to its enclosing instance.
                        // Because the entry is stored in the view model, such loaders are
                        // rejected.
                        if (loader.javaClass.isMemberClass && !Modifier.isStatic(loader.javaClass.modifiers)) {
                            throw IllegalArgumentException(
                                "Object returned from onCreateLoader must not be a non-static inner member class: $loader"
                            )
                        }
                        val created = LoaderEntry(bundle, loader)
                        loaders.put(0, created)
                        created
                    } finally {
                        viewModel.creatingLoader = false
                    }
                    return newEntry.setCallback(owner, callbacks)
                }
                return entry.setCallback(owner, callbacks)
            }
            ThrowHelper.throwState("initLoader must be called on the main thread")
            return null
        }
        ThrowHelper.throwState("Called while creating a loader")
        return null
    }

    /**
     * Returns the nested bundle saved under key and removes it, so a second call for the same key
     * returns null. Example: restored {a, b}; consuming a leaves {b}, then consuming b sets
     * restoredState to null, after which performSave has nothing left to merge. Calling before
     * performRestore has marked the state restored is reported as an error.
     */
    fun consumeRestoredStateForKey(key: String): Bundle? {
        val snakeState = primary as SavedStateRegistryState
        if (snakeState.restored) {
            val bundle = snakeState.restoredState ?: return null
            val savedFieldState =
                if (bundle.containsKey(key)) BundleCodec.getBundle(bundle, key) else null
            bundle.remove(key)
            if (bundle.isEmpty) {
                snakeState.restoredState = null
            }
            return savedFieldState
        }
        ThrowHelper.throwState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
        return null
    }

    /**
     * Attaches the state on first use. Restoration is accepted only while the owner's lifecycle is
     * below STARTED, and only once. It then reads the nested bundle under the registry key, or
     * null when bundle is null or lacks it, and marks the state restored, which unlocks
     * consumeRestoredStateForKey.
     */
    fun performRestore(bundle: Bundle?) {
        val snakeState: SavedStateRegistryState = primary as SavedStateRegistryState
        val owner = snakeState.owner
        if (!snakeState.attached) {
            snakeState.attach()
        }
        if (owner.lifecycle().state.compareTo(
                LifecycleState.STARTED
            ) < 0
        ) {
            if (!snakeState.restored) {
                snakeState.restoredState = if (bundle != null && bundle.containsKey(
                        "androidx.lifecycle.BundlableSavedStateRegistry.key"
                    )
                ) {
                    BundleCodec.getBundle(
                        bundle,
                        "androidx.lifecycle.BundlableSavedStateRegistry.key"
                    )
                } else {
                    null
                }
                // Set even when nothing was restored, so consumers may call
                // consumeRestoredStateForKey and simply get null.
                snakeState.restored = true
                return
            }
            ThrowHelper.throwState("SavedStateRegistry was already restored.")
            return
        }
        ErrorLogger.throwStateWith("performRestore cannot be called when owner is ", owner.lifecycle().state)
    }

    /**
     * Starts from any restored state not yet consumed, then adds each registered provider's
     * saveState() under its key. A provider therefore overwrites a leftover restored entry with
     * the same key. The result is stored only when non-empty; otherwise outState is left
     * untouched.
     */
    fun performSave(outState: Bundle) {
        val state: SavedStateRegistryState = primary as SavedStateRegistryState
        val bundle = BundleMapUtils.bundleOf(*arrayOf<HttpHeader>())

        val savedStateBundle = state.restoredState
        if (savedStateBundle != null) {
            bundle.putAll(savedStateBundle)
        }

        // Walk the occupied slots of the provider table.
        synchronized(state.lock) {
            val map = state.providers
            val keys = map.keys
            val values = map.values
            val meta = map.metadata

            // Groups 0 through size minus 2 are scanned, each long packing eight one-byte slot
            // markers. A metadata array of fewer than two longs means nothing is visited.
            val lastIndex: Int = meta.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slots = meta[i]
                    // The group is skipped only when every byte has its high bit set and its low
                    // bit clear. Otherwise its bytes are checked one by one.
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // count is 8 for every group before lastIndex and 7 at lastIndex. For i <
                        // lastIndex the difference is negative, its inverse is non-negative, and
                        // ushr 31 gives 0. For i == lastIndex, inv(0) is -1 and ushr 31 gives 1.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // A byte below 128 (high bit clear) marks a filled slot. Its table
                            // position is i * 8 + j; for example, group 2, byte 3 is index 19.
                            if ((slots and 0xFFL) < 128L) {
                                val index = (i shl 3) + j
                                val key = keys[index]
                                val value = values[index] as SavedStateProvider
                                SharedUtils.putBundle(bundle, key as String, value.saveState())
                            }
                            // Moves the next byte of the group into the low position for the check
                            // above.
                            slots = slots shr 8
                        }
                        // Only the final, shorter group reaches this break.
                        if (count != 8) break
                    }
                    if (i == lastIndex) break
                    ++i
                }
            }
        }

        if (!bundle.isEmpty) {
            outState.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }

    /**
     * Returns whether the eligibility check passed, not whether a flow was requested. A failed
     * flag load or a disabled flag still returns true after doing nothing.
     */
    suspend fun requestFlowIfEligible(activity: HostActivity): Boolean {
        if (!isEligible()) {
            return false
        }
        val result = (primary as DataUiHolder).loadFlag()
        if (result.exceptionOrNull() == null && (result.getOrNull() as FeatureFlag).isEnabled()) {
            requestFlow(activity)
        }
        return true
    }

    /**
     * Records the fixed version number and the current time in the store before the request
     * starts. The task's success is forwarded to a FlowCallback through a SuccessListenerAdapter;
     * no failure listener is attached here.
     */
    suspend fun requestFlow(activity: HostActivity) {
        val store = secondary as ParseState
        store.saveVersion(11380000)
        val currentTimeMillis = System.currentTimeMillis()
        store.saveTimestamp(currentTimeMillis)
        val client = ClientFactory.forActivity(activity)
        val task = client.requestFlow()
        val callback = FlowCallback(client, activity, 23.toByte())
        task.addOnSuccessListener(SuccessListenerAdapter(callback, 18.toByte()))
    }

    /**
     * Eligible only when the record's marker is not blocked, enough launch days are recorded and
     * the waiting period has passed since lastShownAt.
     */
    suspend fun isEligible(): Boolean {
        val record = (secondary as ParseState).load()
        if (RecordChecks.isBlocked(record.marker)) {
            return false
        }
        // recordLaunchDay stores one string per distinct recent day, so this needs launches on at
        // least three different days within its window.
        if (record.days.size < 3) {
            return false
        }
        // At least 30 days since the last time
        return System.currentTimeMillis() >= record.lastShownAt + 2592000000L
    }

    /**
     * Passes a failed location fetch through unchanged. A location flagged as faked becomes a
     * FakedLocationException failure; otherwise the client's result for the position is returned.
     */
    suspend fun resolveLocation(): Result<Any?> {
        val locationResult = (primary as DataSourceHolder).fetchLocation()
        val error = locationResult.exceptionOrNull()
        if (error != null) {
            return Result.failure(error)
        }
        val location = locationResult.getOrNull() as LocationData
        if (location.isFaked) {
            return Result.failure(FakedLocationException())
        }
        return (secondary as RetrofitClient).resolve(location.position)
    }

    /**
     * Each way of lacking a value collapses to an empty string: disabled, null or empty token, or
     * a failed lookup. Only a successful lookup returns its own result.
     */
    suspend fun fetchValue(enabled: Boolean): Any? {
        if (!enabled) {
            return ""
        }
        val wrapper = primary as ProviderWrapper
        val token = (wrapper.sessionManager as LoginSessionManager).getToken() as String?
        if (token == null || token.length == 0) {
            return ""
        }
        val result = (secondary as KeyValueStore).lookup(token)
        return result.getOrElse { "" }
    }

    /**
     * Days are stored as decimal strings of the epoch millis at the start of each day. With today
     * T, entries below T minus 864,000,000 ms are dropped. A second launch on the same day adds an
     * identical string, so the set equals the stored one and no write happens.
     */
    suspend fun recordLaunchDay() {
        val store = secondary as ParseState
        val days = store.load().days
        val today = DateTimes.epochMillis(DateTimes.startOf(DateTimes.currentDate(CalendarDate.Companion)))
        // Keep only the entries from the last 10 days and add today.
        val threshold = today - DurationOps.toMillis(DurationFactory.of(10, DurationKind.DAYS))
        val recent = ArrayList<Any?>()
        for (day in days) {
            // toLong throws NumberFormatException for a stored entry that is not a number, and it
            // propagates out of this function.
            if ((day as String).toLong() >= threshold) {
                recent.add(day)
            }
        }
        val updated = CollectionOps.toSet(CollectionOps.plus(recent, today.toString()))
        if (updated == days) {
            return
        }
        store.saveDays(updated)
    }

    /**
     * null shows a placeholder. 0 and values of 600 or more each map to their own string resource;
     * only values from 1 to 599, or negatives, reach the formatting below.
     */
    fun formatCount(value: Int?): String {
        val context = primary as Context
        if (value == null) {
            return "---"
        }
        if (value == 0) {
            return context.getString(2131887053)
        }
        if (value >= 600) {
            return context.getString(2131887054)
        }
        return String.format(Locale.JAPAN, "", value)
    }

    /**
     * Both branches fill the same string resource. The default date gets an empty argument instead
     * of a formatted date.
     */
    fun formatDate(date: CalendarDate): String {
        val isDefault = date == DateTimes.defaultDate(CalendarDate.Companion)
        val context = primary as Context
        if (isDefault) {
            return context.getString(2131887065, "")
        }
        return context.getString(2131887065, DateTimes.format(date, ""))
    }

    /**
     * Runs the Runnable exactly when the counter reaches zero. With the tag-18 start of 2 that is
     * the second call; later calls go negative without running it again. The atomic decrement
     * means two racing callers cannot both see zero.
     */
    fun decrementAndRun() {
        if ((primary as AtomicInteger).decrementAndGet() == 0) {
            (secondary as Runnable).run()
        }
    }

    /**
     * Runs under the same lock performSave holds while iterating. A key already present fails
     * require with IllegalArgumentException, so each key maps to one provider until
     * unregisterSavedStateProvider removes it.
     */
    fun registerSavedStateProvider(key: String, provider: SavedStateProvider) {
        val snakeState = primary as SavedStateRegistryState
        synchronized(snakeState.lock) {
            val previous = snakeState.providers.containsKey(key)
            require(!previous) { "SavedStateProvider with the given key is already registered" }
            snakeState.providers.set(key, provider)
        }
    }

    /**
     * Allowed only while allowingSave is set. Creates the Recreator on first use and keeps it in
     * secondary. It checks that ViewModelRecreationHandler has a no-argument constructor, turning
     * a missing one into IllegalArgumentException with the cause attached, then records the class
     * name.
     */
    fun registerRecreation() {
        if ((primary as SavedStateRegistryState).allowingSave) {
            val current = secondary as Recreator?
            secondary = current ?: Recreator(this)
            try {
                // Only the lookup matters here; the constructor is not invoked.
                ViewModelRecreationHandler::class.java.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw IllegalArgumentException(
                    "Class ${ViewModelRecreationHandler::class.java.simpleName} must have default constructor in order to be automatically recreated",
                    e
                )
            }
            (secondary as Recreator?)?.add(ViewModelRecreationHandler::class.java.name)
            return
        }
        ThrowHelper.throwState("Can not perform this action after onSaveInstanceState")
    }

    /**
     * Reads the whole persisted file in 16 KB chunks and parses it. A missing or unreadable file,
     * or bad JSON, falls back to an empty object, so every field takes its default. The stored
     * ordinal is mapped back through StringBuilders.valuesOf(5). A resulting status of 0 is
     * reported through ErrorLogger.throwNull; a non-zero one leads to an AccountState built from
     * the fields read.
     */
    fun readPersistedInstallation(): AccountState? {
        var persistedInstallationJsonObject: JSONObject
        val bytes = ByteArrayOutputStream()
        val buffer = ByteArray(16384)

        var read = 0
        try {
            FileInputStream(getPersistedFile()).use { input ->
                while (input.read(buffer, 0, buffer.size).also { read = it } >= 0) {
                    bytes.write(buffer, 0, read)
                }
            }
            persistedInstallationJsonObject = JSONObject(bytes.toString())
        } catch (e: IOException) {
            persistedInstallationJsonObject = JSONObject()
        } catch (e: JSONException) {
            persistedInstallationJsonObject = JSONObject()
        }
        val fid: String? = persistedInstallationJsonObject.optString("", null)
        val registrationStatus: Int =
            persistedInstallationJsonObject.optInt("Status", 0)
        val authToken: String? = persistedInstallationJsonObject.optString("AuthToken", null)
        val refreshToken: String? = persistedInstallationJsonObject.optString("RefreshToken", null)
        val creationTime: Long = persistedInstallationJsonObject.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs: Long = persistedInstallationJsonObject.optLong("ExpiresInSecs", 0L)
        val fisError: String? = persistedInstallationJsonObject.optString("FisError", null)

        val missing: Long = (0L or 1L or 2L)
        val status = StringBuilders.valuesOf(5)[registrationStatus]

        return if (status != 0) {
            val missingProperty = (missing or 2L or 1L)
            if (missingProperty == 3L &&
                status != 0
            ) {
                AccountState(fid, status, authToken, refreshToken, expiresInSecs, creationTime, fisError)
            } else {
                val builder = StringBuilder()
                if (status == 0) {
                    builder.append(" registrationStatus")
                }
                if ((missingProperty and 1L) == 0L) {
                    builder.append(" expiresInSecs")
                }
                if ((missingProperty and 2L) == 0L) {
                    builder.append(" tokenCreationEpochInSecs")
                }
                ThrowHelper.throwState(StringBuilders.concat("Missing required properties:", builder))
                null
            }
        } else {
            ErrorLogger.throwNull("Null registrationStatus")
            null
        }
    }

    /**
     * Returns the removed provider, or null when the key was not registered. It holds the same
     * lock as registration and performSave.
     */
    fun unregisterSavedStateProvider(key: String): SavedStateProvider? {
        val snakeState = primary as SavedStateRegistryState
        synchronized(snakeState.lock) { return snakeState.providers.remove(key) as SavedStateProvider? }
    }

    /**
     * Prints nothing when no loaders exist. Otherwise it prints a "Loaders:" header, one line per
     * entry with its id, and each entry's own dump indented four more spaces.
     */
    fun dump(str: String, fileDescriptor: FileDescriptor?, writer: PrintWriter, strArray: Array<String?>?) {
        val loaders = (secondary as AnnounceTime).loaders
        if (loaders.size() > 0) {
            writer.print(str)
            writer.println("Loaders:")
            val innerPrefix = "$str    "
            run {
                var i = 0
                while (i < loaders.size()) {
                    val li = loaders.valueAt(i) as LoaderEntry
                    writer.print(str)
                    writer.print("  #")
                    writer.print(loaders.keyAt(i))
                    writer.print(": ")
                    writer.println(li.toString())
                    li.dump(innerPrefix, writer)
                    i++
                }
            }
        }
    }

    /**
     * Starts a coroutine on the tag-15 NotificationHelper. It differs from launchFollowUpTask only
     * in the ResumableStateLambda's tag: 0 here, 2 there.
     */
    fun launchInitialTask() {
        CoroutineLaunchers.launch(primary as NotificationHelper, null, null, ResumableStateLambda(this, null, 0.toByte()), 3)
    }

    fun launchFollowUpTask() {
        CoroutineLaunchers.launch(primary as NotificationHelper, null, null, ResumableStateLambda(this, null, 2.toByte()), 3)
    }

    /**
     * Tag 4 prints "LoaderManager{", the identity hash in hex, and what
     * ComposableLambdas.appendClassTag adds for the owner. Tag 8 wraps the entries in the owner's
     * simple class name; after add("x", 1) and add("y", null) it reads Owner{x=1, y=null}. Tag 13
     * lists nine strengths of the SolverVariable, and other tags use the default.
     */
    override fun toString(): String {
        return when (tag.toInt()) {
            4 -> {
                val sb = StringBuilder(128)
                sb.append("LoaderManager{")
                sb.append(Integer.toHexString(System.identityHashCode(this)))
                sb.append("")
                ComposableLambdas.appendClassTag(this.primary as LifecycleOwner, sb)
                sb.append("}}")
                sb.toString()
            }
            8 -> {
                val sb = StringBuilder(100)
                sb.append(secondary!!.javaClass.simpleName)
                sb.append('{')
                val list = this.primary as ArrayList<String>
                var i = 0
                val l: Int = list.size
                // No separator follows the last entry. An empty list gives just the class name and
                // braces.
                while (i < l) {
                    sb.append(list[i])
                    if (i < l - 1) {
                        sb.append(", ")
                    }
                    ++i
                }
                sb.append('}')
                sb.toString()
            }
            // solver variable
            13 -> {
                var arrayIndices = ""
                (primary as SolverVariable?)?.apply {
                    val size = 9
                    for (i in 0..size - 1) {
                        arrayIndices = "$arrayIndices${strengths[i]} "
                    }
                }
                StringBuilders.builderOf(arrayIndices, "] ").append(primary as SolverVariable?).toString()
            }
            else -> super.toString()
        }
    }

    companion object {
        private const val BACKEND_PREFIX: String = "backend:"

        /**
         * Maps the handle's outcome to a WriteResult. true gives the shared success instance, and
         * false or any unexpected throwable gives UNKNOWN. The specific catches come before
         * Throwable, so IllegalArgumentException and SecurityException get their own statuses.
         */
        @JvmStatic
        fun writeContent(handle: KeyHandle, bytes: ByteArray): WriteResult {
            val scs: WriteResult = try {
                if (handle.write(bytes)) {
                    WriteSuccess.instance
                } else {
                    ProviderStatus.UNKNOWN
                }
            } catch (ex: IllegalArgumentException) {
                ProviderStatus.NO_CONTENT_PROVIDERS
            } catch (ex: SecurityException) {
                ProviderStatus.NOT_PERMITTED
            } catch (ex: Throwable) {
                ProviderStatus.UNKNOWN
            }
            return scs
        }

        @JvmStatic
        fun createDefaultState(): DefaultState {
            return DefaultState()
        }

        /**
         * Builds a tag-22 holder with the parsed experiments in primary and the alias map in
         * secondary. aliases is optional. A missing experiments array, or any failure while
         * parsing an element or alias, is logged and returns a holder with an empty list and map,
         * discarding everything parsed so far.
         */
        @JvmStatic
        fun fromJson(obj: JSONObject): TaggedHolder2 {
            return try {
                val jsonExperiments = obj.getJSONArray("experiments")
                val experiments = ArrayList<Any?>()
                for (i in 0 until jsonExperiments.length()) {
                    experiments.add(ExperimentConfig.fromJson(jsonExperiments.getJSONObject(i)))
                }
                val map = HashMap<String, String>()
                if (obj.has("aliases")) {
                    val aliases = obj.getJSONObject("aliases")
                    val it: Iterator<String> = aliases.keys()
                    while (it.hasNext()) {
                        val key = it.next()
                        map[key] = aliases.getString(key)
                    }
                }
                TaggedHolder2(experiments, map, 22.toByte())
            } catch (e: Exception) {
                DebugLogger.log("JSONのシリアライズに失敗しました", e)
                TaggedHolder2(ArrayList<Any>(), HashMap<Any, Any>(), 22.toByte())
            }
        }

        /**
         * Mirrors writeContent for reads. Bytes are wrapped in a ReadSuccess, a null read means
         * NO_DATA_AVAILABLE, and the same exception types map to the matching ContentErrorType
         * values.
         */
        @JvmStatic
        fun readContent(handle: KeyHandle): ReadResult {
            return try {
                val bytes = handle.read()
                if (bytes != null) {
                    ReadSuccess(PayloadBytes(bytes))
                } else {
                    ContentErrorType.NO_DATA_AVAILABLE
                }
            } catch (ex: IllegalArgumentException) {
                ContentErrorType.NO_CONTENT_PROVIDERS
            } catch (ex: SecurityException) {
                ContentErrorType.NOT_PERMITTED
            } catch (ex: Throwable) {
                ContentErrorType.UNKNOWN
            }
        }

        /**
         * The owner must also be a ModelStoreOwner; otherwise the cast throws ClassCastException
         * before the tag-4 holder is built.
         */
        @JvmStatic
        fun forOwner(owner: LifecycleOwner): TaggedHolder2 {
            return TaggedHolder2(owner, (owner as ModelStoreOwner).modelStore())
        }
    }

}
