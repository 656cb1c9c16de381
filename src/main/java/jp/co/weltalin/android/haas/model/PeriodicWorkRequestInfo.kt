package jp.co.weltalin.android.haas.model

import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.haas.usecase.SaveHaasLocationUseCase
import jp.co.weltalin.android.haas.usecase.SavePointUseCase
import jp.co.weltalin.android.haas.usecase.SaveSvLocationUseCase
import jp.co.weltalin.android.haas.usecase.SendHaasLocationUseCase
import jp.co.weltalin.android.haas.usecase.SendPointUseCase
import jp.co.weltalin.android.haas.usecase.SetScheduleUseCase
import jp.co.weltalin.android.haas.worker.SendLastLocationWorker
import jp.co.weltalin.android.haas.worker.UserBasicInfoWorker

/**
 * The SDK's periodic works, each enqueued as unique work under its own name. The LAUNCH_ entries
 * run the save jobs while the app is in the foreground without background location permission.
 */
enum class PeriodicWorkRequestInfo(
    val uniqueWorkName: String,
    val workerClass: Class<out ListenableWorker>,
    val intervalMillis: Long,
    val networkType: NetworkType = NetworkType.NOT_REQUIRED,
) {
    SET_SCHEDULE("haas-periodic-work-set-schedule", SetScheduleUseCase::class.java, TimeUnit.DAYS.toMillis(1)),
    SAVE_POINT("haas-periodic-work-save-point", SavePointUseCase::class.java, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS),
    SEND_POINT("haas-periodic-work-send-point", SendPointUseCase::class.java, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, NetworkType.CONNECTED),
    SAVE_HAAS_LOCATION("haas-periodic-work-save-haas-location", SaveHaasLocationUseCase::class.java, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS),
    SEND_HAAS_LOCATION("haas-periodic-work-send-haas-location", SendHaasLocationUseCase::class.java, TimeUnit.HOURS.toMillis(1), NetworkType.CONNECTED),
    SAVE_SV_LOCATION("haas-periodic-work-save-sv-location", SaveSvLocationUseCase::class.java, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS),
    SEND_LAST_LOCATION("haas-periodic-work-send-last-location", SendLastLocationWorker::class.java, TimeUnit.HOURS.toMillis(1), NetworkType.CONNECTED),
    USER_BASIC_INFO("haas-periodic-work-user-basic-info", UserBasicInfoWorker::class.java, TimeUnit.DAYS.toMillis(1), NetworkType.CONNECTED),
    LAUNCH_SAVE_HAAS_LOCATION("haas-periodic-work-launch-save-haas-location", SaveHaasLocationUseCase::class.java, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS),
    LAUNCH_SAVE_POINT("haas-periodic-work-launch-save-point", SavePointUseCase::class.java, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS),
    LAUNCH_SAVE_SV_LOCATION("haas-periodic-work-launch-save-sv-location", SaveSvLocationUseCase::class.java, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS),
}
