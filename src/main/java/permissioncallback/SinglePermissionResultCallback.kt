package permissioncallback

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import permission.SinglePermissionLauncher

/** Hands the result on with whether the system would still show a rationale for the permission. */
class SinglePermissionResultCallback(
    private val callback: (Boolean, Boolean) -> Unit,
    private val launcher: SinglePermissionLauncher,
    private val activity: Activity,
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        callback(result, ActivityCompat.shouldShowRequestPermissionRationale(activity, launcher.permission))
    }
}
