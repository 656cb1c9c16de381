package permission

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher

/** Holds one permission and the launcher registered for it. */
open class SinglePermissionLauncher(val permission: String) {
    lateinit var resultLauncher: ActivityResultLauncher<String>

    @Suppress("UNUSED_PARAMETER")
    open fun request(activity: Activity) {
        resultLauncher.launch(permission)
    }
}
