/*
 * Fetches the advertising ID info in the background on the Rx io scheduler and keeps it in a
 * shared field. The lock is held during the fetch, and prefetched is set only after the fetch
 * succeeds. Errors go to a_2.a.g, and prefetched is left unchanged.
 */
package jp.co.weltalin.android.weather.infrastructure.ad

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import pk.a_2
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object AdvertisingIdPreFetcher {
    var prefetched = false
    var advertisingIdInfo: AdvertisingIdClient.Info? = null
    val lock = ReentrantLock()

    @SuppressLint("CheckResult")
    fun prefetch(context: Context) {
        // Fetch the advertising ID info in the background
        Completable
            .fromCallable {
                // getAdvertisingIdInfo blocks, which is why subscribeOn moves the call off the
                // caller's thread.
                lock.withLock {
                    advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // On failure this is skipped, so prefetched stays false and advertisingIdInfo
                // keeps its earlier value.
                prefetched = true
            }, { e ->
                a_2.a.g(e)
            })
    }
}
