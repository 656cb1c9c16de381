/*
 * Drives flexible Play in-app updates and publishes their state through one shared LiveData.
 * updateState refers to the same object as updateInProgress. startUpdateIfAvailable asks Play for
 * update info and starts the flexible flow when isFlexibleUpdateAvailable passes; otherwise it
 * sets the flag to false.
 */
package jp.co.weltalin.android.weather.ui.util

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

object InAppUpdate {

    /** アップデートオプション  */
    val updateOptions: AppUpdateOptions =
        AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)

    /** アップデート中か否か  */
    val updateInProgress: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>(false)

    /** アップデートの状態  */
    val updateState: MutableLiveData<Boolean> = updateInProgress

    /** 必要な条件をすべて満たすアップデートが存在するか否か  */
    fun isFlexibleUpdateAvailable(info: AppUpdateInfo): Boolean {
        // A null staleness count becomes -1 and fails the check. An update released 5 days ago
        // gives false; one released 7 or more days ago passes, if the flexible type is allowed.
        return info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && (info.clientVersionStalenessDays() ?: -1) >= 7 // clientVersionStalenessDays
                && info.isUpdateTypeAllowed(updateOptions)
    }

    fun startUpdateIfAvailable(activity: Activity) {
        // The manager is created from the application context, while the activity is still needed
        // to host the update flow.
        val updateManager = AppUpdateManagerFactory.create(activity.applicationContext)
        val appUpdateInfoTask = updateManager.appUpdateInfo
        // The listener runs on the main thread, which LiveData's value setter requires.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { info: AppUpdateInfo ->
            if (isFlexibleUpdateAvailable(info)) {
                // updateInProgress is not set on this branch.
                updateManager.startUpdateFlow(info, activity, updateOptions)
            } else {
                updateInProgress.value = false
            }
        }
        appUpdateInfoTask.addOnFailureListener { }
    }
}
