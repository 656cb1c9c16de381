package jp.co.weltalin.android.weather.app.background

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkManagerImpl
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

object BackgroundProcess {
    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later ensureSchedule
     * calls still run.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * The last call's work. Each call runs once the one before has ended (a failed one too), so an
     * earlier call finishing last can't undo a later one: the last call's view of the widgets wins.
     */
    private var lastSchedule: Job? = null

    /**
     * バックグランド処理に登録されているかしてなければ登録を行う
     * @param reset trueで登録済みの周期処理を更新する
     */
    @Synchronized
    fun ensureSchedule(context: Context, reset: Boolean) {
        // Only the application context goes into the coroutine, so a passed Activity is not held
        // beyond this call.
        val applicationContext = context.applicationContext
        val previous = lastSchedule
        lastSchedule = backgroundScope.launch(Dispatchers.IO) {
            previous?.join()
            val workManager = WorkManagerImpl.getInstance(applicationContext)
            // Push work is enqueued only when all three hold: the rain-cloud channel is enabled,
            // its current-location flag is on, and location permission is granted.
            if (PushConfigurations.getTimeAndFlagConfiguration().let { it.isEnabled && it.notify } &&
                Locations.hasPermission(applicationContext)
            ) {
                workManager.enqueueUniquePeriodicWork(
                    "push-worker",
                    if (reset) ExistingPeriodicWorkPolicy.UPDATE else ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequest.Builder(
                        CurrentAreaPushWorker::class.java,
                        30,
                        TimeUnit.MINUTES
                    )
                        .setConstraints(
                            Constraints(
                                NetworkType.CONNECTED,
                                false,
                                false,
                                false,
                                false,
                                -1,
                                -1,
                                mutableSetOf<Constraints.ContentUriTrigger>().toSet()
                            )
                        )
                        .build()
                )
            } else {
                workManager.cancelUniqueWork("push-worker")
            }
            // The widget workers are scheduled whichever branch ran above.
            WidgetAndQuickToolWorker.schedule(applicationContext, reset)
            WidgetUpdateWorker.update(applicationContext, reset)
        }
    }
}
