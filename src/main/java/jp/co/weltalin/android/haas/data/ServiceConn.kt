/*
 * Client side of a Messenger-based exchange with a bound service. Once onServiceConnected stores
 * the service's Messenger, it immediately requests the app status (what 1), while startJob and
 * stopJob send what 2 and 3. Replies arrive on ReplyHandler, which turns them into values on two
 * conflated channels that getAppStatus, startJob and stopJob suspend on. close is also called when
 * a send fails, and it closes both channels so any suspended receive ends with an exception.
 */
package jp.co.weltalin.android.haas.data

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import java.lang.ref.WeakReference
import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.HaasJobScheduler.LaunchOptions
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.model.AppStatus
import jp.co.weltalin.android.haas.util.getStringMap
import jp.co.weltalin.android.haas.util.putStringMap
import kotlinx.coroutines.channels.Channel

internal class ServiceConn : ServiceConnection {

    /**
     * Created on the first send, so the no-argument Handler binds to the Looper of that thread.
     * The handler holds the connection only weakly, so replies are dropped once the connection has
     * been collected.
     */
    private val replyTo: Messenger by lazy {
        Messenger(ReplyHandler(WeakReference(this)))
    }
    /**
     * CONFLATED: trySend never fails, and an unreceived value is replaced by the newer one.
     */
    private val channelForAppStatus = Channel<AppStatus?>(Channel.CONFLATED)
    /**
     * Start and stop replies share this channel, so a startJob or stopJob waiter resumes on
     * whichever of replies 5 or 6 arrives next.
     */
    private val channelForJob = Channel<Unit>(Channel.CONFLATED)
    /**
     * Both stay null until onServiceConnected; while messenger is null, sendMessage sends nothing.
     */
    private var messenger: Messenger? = null
    private var componentName: ComponentName? = null

    /**
     * Declared as a nested class, not an inner one, so it carries no hidden reference to
     * ServiceConn; the WeakReference is its only link.
     */
    class ReplyHandler(private val ref: WeakReference<ServiceConn>) : Handler() {

        @Suppress("NestedBlockDepth")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // app status reply
                4 -> {
                    val bundle = msg.data
                    // Missing Bundle keys read as defaults: an empty package name, 0 for longs and
                    // false for booleans.
                    val packageName = bundle.getString("package_name").orEmpty()
                    val sdkVersionCode = bundle.getLong("sdk_version_code")
                    val isLoggedIn = bundle.getBoolean("is_logged_in")
                    val locationPermissionGranted = bundle.getBoolean("location_permission_granted")
                    val coarseLocationPermissionGranted =
                        bundle.getBoolean("coarse_location_permission_granted")
                    val fineLocationPermissionGranted =
                        bundle.getBoolean("fine_location_permission_granted")
                    val backgroundLocationPermissionGranted =
                        bundle.getBoolean("background_location_permission_granted")
                    val locationOptinGranted =
                        bundle.getBoolean(
                            "location_optin_not granted",
                        )
                    val lastScheduledTime = bundle.getLong("last_scheduled_time")
                    // Only the two enable flags and the send options are copied into these
                    // options; every other LaunchOptions field keeps its constructor value.
                    val params = HaasJobScheduler.LaunchOptions()
                    params.haasEnabled = bundle.getInt("haas_enabled", LaunchOptions.NG)
                    params.storeVisitEnabled = bundle.getInt("sv_enabled", LaunchOptions.NG)
                    params.storeVisitSendOptions = bundle.getStringMap("sv_send_option", mapOf())
                    notifyMessageReceived(
                        AppStatus(
                            packageName = packageName,
                            sdkVersionCode = sdkVersionCode,
                            isLoggedIn = isLoggedIn,
                            locationPermissionGranted = locationPermissionGranted,
                            coarseLocationPermissionGranted = coarseLocationPermissionGranted,
                            fineLocationPermissionGranted = fineLocationPermissionGranted,
                            backgroundLocationPermissionGranted =
                            backgroundLocationPermissionGranted,
                            locationOptInNotGranted = locationOptinGranted,
                            lastScheduledTime = lastScheduledTime,
                            options = params,
                        ),
                    )
                }

                // job started / job stopped replies
                5,
                6,
                -> {
                    notifyMessageReceived()
                }

                else -> {
                    // unknown reply: release both waiting receivers
                    notifyMessageReceived(null)
                    // getAppStatus then returns null, and a pending startJob or stopJob returns
                    // normally.
                    notifyMessageReceived()
                }
            }
        }

        private fun notifyMessageReceived(data: AppStatus?) {
            // If the connection has already been collected, the reply is ignored.
            val connection = ref.get() ?: return
            connection.channelForAppStatus.trySend(data)
        }

        private fun notifyMessageReceived() {
            val connection = ref.get() ?: return
            connection.channelForJob.trySend(Unit)
        }
    }

    fun close() {
        // After closing, receive throws ClosedReceiveChannelException once the buffered value is
        // taken, and later trySend calls from the handler fail without throwing.
        channelForAppStatus.close()
        channelForJob.close()
    }

    /**
     * Suspends until a status reply is buffered, or an unknown reply supplies null. The request
     * goes out from onServiceConnected, so a reply that arrives before this call is still held by
     * the conflated channel.
     */
    suspend fun getAppStatus(): AppStatus? {
        return channelForAppStatus.receive()
    }

    fun getPackageName(): String? {
        return componentName?.packageName
    }

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        SdkLog.debug(TAG, "onServiceConnected. ${className.packageName}")
        componentName = className
        messenger = Messenger(service)
        // request the app status
        sendMessage(1)
    }

    override fun onServiceDisconnected(className: ComponentName?) {
        // Only logs; messenger and componentName keep their last values.
        SdkLog.debug(TAG, "onServiceDisconnected. $className")
    }

    suspend fun startJob(option: HaasJobScheduler.LaunchOptions) {
        sendMessage(
            // start job request
            2,
            Bundle().apply {
                putInt("haas_enabled", option.haasEnabled)
                putInt("sv_enabled", option.storeVisitEnabled)
                putStringMap("sv_send_option", option.storeVisitSendOptions)
            },
        )
        return channelForJob.receive()
    }

    suspend fun stopJob() {
        // stop job request
        sendMessage(3)
        return channelForJob.receive()
    }

    private fun sendMessage(what: Int, data: Bundle = Bundle()) {
        val messenger = messenger ?: return
        // obtain takes a Message from the pool, and setting replyTo below routes the service's
        // answer to ReplyHandler.
        val msg = Message.obtain(null, what)
        // A send failure is logged and closes the channels, so callers waiting on them are released.
        try {
            msg.replyTo = replyTo
            msg.data = data
            messenger.send(msg)
        } catch (e: Throwable) {
            SdkLog.warn(TAG, "schedule error.", e)
            close()
        }
    }

    companion object {
        private const val TAG = "ServiceConn"
    }
}
