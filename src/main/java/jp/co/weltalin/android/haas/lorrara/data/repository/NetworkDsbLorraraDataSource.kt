/*
 * Sends one logging payload and reduces the outcome to a Boolean. Any throwable from building or
 * awaiting the request is logged as a warning and yields false. Otherwise the result comes from
 * the raw response's success flag. Verbose response logging is gated by a constant.
 */
package jp.co.weltalin.android.haas.lorrara.data.repository

import jp.co.weltalin.android.haas.lorrara.data.network.DsbSendApi
import jp.co.weltalin.android.haas.lorrara.model.LorraraNetworkingLoggingDsbData
import jp.co.weltalin.android.haas.core.util.SdkLog

/**
 * 通信ログを送信するリクエストの処理を担う
 */
internal class NetworkDsbLorraraDataSource {

    /**
     * 通信ログを送信し、成功したかどうかを返す
     *
     * @param dsbData 送信するログ情報
     */
    internal suspend fun sendData(dsbData: LorraraNetworkingLoggingDsbData): Boolean {
        val response = try {
            DsbSendApi.send(dsbData).await()
        } catch (throwable: Throwable) {
            SdkLog.warn(TAG, "request failed.", throwable)
            return false
        }

        if (IS_DEV_ENV) {
            SdkLog.debug(TAG, "DsbSendApi: response code :" + response.raw().code)
            SdkLog.debug(TAG, "DsbSendApi: response body :" + response.body())
            SdkLog.debug(TAG, "DsbSendApi: Response raw :" + response.raw())
            SdkLog.debug(TAG, "DsbSendApi: request finished")
        }

        // Only the HTTP status decides the result, and the response body is not inspected.
        return response.raw().isSuccessful
    }

    companion object {
        private val TAG = NetworkDsbLorraraDataSource::class.java.simpleName
        private val IS_DEV_ENV = false
    }
}
