/*
 * Records install facts in a repository. It reads the stored status once, updates the SDK level
 * and the version fields, and then, only if no referrer is stored yet, asks the Install Referrer
 * client for one and waits at most ten seconds. store.complete() runs in a finally block, so it is
 * called even when a step throws. A version change resets the daily-log count and triggers a
 * push-subscription update.
 */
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
import n8.AppInstallStatusRepository
import n8.InstallStatus as AppInstallStatus
import referrer.ReferrerConnectionListener

class AppInstallStatusChecker(
    val context: Context,
    val store: AppInstallStatusRepository
) {

    suspend fun check() {
        try {
            val status = store.readPreferences()
            val model = Build.VERSION.SDK_INT
            // The same constant serves as both the current version code and the first-install
            // value used when none is stored yet.
            val version = 10010000
            checkVersion(status, model, version)
            checkInstallReferrer(status)
        } finally {
            store.complete()
        }
    }

    /**
     * Returns at once if a referrer is already stored. If the limit is reached, withTimeoutOrNull
     * yields null and nothing is written.
     */
    suspend fun checkInstallReferrer(status: AppInstallStatus) {
        if (!status.installReferrer.isNullOrEmpty()) {
            return
        }
        try {
            val referrer: String? = withTimeoutOrNull(10.toDuration(DurationUnit.SECONDS)) {
                suspendCancellableCoroutine { continuation ->
                    val client = InstallReferrerClient.newBuilder(context).build()

                    // Ends the client connection when the coroutine is cancelled, including by the
                    // timeout.
                    continuation.invokeOnCancellation { client.endConnection() }

                    // The listener receives both the client and the continuation. The coroutine
                    // stays suspended until the continuation is resumed or the timeout fires.
                    client.startConnection(
                        ReferrerConnectionListener(client, continuation)
                    )
                }
            }
            if (!referrer.isNullOrEmpty()) {
                store.setInstallReferrer(referrer)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // 取得に失敗しても処理を続ける
        }
    }

    suspend fun checkVersion(status: AppInstallStatus, model: Int, version: Int) {
        // The stored API level is compared with the device's current one, so it is rewritten after
        // an OS update.
        if (status.sdkVersion != model) {
            store.setSdkVersion(model)
        }

        if (status.appVersionCodeAtFirstInstall == 0) {
            // 0 は初回バージョンとする
            store.setAppVersionCodeAtFirstInstall(version)
        }

        // Example: stored 10000000 against 10010000 writes the new code, resets the count and
        // updates the push subscription. When the two are equal it returns here, so those steps
        // run once per version change.
        if (status.appVersionCode == version) {
            return
        }

        store.setAppVersionCode(version)
        // Only the count is reset; the rest of the daily log is kept.
        val info = status.dailyLog.copy(dailyLogCountInCurrentVersion = 0)
        store.setDailyLog(info)

        PushSubscription.updateSubscriptionIfNeed()
    }
}
