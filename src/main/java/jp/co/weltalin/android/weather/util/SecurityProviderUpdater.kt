/*
 * Asks Google Play services to install or update the device's security provider without blocking
 * the caller: the work runs in a Completable on the io scheduler, and updateIfNeed returns at
 * once.
 */
package jp.co.weltalin.android.weather.util

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import io.reactivex.Completable
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers

object SecurityProviderUpdater {
    @JvmStatic
    fun updateIfNeed(context: Context) {
        // A repairable failure posts a notification with its status code; any other thrown error
        // reaches the empty error callback, and the disposable is dropped, so the work cannot be
        // cancelled.
        Completable.fromAction {
            try {
                ProviderInstaller.installIfNeeded(context)
            } catch (e: GooglePlayServicesRepairableException) {
                GoogleApiAvailability.getInstance().showErrorNotification(
                    context,
                    e.connectionStatusCode
                )
            } catch (e: GooglePlayServicesNotAvailableException) {
                // Google Play services unavailable: nothing to do
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe(CallbackCompletableObserver(
                {
                    // errors are ignored
                },
                {}))
    }
}
