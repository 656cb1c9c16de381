package unnamed

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import jp.co.weltalin.android.weather.ui.util.ResumeUpdateInProgressCallback

/** Kind 4: an in-app update that was started and not finished goes on (see [ResumeUpdateInProgressCallback]). */
class ActivityBlock(private val kind: Byte, private val unused: Any?, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4.toByte() -> {
                val manager = AppUpdateManagerFactory.create(activity.applicationContext)
                manager.appUpdateInfo.addOnSuccessListener(ResumeUpdateInProgressCallback(manager, activity))
            }
        }
    }
}
