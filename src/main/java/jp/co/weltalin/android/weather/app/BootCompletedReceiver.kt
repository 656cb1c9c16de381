/*
 * Reacts to the device finishing boot by updating the widgets, queuing the widget update work,
 * creating the notification channel and calling LaunchSupport.scheduleOnBoot. onReceive only
 * starts a coroutine on the main dispatcher, and onHandleEvent does the work inside it.
 */
package jp.co.weltalin.android.weather.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import unnamed.LaunchSupport
import unnamed.scheduleOnBoot
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.app.widget.WidgetUpdater
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker
import unnamed.launchAsync

@AndroidEntryPoint(BroadcastReceiver::class)
class BootCompletedReceiver : Hilt_BootCompletedReceiver() {

    @Inject
    lateinit var widgetUpdater: WidgetUpdater

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        launchAsync(Dispatchers.Main) {
            onHandleEvent(context, intent)
        }
    }

    suspend fun onHandleEvent(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored, so none of the steps below run for them.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) {
            return
        }
        widgetUpdater.updateAllWidgets()
        // The boot path passes false here, and the package-replaced receiver passes true for the
        // same call.
        WidgetUpdateWorker.enqueue(context, false)
        NotificationChannelInfo.createNotificationChannel(context)
        LaunchSupport.scheduleOnBoot(context)
    }
}
