package jp.co.weltalin.android.weather.util

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import io.reactivex.internal.observers.CallbackCompletableObserver

object SecurityProviderUpdater {
    @JvmStatic
    fun updateIfNeed(context: Context) {
        io.reactivex.internal.operators.completable.b_2 {
            try {
                g4.a_2.a(context)
            } catch (e: GooglePlayServicesRepairableException) {
                // Only the repairable failure reaches the user. It posts a notification carrying
                // the status code so the problem can be resolved, while the unavailable case is
                // dropped silently.
                GoogleApiAvailability.getInstance().showErrorNotification(
                    context,
                    e.connectionStatusCode
                )
            } catch (e: GooglePlayServicesNotAvailableException) {
                // Google Play services unavailable: nothing to do
            }
        }
            .d(b7.a_2.c)
            .b(CallbackCompletableObserver(
                {
                    // errors are ignored
                },
                {}))
    }
}
