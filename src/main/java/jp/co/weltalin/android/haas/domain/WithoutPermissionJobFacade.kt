/*
 * Keeps the USER_BASIC_INFO periodic work registered while hasN() returns true and cancels it
 * otherwise. It uses the scheduling helpers inherited from WorkFacade.
 */
package jp.co.weltalin.android.haas.domain

import android.content.Context

import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.hasN
import jp.co.weltalin.android.haas.model.PeriodicWorkRequestInfo

/**
 * 正常のバックグランドJobの継承クラス
 */
internal class WithoutPermissionJobFacade(context: Context) : WorkFacade(context) {

    /**
     * スケジュールを実行するかどうか
     * @return true; 実行する
     * @return false; 実行しない
     */
    private fun needSchedule(): Boolean {
        return hasN()
    }

    internal fun schedule() {
        // Each call either schedules or cancels, so calling schedule again after the hasN() result
        // changes switches the work's state.
        if (needSchedule()) {
            SdkLog.debug(TAG, "schedule")
            schedulePeriodicWork(PeriodicWorkRequestInfo.USER_BASIC_INFO)
        } else {
            SdkLog.debug(TAG, "cancel")
            cancelJob(PeriodicWorkRequestInfo.USER_BASIC_INFO)
        }
    }
}
