package jp.co.weltalin.android.weather.app.initializer

import android.content.Context
import android.os.Build
import com.android.installreferrer.api.InstallReferrerClient
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.weather.app.push.PushSubscription
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import installstatus.AppInstallStatus
import installstatus.AppInstallStatusRepository
import referrer.ReferrerConnectionListener

class AppInstallStatusChecker(
    val context: Context,
    val store: AppInstallStatusRepository
) {

    suspend fun check() {
        try {
            val status = store.load()
            val model = Build.VERSION.SDK_INT
            val version = 10010000
            checkVersion(status, model, version)
            checkInstallReferrer(status)
        } finally {
            store.release()
        }
    }

    suspend fun checkInstallReferrer(status: AppInstallStatus) {
        // The referrer is fetched only until a non-empty value has been saved.
        if (status.installReferrer.isNotEmpty()) {
            return
        }
        try {
            // Waits at most 10 seconds; on timeout the result is null, nothing is saved, and the
            // next check tries again.
            val referrer: String? = withTimeoutOrNull(10.toDuration(DurationUnit.SECONDS)) {
                suspendCancellableCoroutine { continuation ->
                    val client = InstallReferrerClient.newBuilder(context).build()

                    // Covers the timeout too, so the client connection is ended.
                    continuation.invokeOnCancellation { client.endConnection() }

                    client.startConnection(
                        ReferrerConnectionListener(client, continuation)
                    )
                }
            }
            if (!referrer.isNullOrEmpty()) {
                store.saveInstallReferrer(referrer)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // 取得に失敗しても処理を続ける
        }
    }

    suspend fun checkVersion(status: AppInstallStatus, model: Int, version: Int) {
        if (status.osVersion != model) {
            store.saveOsVersion(model)
        }

        if (status.firstVersionCode == 0) {
            // 0 は初回バージョンとする
            store.saveFirstVersionCode(version)
        }

        // An unchanged version code returns here, so the notice reset and subscription run once
        // per new version.
        if (status.lastVersionCode == version) {
            return
        }

        store.saveLastVersionCode(version)
        // Only the count is reset; the rest of the notice is kept.
        val info = status.notice.copy(count = 0)
        store.saveNotice(info)

        PushSubscription.subscribe()
    }
}
