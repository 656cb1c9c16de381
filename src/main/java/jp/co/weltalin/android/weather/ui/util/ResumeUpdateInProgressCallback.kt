package jp.co.weltalin.android.weather.ui.util

import android.app.Activity

internal class ResumeUpdateInProgressCallback(
    private val manager: V4.b_2,
    private val activity: Activity
) : (V4.a_2) -> Unit {

    override fun invoke(info: V4.a_2) {
        // アップデートが途中な場合はアップデートを再開
        if (info.a == 3) {
            manager.b(info, activity, InAppUpdate.updateOptions)
        }
        // Set on every call, so the flag reflects availability whether or not an update was
        // resumed.
        InAppUpdate.updateInProgress.j(InAppUpdate.isFlexibleUpdateAvailable(info))
    }
}
