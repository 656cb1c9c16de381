package permission

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

/** The fragment form of [MultiplePermissionResultCallback]. */
class MultiplePermissionFragmentCallback(
    private val callback: (Map<String, Boolean>, Boolean) -> Unit,
    private val launcher: MultiplePermissionLauncher,
    private val fragment: Fragment,
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        callback(result, launcher.permissions.any { fragment.shouldShowRequestPermissionRationale(it) })
    }
}
