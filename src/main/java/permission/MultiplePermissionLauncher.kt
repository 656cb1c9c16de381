package permission

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher

/** Holds the permissions of one request and the launcher registered for them. */
class MultiplePermissionLauncher(val permissions: Array<String>) {
    lateinit var resultLauncher: ActivityResultLauncher<Array<String>>

    @Suppress("UNUSED_PARAMETER")
    fun request(activity: Activity) {
        resultLauncher.launch(permissions)
    }
}
