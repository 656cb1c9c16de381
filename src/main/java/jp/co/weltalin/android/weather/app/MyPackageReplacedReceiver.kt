/*
 * Reacts to this app being replaced by a new install. It calls LaunchSupport.scheduleDaily,
 * creates the notification channel, updates the widgets and queues the widget update work.
 * onReceive starts onHandleEvent on the main dispatcher, and onHandleEvent returns at once for any
 * action other than my-package-replaced.
 */
package jp.co.weltalin.android.weather.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import unnamed.LaunchSupport
import unnamed.scheduleDaily
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.app.widget.WidgetUpdater
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker
import unnamed.launchAsync

@AndroidEntryPoint(BroadcastReceiver::class)
class MyPackageReplacedReceiver : Hilt_MyPackageReplacedReceiver() {

    @Inject
    lateinit var widgetUpdater: WidgetUpdater

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        launchAsync(Dispatchers.Main) {
            onHandleEvent(context, intent)
        }
    }

    suspend fun onHandleEvent(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) {
            return
        }
        // Unlike the boot receiver, this path calls scheduleDaily, creates the channel before the
        // widget steps, and passes true to WidgetUpdateWorker.enqueue.
        LaunchSupport.scheduleDaily(context, true)
        NotificationChannelInfo.createNotificationChannel(context)
        widgetUpdater.updateAllWidgets()
        WidgetUpdateWorker.enqueue(context, true)
    }
}
