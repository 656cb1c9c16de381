/*
 * Builds one location log record per call and hands it, as a JSON string, to a logger that each
 * instance fetches when it is created. send rounds latitude and longitude to three decimal places
 * and converts the fix time and the current time to whole seconds. It tags each record with a
 * fresh random id and the caller's service key.
 */
package jp.co.weltalin.android.haas.location.data.repository

import android.location.Location
import jp.co.weltalin.android.yas.core.YASInitializer
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.TimeUnit

//Retrofitを使ってないクラス（独自実装）
//データを集計しているログサーバへ送信（Core SDK経由）
internal class NetworkLastLocationDataSource {

    // CoreLoggerを使って、プロジェクトにデータを送信する

    fun send(location: Location, serviceKey: String) {
        // Example: latitude 35.68149 is scaled to 35681.49, rint gives 35681, and dividing back
        // gives 35.681; rint rounds exact halves to the even neighbour. location.time / 1000
        // truncates, so 1999 ms becomes 1 second.
        val data = hashMapOf(
            //ログのユニークIDは原則ランダムな値を使う
            KEY_ID to UUID.randomUUID().toString(),
            KEY_GEO_TIMESTAMP to location.time / 1000,//ミリ秒→秒
            KEY_SEND_TIMESTAMP to TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
            KEY_SERVICE to serviceKey,
            KEY_LIMIT_LATITUDE to (Math.rint(location.latitude * 1000.0) / 1000.0),
            KEY_LIMIT_LONGITUDE to (Math.rint(location.longitude * 1000.0) / 1000.0),
            KEY_ALL_ACCURACY to location.accuracy,
            //CoreLibrary Verison
            "__lsdkv" to "2.2.0"
        )
        //Collectionを入れるとjsonにデータが入らないためJSONObjectで包む
        val jsonString = JSONObject(data.toMap()).toString()

        // CategoryにはプロジェクトIDを、itemにはデータセット?を入れておく
        coreLogger.log(CORE_LOGGER_TOKEN_PROD, PROJECT_SILOP_PROD, DATASET, jsonString)
    }

    companion object {
        private const val TAG = "NetworkLastLocationDataSource"
        private const val PROJECT_SILOP_PROD = "yjnotification"
        private const val PROJECT_SILOP_DEV = "yjnotification_dev"//テスト用
        private const val DATASET = "user_location"
        private const val KEY_ID = "id"
        private const val KEY_GEO_TIMESTAMP = "geo_ts"
        private const val KEY_SEND_TIMESTAMP = "send_ts"
        private const val KEY_SERVICE = "srv"
        private const val KEY_LIMIT_LATITUDE = "lat"
        private const val KEY_LIMIT_LONGITUDE = "lon"
        private const val KEY_ALL_ACCURACY = "acc"

        private const val CORE_LOGGER_TOKEN_DEV = "YOUR_CORE_LOGGER_TOKEN_DEV"
        private const val CORE_LOGGER_TOKEN_PROD = "YOUR_CORE_LOGGER_TOKEN_PROD"
    }

    /**
     * Initialized when the instance is constructed, so every call to send reuses the same logger.
     */
    private val coreLogger = YASInitializer.getInstance()
}
