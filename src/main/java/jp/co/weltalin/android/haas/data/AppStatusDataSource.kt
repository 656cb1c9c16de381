/*
 * Finds installed apps that pass the signature check, binds to each one's messenger service and
 * asks it for its status. Connections that return a status stay open and are handed back together
 * with the statuses. All other connections are closed and unbound before the next app is tried.
 */
package jp.co.weltalin.android.haas.data

import android.content.Context
import android.content.Intent
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.getInstalledYahooApps
import jp.co.weltalin.android.haas.model.AppStatus

internal class AppStatusDataSource(private val context: Context) {
    companion object {
        private const val TAG = "AppStatusDataSource"
    }

    /**
     * The two lists are parallel: the status at index i came from the connection at index i. The
     * caller owns the returned connections and must close and unbind them.
     */
    suspend fun getAppStatus(): Pair<List<ServiceConn>, List<AppStatus>> {
        val serviceConnList = mutableListOf<ServiceConn>()
        val appStatusList = mutableListOf<AppStatus>()
        val installedYahooApps: List<String> = context.getInstalledYahooApps()

        for (packageName in installedYahooApps) {
            // Set only once a connection is kept, so the finally block releases every other
            // connection: failed binds, null statuses and errors alike.
            var bindCompleted = false
            val intent = Intent().apply {
                // the SDK's messenger service of that app (its handler here is out of the build: README)
                setClassName(packageName, "jp.co.weltalin.android.haas.service.MessengerService")
            }
            val serviceConn = ServiceConn()

            try {
                // When bindService returns false or the status is null, nothing is kept, and the
                // finally block still unbinds the connection.
                if (context.bindService(intent, serviceConn, Context.BIND_AUTO_CREATE)) {
                    val status = serviceConn.getAppStatus()
                    if (status != null) {
                        serviceConnList.add(serviceConn)
                        appStatusList.add(status)
                        bindCompleted = true
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation ends the scan; connections kept so far are released before it propagates.
                SdkLog.debug(TAG, "cancellation.")
                for (kept in serviceConnList) {
                    kept.close()
                    context.unbindService(kept)
                }
                // The current app's connection is also released by the finally block, because
                // bindCompleted is still false at this point.
                throw e
            } catch (throwable: Throwable) {
                // Any other failure skips only this app, and the loop goes on with the next
                // package.
                SdkLog.warn(TAG, "schedule error.", throwable)
            } finally {
                if (!bindCompleted) {
                    SdkLog.debug(TAG, "unbindService. $packageName")
                    serviceConn.close()
                    context.unbindService(serviceConn)
                }
            }
        }

        return Pair(serviceConnList, appStatusList)
    }
}
