/*
 * Runs one of two jobs, chosen when the object is built: the two-argument constructor sets type 1
 * and sets up spot fetching, and the three-argument one sets type 0 and sets up location saving.
 * runStep dispatches on type. Each job casts the shared untyped fields back to the classes its own
 * constructor stored, so a job only works on an instance built by the matching constructor. The
 * location job reads the newest recent record and skips a repeated fix, then encrypts and inserts
 * the new one. The fetch job checks a count limit and the location setting before it collects a
 * flow of spots.
 */
package unnamed

import android.content.Context
import android.util.Base64
import javax.crypto.Cipher
import jp.co.weltalin.android.haas.storevisit.predict.common.model.GpsData

// Runs one of two jobs, chosen by [type]: storing the latest GPS fix encrypted, or fetching spots and collecting them.
class GpsVisitTracker : BaseTask {

    /**
     * Selects the job in runStep: 0 matches KIND_LOCATION and runs processLocation, and any other
     * value runs fetchSegments.
     */
    val type: Byte
    val context: Context
    val scheduler: TaskScheduler
    /**
     * storeHolder, repository and configStore are typed Any because each constructor fills them
     * with different classes, which the jobs cast back before use.
     */
    val storeHolder: Any
    val repository: Any
    val configStore: Any

    constructor(context: Context, scheduler: TaskScheduler) : super() {
        this.type = 1
        this.context = context
        this.scheduler = scheduler
        this.storeHolder = MultiRoleHolder(context, scheduler, 11)
        this.repository = HaasLocationClient(context, 1)
        this.configStore = StoreVisitPreferences(context)
    }

    constructor(context: Context, scheduler: TaskScheduler, storeHolder: VastNodeFactory) : super() {
        this.type = 0
        this.context = context
        this.scheduler = scheduler
        this.storeHolder = storeHolder
        this.repository = GpsLocationManager(context)
        this.configStore = LoginUrlHelper(16, false)
    }

    override suspend fun runStep(): Any? {
        return when (type.toInt()) {
            KIND_LOCATION -> processLocation(Unit as SaveLocationParameter)
            else          -> fetchSegments(Unit as SegmentRequest)
        }
    }

    suspend fun processLocation(parameter: SaveLocationParameter): Any? {
        scheduler.javaClass
        if (!AdUtils.isLocationEnabled(context)) {
            scheduler.javaClass
            return Unit
        }
        // If the GPS data or its last location is missing, the job ends with nothing stored.
        val gpsData = parameter.gpsData ?: return Unit
        val location = gpsData.lastLocation ?: return Unit

        // Newest stored record of the six hours up to this fix
        val currentTime = location.time
        val gpsManager = repository as GpsLocationManager
        val lastVisitRecord = gpsManager.store.findLatest(currentTime - 21600000L, currentTime)
        val existingGpsData = lastVisitRecord?.let { gpsManager.decryptGpsData(it.data) }

        // A fix with the same time as the stored one is not saved again
        val status = if (existingGpsData != null && location.time == existingGpsData.a) LocationStatus.Duplicate else LocationStatus.Available
        when (status) {
            LocationStatus.Available   -> Unit
            LocationStatus.Duplicate   -> { scheduler.javaClass; return Unit }
        }

        // Speed and speed accuracy are stored as null, not 0, when the location does not report
        // them.
        val newGpsData = GpsData(
            location.time,
            location.latitude,
            location.longitude,
            location.accuracy,
            location.altitude,
            if (location.hasSpeed()) location.speed else null,
            if (location.hasSpeedAccuracy()) location.speedAccuracyMetersPerSecond else null
        )

        // Serialized fix is encrypted with the AES key from the key store; any failure leaves it unsaved
        val gpsDataJson = (GpsLocationManager.keyProvider.value as JsonParser).encode(newGpsData)
        val keyStore = gpsManager.store.keyStore
        val encryptedData: String? = if (keyStore != null) try {
            val key = keyStore.getKey("haas-sdk-polygon-aes", null)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // Mode 1 is Cipher.ENCRYPT_MODE. The cipher makes a fresh 12-byte IV for each fix, which
            // is stored ahead of the ciphertext and its 128-bit GCM tag.
            cipher.init(1, key)
            // Flag 0 is Base64.DEFAULT.
            Base64.encodeToString(cipher.iv + cipher.doFinal(gpsDataJson.toByteArray(Charsets.UTF_8)), 0)
        } catch (e: Throwable) { null } else null

        val encrypted = encryptedData ?: return Unit
        // The record keeps two times: the save time from the system clock and the fix time from
        // the location. It also keeps the fix source and device info.
        val visitRecord = VisitRecord(0, encrypted, System.currentTimeMillis(), location.time, null, parameter.locationSource, DeviceInfo.create())
        val inserted = gpsManager.store.insert(visitRecord)

        // A positive insert result counts as a successful save.
        if (inserted > 0) {
            (storeHolder as VastNodeFactory).javaClass
            scheduler.javaClass
        }
        scheduler.javaClass
        return Unit
    }

    suspend fun fetchSegments(request: SegmentRequest): Any? {
        scheduler.javaClass
        val preferences = configStore as StoreVisitPreferences
        // No spots are fetched once the stored fetch count reaches 300. At 299 the fetch still
        // runs.
        if (preferences.fetchCount >= 300) {
            scheduler.javaClass
            return Unit
        }
        if (!AdUtils.isLocationEnabled(context)) {
            scheduler.javaClass
            return Unit
        }
        val myspots = (repository as HaasLocationClient).getMyspots(request.id)
        val holder = storeHolder as MultiRoleHolder
        // The flow wraps a fetch over the holder's store and the fetched spots. Nothing runs until
        // collect below, which hands each emission to an EventHandler bound to this tracker.
        val flow = FlowBuilder.wrap(
            FlowFactory.create(FetchFlow(holder.store as Store, myspots, null, 9)),
            10
        )
        flow.collect(EventHandler(this, 9))
        scheduler.javaClass
        return Unit
    }

    companion object {
        const val KIND_LOCATION = 0
    }
}
