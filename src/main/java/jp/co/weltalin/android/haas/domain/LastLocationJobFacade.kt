/*
 * Decides from login state and the lastLocationSendEnabled launch option whether the periodic
 * send-last-location work should exist, then schedules or cancels it through WorkFacade.
 */
package jp.co.weltalin.android.haas.domain

import android.content.Context
import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.HaasJobScheduler.LaunchOptions
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.model.PeriodicWorkRequestInfo

class LastLocationJobFacade(context: Context) : WorkFacade(context) {

    private fun needSchedule(isLoggedIn: Boolean, params: HaasJobScheduler.LaunchOptions): Boolean {
        //最終位置情報のスケジュールは現状以下の一つの条件でのみスケジュールされる
        //ログイン状態で、最終位置情報送信がONになっている
        return isLoggedIn && params.lastLocationSendEnabled == LaunchOptions.ENABLED
    }

    /**
     * Every call resolves to exactly one action, so logging out or disabling the option cancels
     * work that an earlier call scheduled.
     */
    internal fun schedule(isLoggedIn: Boolean, params: HaasJobScheduler.LaunchOptions) {
        val needSchedule = needSchedule(isLoggedIn, params)
        if (needSchedule) {
            SdkLog.debug(TAG, "schedule")
            schedulePeriodicWork(PeriodicWorkRequestInfo.SEND_LAST_LOCATION)
        } else {
            SdkLog.debug(TAG, "cancel")
            // Cancellation runs even when nothing was scheduled.
            cancelJob(PeriodicWorkRequestInfo.SEND_LAST_LOCATION)
        }
    }
}
