/*
 * Uploads stored location rows to a secure send endpoint and reports which row ids the server
 * accepted. addData sorts the rows newest first and groups them by keyVersion, so each request
 * carries one key version. It then splits each group into batches of at most MESSAGE_COUNT_LIMIT
 * and builds each request body with createJson, which pairs a device and permission snapshot with
 * one entry per row. handleResponse turns the HTTP status into accepted ids, a retry signal or a
 * defer signal. A batch is retried once after five seconds, and on success each row's time is
 * passed to state.sendLocation.
 */
package jp.co.weltalin.android.haas.location.data.repository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.util.Date
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.hasQ
import jp.co.weltalin.android.haas.location.data.database.SecuredHaasGpsTable
import jp.co.weltalin.android.haas.location.data.network.SecureSendApi
import jp.co.weltalin.android.haas.location.model.Bp
import jp.co.weltalin.android.haas.location.model.Data
import jp.co.weltalin.android.haas.location.model.LoacationInfo
import jp.co.weltalin.android.haas.location.model.LocationData
import jp.co.weltalin.android.haas.location.model.SecureSendData
import jp.co.weltalin.android.haas.location.util.HaasSdkHaasState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

//Retrofitを使ってるクラス。
//データを集計しているログサーバへ送信
internal class NetworkSecureSendDataSource(
    private val context: Context,
    private val state: HaasSdkHaasState
) {
    /**
     * The result holds ids only from batches answered with 2xx. Batches that fail, are deferred or
     * throw are left out of it. The cookies are read once and reused for every batch.
     */
    suspend fun addData(
        data: List<SecuredHaasGpsTable>,
        serviceKey: String,
        accessToken: String
    ): List<Int> {
        val sentList = mutableListOf<Int>()
        val aCookie = this.getACookie()
        val eiCookie = CustomLogEICookieManager(context).getEICookie() ?: ""

        // key_versionごとにデータを分離する
        // 一つのリクエスト内でkey_versionの値は同じとする
        data.sortedByDescending { it.time }.groupBy { it.keyVersion }.values.forEach { itemList ->
            itemList.chunked(MESSAGE_COUNT_LIMIT).forEach {
                // If the first row's keyVersion is missing or not numeric, createJson returns null
                // and the batch is skipped. return@forEach moves on to the next chunk, not out of
                // addData.
                val secureSendData = createJson(it, serviceKey) ?: return@forEach

                try {
                    // 4xxや5xxのエラー時は5秒待って一度だけリトライする。通信失敗時はリトライしない。
                    val result = handleResponse(
                        data = it,
                        json = secureSendData,
                        accessToken = accessToken,
                        eicookie = eiCookie,
                        acookie = aCookie
                    ) ?: run {
                        // The retry runs only when the first attempt returned null (4xx/5xx). If
                        // the retry also returns null, result stays null and nothing is recorded.
                        // A thrown network error skips the retry and goes straight to the catch.
                        delay(5000)
                        handleResponse(
                            data = it,
                            json = secureSendData,
                            accessToken = accessToken,
                            eicookie = eiCookie,
                            acookie = aCookie
                        )
                    }

                    // An empty list (a status outside 200..299 and 400..599) adds no ids and
                    // records no send time, just like null.
                    if (!result.isNullOrEmpty()) {
                        sentList.addAll(result)
                        // 成功したら送信日時を記録する
                        it.forEach { locationData ->
                            state.sendLocation(Date(locationData.time))
                        }
                    }
                } catch (e: Throwable) {
                    // Cancellation is rethrown so that coroutine cancellation still propagates.
                    // Any other error is logged, and the loop continues with the next batch.
                    if (e is CancellationException) throw e
                    SdkLog.warn(
                        TAG,
                        "request failed.",
                        e
                    )
                }
            }
        }

        return sentList
    }

    private suspend fun handleResponse(
        data: List<SecuredHaasGpsTable>,
        json: SecureSendData,
        accessToken: String,
        eicookie: String,
        acookie: String?
    ): List<Int>? {
        val res = SecureSendApi.send(
            data = json,
            // ACCESS TOKENを渡す
            accessToken = accessToken,
            // EICOOKIEのを渡す
            eicookie = eicookie,
            // ACKOOKIEを渡す
            acookie = acookie
        ).await()
        // Example: 204 returns every id in the batch, 503 returns null, and 302 returns an empty
        // list.
        return when (res.code()) {
            //データ送信成功
            in 200..299 -> data.map { it.id }
            //400, 500番台の場合はnullを返し、呼び出し側でリトライする
            in 400..599 -> null
            //以下の処理は、その他の処理については、送信を後回しにし次の送信タイミングへ
            //（301, 100番台など）リダイレクトなど送信の続き。
            else -> emptyList()
        }
    }

    private fun createJson(data: List<SecuredHaasGpsTable>, serviceKey: String): SecureSendData? {
        val firstSendData = data.firstOrNull() ?: return null
        // The whole batch is stamped with the first row's keyVersion. This is consistent because
        // addData groups by keyVersion before chunking.
        val keyVersion = firstSendData.keyVersion?.toIntOrNull() ?: return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // The permission fields hold checkSelfPermission results. bkg_loc is -1 when hasQ() is
        // false. A provider flag is 1 or 0, and it is 0 when no LocationManager is available.
        val bp = Bp(
            __lkeyv = keyVersion,
            __lsdkv = "2.2.0",
            aid = context.packageName,
            app_v = getVersionName(context), // TODO nullとか空文字かどうするか
            bkg_loc = if (hasQ()) ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) else -1,
            cors_loc = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION),
            os = OS,
            device = Build.MODEL,
            os_v = Build.VERSION.SDK_INT,
            fine_loc = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION),
            gps_enb = if (manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) VALUE_ENABLE else VALUE_DISABLE,
            net_enb = if (manager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true) VALUE_ENABLE else VALUE_DISABLE,
            service = serviceKey
        )
        // Each row becomes its own LocationData, which wraps a single LoacationInfo built from the
        // row's acc, g and ts.
        val locationLst = data.map {
            LocationData(
                DATASET, Data(
                    listOf(
                        LoacationInfo(it.acc, it.g, it.ts)
                    )
                ),
                PROJECT
            )
        }
        return SecureSendData(bp, locationLst, TOKEN)
    }

    private fun getVersionName(context: Context): String {
        return try {
            // The result is an empty string when the package has no versionName or cannot be
            // found.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (exception: PackageManager.NameNotFoundException) {
            SdkLog.warn(TAG, "not found packageName.")
            ""
        }
    }

    private fun getACookie(): String? {
        return try {
            // ライブラリのgetValueをリフレクションで呼び出す
            val method = Class.forName("jp.co.weltalin.android.ads.acookie.YJACookieLibrary").getMethod("getValue")
            // Invokes a static, no-argument getValue through reflection. Any failure, including
            // the class being absent or the result not being a String, yields null.
            method.invoke(null) as String
        } catch (throwable: Throwable) {
            null
        }
            // nullか文字列が0のときはは返さない
            .takeUnless { it.isNullOrEmpty() }
    }

    companion object {
        private const val TAG = "NetworkSecureSendDataSource"
        private const val PROJECT = "haas"
        private const val DATASET = "geolog_secure"
        private const val OS = "android"
        private const val TOKEN = "YOUR_SECURE_SEND_TOKEN"
        private const val VALUE_DISABLE = 0
        private const val VALUE_ENABLE = 1

        // 一回のリクエストで送るメッセージ数の上限
        private const val MESSAGE_COUNT_LIMIT = 30
    }
}
