package jp.co.weltalin.android.weather.ui.util

import android.app.Activity

object InAppUpdate {

    /** アップデートオプション  */
    val updateOptions: V4.m_2 =
        V4.c_2.c()

    /** アップデート中か否か  */
    val updateInProgress: x9.a_2<Boolean> =
        x9.a_2<Boolean>(false)

    /** アップデートの状態  */
    val updateState: x9.a_2<Boolean> = updateInProgress

    /** 必要な条件をすべて満たすアップデートが存在するか否か  */
    fun isFlexibleUpdateAvailable(info: V4.a_2): Boolean {
        // Requires availability code 2, a staleness of at least 7 days (null becomes -1 and
        // fails), and a non-null result for these options.
        return info.a == 2 // UpdateAvailability.UPDATE_AVAILABLE
                && (info.b ?: -1) >= 7 // clientVersionStalenessDays
                && info.a(V4.c_2.c()) != null
    }

    fun startUpdateIfAvailable(activity: Activity) {
        val updateManager = W5.b_2.g(activity.applicationContext)
        val appUpdateInfoTask = updateManager.a()
        appUpdateInfoTask.addOnSuccessListener(k4.l_2.a) { info: V4.a_2 ->
            if (isFlexibleUpdateAvailable(info)) {
                updateManager.b(info, activity, updateOptions)
            } else {
                updateInProgress.j(false)
            }
        }
        // Failures are ignored, and updateInProgress keeps its previous value.
        appUpdateInfoTask.addOnFailureListener { }
    }
}
