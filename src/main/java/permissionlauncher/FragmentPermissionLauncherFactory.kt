package permissionlauncher

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import permission.SinglePermissionLauncher

object FragmentPermissionLauncherFactory {
    /** Registers the request on [fragment]; call it before the fragment is created. */
    fun create(fragment: Fragment, permission: String, callback: (Boolean, Boolean) -> Unit): SinglePermissionLauncher =
        SinglePermissionLauncher(permission).also { launcher ->
            launcher.resultLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                callback(granted, fragment.shouldShowRequestPermissionRationale(permission))
            }
        }
}
