/*
 * Handles an AppUpdateInfo result. It resumes a developer-triggered update that is still in
 * progress, then republishes whether an update is available.
 */
package jp.co.weltalin.android.weather.ui.util

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability

class ResumeUpdateInProgressCallback(
    private val manager: AppUpdateManager,
    private val activity: Activity
) : (AppUpdateInfo) -> Unit {

    override fun invoke(info: AppUpdateInfo) {
        // アップデートが途中な場合はアップデートを再開
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // The same flexible options are reused, so the resumed flow matches the one started by
            // InAppUpdate.
            manager.startUpdateFlow(info, activity, InAppUpdate.updateOptions)
        }
        // This runs on both branches. While resuming, updateAvailability is
        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS rather than UPDATE_AVAILABLE, so the flag becomes
        // false. Because it sets LiveData's value directly, invoke must be called on the main
        // thread.
        InAppUpdate.updateInProgress.value = InAppUpdate.isFlexibleUpdateAvailable(info)
    }
}
