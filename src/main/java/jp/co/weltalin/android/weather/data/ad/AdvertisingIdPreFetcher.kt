/*
 * Caches an advertising ID fetched in the background so that a later caller can take it once.
 * prefetch does the blocking lookup on the given dispatcher and stores the result under a mutex.
 * getAndClear hands the result over and marks it consumed, so a prefetch that finishes later is
 * not stored. clear resets both fields so a new prefetch can cache again.
 */
package jp.co.weltalin.android.weather.data.ad

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AdvertisingIdPreFetcher(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher
) {
    // 事前取得した広告ID情報。未取得またはクリア済みならnull
    private var cachedInfo: AdvertisingIdClient.Info? = null
    // getAndClearで呼び出し元が取得済みかどうか
    private var consumed: Boolean = false
    private val mutex = Mutex()

    /**
     * 広告IDを事前に取得してキャッシュする。失敗は無視する
     */
    suspend fun prefetch() {
        withContext(dispatcher) {
            try {
                // Without Play services there is no ID to read, so it returns early and the cache
                // stays empty.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
                    return@withContext
                }

                @Suppress("BlockingMethodInNonBlockingContext")
                val resource = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // The lock makes the consumed check and the store one step against a concurrent
                // getAndClear.
                mutex.withLock {
                    // 呼び出し元が取得済みの場合はキャッシュしない
                    if (!consumed) {
                        cachedInfo = resource
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation still propagates; the broad catch below would otherwise
                // swallow it.
                throw e
            } catch (e: Exception) {
                // 失敗は無視する
            }
        }
    }

    /**
     * すでに取得済でかつまだ取得されていない場合は取得済みのInfoを、未取得の場合はnullをかえす
     */
    suspend fun getAndClear(): AdvertisingIdClient.Info? = mutex.withLock {
        consumed = true
        val result = cachedInfo
        cachedInfo = null
        result
    }

    /**
     * 広告ID取得済データをクリアする
     */
    suspend fun clear() = mutex.withLock {
        consumed = false
        cachedInfo = null
    }
}
