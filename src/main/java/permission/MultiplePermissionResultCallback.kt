package permission

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat

/** Hands the result on with whether the system would still show a rationale for any of the permissions. */
class MultiplePermissionResultCallback(
    private val callback: (Map<String, Boolean>, Boolean) -> Unit,
    private val launcher: MultiplePermissionLauncher,
    private val activity: Activity,
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        callback(result, launcher.permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
    }
}
