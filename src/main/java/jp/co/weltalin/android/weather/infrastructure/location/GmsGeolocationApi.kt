/*
 * Supplies location fixes from the client held in fusedLocationClient along two paths.
 * startUpdates and stopUpdates turn one shared high-accuracy listener on or off. That listener and
 * postLastCoordinate both pass fixes to postLocation, which publishes to locationSubject only the
 * fixes that isBetterThan accepts. request returns a one-shot Single instead: the foreground path
 * seeds the subject and times out after 20 seconds, while the background path waits on its own
 * SingleSubject for up to 300 seconds. Each path first runs the matching isRequest…LocationEnabled
 * check. The updatesRequested flag keeps the shared listener registered at most once.
 */
package jp.co.weltalin.android.weather.infrastructure.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import permission.isRequestBackgroundLocationEnabled
import permission.isRequestForegroundLocationEnabled

class GmsGeolocationApi(private val context: Context) : GeolocationApi {
    companion object {
        /**
         * Equal to 15000 ms, passed to g in every high-accuracy request; it is separate from the
         * 20-second timeout on the foreground Single.
         */
        private val timeoutMillis = TimeUnit.SECONDS.toMillis(15)
        /**
         * Equal to 1000 ms, passed to d in every request built here.
         */
        private val intervalMillis = TimeUnit.SECONDS.toMillis(1)
    }

    /**
     * A non-null location completes the observer with its converted fix; null fails it with a
     * TimeoutException whose message is the simple class name plus the suffix, for example
     * "GmsGeolocationApi background" when background is true.
     */
    fun notifyObserver(observer: SingleObserver<in GeolocationFix>, background: Boolean, location: Location?) {
        val suffix = if (background) " background" else ""
        if (location != null) {
            observer.onSuccess(location.toGeolocationFix())
        } else {
            observer.onError(TimeoutException(GmsGeolocationApi::class.java.simpleName + suffix))
        }
    }

    private val fusedLocationClient = com.google.android.gms.internal.location.l_2(context)
    /**
     * The shared listener used by setUpdatesEnabled; results whose lastLocation is null are
     * dropped, so only real fixes reach postLocation.
     */
    private val locationResultListener = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.lastLocation
            if (location != null) {
                val fix = location.toGeolocationFix()
                postLocation(fix)
            }
        }
    }

    /**
     * True while locationResultListener is registered, so repeated enables do not register it
     * twice and a disable removes it only once.
     */
    private var updatesRequested = false

    /**
     * Receives every fix published by postLocation, and its f() result is what each new fix is
     * compared against.
     */
    override val locationSubject = io.reactivex.subjects.a_2<GeolocationFix>()

    override fun startUpdates() = setUpdatesEnabled(true)

    /**
     * Goes through the disable branch, which removes the shared listener only if it was
     * registered.
     */
    override fun stopUpdates() = setUpdatesEnabled(false)

    /**
     * When the permission check for the chosen mode is false, this returns Single.error with
     * IllegalStateException and never touches the client; otherwise each call registers a new
     * callback on the main looper.
     */
    @SuppressLint("MissingPermission")
    override fun request(timeoutScheduler: Scheduler, background: Boolean): Single<GeolocationFix> {
        val locationEnabled = if (background) context.isRequestBackgroundLocationEnabled() else context.isRequestForegroundLocationEnabled()
        if (!locationEnabled) {
            return Single.error(IllegalStateException())
        }

        if (background) {
            val singleSubject = SingleSubject.create<GeolocationFix>()
            val observer = BackgroundLocationCallback(singleSubject, this)
            val locationRequest = LocationRequest.create().apply {
                // 300 seconds halved gives 150000 ms, half the timeout applied to the Single
                // below.
                g(TimeUnit.SECONDS.toMillis(300) / 2)
                d(intervalMillis)
                this.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            }

            fusedLocationClient.requestLocationUpdates(locationRequest, observer, Looper.getMainLooper())

            // If no fix arrives within 300 seconds on timeoutScheduler, the Single switches to
            // BackgroundTimeoutFallback, which is built with the callback registered above.
            return singleSubject.timeout(300L, TimeUnit.SECONDS,
                    timeoutScheduler, BackgroundTimeoutFallback(this, observer, background))

        } else {
            // Seeds locationSubject with the cached location before the new request starts, so a
            // cached fix is on hand before any fresh one.
            postLastCoordinate()
            val observable = locationSubject
            val observer = ForegroundLocationCallback(this)
            val locationRequest = LocationRequest.create().apply {
                g(timeoutMillis)
                d(intervalMillis)
                this.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }

            fusedLocationClient.requestLocationUpdates(locationRequest, observer, Looper.getMainLooper())

            // The Single is built from locationSubject, not from the callback object, and after 20
            // seconds on timeoutScheduler it switches to LastLocationFallback.
            return io.reactivex.internal.operators.observable.b_2(observable)
                    .timeout(20L, TimeUnit.SECONDS,
                            timeoutScheduler, LastLocationFallback(this, background))
        }
    }

    /**
     * A fix that isBetterThan rejects is dropped without any signal, so subscribers see only the
     * fixes it accepts.
     */
    fun postLocation(fix: GeolocationFix) {
        val subject = locationSubject
        if (fix.isBetterThan(subject.f())) {
            subject.onNext(fix)
        }
    }

    @SuppressLint("MissingPermission")
    fun postLastCoordinate() {
        // runCatching discards any exception thrown while asking for the last location, so callers
        // such as request and setUpdatesEnabled continue.
        runCatching {
            fusedLocationClient.lastLocation
                    .addOnSuccessListener { location: Location? ->
                        if (location == null) {
                            // With no cached location, nothing is posted.
                            return@addOnSuccessListener
                        }
                        postLocation(location.toGeolocationFix())
                    }
        }
    }

    /**
     * Enabling needs the foreground check to pass. If it fails, the call falls into the disable
     * branch, so startUpdates without permission also removes a listener that is already active.
     */
    @SuppressLint("MissingPermission")
    fun setUpdatesEnabled(enabled: Boolean) {
        val listener = locationResultListener
        val client = fusedLocationClient
        if (enabled && context.isRequestForegroundLocationEnabled()) {
            // Runs on every enable, even when updates are already registered, so each startUpdates
            // offers the last location again.
            postLastCoordinate()
            if (!updatesRequested) {
                client.requestLocationUpdates(LocationRequest.create().apply {
                    g(timeoutMillis)
                    d(intervalMillis)
                    this.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                }, listener, Looper.getMainLooper())
                updatesRequested = true
            }
        } else {
            if (updatesRequested) {
                client.removeLocationUpdates(listener)
                // Cleared so that a later enable registers the listener again.
                updatesRequested = false
            }
        }
    }
}
