package jp.co.weltalin.android.haas.core.data.sensor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Sensor model interface.
 *
 * @param T sensor type
 */
internal interface BaseSensorModel<out T> {

    /**
     * 非同期アクションをキックするためのコルーチンスコープ
     * @param scope
     */
    fun setScope(scope: CoroutineScope)

    /**
     * センサーの受信を開始する
     * @return
     */
    suspend fun registerReceiver(): ReceiveChannel<T>

    /**
     * センサーの受信を停止する
     */
    fun unregisterReceiver()
}
