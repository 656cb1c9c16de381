/*
 * Combines three separate roles in one class, and the constructor used picks the role. The
 * no-argument form collects kotlinx.serialization registrations into per-scope hash maps and hands
 * them to jma through build(). The (Context, Byte) form wraps LocationManager and publishes fixes
 * into the LocationStream held in module. The activity form adds and removes an OverlayComposeView
 * on the window's decor view. Each role keeps its own objects in the same untyped fields, so every
 * method casts them back and works only on an instance built by the matching constructor; active
 * likewise means something different per role.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.core.content.ContextCompat
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector

@Suppress("UNCHECKED_CAST")
class AndroidGeolocation : GeolocationApi, SerializersModuleCollector {
    companion object {
        @JvmStatic
        fun registerPolymorphicSerializer(owner: AndroidGeolocation, scope: KClass<*>, baseClass: KClass<*>, serializer: KSerializer<*>) {
            val serialName = serializer.descriptor.serialName
            val serializersByScope = owner.module as HashMap<KClass<*>, Any?>
            var scopeSerializers = serializersByScope[scope]
            if (scopeSerializers == null) {
                scopeSerializers = HashMap<KClass<*>, KSerializer<*>>()
                serializersByScope[scope] = scopeSerializers
            }
            val serializers = scopeSerializers as MutableMap<KClass<*>, KSerializer<*>>
            val namedByScope = owner.locationListener as HashMap<KClass<*>, Any?>
            var scopeNamed = namedByScope[scope]
            if (scopeNamed == null) {
                scopeNamed = HashMap<String, KSerializer<*>>()
                namedByScope[scope] = scopeNamed
            }
            val namedSerializers = scopeNamed as MutableMap<String, KSerializer<*>>

            // Check for conflicts and register if no conflict
            val existingBySubclass = serializers[baseClass]
            // Registering the very same serializer again for a subclass passes and rewrites the
            // same entry; a different serializer throws uy4.
            if (existingBySubclass != null && existingBySubclass != serializer) {
                throw uy4("Serializer for $baseClass already registered in the scope of $scope")
            }

            val existingByName = namedSerializers[serialName]
            // A serial name already taken by another serializer throws, naming the subclass that
            // owns it, when such a subclass exists. If no subclass maps to that serializer, the
            // clash goes to ErrorLogger.fail and nothing is registered.
            if (existingByName != null && existingByName != serializer) {
                // The owning subclass is found by identity on the stored serializer, not by
                // equals.
                val conflictingClass = serializers.entries.firstOrNull { it.value === existingByName }?.key
                if (conflictingClass != null) {
                    throw IllegalArgumentException("Multiple polymorphic serializers in a scope of '$scope' have the same serial name '$serialName': " +
                            "$serializer for '$baseClass' and $existingByName for '$conflictingClass'")
                } else {
                    ErrorLogger.fail("Name ", serialName, " is registered in the module but no Kotlin class is associated with it.")
                    return
                }
            }

            // Both maps are written together, so lookups by class and by serial name return the
            // same serializer.
            serializers[baseClass] = serializer
            namedSerializers[serialName] = serializer
        }

        @JvmStatic
        fun registerContextualSerializer(owner: AndroidGeolocation, scope: KClass<*>, provider: tw1) {
            val contextual = owner.context as HashMap<KClass<*>, tw1>
            val existing = contextual[scope]
            if (existing != null && existing != provider) {
                throw uy4("Contextual serializer or serializer provider for $scope already registered in this module")
            }
            contextual[scope] = provider
            // Registering any interface sets active, which build() passes on to jma as its last
            // argument.
            if (scope.java.isInterface) {
                owner.active = true
            }
        }
    }

    @JvmField
    var active: Boolean = false

    /**
     * In the serialization role this holds the contextual provider map; in the location role it
     * holds the Android Context used for permission checks and the main executor.
     */
    @JvmField
    val context: Any?

    @JvmField
    val module: Any?

    @JvmField
    var locationManager: Any? = null

    /**
     * Holds the by-name serializer maps, the shared LocationListenerImpl or the decor ViewGroup,
     * depending on the constructor.
     */
    @JvmField
    val locationListener: Any?

    @JvmField
    var listenerCache: Any? = null

    /**
     * Serialization role: every field starts as an empty map for build() to hand over.
     */
    constructor() {
        this.context = HashMap<KClass<*>, tw1>()
        this.module = HashMap<KClass<*>, Any?>()
        this.locationManager = HashMap<KClass<*>, Any>()
        this.locationListener = HashMap<KClass<*>, Any?>()
        this.listenerCache = HashMap<KClass<*>, Any>()
    }

    /**
     * Mode 2 stores only the context, with default module and listener values, and leaves
     * locationManager and listenerCache null. Any other mode sets up the location role: a stream
     * from StreamFactory.create(0, 2), the system LocationManager (the !! throws if it is null), a
     * shared listener for start and stop, and an empty per-provider listener map for
     * getCurrentLocation.
     */
    constructor(context: Context, mode: Byte) {
        when (mode) {
            2.toByte() -> {
                this.context = context
                this.module = StateDefaults.initial
                this.locationListener = ListenerDefaults.none
            }
            else -> {
                this.context = context
                this.module = StreamFactory.create(0, 2)
                val systemService = context.getSystemService(LocationManager::class.java)
                this.locationManager = systemService!!
                this.locationListener = LocationListenerImpl(this, 1.toByte())
                this.listenerCache = LinkedHashMap<String, LocationListener>()
            }
        }
    }

    /**
     * Overlay role: the dismiss callback sits in locationManager, the decor view in
     * locationListener and the compose view in listenerCache. The content is set here, but the
     * view joins the window only in addOverlay.
     */
    constructor(activity: HostActivity, data: OverlayData, options: OverlayOptions, onDismiss: () -> Unit) {
        this.context = data
        this.module = options
        this.locationManager = onDismiss
        val decorView = activity.window.decorView
        this.locationListener = decorView as ViewGroup
        val composeView = OverlayComposeView(activity)
        this.listenerCache = composeView
        val content = ContentHolder(this, 0.toByte())
        composeView.setContent(ComposableLambdaImpl(1782747558, true, content))
    }

    /**
     * Default serializer providers are kept per base class; a conflicting second provider is
     * reported, and the first one stays in place.
     */
    override fun <Base : Any> polymorphicDefaultSerializer(scope: KClass<Base>, provider: (value: Base) -> SerializationStrategy<Base>?) {
        val providers = this.locationManager as HashMap<KClass<*>, Any>
        val existing = providers[scope]
        if (existing != null && existing != provider) {
            ErrorReporter.fail("Default serializers provider for ", scope, " is already registered: ", existing)
            return
        }
        providers[scope] = provider
    }

    override fun <Base : Any> polymorphicDefaultDeserializer(scope: KClass<Base>, provider: (className: String?) -> DeserializationStrategy<Base>?) {
        val providers = this.listenerCache as HashMap<KClass<*>, Any>
        val existing = providers[scope]
        if (existing != null && existing != provider) {
            ErrorReporter.fail("Default deserializers provider for ", scope, " is already registered: ", existing)
            return
        }
        providers[scope] = provider
    }

    /**
     * Waits up to 20 000 ms for a fresh fix, while getLocationWithTimeout waits 30 000 ms; both
     * then fall back to last known locations.
     */
    override suspend fun getLocation(): Result<LocationProviderResult> {
        val result = requestSingleLocation(20000L)
        return result
    }

    override suspend fun getLocationWithTimeout(): Result<LocationProviderResult> {
        val result = requestSingleLocation(30000L)
        return result
    }

    override fun start() {
        setUpdatesEnabled(true)
    }

    /**
     * First seeds the stream with the first non-null last known location, with GPS tried before
     * network. It then registers one listener per provider at 1000 ms and 5 m, and returns
     * whatever the stream yields first within 20 000 ms.
     */
    override suspend fun getCurrentLocation(): Result<LocationProviderResult> {
        try {
            for (provider in enabledProviders()) {
                val lastKnownLocation = (locationManager as LocationManager).getLastKnownLocation(provider)
                if (lastKnownLocation != null) {
                    emitLocation(LocationResults.from(lastKnownLocation))
                    break
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops. Any other failure, such as a
            // SecurityException without permission, only skips the seeding.
            throw e
        } catch (ignored: Exception) {
        }
        for (provider in enabledProviders()) {
            val listeners = this.listenerCache as LinkedHashMap<String, LocationListener>
            // getOrPut keeps one listener per provider across calls, so the finally block removes
            // every listener this map has ever registered.
            val listener = listeners.getOrPut(provider) { LocationListenerImpl(this, 0.toByte()) }
            (locationManager as LocationManager).requestLocationUpdates(provider, 1000L, 5.0f, listener)
        }
        // The per-provider listeners are removed once the wait ends, with or without a fix.
        val result = try {
            withTimeoutOrNull(20000L.toDuration(DurationUnit.MILLISECONDS)) {
                locationUpdates().first()
            }
        } finally {
            for (listener in (this.listenerCache as LinkedHashMap<String, LocationListener>).values) {
                (this.locationManager as LocationManager).removeUpdates(listener)
            }
        }
        // A null here means 20 000 ms passed with nothing emitted by the stream.
        if (result == null) {
            val e = TimeoutException("AndroidGeolocationApi")
            return Result.failure(e)
        }
        return Result.success(result)
    }

    /**
     * Forwards to registerPolymorphicSerializer with baseClass as the scope and actualClass as the
     * key.
     */
    override fun <Base : Any, Sub : Base> polymorphic(baseClass: KClass<Base>, actualClass: KClass<Sub>, actualSerializer: KSerializer<Sub>) {
        registerPolymorphicSerializer(this, baseClass, actualClass, actualSerializer)
    }

    override fun stop() {
        setUpdatesEnabled(false)
    }

    override fun locationUpdates(): LocationStream {
        return this.module as LocationStream
    }

    /**
     * A fixed serializer is wrapped in rw1 and a type-argument provider in sw1, so both kinds
     * share one contextual map.
     */
    override fun <T : Any> contextual(kClass: KClass<T>, serializer: KSerializer<T>) {
        registerContextualSerializer(this, kClass, rw1(serializer))
    }

    override fun <T : Any> contextual(kClass: KClass<T>, provider: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>) {
        registerContextualSerializer(this, kClass, sw1(provider))
    }

    /**
     * Only valid on the no-argument form; on the other forms the fields hold non-map objects and
     * the casts throw.
     */
    fun build(): jma {
        return jma(
            this.context as HashMap<KClass<*>, tw1>,
            this.module as HashMap<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
            this.locationManager as HashMap<KClass<*>, Any>,
            this.locationListener as HashMap<KClass<*>, Map<String, KSerializer<*>>>,
            this.listenerCache as HashMap<KClass<*>, Any>,
            this.active
        )
    }

    /**
     * Enabling always tries to publish a last known fix, but it registers the shared listener on
     * the enabled providers only while active is false. This prevents double registration on
     * repeated start() calls. Disabling removes that single listener from every provider in one
     * call.
     */
    fun setUpdatesEnabled(enabled: Boolean) {
        val manager = this.locationManager as LocationManager
        val listener = this.locationListener as LocationListenerImpl
        if (enabled) {
            try {
                for (provider in enabledProviders()) {
                    val lastKnownLocation = manager.getLastKnownLocation(provider)
                    if (lastKnownLocation != null) {
                        emitLocation(LocationResults.from(lastKnownLocation))
                        break
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (ignored: Exception) {
            }
            if (!active) {
                active = true
                val iter = enabledProviders().iterator()
                while (iter.hasNext()) {
                    (this.locationManager as LocationManager).requestLocationUpdates(iter.next(), 1000L, 5.0f, listener)
                }
            }
        } else if (active) {
            active = false
            manager.removeUpdates(listener)
        }
    }

    /**
     * GPS is listed only when fine location permission returns 0 (PERMISSION_GRANTED) and GPS is
     * enabled; network only needs to be enabled. The second loop checks isProviderEnabled again,
     * so a provider turned off in between is dropped. With nothing enabled the result is empty,
     * and callers register no listeners.
     */
    fun enabledProviders(): ArrayList<String> {
        val manager = this.locationManager as LocationManager
        val list = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(context as Context, "android.permission.ACCESS_FINE_LOCATION") == 0 && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            list.add(LocationManager.GPS_PROVIDER)
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            list.add(LocationManager.NETWORK_PROVIDER)
        }
        val enabled = ArrayList<String>()
        for (provider in list) {
            if (manager.isProviderEnabled(provider)) {
                enabled.add(provider)
            }
        }
        return enabled
    }

    /**
     * Publishes only when location.isBetterThan the stream's latest value, as read by
     * ListenerList.latestOf; otherwise the location is dropped.
     */
    fun emitLocation(location: LocationProviderResult) {
        val stream = this.module as LocationStream
        if (location.isBetterThan(ListenerList.latestOf(stream))) {
            stream.publish(location)
        }
    }

    /**
     * Asks every enabled provider for one fix and returns the first Result taken from the channel.
     * That Result may itself be a failure, and it is returned as is.
     */
    suspend fun requestSingleLocation(timeoutMs: Long): Result<LocationProviderResult> {
        // CONFLATED keeps only the newest unread result, so a provider reporting late replaces an
        // earlier unread one and never blocks its sender.
        val channel = Channel<Result<LocationProviderResult>>(Channel.CONFLATED)
        val cancellation = CancellationSignal()
        // A signal keeps only its last cancel listener, so each provider's request gets its own
        // signal and cancelling the shared one cancels them all.
        val signals = ArrayList<CancellationSignal>()
        cancellation.setOnCancelListener { signals.forEach { it.cancel() } }
        val iter = enabledProviders().iterator()
        while (iter.hasNext()) {
            val provider = iter.next()
            val manager = this.locationManager as LocationManager
            val mainExecutor = (this.context as Context).mainExecutor
            val callback = ResultCallback(cancellation, channel)
            val signal = CancellationSignal().also { signals.add(it) }
            // API 30 and above use the platform current-location request through AndroidApiCompat.
            // Older versions reuse a recent last known fix or request updates through a
            // single-update listener with its own 30 000 ms timeout.
            if (Build.VERSION.SDK_INT >= 30) {
                AndroidApiCompat.requestCurrentLocation(manager, provider, signal, mainExecutor, callback)
            } else {
                // Throws OperationCanceledException if the shared signal was already cancelled,
                // which stops the loop.
                cancellation.throwIfCanceled()
                val lastKnownLocation = manager.getLastKnownLocation(provider)
                // A last known location younger than ten seconds is delivered directly
                if (lastKnownLocation == null || SystemClock.elapsedRealtime() - lastKnownLocation.elapsedRealtimeNanos / 1000000L >= 10000L) {
                    val updateListener = SingleUpdateListener(manager, mainExecutor, callback)
                    manager.requestLocationUpdates(provider, 0L, 0.0f, updateListener, Looper.getMainLooper())
                    signal.setOnCancelListener(CancelListenerAdapter(updateListener, 1.toByte()))
                    // The triggered check and the timeout posting share the listener's lock, so no
                    // timeout is scheduled for a listener that has already fired.
                    synchronized(updateListener) {
                        if (!updateListener.triggered) {
                            val timeout = ViewAction(updateListener, 0.toByte())
                            updateListener.timeoutRunnable = timeout
                            updateListener.handler.postDelayed(timeout, 30000L)
                        }
                    }
                } else {
                    mainExecutor.execute(PendingReportsRunnable(callback, lastKnownLocation, 25.toByte()))
                }
            }
        }
        // Waits at most timeoutMs. cancel() then runs the shared listener, which cancels each
        // provider's signal whether or not a result arrived.
        val result = withTimeoutOrNull(timeoutMs.toDuration(DurationUnit.MILLISECONDS)) { channel.receive() }
        cancellation.cancel()
        if (result != null) {
            return result
        }
        // Fall back to the first last known location of any enabled provider
        val fallbackIter = enabledProviders().iterator()
        var fallbackLocation: Location? = null
        while (fallbackIter.hasNext()) {
            val provider = fallbackIter.next()
            fallbackLocation = (this.locationManager as LocationManager).getLastKnownLocation(provider)
            if (fallbackLocation != null) {
                break
            }
        }
        if (fallbackLocation != null) {
            return Result.success(LocationResults.from(fallbackLocation))
        }
        // Reached only when the wait timed out and every enabled provider had no last known
        // location, including when no provider is enabled.
        val e = TimeoutException("AndroidGeolocationApi background")
        return Result.failure(e)
    }

    /**
     * active keeps the view from being added to the decor view twice.
     */
    fun addOverlay() {
        if (this.active) {
            return
        }
        this.active = true
        (this.locationListener as ViewGroup).addView(this.listenerCache as OverlayComposeView)
    }

    /**
     * Clears active first, then removes the view and invokes the dismiss callback only if the
     * overlay really is a child of the decor view.
     */
    fun removeOverlay() {
        val container = this.locationListener as ViewGroup
        val overlay = this.listenerCache as OverlayComposeView
        if (this.active) {
            this.active = false
            if (overlay.parent == null || container.indexOfChild(overlay) == -1) {
                return
            }
            container.removeView(overlay)
            (this.locationManager as () -> Unit).invoke()
        }
    }
}
