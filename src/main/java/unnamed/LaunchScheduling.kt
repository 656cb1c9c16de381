package unnamed

import android.content.Context
import jp.co.weltalin.android.weather.app.background.CurrentAreaPushWorker
import jp.co.weltalin.android.weather.app.background.WidgetWorkScheduler

/** After a boot: the push and widget work, kept as scheduled if it still is. */
suspend fun LaunchSupport.scheduleOnBoot(context: Context) = scheduleDaily(context, false)

/** The 30-minute push work and the hourly widget and quick-tool work; [force] replaces them. */
suspend fun LaunchSupport.scheduleDaily(context: Context, force: Boolean) {
    CurrentAreaPushWorker.scheduler.schedulePushWork(context, force)
    WidgetWorkScheduler().scheduleWidgetWork(context, force)
}
