/*
 * Delivers location fixes from the fused location provider to a coroutine consumer through a
 * conflated channel. The class is its own LocationCallback: registerReceiver creates a fresh
 * channel and subscribes this object, onLocationResult launches a coroutine in the stored scope to
 * forward each fix with a valid location, and unregisterReceiver unsubscribes and closes the
 * channel. setScope has to be called before fixes arrive, because while the scope is null
 * onLocationResult launches nothing and the fix is dropped.
 */
package jp.co.weltalin.android.haas.core.data.sensor

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.haas.core.extension.hasValidLocation
import jp.co.weltalin.android.haas.core.util.SdkLog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * GPS sensor model.
 * [FusedLocationProviderClient] を使用したGPS実装のモデル
 *
 * @param request GPSのリクエスト条件を設定する
 */
@Suppress("DEPRECATION")
internal class GpsModelImpl(
    context: Context,
    private val request: LocationRequest
) : LocationCallback(), GpsModel {

    private var fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    private var scope: CoroutineScope? = null
    private var channel: Channel<LocationResult>? = null

    /**
     * 非同期アクションをキックするためのコルーチンスコープ
     * @param scope
     */
    override fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    @SuppressLint("MissingPermission")
    override suspend fun registerReceiver(): ReceiveChannel<LocationResult> {
        // 最新の結果のみ保持する
        val channel = Channel<LocationResult>(Channel.CONFLATED)
        // Kept in a field so onLocationResult and unregisterReceiver reach this same channel; a
        // later call replaces the reference.
        this.channel = channel
        fusedLocationProviderClient.requestLocationUpdates(
            request, this, null
        )
        return channel
    }

    override fun unregisterReceiver() {
        SdkLog.debug(TAG, "unregisterReceiver")
        fusedLocationProviderClient.removeLocationUpdates(this)
        // After closing, any pending send in onLocationResult throws ClosedSendChannelException,
        // which is logged at debug level instead of as a warning.
        channel?.close()
    }

    /**
     * GPS更新コールバック
     * @param result
     */
    override fun onLocationResult(result: LocationResult) {
        SdkLog.debug(TAG, "onLocationResult $result")
        scope?.launch {
            try {
                // 有効な座標のときのみ送信する
                if(result.hasValidLocation()){
                    // The channel is conflated, so send does not suspend and a newer fix
                    // overwrites one the consumer has not yet received.
                    channel?.send(result)
                }
            } catch (t: Throwable) {
                when (t) {
                    is ClosedSendChannelException -> SdkLog.debug(TAG, "closed send channel.")
                    is CancellationException -> SdkLog.debug(TAG, "cancellation.")
                    else -> SdkLog.warn(TAG, "sensor error.", t)
                }
            }
        }
    }

    companion object {
        private const val TAG = "GpsModel"
    }

}
